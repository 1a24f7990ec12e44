package com.privirel.util;

import com.privirel.activity.GameActivity;
import com.privirel.sexyshrink.R;

import java.util.ArrayList;
import java.util.Random;
import java.util.regex.Pattern;

/**
 * Finds the shrink's answer to a line of the player's.
 */
public class ShrinkBrain {

	private static final int[] UNKNOWN_INPUTS = { R.string.unknown_input1, R.string.unknown_input2,
			R.string.unknown_input3, R.string.unknown_input4, R.string.unknown_input5, R.string.unknown_input6 };

	private ArrayList<DataParser.Entry> mDefaultList;
	private ArrayList<DataParser.Entry> mForeignList;
	private GameActivity mGameActivity;
	private Random mRandom = new Random();

	public ShrinkBrain(ArrayList<DataParser.Entry> defaultList, ArrayList<DataParser.Entry> foreignList,
			GameActivity gameActivity) {
		mDefaultList = defaultList;
		mForeignList = foreignList;
		mGameActivity = gameActivity;
	}

	/**
	 * The first entry with a keyword that stands as a word in the line gives one of its answers.
	 */
	public String getAnswer(String line) {
		// The foreign list is used exactly when isDefaultLanguage("it") is true.
		ArrayList<DataParser.Entry> list = mGameActivity.isDefaultLanguage("it") ? mForeignList : mDefaultList;
		for (DataParser.Entry entry : list) {
			for (String keyword : entry.keywords) {
				// Whole-word match: no letter or digit may touch the keyword, so "mother" is not
				// found in "smother". Quoting makes the keyword literal, and case is ignored, also
				// outside ASCII.
				Pattern word = Pattern.compile("(?<![\\p{L}\\p{N}])" + Pattern.quote(keyword) + "(?![\\p{L}\\p{N}])",
						Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE);
				if (word.matcher(line).find()) {
					// Every entry with keywords needs at least one answer, because nextInt(0)
					// throws.
					return entry.answers.get(mRandom.nextInt(entry.answers.size()));
				}
			}
		}
		return getRandomString(UNKNOWN_INPUTS);
	}

	/**
	 * One of the given string resources, in the language in use.
	 */
	public String getRandomString(int[] stringIds) {
		// The text is resolved through the application context, so the current locale picks it.
		// The array must not be empty.
		return mGameActivity.getApplicationContext().getString(stringIds[mRandom.nextInt(stringIds.length)]);
	}
}
