package com.dalrevio.diamond.patternlock.lockscreen.theme;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

public class BootCompleteReceiver extends BroadcastReceiver
{

	@Override
	public void onReceive(Context context, Intent intent)
	{

		 SharedPreferences prefs = context.getSharedPreferences("SettingPreference", Context.MODE_PRIVATE);

		        // Check the preference if user wants to start the locker service.
		        // If user has unchecked the checkbox option then the locker service
		        // will not be started or restarted on boot.
		        if ( prefs.getBoolean("checkboxPref", false) ) {
		            Intent i = new Intent(context, LockScreenService.class);

		            context.startService(i);
		        }
	}

}
