package com.unicom.dcLoader;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for China Unicom's billing SDK (no billing service here). Every payment answers failed (2)
 * unless a test sets payResult; the answer comes on the main thread.
 */
public class Utils
{
	public interface UnipayPayResultListener
	{
		void PayResult(String flag, int ret, int code, String desc);
	}

	public static int payResult = 2;
	public static String lastPaycode;

	private static Utils sInstance;

	public static Utils getInstances()
	{
		if (sInstance == null)
			sInstance = new Utils();
		return sInstance;
	}

	public void initSDK(Context context, UnipayPayResultListener listener)
	{
		System.out.println("Unicom: initialized");
	}

	public void pay(Context context, final String paycode, final UnipayPayResultListener listener)
	{
		lastPaycode = paycode;
		final int ret = payResult;
		new Handler(Looper.getMainLooper()).post(new Runnable()
		{
			@Override
			public void run()
			{
				listener.PayResult(paycode, ret, ret, "result " + ret);
			}
		});
	}
}
