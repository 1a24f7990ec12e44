// Stand-in for an AppLovin ad (the ad service is not rebuilt here): it shows nothing.
package com.applovin.sdk;

public class AppLovinAd {
	private final AppLovinAdSize mSize;

	AppLovinAd(final AppLovinAdSize size) {
		mSize = size;
	}

	@Override
	public String toString() {
		return "AppLovinAd " + mSize;
	}
}
