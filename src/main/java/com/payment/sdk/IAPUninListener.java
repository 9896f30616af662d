/*
 * Adapts the Utils pay callback to a ResultListener, passing ret through unchanged when it is 1, 2
 * or 3.
 */
package com.payment.sdk;

import com.unicom.dcLoader.Utils;

class IAPUninListener implements Utils.UnipayPayResultListener
{
	private ResultListener m_resultListener;
	public IAPUninListener(ResultListener resultListener)
	{
		m_resultListener = resultListener;
	}
	public void PayResult(String flag, int ret, int code, String desc) {
		String str = "pay|" + desc + flag + code + ret;
		System.out.println("PayResult" + str);
		switch (ret) {
			case 1:
				m_resultListener.result(ret);
				break;
			case 2:
				m_resultListener.result(ret);
				break;
			case 3:
				m_resultListener.result(ret);
				break;
			// Any other ret delivers nothing, so the listener gets no result for that payment.
			default:
				break;
		}
	}
}
