/*
 * Once the engine activity's own setup has run, hands this activity to GlobalInterface and then
 * PaymentSDK, which AppStartTest shows both keeping as their activity.
 */
package com.solnevia.BoonieBears;

import android.os.Bundle;

import com.payment.sdk.PaymentSDK;
import com.solnevia.utilities.GlobalInterface;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The game screen. Sets up the device queries and the billing that runs with the engine.
 */
public class Fighter extends Cocos2dxActivity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		GlobalInterface.getInstance().init(this);
		PaymentSDK.getInstance().init(this);
	}
}
