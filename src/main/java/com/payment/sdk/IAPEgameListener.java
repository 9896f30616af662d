/*
 * Adapts EgamePay callbacks to a ResultListener, with one instance built per payment by
 * PayService.payEgame. Success reports 1, failure 2 and cancellation 3, which matches the codes
 * used by the other payment listeners.
 */
package com.payment.sdk;

import cn.egame.terminal.paysdk.EgamePayListener;

import java.util.Map;

class IAPEgameListener implements EgamePayListener
{
	private ResultListener m_resultListener;
	public IAPEgameListener(ResultListener resultListener)
	{
		m_resultListener = resultListener;
	}
	
	public void paySuccess(Map<String, String> params) {
		String str = "pay|" + params.get("toolsDesc")+ "1";
		System.out.println("paySuccess" + str);
		m_resultListener.result(1);
	}
	
	public void payFailed(Map<String, String> params, int errorInt) {
		// errorInt only reaches the log; every failure reports 2 whatever its value.
		String str = "pay|" + params.get("toolsDesc") + "2" + errorInt;
		System.out.println("payFailed" + str);
		m_resultListener.result(2);
	}
	
	public void payCancel(Map<String, String> params) {
		String str = "pay|" + params.get("toolsDesc") + "2";
		System.out.println("payCancel" + str);
		m_resultListener.result(3);
	}
}
