/*
 * Builds a session transcript in a buffer, tagging each line as "User:" or "Shrink:" and
 * separating lines with HTML line breaks. Logging is off from the start when the stored game
 * counter exceeds 30. It stops once more than 15 user lines are logged or the buffer passes 4000
 * characters, and it also stops after finalizeLog. Because every stop path sets mStopLog,
 * sendToServer runs at most once per instance.
 */
package com.privirel.util;

import com.privirel.activity.GameActivity;

import java.util.Random;

public class SessionLogger {

	private StringBuffer sb = new StringBuffer();
	private static final int MAX_LINES = 15;
	private static final int MAX_LENGTH = 4000;
	private static final String NEW_LINE = "<BR>";
	private static final boolean IS_LOG_ENABLED = false;
	private int mCounter = 0;
	private boolean mStopLog;
	private HttpRequestUtil mHttpRequestUtil;
	private Random mRandom = new Random();
	private GameActivity mActivity;
	private static final int DONT_SEND_TO_SERVER_AFTER = 30;
	
	
	public SessionLogger(GameActivity activity) {
		mActivity = activity;
		
		String logServerURL = "http://www.gamestudio.example/sexyshrink/logshrink.php";
		
		mHttpRequestUtil = new HttpRequestUtil(activity, logServerURL);
		
		
		sb.append(NEW_LINE);
		sb.append("<font color='red'>==================</font>").append(NEW_LINE);
		
		// Read once here, so later counter changes do not restart logging.
		if (activity.mGameSettings.getGameCounter() > DONT_SEND_TO_SERVER_AFTER) {
			mStopLog = true;
		}
	}
	
	public void writeInput(String string)
	{
		if (mStopLog) {
			return;
		}
		
		mCounter ++;
		
		string = "User: " + string;
		sb.append(string);
		
		sb.append(NEW_LINE);
		
		// Only user input triggers the size check; output lines can grow the buffer until the next
		// input.
		if (mCounter > MAX_LINES || sb.length() > MAX_LENGTH) {
			sendToServer();
			mStopLog = true;
		}
	}
	
	public void writeOutput(String string) {
		if (mStopLog) {
			return;
		}
		
		string = "Shrink: " + string;
	
		sb.append(string);
	
		sb.append(NEW_LINE);
	}
	
	private void sendToServer()
	{
	}
	
	public void finalizeLog()
	{
		if (mStopLog) {
			return;
		}
		sb.append("<b>User quit session</b><br>");
		sendToServer();
		mStopLog = true;
	}
}
