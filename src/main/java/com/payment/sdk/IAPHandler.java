/*
 * Handles order requests posted by PaymentSDK.doBilling: it splits the pipe-separated order string
 * into per-channel pay codes and hands them to PayManager.billing. Parsed values live in public
 * fields that outlive each message, so a string with fewer fields leaves the later fields holding
 * values from an earlier order. The other status codes are accepted and ignored.
 */
package com.payment.sdk;

import android.os.Handler;
import android.os.Message;

import org.cocos2dx.lib.Cocos2dxActivity;

class IAPHandler extends Handler
{
	private Cocos2dxActivity mContext;
	
	/**
	 * Built with no Looper argument, so messages run on the thread that constructed it;
	 * PaymentSDK.init is that caller.
	 */
	public IAPHandler(Cocos2dxActivity context)
	{
		mContext = context;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case INIT_FINISH:
			break;
		case BILL_FINISH:
			break;
		case QUERY_FINISH:
			break;
		case UNSUB_FINISH:
			 
			break;
		case Req_Order:
		{
			String paycode = (String)msg.obj;
			if (paycode != null && !paycode.isEmpty())
			{
				
				System.out.println("Begin call MINI pay: " + paycode);
				// The regex [|] matches a literal pipe. Fields are read in order: 0 Andcode, 1
				// MMcode, 2 Unicode, 3 Aicode, 4 AiDescName, 5 descName, 6 price, 7 cm.
				String[] strPaycode = paycode.split("[|]");
				if (strPaycode.length <= 0) {
					System.out.println("strPaycode length " + strPaycode.length);
				}else {
					Andcode = strPaycode[0];
				}
				if (strPaycode.length <= 1) {
					System.out.println("strPaycode length " + strPaycode.length);
				}else {
					MMcode = strPaycode[1];
				}
				if (strPaycode.length <= 2) {
					System.out.println("strPaycode length " + strPaycode.length);
				}else {
					Unicode = strPaycode[2];
				}
				if (strPaycode.length <= 3) {
					System.out.println("strPaycode length " + strPaycode.length);
				}else {
					Aicode = strPaycode[3];
				}
				if (strPaycode.length <= 4) {
					System.out.println("strPaycode length " + strPaycode.length);
				}else {
					AiDescName = strPaycode[4];
				}
				if (strPaycode.length <= 5) {
					System.out.println("strPaycode length " + strPaycode.length);
				}else {
					descName = strPaycode[5];
				}
				if (strPaycode.length <= 6) {
					System.out.println("strPaycode length " + strPaycode.length);
				}else {
					int pay = Integer.parseInt(strPaycode[6]);
					// The price is in hundredths: 50 gives 0.5, while 1500 takes the integer
					// branch and gives 15.0. A non-numeric field makes parseInt throw out of
					// handleMessage.
					if (pay < 100) {
						showPrice = pay / 100.0;
					}else {
						showPrice = pay / 100;
					}
				}
				if (strPaycode.length <= 7) {
					System.out.println("strPaycode length " + strPaycode.length);
				}else {
					cm = Integer.parseInt(strPaycode[7]);
				}
				PayManager.getInstance().billing(cm,MMcode,Andcode,Unicode,Aicode,AiDescName);
				
			}
		}
			break;
	    default:
		    break;
		}
	}
	
	public String Andcode = "";
	public String MMcode = "";
	public String Unicode ="";
	public String Aicode = "";
	public String AiDescName = "";
	public String descName = "";
	public double showPrice = 0;
	public int cm = 0;
	public static final int INIT_FINISH = 10000;
	public static final int BILL_FINISH = 10001;
	public static final int QUERY_FINISH = 10002;
	public static final int UNSUB_FINISH = 10003;
	public static final int Req_Order = 10004;
}
