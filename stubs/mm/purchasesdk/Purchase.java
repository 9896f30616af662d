/*
 * Fakes MM purchases: init always reports INIT_OK, and each order records its paycode and reports
 * billingCode as read at call time, posted to the main looper.
 */
package mm.purchasesdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

/**
 * Stand-in for China Mobile MM's purchase SDK (no billing service here). Init always finishes with
 * INIT_OK; every order answers BILL_FAILED unless a test sets billingCode. Answers come on the main
 * thread.
 */
public class Purchase
{
	public static final int INIT_OK = 100;
	public static final int BILL_OK = 102;
	public static final int BILL_FAILED = 401;

	public static int billingCode = BILL_FAILED;
	public static String lastPaycode;

	private static Purchase sInstance;

	public static Purchase getInstance()
	{
		if (sInstance == null)
			sInstance = new Purchase();
		return sInstance;
	}

	public void setAppInfo(String appId, String appKey, int skin)
	{
		System.out.println("MM: app " + appId);
	}

	public void init(Context context, final OnPurchaseListener listener)
	{
		answer(new Runnable()
		{
			@Override
			public void run()
			{
				listener.onInitFinish(INIT_OK);
			}
		});
	}

	public void order(Context context, String paycode, final OnPurchaseListener listener)
	{
		lastPaycode = paycode;
		final int code = billingCode;
		final HashMap<String, String> info = new HashMap<String, String>();
		info.put("Paycode", paycode);
		answer(new Runnable()
		{
			@Override
			public void run()
			{
				listener.onBillingFinish(code, info);
			}
		});
	}

	public static String getReason(int code)
	{
		switch (code)
		{
		case INIT_OK:
			return "init ok";
		case BILL_OK:
			return "paid";
		case BILL_FAILED:
			return "not paid";
		default:
			return "code " + code;
		}
	}

	private static void answer(Runnable runnable)
	{
		new Handler(Looper.getMainLooper()).post(runnable);
	}
}
