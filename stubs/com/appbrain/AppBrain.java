// Stand-in for the AppBrain ad SDK (the ad service is not rebuilt here): its interstitial shows nothing.
package com.appbrain;

import android.content.Context;
import android.util.Log;

public class AppBrain {
	private static final Ads ADS = new Ads();

	public static void init(final Context context) {
		Log.d("AppBrain", "init");
	}

	public static Ads getAds() {
		return ADS;
	}

	public static class Ads {
		public void showInterstitial(final Context context) {
			Log.d("AppBrain", "showInterstitial");
		}
	}
}
