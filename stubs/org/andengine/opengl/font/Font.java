// Stand-in for AndEngine's Font (the engine is not rebuilt here): a Typeface and a size; it needs no
// file and nothing is drawn with it.
package org.andengine.opengl.font;

import android.graphics.Typeface;

public class Font {
	private final Typeface mTypeface;
	private final float mSize;

	Font(final Typeface pTypeface, final float pSize) {
		mTypeface = pTypeface;
		mSize = pSize;
	}

	/** Would upload the glyph texture; nothing is drawn here. */
	public void load() {
	}
}
