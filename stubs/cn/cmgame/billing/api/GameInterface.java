package cn.cmgame.billing.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Stand-in for China Mobile's GameInterface billing SDK (no billing service here). Every purchase
 * answers unpaid (2) unless a test sets resultCode; the answer comes on the main thread.
 */
public class GameInterface
{
	public interface IPayCallback
	{
		void onResult(int resultCode, String billingIndex, Object arg);
	}

	public static int resultCode = 2;
	public static boolean musicEnabled = true;
	public static String lastBillingIndex;

	public static void initializeApp(Activity activity)
	{
		System.out.println("GameInterface: initialized for " + activity.getLocalClassName());
	}

	public static void doBilling(Context context, int useSms, int repeated, final String billingIndex,
			String cpParam, final IPayCallback callback)
	{
		lastBillingIndex = billingIndex;
		final int code = resultCode;
		new Handler(Looper.getMainLooper()).post(new Runnable()
		{
			@Override
			public void run()
			{
				callback.onResult(code, billingIndex, null);
			}
		});
	}

	public static void viewMoreGames(Context context)
	{
		Toast.makeText(context, "More games", Toast.LENGTH_SHORT).show();
	}

	public static boolean isMusicEnabled()
	{
		return musicEnabled;
	}
}
