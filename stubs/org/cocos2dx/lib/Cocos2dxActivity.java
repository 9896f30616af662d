package org.cocos2dx.lib;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the Cocos2d-x engine's activity (no engine here): it keeps the current game activity and
 * runs GL-thread work later on the main looper, as there is no GL thread.
 */
public class Cocos2dxActivity extends Activity
{
	private static Cocos2dxActivity sActivity;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		sActivity = this;
	}

	public static Cocos2dxActivity getCocos2dxActivity()
	{
		return sActivity;
	}

	public static Context getContext()
	{
		return sActivity;
	}

	public void runOnGLThread(Runnable runnable)
	{
		new Handler(Looper.getMainLooper()).post(runnable);
	}

	@Override
	public void onPause()
	{
		// Only logs; the engine's own onPause also pauses its GL surface view.
		super.onPause();
		System.out.println("Cocos2dx: game paused");
	}

	@Override
	public void onResume()
	{
		super.onResume();
		System.out.println("Cocos2dx: game resumed");
	}
}
