package cn.egame.terminal.paysdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;

/**
 * Stand-in for China Telecom Egame's payment SDK (no billing service here). Every payment answers
 * payFailed unless a test sets result to SUCCESS or CANCEL; the answer comes on the main thread.
 */
public class EgamePay
{
	public static final int SUCCESS = 1;
	public static final int FAILED = 2;
	public static final int CANCEL = 3;

	public static int result = FAILED;
	public static Map<String, String> lastParams;

	public static void init(Context context)
	{
		System.out.println("Egame: initialized");
	}

	public static void pay(Context context, final Map<String, String> params, final EgamePayListener listener)
	{
		lastParams = params;
		final int answer = result;
		new Handler(Looper.getMainLooper()).post(new Runnable()
		{
			@Override
			public void run()
			{
				if (answer == SUCCESS)
					listener.paySuccess(params);
				else if (answer == CANCEL)
					listener.payCancel(params);
				else
					listener.payFailed(params, answer);
			}
		});
	}
}
