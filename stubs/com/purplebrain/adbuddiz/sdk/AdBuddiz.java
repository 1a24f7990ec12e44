// Stand-in for the AdBuddiz ad SDK (the ad service is not rebuilt here): its ads show nothing.
package com.purplebrain.adbuddiz.sdk;

import android.app.Activity;
import android.util.Log;

public class AdBuddiz {
	private static final AdBuddiz INSTANCE = new AdBuddiz();

	private AdBuddizDelegate mDelegate;

	public static AdBuddiz getInstance() {
		return INSTANCE;
	}

	public void onStart(final Activity activity) {
		Log.d("AdBuddiz", "onStart");
	}

	public void cacheAds(final Activity activity) {
		Log.d("AdBuddiz", "cacheAds");
	}

	public void setDelegate(final AdBuddizDelegate delegate) {
		// The delegate is never called here.
		mDelegate = delegate;
	}

	public void showAd() {
		Log.d("AdBuddiz", "showAd");
	}
}
