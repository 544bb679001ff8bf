/*
 * Builds the settings screen: it loads banner, slider, full-screen and splash ads, links rows to
 * pattern setup and store pages, and binds a checkbox to the "checkboxPref" preference in
 * "SettingPreference". Toggling that checkbox writes the preference, which BootCompleteReceiver
 * reads on boot, and starts or stops LockScreenService through turnOnOffLockScreen. While
 * "firstvalue" is unset, a toggle instead opens pattern setup and sets it, so the service is only
 * switched on a later toggle.
 */
package com.dalrevio.diamond.patternlock.lockscreen.theme;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;
import com.startapp.android.publish.splash.SplashConfig;
import com.dalrevio.diamond.patternlock.lockscreen.theme.lockpattern.SetLockPatternActivity;

public class SettingActivity extends Activity implements
		OnCheckedChangeListener, OnClickListener {
	RelativeLayout pattern, password, resetPassword,
			relativeopenscreenlock, doorView, themeselect, barview,
			rating, moreapps;
	CheckBox openscreenlock;
	ImageView sound;
	SharedPreferences prefs;
	int againCheck = 0;
	Boolean checker = true;
	private PublisherInterstitialAd interstitialAd;
	StartAppAd startappad = new StartAppAd(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		StartAppSDK.init(this, "YOUR_STARTAPP_ID", "YOUR_STARTAPP_APP_ID", true);
		setContentView(R.layout.activity_setting);

		AdView adView = (AdView) this.findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

		StartAppAd.init(this, "YOUR_STARTAPP_ID", "YOUR_STARTAPP_APP_ID");
		StartAppAd.showSlider(this);
		startappad.loadAd();
		startappad.showAd();
		// checker starts true on each new instance, so the splash is shown on every onCreate of
		// this activity.
		if (checker)
			StartAppAd.showSplash(this, savedInstanceState,
					new SplashConfig().setTheme(SplashConfig.Theme.SKY)
							.setLogo(R.drawable.logo).setAppName("Diamond Pattern Lock"));
		checker = false;

		pattern = (RelativeLayout) findViewById(R.id.setpattern);
		pattern.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(getApplicationContext(),
						SetLockPatternActivity.class);
				startActivity(i);
			}

		});
		moreapps = (RelativeLayout) findViewById(R.id.morapps);
		moreapps.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setData(Uri
						.parse("https://play.google.com/store/search?q=sampledev"));
				startActivity(i);
			}

		});

		rating = (RelativeLayout) findViewById(R.id.rateus);
		rating.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setData(Uri
						.parse("https://play.google.com/store/apps/details?id=com.dalrevio.diamond.patternlock.lockscreen.theme"));
				startActivity(i);
			}

		});
		// BootCompleteReceiver reads the same file and key names, so they must stay in step.
		prefs = getSharedPreferences("SettingPreference", MODE_PRIVATE);
		barview = (RelativeLayout) findViewById(R.id.barview);

		relativeopenscreenlock = (RelativeLayout) findViewById(R.id.openscreenlock);
		openscreenlock = (CheckBox) findViewById(R.id.checkBox1);
		// The listener is attached before the saved state is applied, so setChecked(true) on a
		// stored true fires onCheckedChanged, which commits the value again and, if firstvalue is
		// set, starts the service.
		openscreenlock.setOnCheckedChangeListener(this);
		lockEnabled = prefs.getBoolean("checkboxPref", false);

		openscreenlock.setChecked(lockEnabled);

		if (!prefs.getBoolean("checkboxPref", false)) {
			openscreenlock.setChecked(false);

		} else {
			openscreenlock.setChecked(true);

		}

	}

	/**
	 * Creates a new interstitial on each call and shows it from onAdLoaded once isLoaded confirms
	 * it.
	 */
	public void InterstitialAdmob() {
		interstitialAd = new PublisherInterstitialAd(this);
		interstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
		PublisherAdRequest adRequest = new PublisherAdRequest.Builder().build();

		interstitialAd.loadAd(adRequest);
		interstitialAd.setAdListener(new AdListener() {

			@Override
			public void onAdLoaded() {

				if (interstitialAd.isLoaded()) {
					interstitialAd.show();
				}

			}
		});

	}

	Boolean lockEnabled;

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

		switch (buttonView.getId()) {
		case R.id.checkBox1: {
			// firstvalue is false until the checkbox has been toggled once; it decides between
			// just saving the choice and sending the user to pattern setup first.
			if (prefs.getBoolean("firstvalue", false)) {

				SharedPreferences.Editor editor = prefs.edit();
				editor.putBoolean("checkboxPref", isChecked);
				editor.commit();
				// commit writes synchronously, so turnOnOffLockScreen reads the value just stored;
				// for example, unchecking stores false and stops the service.
				turnOnOffLockScreen();

			} else {
				// first time: let the user set a pattern before enabling the lock
				Intent i = new Intent(getApplicationContext(),
						SetLockPatternActivity.class);
				i.putExtra("whichactivity", "1st");
				startActivity(i);
				// The choice is saved here too, but no service is started in this pass; setting
				// firstvalue below makes the next toggle take the other branch.
				SharedPreferences.Editor editor = prefs.edit();
				editor.putBoolean("checkboxPref", isChecked);
				editor.commit();
				SharedPreferences.Editor firstValueEditor = prefs.edit();
				firstValueEditor.putBoolean("firstvalue", true);
				firstValueEditor.commit();

			}
		}
		}

	}

	/**
	 * Starts or stops LockScreenService to match the stored preference, not the checkbox view; a
	 * missing key counts as off.
	 */
	public void turnOnOffLockScreen() {
		if (prefs.getBoolean("checkboxPref", false)) {
			startService(new Intent(this, LockScreenService.class));
		} else {
			stopService(new Intent(this, LockScreenService.class));
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		startappad.onResume();
	}

	@Override
	public void onBackPressed() {
		finish();
		super.onBackPressed();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Required by OnClickListener; the rows use their own anonymous listeners, so this does
	 * nothing.
	 */
	@Override
	public void onClick(View view) {

	}
}
