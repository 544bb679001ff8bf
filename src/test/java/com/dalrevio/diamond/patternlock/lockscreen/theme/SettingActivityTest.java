/*
 * Robolectric tests of SettingActivity's rows against SettingPreference. The first-run flag
 * firstvalue decides what the lock checkbox does. While it is unset, a tap marks firstvalue and
 * checkboxPref true and sends the user to pattern set-up with whichactivity "1st", starting no
 * service. Once it is set, each tap flips checkboxPref and stops or starts LockScreenService to
 * match. Other tests check that the activity is a launcher entry, its rows are visible, the
 * pattern row opens set-up, and the rate and more-apps rows fire ACTION_VIEW with store addresses.
 */
package com.dalrevio.diamond.patternlock.lockscreen.theme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.view.View;

import com.dalrevio.diamond.patternlock.lockscreen.theme.lockpattern.SetLockPatternActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
	Application app = RuntimeEnvironment.getApplication();
	SharedPreferences prefs = app.getSharedPreferences("SettingPreference", 0);

	SettingActivity open() {
		return Robolectric.buildActivity(SettingActivity.class).setup().get();
	}

	@Test
	public void launcherShowsSettingRows() {
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
		List<String> names = new ArrayList<>();
		for (ResolveInfo info : app.getPackageManager().queryIntentActivities(launcher, 0)) {
			names.add(info.activityInfo.name);
		}
		assertTrue(names.contains(SettingActivity.class.getName()));
		SettingActivity activity = open();
		// Every listed row, the ad view included, must be visible right after setup.
		for (int id : new int[] { R.id.barview, R.id.setpattern, R.id.checkBox1, R.id.rateus, R.id.morapps, R.id.adView }) {
			assertEquals(View.VISIBLE, activity.findViewById(id).getVisibility());
		}
		activity.findViewById(R.id.setpattern).performClick();
		assertEquals(SetLockPatternActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void rateUsAndMoreAppsOpenStore() {
		SettingActivity activity = open();
		activity.findViewById(R.id.rateus).performClick();
		// Each getNextStartedActivity call takes the oldest unread start, so the rate and
		// more-apps intents are checked in click order.
		Intent rate = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		assertEquals("https://play.google.com/store/apps/details?id=com.dalrevio.diamond.patternlock.lockscreen.theme", rate.getDataString());
		activity.findViewById(R.id.morapps).performClick();
		Intent more = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, more.getAction());
		assertEquals("https://play.google.com/store/search?q=sampledev", more.getDataString());
	}

	@Test
	public void firstLockTapOpensPatternSetUp() {
		open().findViewById(R.id.checkBox1).performClick();
		Intent setUp = shadowOf(app).getNextStartedActivity();
		assertEquals(SetLockPatternActivity.class.getName(), setUp.getComponent().getClassName());
		assertEquals("1st", setUp.getStringExtra("whichactivity"));
		assertTrue(prefs.getBoolean("checkboxPref", false));
		assertTrue(prefs.getBoolean("firstvalue", false));
		// No service starts here because SetLockPatternActivity starts it itself after saving a
		// pattern when whichactivity is "1st".
		assertNull(shadowOf(app).getNextStartedService());
	}

	@Test
	public void laterLockTapsStopAndStartService() {
		// Seeding firstvalue skips the set-up branch, and checkboxPref true makes the first tap
		// switch the lock off.
		prefs.edit().putBoolean("firstvalue", true).putBoolean("checkboxPref", true).commit();
		View box = open().findViewById(R.id.checkBox1);
		box.performClick();
		assertFalse(prefs.getBoolean("checkboxPref", true));
		// Turning the lock off must stop the service, which shows in the stopped-service queue
		// rather than the started one.
		assertEquals(LockScreenService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
		box.performClick();
		assertTrue(prefs.getBoolean("checkboxPref", false));
		assertEquals(LockScreenService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
	}
}
