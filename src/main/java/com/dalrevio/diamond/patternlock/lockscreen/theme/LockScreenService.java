/*
 * Registers one receiver for screen-off and screen-on broadcasts in onCreate and unregisters that
 * same instance in onDestroy, so it is live only while the service exists; every start returns
 * START_STICKY and a bind gets null.
 */
package com.dalrevio.diamond.patternlock.lockscreen.theme;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

/**
 * Keeps ScreenStateReceiver registered for screen off and on while the lock is turned on.
 */
public class LockScreenService extends Service {
	ScreenStateReceiver receiver;

	@Override
	public void onCreate() {
		super.onCreate();
		IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
		filter.addAction(Intent.ACTION_SCREEN_ON);
		receiver = new ScreenStateReceiver();
		registerReceiver(receiver, filter);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		return START_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onDestroy() {
		unregisterReceiver(receiver);
		super.onDestroy();
	}
}
