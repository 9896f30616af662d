/*
 * Singleton over four payment SDKs that initializes each one and starts payments through it. The
 * MM and Utils adapters are built once at init and reused for every order. The GameInterface and
 * Egame adapters are built per payment, so they pick up whichever listener payResultListener set
 * last.
 */
package com.payment.sdk;

import android.app.Activity;
import android.content.Context;

import cn.cmgame.billing.api.GameInterface;
import cn.egame.terminal.paysdk.EgamePay;

import com.unicom.dcLoader.Utils;

import java.util.HashMap;

import mm.purchasesdk.Purchase;

public class PayService {
	private Context m_context;
	private static PayService m_payService;
	private ResultListener m_resultListener;

	private PayService(Context context) {
		m_context = context;
	}

	/**
	 * The context matters only when the instance is first created; later calls ignore it, and
	 * setContext changes it.
	 */
	public static PayService getInstance(Context context) {
		if (m_payService == null) {
			m_payService = new PayService(context);
		}
		return m_payService;
	}

	public void setContext(Context context) {
		this.m_context = context;
	}
	
	public void initGameInterface(Context context)
	{
		// The context must be an Activity, or the cast throws.
		GameInterface.initializeApp((Activity) context);
	}

	public void payGameInterface(Context context,String paycodeGameBase)
	{
		IAPAndListener listener = new IAPAndListener(m_resultListener);
		GameInterface.doBilling(context, 2, 2, paycodeGameBase, null, listener);

	}
	
	private IAPMMListener m_iapMMListener;
	public void initMM(Context context,String APPID,String APPKEY) {
		// The MM and Unicom listeners capture m_resultListener when created, so
		// payResultListener must run before initMM and initUnin. PayManager keeps that order.
		m_iapMMListener = new IAPMMListener(m_resultListener);
		// Each SDK call has its own try, so a failing setAppInfo is printed and init is still
		// attempted.
		try {
			Purchase.getInstance().setAppInfo(APPID, APPKEY, 1);
		} catch (Exception e1) {
			e1.printStackTrace();
		}

		try {
			Purchase.getInstance().init(context, m_iapMMListener);
		} catch (Exception e) {		
			e.printStackTrace();
		}
		
	}
	
	public void payMM(String paycodeMobile)
	{
		// Uses the adapter built in initMM, so initMM must run before any MM order.
		Purchase.getInstance().order(m_context, paycodeMobile, m_iapMMListener);
	}
	
	
	private IAPUninListener m_iapUninListener; 
	public void initUnin(Context context)
	{
		m_iapUninListener = new IAPUninListener(m_resultListener);
		Utils.getInstances().initSDK(context, m_iapUninListener);

	}
	public void payUnin(String paycodeUnicom)
	{

		Utils.getInstances().pay(m_context, paycodeUnicom, m_iapUninListener);
	}
	
	public void initEgame(Context context)
	{
		EgamePay.init(context);
	}
	
	public void payEgame(String paycodeEgame,String payDescName)
	{
		IAPEgameListener iapEgameListener = new IAPEgameListener(m_resultListener);
		HashMap<String, String> payParams = new HashMap<String, String>();
		payParams.put("toolsAlias", paycodeEgame);
		payParams.put("toolsDesc", payDescName);
		EgamePay.pay(m_context, payParams, iapEgameListener);
	}

	public void payResultListener(final ResultListener resultListener)
	{
		// Wraps the caller's listener in a forwarding one; the adapters hold this wrapper, not the
		// caller's object.
		m_resultListener = new ResultListener()
		{
			@Override
			public void result(int msg) 
			{
				resultListener.result(msg);	
			}
		};
	}
}
