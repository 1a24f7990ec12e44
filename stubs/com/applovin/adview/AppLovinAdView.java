// Stand-in for AppLovin's AppLovinAdView (the ad service is not rebuilt here): a View, inflated from a
// layout or made in code, that draws no ad.
package com.applovin.adview;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.applovin.sdk.AppLovinAdSize;

public class AppLovinAdView extends View {
	public AppLovinAdView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
	}

	public AppLovinAdView(final AppLovinAdSize size, final Activity activity) {
		super(activity);
	}
}
