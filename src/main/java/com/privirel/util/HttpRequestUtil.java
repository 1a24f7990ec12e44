package com.privirel.util;

import com.privirel.activity.GameActivity;

/**
 * Holds the server address that session logs would be sent to; SessionLogger sends nothing yet.
 */
public class HttpRequestUtil {

	private GameActivity mActivity;
	private String mUrl;

	/**
	 * Both values are only stored; nothing here checks or uses the url.
	 */
	public HttpRequestUtil(GameActivity activity, String url) {
		mActivity = activity;
		mUrl = url;
	}
}
