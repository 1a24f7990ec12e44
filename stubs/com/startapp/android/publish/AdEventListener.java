// Stand-in for StartApp's AdEventListener (the ad service is not rebuilt here).
package com.startapp.android.publish;

public interface AdEventListener {
	void onReceiveAd(Ad ad);

	void onFailedToReceiveAd(Ad ad);
}
