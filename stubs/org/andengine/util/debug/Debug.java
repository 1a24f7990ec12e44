// Stand-in for AndEngine's Debug (the engine is not rebuilt here): writes through android.util.Log.
package org.andengine.util.debug;

import android.util.Log;

public class Debug {
	private static final String TAG = "AndEngine";

	public static void d(final String pMessage) {
		Log.d(TAG, pMessage);
	}

	public static void d(final String pTag, final String pMessage) {
		Log.d(pTag, pMessage);
	}
}
