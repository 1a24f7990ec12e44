/*
 * The constructor walks the XML asset once with a pull parser and fills dataList in document
 * order. Each entry tag starts a new Entry, and each later keyword or answer tag adds its trimmed
 * text to the latest entry. Other tags and all events other than start tags are skipped.
 */
package com.privirel.util;

import android.content.Context;
import android.util.Xml;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Reads the shrink's lines from an XML asset: entries, each with keywords and answers.
 */
public class DataParser {

	public ArrayList<Entry> dataList = new ArrayList<Entry>();

	public static class Entry {
		public ArrayList<String> keywords = new ArrayList<String>();
		public ArrayList<String> answers = new ArrayList<String>();
	}

	public DataParser(Context context, String assetName) throws IOException, XmlPullParserException {
		InputStream in = context.getAssets().open(assetName);
		try {
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(in, "UTF-8");
			Entry entry = null;
			for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
				if (event != XmlPullParser.START_TAG) {
					continue;
				}
				if ("entry".equals(parser.getName())) {
					entry = new Entry();
					dataList.add(entry);
				} else if ("keyword".equals(parser.getName())) {
					entry.keywords.add(parser.nextText().trim());
				} else if ("answer".equals(parser.getName())) {
					entry.answers.add(parser.nextText().trim());
				}
			}
		} finally {
			// The stream is closed even when parsing throws; the exception still reaches the
			// caller.
			in.close();
		}
	}
}
