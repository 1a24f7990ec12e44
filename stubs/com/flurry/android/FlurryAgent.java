// Stand-in for the Flurry analytics agent (the analytics service is not rebuilt here): each call is
// written through android.util.Log and nothing is sent.
package com.flurry.android;

import android.content.Context;
import android.util.Log;

public class FlurryAgent {
	private static final String TAG = "FlurryAgent";
	private static boolean sLogEnabled = true;

	public static void setLogEnabled(final boolean enabled) {
		sLogEnabled = enabled;
	}

	public static void onStartSession(final Context context, final String apiKey) {
		log("session start");
	}

	public static void onEndSession(final Context context) {
		log("session end");
	}

	public static void logEvent(final String eventName) {
		log("event " + eventName);
	}

	public static void onError(final String errorId, final String message, final String errorClass) {
		log("error " + errorId + ": " + message + " (" + errorClass + ")");
	}

	private static void log(final String message) {
		if (sLogEnabled) {
			Log.d(TAG, message);
		}
	}
}
