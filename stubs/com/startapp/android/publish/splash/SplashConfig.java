// Stand-in for the StartApp SDK: holds the splash settings; no splash is shown.
package com.startapp.android.publish.splash;

public class SplashConfig {
	public enum Theme {
		SKY
	}

	public SplashConfig setTheme(Theme theme) {
		return this;
	}

	public SplashConfig setLogo(int resId) {
		return this;
	}

	public SplashConfig setAppName(String appName) {
		return this;
	}
}
