/*
 * Drives PaymentSDK.doBilling with a faked IMSI and reads the last entry the bridge stub recorded,
 * "call HANDLE VALUE", where VALUE is 1 for paid, 2 for unpaid and 3 for cancelled or no usable
 * SIM. The SDK stubs' static fields choose each answer and record each request, and the stubs post
 * their answers to the main looper, so each purchase idles it.
 */
package com.payment.sdk;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.telephony.TelephonyManager;

import cn.cmgame.billing.api.GameInterface;
import cn.egame.terminal.paysdk.EgamePay;

import com.solnevia.BoonieBears.AppStartTest;
import com.solnevia.BoonieBears.Fighter;
import com.unicom.dcLoader.Utils;

import java.util.Arrays;
import java.util.List;

import mm.purchasesdk.Purchase;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Purchases and the Lua result listener, with the app started as it starts. */
@RunWith(RobolectricTestRunner.class)
public class PaymentSDKTest
{
	/**
	 * Fields by position: 1 goes to GameInterface, 2 to MM, 3 to Unicom's Utils, 4 and 5 to Egame
	 * as toolsAlias and toolsDesc; with the last field 1, IMSI 46000 goes to MM, while with 4,
	 * IMSIs 46002 and 46007 go to GameInterface.
	 */
	private static final String ORDER = "and1|mm1|uni1|ai1|aiDesc1|desc1|300|1";
	private static final List<String> calls = Cocos2dxLuaJavaBridge.calls;
	private Fighter fighter;

	@Before
	public void startApp()
	{
		// Every test changes these statics, so each stub is reset to its failing answer with no
		// recorded request.
		Purchase.billingCode = Purchase.BILL_FAILED;
		GameInterface.resultCode = 2;
		GameInterface.musicEnabled = true;
		Utils.payResult = 2;
		EgamePay.result = EgamePay.FAILED;
		Purchase.lastPaycode = GameInterface.lastBillingIndex = Utils.lastPaycode = null;
		EgamePay.lastParams = null;
		fighter = AppStartTest.startApp();
		// Drops a listener that any earlier test left, then registers handle 7; each idle runs the
		// posted release or registration.
		PaymentSDK.removeScriptListener();
		shadowOf(getMainLooper()).idle();
		PaymentSDK.addScriptListener(7);
		shadowOf(getMainLooper()).idle();
		calls.clear();
	}

	/** Buys with the given IMSI and returns what reached Lua, or null. */
	private String buy(String imsi, String order)
	{
		// doBilling picks the SDK from this IMSI; null leaves the device with no subscriber id.
		shadowOf(fighter.getSystemService(TelephonyManager.class)).setSubscriberId(imsi);
		calls.clear();
		PaymentSDK.doBilling(order);
		shadowOf(getMainLooper()).idle();
		// Null means nothing reached Lua, as after removal or for an SDK code with no mapping.
		return calls.isEmpty() ? null : calls.get(calls.size() - 1);
	}

	@Test
	public void purchaseReachesLuaUnpaidThenPaid()
	{
		// BILL_FAILED (401) from MM reaches handle 7 as 2; BILL_OK (102) reaches it as 1.
		assertEquals("call 7 2", buy("460001234567890", ORDER));
		assertEquals("mm1", Purchase.lastPaycode);
		Purchase.billingCode = Purchase.BILL_OK;
		assertEquals("call 7 1", buy("460001234567890", ORDER));
	}

	@Test
	public void carrierIsChosenByImsiAndCm()
	{
		// IMSI 46002 with last field 4 sends field 1 to GameInterface and leaves MM unasked.
		buy("460021234567890", "and1|mm1|uni1|ai1|aiDesc1|desc1|300|4");
		assertEquals("and1", GameInterface.lastBillingIndex);
		assertNull(Purchase.lastPaycode);
		buy("460061234567890", ORDER);
		assertEquals("uni1", Utils.lastPaycode);
		buy("460051234567890", ORDER);
		assertEquals("ai1", EgamePay.lastParams.get("toolsAlias"));
		assertEquals("aiDesc1", EgamePay.lastParams.get("toolsDesc"));
	}

	@Test
	public void noUsableSimGives3AndAToastWithoutBilling()
	{
		// A null IMSI and a 310 one stop before every SDK, giving 3 and the invalid-SIM toast.
		for (String imsi : Arrays.asList(null, "310260000000000"))
		{
			assertEquals("call 7 3", buy(imsi, ORDER));
			assertEquals("无效的SIM卡", ShadowToast.getTextOfLatestToast());
		}
		assertNull(Purchase.lastPaycode);
		assertNull(GameInterface.lastBillingIndex);
		assertNull(Utils.lastPaycode);
		assertNull(EgamePay.lastParams);
	}

	@Test
	public void shorterOrderKeepsThePreviousFields()
	{
		buy("460071234567890", "and1|mm1|uni1|ai1|aiDesc1|desc1|300|4");
		// Only field 1 is given, yet GameInterface gets and2 and MM stays unasked; the other
		// fields carry over from the previous order.
		buy("460071234567890", "and2");
		assertEquals("and2", GameInterface.lastBillingIndex);
		assertNull(Purchase.lastPaycode);
	}

	@Test
	public void listenersMapTheirSdksCodes()
	{
		String cm = "460001234567890";
		String gameInterface = "and1|mm1|uni1|ai1|aiDesc1|desc1|300|4";
		// MM codes 104 and 1001 count as paid too; GameInterface passes 1 and 2 through and turns
		// 5 into 3.
		Purchase.billingCode = 104;
		assertEquals("call 7 1", buy(cm, ORDER));
		Purchase.billingCode = 1001;
		assertEquals("call 7 1", buy(cm, ORDER));
		for (int[] codes : new int[][] {{1, 1}, {2, 2}, {5, 3}})
		{
			GameInterface.resultCode = codes[0];
			assertEquals("call 7 " + codes[1], buy(cm, gameInterface));
		}
		for (int ret = 1; ret <= 3; ret++)
		{
			Utils.payResult = ret;
			assertEquals("call 7 " + ret, buy("460011234567890", ORDER));
		}
		// Unicom 9 has no mapping, so nothing reaches Lua.
		Utils.payResult = 9;
		assertNull(buy("460011234567890", ORDER));
		for (int result = 1; result <= 3; result++)
		{
			EgamePay.result = result;
			assertEquals("call 7 " + result, buy("460031234567890", ORDER));
		}
	}

	@Test
	public void newListenerReleasesThePreviousOneAndRemovalDropsResults()
	{
		PaymentSDK.addScriptListener(8);
		shadowOf(getMainLooper()).idle();
		assertEquals(Arrays.asList("release 7"), calls);
		assertEquals("call 8 2", buy("460001234567890", ORDER));

		calls.clear();
		PaymentSDK.removeScriptListener();
		shadowOf(getMainLooper()).idle();
		assertEquals(Arrays.asList("release 8"), calls);
		assertNull(buy("460001234567890", ORDER));
	}

	@Test
	public void moreGamesAndMusicSetting()
	{
		PaymentSDK.clickMoreGame();
		assertEquals("More games", ShadowToast.getTextOfLatestToast());
		assertEquals(1, PaymentSDK.isMusicEnabled());
		GameInterface.musicEnabled = false;
		assertEquals(0, PaymentSDK.isMusicEnabled());
	}
}
