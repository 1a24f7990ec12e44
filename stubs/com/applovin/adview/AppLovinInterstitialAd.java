// Stand-in for AppLovin's AppLovinInterstitialAd (the ad service is not rebuilt here): shows nothing.
package com.applovin.adview;

import android.app.Activity;
import android.util.Log;

public class AppLovinInterstitialAd {
	public static void show(final Activity activity) {
		Log.d("AppLovin", "show interstitial");
	}
}
