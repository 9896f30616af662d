/*
 * Checks GlobalInterface's static queries against a Fighter from the normal start, with device
 * values fed in through Robolectric's TelephonyManager and ActivityManager shadows. The exit
 * dialog test logs pause and resume through application lifecycle callbacks, registered after
 * start so that only the dialog's effect is seen.
 */
package com.solnevia.utilities;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.os.Bundle;
import android.telephony.TelephonyManager;

import com.solnevia.BoonieBears.AppStartTest;
import com.solnevia.BoonieBears.Fighter;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowTelephonyManager;

/** GlobalInterface's queries and exit dialog, called as the game's Lua script calls them. */
@RunWith(RobolectricTestRunner.class)
public class GlobalInterfaceTest
{
	private Fighter fighter;
	private ShadowTelephonyManager telephony;

	@Before
	public void startApp()
	{
		fighter = AppStartTest.startApp();
		telephony = shadowOf(fighter.getSystemService(TelephonyManager.class));
	}

	@Test
	public void simCardInfoFollowsOperatorAndSimState()
	{
		// With the SIM ready, operators 46000, 46001 and 46003 give types 1, 2 and 3, and each
		// call also stores the type in SIMTYPE.
		telephony.setSimState(TelephonyManager.SIM_STATE_READY);
		String[] operators = {"46000", "46001", "46003"};
		for (int type = 1; type <= 3; type++)
		{
			telephony.setSimOperator(operators[type - 1]);
			assertEquals(type, GlobalInterface.getSIMCardInfo());
			assertEquals(type, GlobalInterface.SIMTYPE);
		}
		telephony.setSimOperator("31026");
		assertEquals(GlobalInterface.SIMInfoNoExist, GlobalInterface.getSIMCardInfo());
		assertEquals(GlobalInterface.SIMInfoDX, GlobalInterface.SIMTYPE);
		telephony.setSimOperator("46000");
		// The SIM state wins over the operator: with the SIM absent, 46000 still gives
		// SIMInfoNoExist.
		telephony.setSimState(TelephonyManager.SIM_STATE_ABSENT);
		assertEquals(GlobalInterface.SIMInfoNoExist, GlobalInterface.getSIMCardInfo());
		assertEquals(GlobalInterface.SIMInfoNoExist, GlobalInterface.SIMTYPE);
	}

	@Test
	public void provinceComesFromTheIccidPrefix()
	{
		// For a 20-digit ICCID the result follows its first six digits, 898600, 898601 or 898603;
		// a null, a 10-digit one with a known prefix, or prefix 898610 gives an empty string.
		String[][] cases = {
			{"89860012345678901234", "34"}, {"89860112345678901234", "45"}, {"89860312345678901234", "456"},
			{null, ""}, {"8986001234", ""}, {"89861012345678901234", ""}};
		for (String[] c : cases)
		{
			telephony.setSimSerialNumber(c[0]);
			assertEquals(c[1], GlobalInterface.getProvince());
		}
	}

	@Test
	public void memoryAndDeviceIdentity() throws Exception
	{
		// Reads MemTotal, the first line of /proc/meminfo, in kB, so this test needs a host that
		// has that file. The expected size is bytes held in a long and capped at
		// Integer.MAX_VALUE; 4 GiB of memory, for example, gives 2147483647.
		BufferedReader meminfo = new BufferedReader(new FileReader("/proc/meminfo"));
		int kB = Integer.parseInt(meminfo.readLine().split("\\s+")[1]);
		meminfo.close();
		assertEquals((int) Math.min(kB * 1024L, Integer.MAX_VALUE), GlobalInterface.getMemorySize());
		ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
		memoryInfo.availMem = 123456789L;
		shadowOf(fighter.getSystemService(ActivityManager.class)).setMemoryInfo(memoryInfo);
		assertEquals(123456789, GlobalInterface.getAvailMemory());
		// 3 << 30 is 3221225472 bytes, above Integer.MAX_VALUE, so the available memory is capped
		// as well.
		memoryInfo.availMem = 3L << 30;
		assertEquals(Integer.MAX_VALUE, GlobalInterface.getAvailMemory());

		// Both values come back from TelephonyManager unchanged.
		telephony.setDeviceId("860000000000001");
		telephony.setLine1Number("13800000000");
		assertEquals("860000000000001", GlobalInterface.getDeviceId());
		assertEquals("13800000000", GlobalInterface.getLocalNumber());
	}

	@Test
	public void channelComesFromTheManifest()
	{
		assertEquals("default_channel", GlobalInterface.getUMChanel());
	}

	@Test
	public void exitDialogPausesAndCancelResumesTheGame()
	{
		final List<String> lifecycle = new ArrayList<String>();
		fighter.getApplication().registerActivityLifecycleCallbacks(new LifecycleLog(lifecycle));
		// The dialog shows only after the looper idles; it cannot be cancelled, so only its
		// buttons close it, and showing it pauses Fighter.
		GlobalInterface.quickMessage();
		shadowOf(getMainLooper()).idle();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals("你确定要退出吗？", shadowOf(dialog).getMessage().toString());
		assertEquals("提示", shadowOf(dialog).getTitle().toString());
		assertFalse(shadowOf(dialog).isCancelable());
		assertEquals("[paused]", lifecycle.toString());

		// A second request while the dialog shows reuses it rather than stacking another.
		GlobalInterface.quickMessage();
		shadowOf(getMainLooper()).idle();
		assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());

		// The negative button dismisses it and resumes the game without finishing Fighter.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertEquals("[paused, resumed]", lifecycle.toString());
		assertFalse(fighter.isFinishing());

		// Once the dialog is dismissed, the next request builds a fresh one.
		GlobalInterface.quickMessage();
		shadowOf(getMainLooper()).idle();
		assertNotSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
	}

	/**
	 * Records only pause and resume, the two events the exit dialog test compares; the other
	 * callbacks are empty.
	 */
	private static class LifecycleLog implements Application.ActivityLifecycleCallbacks
	{
		private final List<String> log;

		LifecycleLog(List<String> log)
		{
			this.log = log;
		}

		public void onActivityPaused(Activity activity)
		{
			log.add("paused");
		}

		public void onActivityResumed(Activity activity)
		{
			log.add("resumed");
		}

		public void onActivityCreated(Activity activity, Bundle state) {}
		public void onActivityStarted(Activity activity) {}
		public void onActivityStopped(Activity activity) {}
		public void onActivitySaveInstanceState(Activity activity, Bundle state) {}
		public void onActivityDestroyed(Activity activity) {}
	}
}
