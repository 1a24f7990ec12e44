// Stand-in for AppLovin's AppLovinAdLoadListener (the ad service is not rebuilt here).
package com.applovin.sdk;

public interface AppLovinAdLoadListener {
	void adReceived(AppLovinAd ad);

	void failedToReceiveAd(int errorCode);
}
