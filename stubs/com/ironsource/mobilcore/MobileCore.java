// Stand-in for the MobileCore ad SDK (the ad service is not rebuilt here): its offer wall is never
// ready and shows nothing.
package com.ironsource.mobilcore;

import android.app.Activity;
import android.util.Log;

public class MobileCore {
	public enum LOG_TYPE {
		PRODUCTION
	}

	public enum AD_UNITS {
		ALL_UNITS
	}

	public interface CallbackResponse {
	}

	public static void init(final Activity activity, final String devHash, final LOG_TYPE logType, final AD_UNITS adUnits) {
		Log.d("MobileCore", "init");
	}

	public static boolean isOfferwallReady() {
		return false;
	}

	public static void showOfferWall(final Activity activity, final CallbackResponse callback) {
		Log.d("MobileCore", "showOfferWall");
	}
}
