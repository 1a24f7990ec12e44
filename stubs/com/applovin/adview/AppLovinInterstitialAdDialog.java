// Stand-in for AppLovin's interstitial dialog (the ad service is not rebuilt here): a plain
// full-screen dialog that shows the word "Ad" in place of the ad.
package com.applovin.adview;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.applovin.sdk.AppLovinAd;

public class AppLovinInterstitialAdDialog extends Dialog {
	AppLovinInterstitialAdDialog(final Context context) {
		super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		final TextView text = new TextView(context);
		text.setText("Ad");
		setContentView(text);
	}

	public void showAndRender(final AppLovinAd ad) {
		show();
	}
}
