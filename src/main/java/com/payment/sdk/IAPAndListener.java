/*
 * Adapts the GameInterface billing callback to a ResultListener: it reduces the SDK's result code
 * to 1, 2 or 3 and passes it to the listener given at construction. PayService builds one per
 * GameInterface payment.
 */
package com.payment.sdk;

import cn.cmgame.billing.api.GameInterface;

class IAPAndListener implements GameInterface.IPayCallback
{
	private ResultListener m_resultListener;
	public IAPAndListener(ResultListener resultListener)
	{
		m_resultListener = resultListener;
	}
	@Override
	public void onResult(int resultCode, String billingIndex, Object arg2) {
		// resultCode: 计费结果 
		// BillingIndex：购买索引，与doBilling()方法中的Index字段值对应。
		System.out.println("onResult" + resultCode + billingIndex );
		// Only 1 and 2 pass through unchanged; any other code, known or not, is reported as 3.
		switch (resultCode) {
		case 1: {
			m_resultListener.result(1);
			String s = "\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\u07e3\ufffd[" + billingIndex + "] \ufffd\u0279\ufffd\ufffd\ufffd";
		}
			break;
		case 2: {
			m_resultListener.result(2);
			String s = "\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\u07e3\ufffd[" + billingIndex + "] \u02a7\ufffd\u0723\ufffd";
		}
			break;
		default:
			m_resultListener.result(3);
			String s = "\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\u07e3\ufffd[" + billingIndex + "] \u0221\ufffd\ufffd\ufffd\ufffd";
			break;
		}
	}
}
