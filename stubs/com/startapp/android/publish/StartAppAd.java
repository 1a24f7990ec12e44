// Stand-in for the StartApp ad SDK (the ad service is not rebuilt here): load answers with an ad that
// shows nothing.
package com.startapp.android.publish;

import android.content.Context;
import android.util.Log;

public class StartAppAd extends Ad {
	public StartAppAd(final Context context) {
	}

	public void load(final AdEventListener listener) {
		listener.onReceiveAd(this);
	}

	public void show() {
		Log.d("StartApp", "show");
	}
}
