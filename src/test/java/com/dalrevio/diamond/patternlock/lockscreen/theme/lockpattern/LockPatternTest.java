/*
 * Robolectric tests of the pattern screens, driven through real touch events on LockPatternView
 * rather than calls to the listener. Set-up should save a pattern only after two matching draws,
 * start LockScreenService only with whichactivity "1st", and reject short and mismatched draws.
 * The lock screen should close on the saved pattern, stay open on a wrong one or on back, and show
 * battery level and charging from ACTION_BATTERY_CHANGED broadcasts.
 */
package com.dalrevio.diamond.patternlock.lockscreen.theme.lockpattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.os.BatteryManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.dalrevio.diamond.patternlock.lockscreen.theme.LockScreenService;
import com.dalrevio.diamond.patternlock.lockscreen.theme.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LockPatternTest {
	Application app = RuntimeEnvironment.getApplication();
	SharedPreferences prefs = app.getSharedPreferences("SettingPreference", 0);

	/** Drags a finger over the given dots (0 to 8, row by row) and lifts it. */
	static void draw(LockPatternView view, int... dots) {
		// Sends dots.length + 1 events: for 0, 1, 2 that is DOWN at 0, MOVE at 1, MOVE at 2, then
		// UP at 2, with the clamped index repeating the last dot. At least one dot is needed,
		// since none would index dots[-1].
		for (int i = 0; i <= dots.length; i++) {
			int dot = dots[Math.min(i, dots.length - 1)];
			int action = i == 0 ? MotionEvent.ACTION_DOWN : i == dots.length ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
			// Uses the same formula as the view's dot centers, so each event lands on a dot's
			// middle, inside its hit radius.
			float x = (dot % 3 + 0.5f) * view.getWidth() / 3, y = (dot / 3 + 0.5f) * view.getHeight() / 3;
			view.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0));
		}
	}

	SetLockPatternActivity setUp(Intent intent) {
		return Robolectric.buildActivity(SetLockPatternActivity.class, intent).setup().get();
	}

	@Test
	public void patternDrawnTwiceIsSaved() {
		// A null intent carries no whichactivity, so saving starts no service.
		SetLockPatternActivity activity = setUp(null);
		draw(activity.patternView, 0, 1, 2, 5, 8);
		assertFalse(activity.isFinishing());
		draw(activity.patternView, 0, 1, 2, 5, 8);
		assertEquals("01258", prefs.getString("pattern", null));
		assertTrue(activity.isFinishing());
		assertNull(shadowOf(app).getNextStartedService());
	}

	@Test
	public void firstSetUpStartsLockService() {
		SetLockPatternActivity activity = setUp(new Intent().putExtra("whichactivity", "1st"));
		draw(activity.patternView, 6, 3, 0, 1);
		draw(activity.patternView, 6, 3, 0, 1);
		assertEquals("6301", prefs.getString("pattern", null));
		assertEquals(LockScreenService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
	}

	@Test
	public void savedPatternUnlocks() {
		prefs.edit().putString("pattern", "4012").commit();
		VerifyLockPatternActivity lock = Robolectric.buildActivity(VerifyLockPatternActivity.class).setup().get();
		draw(lock.patternView, 4, 0, 1, 2);
		assertTrue(lock.isFinishing());
	}

	@Test
	public void mistakesSaveNothingAndKeepLock() {
		SetLockPatternActivity activity = setUp(null);
		draw(activity.patternView, 0, 1, 2);
		assertEquals(app.getString(R.string.too_short), ShadowToast.getTextOfLatestToast());
		draw(activity.patternView, 0, 1, 2, 5);
		// "0125" was held as the first draw, so "0124" is a mismatch and the held pattern is
		// dropped.
		draw(activity.patternView, 0, 1, 2, 4);
		assertEquals(app.getString(R.string.no_match), ShadowToast.getTextOfLatestToast());
		// This "0124" only becomes the new first draw, so nothing is saved and the activity stays
		// open.
		draw(activity.patternView, 0, 1, 2, 4);
		assertFalse(activity.isFinishing());
		assertNull(prefs.getString("pattern", null));

		prefs.edit().putString("pattern", "0125").commit();
		VerifyLockPatternActivity lock = Robolectric.buildActivity(VerifyLockPatternActivity.class).setup().get();
		draw(lock.patternView, 0, 1, 2, 4);
		assertEquals(app.getString(R.string.wrong_pattern), ShadowToast.getTextOfLatestToast());
		// Back is swallowed, so even after a wrong pattern the lock stays up.
		lock.onBackPressed();
		assertFalse(lock.isFinishing());
	}

	@Test
	public void batteryLevelAndChargingShow() {
		VerifyLockPatternActivity lock = Robolectric.buildActivity(VerifyLockPatternActivity.class).setup().get();
		assertTrue(lock.findViewById(R.id.battery_animation).getBackground() instanceof AnimationDrawable);
		View charging = lock.findViewById(R.id.charging);
		// The sticky broadcast reaches the receiver registered in onCreate; level 73 while plugged
		// into AC should show "73%" and the charging icon.
		app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 73)
				.putExtra(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_AC));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("73%", ((TextView) lock.findViewById(R.id.battery_level)).getText().toString());
		assertEquals(View.VISIBLE, charging.getVisibility());
		// This broadcast carries no EXTRA_PLUGGED, and the charging icon must then be gone.
		app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 72));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.GONE, charging.getVisibility());
	}
}
