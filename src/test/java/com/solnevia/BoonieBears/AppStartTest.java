/*
 * Starts the app as Android would: MainActivity launches, the posted MM init answer makes it start
 * Fighter, and Fighter is built from that very intent. The other test classes reuse startApp so
 * that they run against a Fighter set up this way.
 */
package com.solnevia.BoonieBears;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.payment.sdk.PaymentSDK;
import com.solnevia.utilities.GlobalInterface;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Starts the app as Android does; also the README's start command. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest
{
	/** Launches MainActivity, lets MM init answer and opens the Fighter that it asks for. */
	public static Fighter startApp()
	{
		// setup runs create, start and resume, so onCreate has already published the instance.
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertSame(main, MainActivity.getInstance());
		// MM init answers on the main looper, so no Fighter intent exists until this idle.
		shadowOf(getMainLooper()).idle();
		Intent next = shadowOf(main).getNextStartedActivity();
		assertEquals(Fighter.class.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(Fighter.class, next).setup().get();
	}

	@Test
	public void startOpensFighterAndFinishesMainActivity30sLater()
	{
		Fighter fighter = startApp();
		MainActivity main = MainActivity.getInstance();
		System.out.println("Fighter opened");

		// The launcher stays for 29 s and finishes only at the 30 s mark, clearing MainActivity's
		// static instance while Fighter keeps running.
		shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(29));
		assertFalse(main.isFinishing());
		shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertTrue(main.isFinishing());
		assertNull(MainActivity.getInstance());
		assertFalse(fighter.isFinishing());
		System.out.println("MainActivity finished");
	}

	@Test
	public void gameScreenSetsUpGlobalInterfaceAndPayment()
	{
		Fighter fighter = startApp();
		assertSame(fighter, GlobalInterface.getContext());
		assertSame(fighter, PaymentSDK.getInstance().getActivity());
	}
}
