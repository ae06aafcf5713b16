package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for the Google Mobile Ads interstitial, which this machine cannot reach. Nothing is
 * fetched or shown: loadAd makes one ad ready and show uses it up.
 */
public class InterstitialAd {

	private String adUnitId;
	private boolean loaded;
	private int shownCount;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void loadAd(AdRequest request) {
		loaded = true;
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show() {
		if (loaded) {
			loaded = false;
			shownCount++;
		}
	}

	/** How many ads show() has used up, for tests. */
	public int getShownCount() {
		return shownCount;
	}
}
