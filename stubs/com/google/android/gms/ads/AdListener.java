// Stand-in for the Google Mobile Ads SDK: no network, no ad shown.
package com.google.android.gms.ads;

public abstract class AdListener {
	public void onAdLoaded() {
	}
}
