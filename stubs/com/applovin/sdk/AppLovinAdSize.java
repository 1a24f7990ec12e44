// Stand-in for AppLovin's AppLovinAdSize (the ad service is not rebuilt here).
package com.applovin.sdk;

public class AppLovinAdSize {
	public static final AppLovinAdSize BANNER = new AppLovinAdSize("BANNER");
	public static final AppLovinAdSize INTERSTITIAL = new AppLovinAdSize("INTER");

	private final String mLabel;

	private AppLovinAdSize(final String label) {
		mLabel = label;
	}

	@Override
	public String toString() {
		return mLabel;
	}
}
