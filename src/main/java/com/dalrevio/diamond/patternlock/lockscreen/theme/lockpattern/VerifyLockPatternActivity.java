package com.dalrevio.diamond.patternlock.lockscreen.theme.lockpattern;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dalrevio.diamond.patternlock.lockscreen.theme.R;

/**
 * The lock screen: the saved pattern closes it, back does not. Shows the battery level while it
 * is open.
 */
public class VerifyLockPatternActivity extends Activity implements LockPatternView.OnPatternListener {
	LockPatternView patternView;
	PowerChangeReceiver powerReceiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lock_screen);
		patternView = (LockPatternView) findViewById(R.id.pattern);
		patternView.setOnPatternListener(this);

		powerReceiver = new PowerChangeReceiver((TextView) findViewById(R.id.battery_level),
				(RelativeLayout) findViewById(R.id.battery_animation),
				(ImageView) findViewById(R.id.charging));
		registerReceiver(powerReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
		powerReceiver.animationFunction();
	}

	@Override
	public void onPatternDetected(String pattern) {
		// With no pattern saved yet there is nothing to guard, and any pattern opens.
		String saved = getSharedPreferences("SettingPreference", MODE_PRIVATE).getString("pattern", pattern);
		if (pattern.equals(saved)) {
			finish();
		} else {
			Toast.makeText(this, R.string.wrong_pattern, Toast.LENGTH_SHORT).show();
			patternView.clearPattern();
		}
	}

	@Override
	public void onBackPressed() {
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(powerReceiver);
		super.onDestroy();
	}
}
