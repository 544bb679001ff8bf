/*
 * Robolectric tests that drive the app through system broadcasts. Screen-off should start the lock
 * activity only while LockScreenService exists. Boot completion should start the service only once
 * checkboxPref is true.
 */
package com.dalrevio.diamond.patternlock.lockscreen.theme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import com.dalrevio.diamond.patternlock.lockscreen.theme.lockpattern.VerifyLockPatternActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class LockScreenServiceTest {
	Application app = RuntimeEnvironment.getApplication();

	void send(String action) {
		app.sendBroadcast(new Intent(action));
		// Idling the main looper delivers the broadcast to registered receivers before the next
		// assertion runs.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void screenOffOpensLockWhileServiceRuns() {
		// Only create() runs, which is where the service registers its receiver.
		ServiceController<LockScreenService> service = Robolectric.buildService(LockScreenService.class).create();
		send(Intent.ACTION_SCREEN_ON);
		assertNull(shadowOf(app).getNextStartedActivity());
		send(Intent.ACTION_SCREEN_OFF);
		// getNextStartedActivity removes the entry it returns, so the later null check sees only
		// new starts.
		assertEquals(VerifyLockPatternActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
		service.destroy();
		send(Intent.ACTION_SCREEN_OFF);
		assertNull(shadowOf(app).getNextStartedActivity());
	}

	@Test
	public void bootStartsServiceOnlyWhenLockIsOn() {
		SharedPreferences prefs = app.getSharedPreferences("SettingPreference", 0);
		// No checkboxPref is stored yet, and the absent value starts nothing, like an explicit
		// false.
		send(Intent.ACTION_BOOT_COMPLETED);
		assertNull(shadowOf(app).getNextStartedService());
		prefs.edit().putBoolean("checkboxPref", false).commit();
		send(Intent.ACTION_BOOT_COMPLETED);
		assertNull(shadowOf(app).getNextStartedService());
		prefs.edit().putBoolean("checkboxPref", true).commit();
		send(Intent.ACTION_BOOT_COMPLETED);
		assertEquals(LockScreenService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
	}
}
