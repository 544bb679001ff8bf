/*
 * Opens the pattern check screen when the screen turns off or the device finishes booting, and
 * keeps a static flag of whether the screen was last seen on.
 */
package com.dalrevio.diamond.patternlock.lockscreen.theme;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dalrevio.diamond.patternlock.lockscreen.theme.lockpattern.VerifyLockPatternActivity;

public class ScreenStateReceiver extends BroadcastReceiver {
	/**
	 * Starts true; screen-off sets it false and screen-on sets it true, while boot leaves it
	 * unchanged.
	 */
	public static boolean wasScreenOn = true;

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
			wasScreenOn = false;
			Intent lockIntent = new Intent(context, VerifyLockPatternActivity.class);
			// Starting an activity from a receiver's context needs a new task.
			lockIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(lockIntent);
		} else if (intent.getAction().equals(Intent.ACTION_SCREEN_ON)) {
			wasScreenOn = true;
		} else if (intent.getAction().equals(Intent.ACTION_BOOT_COMPLETED)) {
			Intent lockIntent = new Intent(context, VerifyLockPatternActivity.class);
			lockIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(lockIntent);
		}
	}

}
