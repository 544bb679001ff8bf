package com.dalrevio.diamond.patternlock.lockscreen.theme;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.dalrevio.diamond.patternlock.lockscreen.theme.lockpattern.VerifyLockPatternActivity;

public class BootCompleteReceiver extends BroadcastReceiver
{

	@Override
	public void onReceive(Context context, Intent intent)
	{

		 // A missing checkboxPref key counts as true here, so on a fresh install this sends the
		 // intent on boot. The file is AUTHENTICATION_FILE_NAME, not the file SettingActivity
		 // writes.
		 SharedPreferences prefs = context.getSharedPreferences("AUTHENTICATION_FILE_NAME", context.MODE_PRIVATE);

		        // Check the preference if user wants to start the locker service.
		        // If user has unchecked the checkbox option then the locker service
		        // will not be started or restarted on boot.
		        if ( prefs.getBoolean("checkboxPref", true) ) {
		            Intent i = new Intent(context, VerifyLockPatternActivity.class);

		            context.startService(i);
		        }
	}

}
