// Stand-in for AppLovin's ad service (the ad service is not rebuilt here): every request is answered
// at once with an ad that shows nothing.
package com.applovin.sdk;

import android.util.Log;

public class AppLovinAdService {
	public void loadNextAd(final AppLovinAdSize size, final AppLovinAdLoadListener listener) {
		Log.d("AppLovin", "loadNextAd " + size);
		listener.adReceived(new AppLovinAd(size));
	}
}
