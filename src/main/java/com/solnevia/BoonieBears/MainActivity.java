/*
 * Publishes the launcher in a static field, then has PaymentSDK run initMM and initUnin;
 * AppStartTest shows the field back at null once the launcher finishes.
 */
package com.solnevia.BoonieBears;

import android.app.Activity;
import android.os.Bundle;

import com.payment.sdk.PaymentSDK;

/**
 * The launcher. Sets up the billing that needs no engine; when MM init finishes, IAPListener opens
 * Fighter and finishes this activity.
 */
public class MainActivity extends Activity
{
	/**
	 * Holds the last launcher created; a later onCreate overwrites it.
	 */
	private static MainActivity sInstance;

	public static MainActivity getInstance()
	{
		return sInstance;
	}

	public static void setInstance(MainActivity instance)
	{
		sInstance = instance;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setInstance(this);
		PaymentSDK.getInstance().initMM(this);
		PaymentSDK.getInstance().initUnin(this);
	}
}
