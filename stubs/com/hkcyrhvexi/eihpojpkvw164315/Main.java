/*
 * Stand-in for the ad SDK that the app calls through Utilities.ShowAds. The SDK is served by no
 * registry and is an ad service, so this shows no ad: it logs one line per request (tag "AdSdk").
 */
package com.hkcyrhvexi.eihpojpkvw164315;

import android.app.Activity;
import android.util.Log;

public class Main {
	static final String TAG = "AdSdk";

	public Main(Activity activity) {
	}

	public void start360BannerAd(Activity activity) {
		Log.i(TAG, "360 banner ad requested by " + activity.getClass().getSimpleName());
	}

	public void startInterstitialAd(AdConfig.AdType type) {
		Log.i(TAG, "interstitial ad requested: " + type);
	}
}
