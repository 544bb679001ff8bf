package com.dalrevio.diamond.patternlock.lockscreen.theme.lockpattern;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

public class PowerUtil {
	/** True when the sticky battery broadcast says the device is plugged in. */
	public static boolean isConnected(Context context) {
		Intent battery = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
		return battery != null && battery.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) > 0;
	}
}
