/*
 * Static facade for the game's script side. The init methods set up the shared IAPListener and the
 * payment channels, and doBilling queues an order string onto IAPHandler. Results come back
 * through onReceiverInfo to a registered Lua function on the GL thread, and the stored function id
 * ties registration to delivery.
 */
package com.payment.sdk;

import android.content.Context;
import android.os.Message;

import cn.cmgame.billing.api.GameInterface;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;

public class PaymentSDK
{
	public static PaymentSDK getInstance()
	{
		if (gInstance == null)
			gInstance = new PaymentSDK();
		return gInstance;
	}

	private PaymentSDK() {} ;

	public void init(Context context)
	{
		// The context must be a Cocos2dxActivity. The handler built next binds to this calling
		// thread, where orders later run.
		mActivity = (Cocos2dxActivity)context;
		if (mPayListener == null)
		{
			mPayListener = new IAPListener();
		}
		mPayHandler = new IAPHandler(mActivity);
		PayManager.getInstance().init(context,mPayListener);
	}

	public void initMM(Context context)
	{
		String APPID ="YOUR_MM_APP_ID";
		String APPKEY="YOUR_MM_APP_KEY";
		// One IAPListener is shared by init, initMM and initUnin, so every channel reports to the
		// same object.
		if (mPayListener == null)
		{
			mPayListener = new IAPListener();
		}
		PayManager.getInstance().initMM(context,mPayListener,APPID,APPKEY);
	}
	
	public void initUnin(Context context)
	{
		if (mPayListener == null)
		{
			mPayListener = new IAPListener();
		}
		PayManager.getInstance().initUnin(context,mPayListener);
	}

	public static void clickMoreGame()
	{
		GameInterface.viewMoreGames(mActivity);
	}
	
	public static int isMusicEnabled()
	{
		return (GameInterface.isMusicEnabled() ? 1:0);
	}

	public Context getContext()
	{
		return mActivity;
	}

	public Cocos2dxActivity getActivity()
	{
		return mActivity;
	}

	public static void doBilling(String idx_str)
	{
		Message message = new Message();
		message.what =IAPHandler.Req_Order;
		message.obj = idx_str;
		// Needs init first, because mPayHandler is only created there.
		mPayHandler.sendMessage(message);
	}

	public static void addScriptListener(final int listener_)
	{
		removeScriptListener();
		mListener = listener_;
	}

	public static void removeScriptListener()
	{
		if (mListener != 0)
		{
			final int released = mListener;
			mActivity.runOnGLThread(new Runnable()
			{
				@Override
				public void run()
				{
					Cocos2dxLuaJavaBridge.releaseLuaFunction(released);
					// The id is cleared only if it is unchanged, so a listener stored by
					// addScriptListener after this release was queued is kept.
					if (mListener == released)
						mListener = 0;
				}
			});
		}
	}

	public static void onReceiverInfo(final String tags)
	{
		if (mListener != 0)
		{
			mActivity.runOnGLThread(new Runnable()
			{
				@Override
				public void run()
				{
					// mListener is read when the runnable runs, not when it was posted. A result
					// that arrives while no listener is set (0) is dropped.
					Cocos2dxLuaJavaBridge.callLuaFunctionWithString(mListener, tags);
				}
			});
		}
	}

	private static PaymentSDK gInstance;

	private static IAPHandler mPayHandler;
	public static IAPListener mPayListener = null;

	private static Cocos2dxActivity mActivity;

	private static int mListener;
}
