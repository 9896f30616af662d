/*
 * Process-wide entry point that picks a payment channel from the SIM's IMSI and routes the order
 * to PayService. One of the init methods must run before billing, because billing needs the stored
 * context, listener and PayService. init also starts GameInterface and Egame, while initMM and
 * initUnin start their own SDKs. Each of the three keeps the latest context and listener it
 * receives.
 */
package com.payment.sdk;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.widget.Toast;

public class PayManager
{
	public static PayManager gPayManager = null;

	public static PayManager getInstance()
	{
		if (gPayManager == null)
			gPayManager = new PayManager();
		return gPayManager;
	}

	private ResultListener m_resultListenerSim;
	private Context m_context;
	private PayService m_payService;

	public void init(Context context, ResultListener resultListenerSim)
	{
		m_context = context;
		m_resultListenerSim = resultListenerSim;
		m_payService = PayService.getInstance(context);
		m_payService.setContext(context);
		m_payService.payResultListener(resultListenerSim);
		m_payService.initGameInterface(context);
		m_payService.initEgame(context);
	}
	
	/**
	 * Unlike init, this does not call setContext, so PayService keeps the context it already held.
	 */
	public void initMM(Context context, ResultListener resultListenerSim, String APPID, String APPKEY){
		m_context = context;
		m_resultListenerSim = resultListenerSim;
		m_payService = PayService.getInstance(context);
		m_payService.payResultListener(resultListenerSim);
		m_payService.initMM(context, APPID, APPKEY);
	}
	
	public void initUnin(Context context, ResultListener resultListenerSim){
		m_context = context;
		m_resultListenerSim = resultListenerSim;
		m_payService = PayService.getInstance(context);
		m_payService.payResultListener(resultListenerSim);
		m_payService.initUnin(context);
	}
	
	/**
	 * 获取sim信息
	 */
	public int getTelcomFromSIM()
	{
		TelephonyManager tel_mgr = (TelephonyManager)m_context.getSystemService(Context.TELEPHONY_SERVICE);

		//获取IMSI
		String imsi = tel_mgr.getSubscriberId();

		if(imsi != null)
		{
			// Matches on the IMSI prefix: 460011234567890 starts with 46001 and returns 1. A null
			// IMSI or any other prefix returns -1.
			if(imsi.startsWith("46000") || imsi.startsWith("46002") || imsi.startsWith("46007"))
			{
				return 0;
			}   
			else if (imsi.startsWith("46001") || imsi.startsWith("46006")) 
			{
				return 1;
			}   
			else if (imsi.startsWith("46003") || imsi.startsWith("46005")) 
			{
				return 2;
			}
		}
		return -1;
	}

	
	
	
	/**
	 * 根据渠道进行计费
	 */
	public void billing(int cms, String cm_code, String and_code, String un_code, String ut_alias, String ut_name)
	{
		int tc_id = getTelcomFromSIM();
		switch (tc_id) {
		case 0://中国移动
			// cms 4 selects GameInterface with and_code; any other cms uses the MM SDK with
			// cm_code.
			if (cms != 4) {
				m_payService.payMM(cm_code);
			}else {
				m_payService.payGameInterface(m_context, and_code);
			}
			break;
		case 1://中国联通
			m_payService.payUnin(un_code);
			break;
		case 2://中国电信
			m_payService.payEgame(ut_alias, ut_name);
			break;
		default:
			// With no recognised SIM the listener is still told 3 before the toast is shown, so
			// the caller always gets a result.
			m_resultListenerSim.result(3);
			Toast.makeText(m_context, "无效的SIM卡", Toast.LENGTH_SHORT).show();
			break;
		}
	}

}
