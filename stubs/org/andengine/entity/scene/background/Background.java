// Stand-in for AndEngine's Background (the engine is not rebuilt here): keeps its colour; nothing is drawn.
package org.andengine.entity.scene.background;

public class Background {
	private final float mRed;
	private final float mGreen;
	private final float mBlue;

	public Background(final float pRed, final float pGreen, final float pBlue) {
		mRed = pRed;
		mGreen = pGreen;
		mBlue = pBlue;
	}
}
