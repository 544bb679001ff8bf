/*
 * firstPattern is the only state between draws. Each detected pattern clears the view, and one
 * under four dots resets. The first valid one is held and the title changes. The next one either
 * saves and finishes on a match or resets on a mismatch.
 */
package com.dalrevio.diamond.patternlock.lockscreen.theme.lockpattern;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.dalrevio.diamond.patternlock.lockscreen.theme.LockScreenService;
import com.dalrevio.diamond.patternlock.lockscreen.theme.R;

/**
 * Pattern set-up: a pattern of at least 4 dots, drawn twice the same, is saved as "pattern" in
 * "SettingPreference". Started with whichactivity "1st", it then also starts LockScreenService.
 */
public class SetLockPatternActivity extends Activity implements LockPatternView.OnPatternListener {
	LockPatternView patternView;
	String firstPattern;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		patternView = new LockPatternView(this, null);
		patternView.setBackgroundColor(0xFF1E1E2A);
		patternView.setOnPatternListener(this);
		setContentView(patternView);
		setTitle(R.string.draw_pattern);
	}

	@Override
	public void onPatternDetected(String pattern) {
		patternView.clearPattern();
		// Length equals the dot count because each dot adds one digit, so "012" is rejected.
		if (pattern.length() < 4) {
			startOver(R.string.too_short);
		} else if (firstPattern == null) {
			firstPattern = pattern;
			setTitle(R.string.draw_again);
		} else if (!firstPattern.equals(pattern)) {
			startOver(R.string.no_match);
		} else {
			// commit writes synchronously, so the pattern is stored before finish.
			getSharedPreferences("SettingPreference", MODE_PRIVATE).edit()
					.putString("pattern", pattern).commit();
			if ("1st".equals(getIntent().getStringExtra("whichactivity"))) {
				startService(new Intent(this, LockScreenService.class));
			}
			finish();
		}
	}

	void startOver(int message) {
		Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
		// Dropping the held pattern means both draws must be repeated after any mistake.
		firstPattern = null;
		setTitle(R.string.draw_pattern);
	}
}
