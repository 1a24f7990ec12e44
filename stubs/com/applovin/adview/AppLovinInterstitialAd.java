// Stand-in for AppLovin's AppLovinInterstitialAd (the ad service is not rebuilt here): show shows
// nothing; create gives a plain dialog for a loaded ad.
package com.applovin.adview;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.applovin.sdk.AppLovinSdk;

public class AppLovinInterstitialAd {
	public static void show(final Activity activity) {
		Log.d("AppLovin", "show interstitial");
	}

	public static AppLovinInterstitialAdDialog create(final AppLovinSdk sdk, final Context context) {
		return new AppLovinInterstitialAdDialog(context);
	}
}
