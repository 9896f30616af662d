/*
 * Adapts the MM Purchase SDK callbacks to a ResultListener. Init completion and billing completion
 * are forwarded. Query and unsubscribe results are only turned into log text, and the download and
 * apply hooks do nothing.
 */
package com.payment.sdk;

import java.util.HashMap;

import mm.purchasesdk.OnPurchaseListener;
import mm.purchasesdk.Purchase;

class IAPMMListener implements OnPurchaseListener {
	private ResultListener m_resultListener;
	public IAPMMListener(ResultListener resultListener)
	{
		m_resultListener = resultListener;
	}
	
	@Override
	public void onAfterApply() {
	}

	@Override
	public void onAfterDownload() {

	}

	@Override
	public void onBeforeApply() {

	}

	@Override
	public void onBeforeDownload() {

	}

	@Override
	public void onBillingFinish(int code, HashMap arg1) {
		System.out.println("onBillingFinish" + code);
		// Codes 102, 104 and 1001 report 1 and every other code reports 2, so billing on this
		// channel never reports 3.
		if(code  == 102 
		||code  == 104
		||code  == 1001)
		{
			m_resultListener.result(1);
		}else
		{
			m_resultListener.result(2);
		}
	}

	@Override
	public void onInitFinish(int code) {
		System.out.println("MM IAPListener Init finish, status code = " + code);
		String result = "MM IAPListener \ufffd\ufffd\u02bc\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd" + Purchase.getReason(code);
		// INIT_FINISH is sent for every status code; the code itself only reaches the log.
		m_resultListener.result(IAPHandler.INIT_FINISH);

	}

	@Override
	public void onQueryFinish(int code, HashMap arg1) {
		String result = "\ufffd\ufffd\u046f\ufffd\u0279\ufffd,\ufffd\ufffd\ufffd\ufffd\u01b7\ufffd\u0479\ufffd\ufffd\ufffd";

		// Only code 101 reads arg1. It appends LeftDay, OrderId and Paycode when each one is
		// present and not blank.
		if (code != 101) {
			result = "\ufffd\ufffd\u046f\ufffd\ufffd\ufffd\ufffd\ufffd" + Purchase.getReason(code);
		} else {
			String leftday = (String) arg1.get("LeftDay");
			if (leftday != null && leftday.trim().length() != 0) {
				result += ",\u02a3\ufffd\ufffd\u02b1\ufffd\ufffd \ufffd\ufffd " + leftday;
			}
			String orderID = (String) arg1.get("OrderId");
			if (orderID != null && orderID.trim().length() != 0) {
				result += ",OrderID \ufffd\ufffd " + orderID;
			}
			String paycode = (String) arg1.get("Paycode");
			if (paycode != null && paycode.trim().length() != 0) {
				result += ",Paycode:" + paycode;
			}

		}
		
		System.out.println(result);
	}

	@Override
	public void onUnsubscribeFinish(int code) {
		String result = "\ufffd\u02f6\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd" + Purchase.getReason(code);
		System.out.println(result);
	}
}
