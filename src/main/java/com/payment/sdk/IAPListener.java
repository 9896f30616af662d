/*
 * Application-level ResultListener shared by every payment channel. The init-finished signal opens
 * the Fighter activity and later finishes MainActivity; every other code goes to
 * PaymentSDK.onReceiverInfo as a decimal string, so 2 becomes "2".
 */
package com.payment.sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.solnevia.BoonieBears.Fighter;
import com.solnevia.BoonieBears.MainActivity;

class IAPListener extends ResultListener
{
	private final String TAG = "IAPListener";
	
	public void result(int resultCode)
	{
		System.out.println(resultCode + "   111111111111");
		if (resultCode == IAPHandler.INIT_FINISH){
			Intent intent = new Intent();
			Activity activity = MainActivity.getInstance();
			intent.setClass(activity, Fighter.class);
			activity.startActivity(intent);
			// After 30000 ms this handler, which is bound to the calling thread's looper, finishes
			// MainActivity and clears its static instance if one is still set.
			new Handler(){
				public void handleMessage(Message msg){
					super.handleMessage(msg);
					switch (msg.what) {
						case 0:{
							Activity activity = MainActivity.getInstance();
							if(activity != null){
								activity.finish();
								MainActivity.setInstance(null);
							}
						}
						break;
					default:
						break;
					}
				}
			}.sendEmptyMessageDelayed(0, 30000L);
		}else{
			PaymentSDK.onReceiverInfo(String.valueOf(resultCode));	
		}
	}
	
	public IAPListener()
	{
	
	}
}
