// Stand-in for the AppLovin ad SDK (the ad service is not rebuilt here): its ad service answers with
// an ad that shows nothing.
package com.applovin.sdk;

import android.content.Context;
import android.util.Log;

public class AppLovinSdk {
	private final AppLovinAdService mAdService = new AppLovinAdService();

	public static void initializeSdk(final Context context) {
		Log.d("AppLovin", "initializeSdk");
	}

	public static AppLovinSdk getInstance(final Context context) {
		return new AppLovinSdk();
	}

	public AppLovinAdService getAdService() {
		return mAdService;
	}
}
