// Stand-in for AndEngine's TextureRegion (the engine is not rebuilt here): a part of a texture.
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.bitmap.AssetBitmapTexture;

public class TextureRegion implements ITextureRegion {
	private final AssetBitmapTexture mTexture;
	private final float mWidth;
	private final float mHeight;

	public TextureRegion(final AssetBitmapTexture pTexture, final float pTextureX, final float pTextureY,
			final float pTextureWidth, final float pTextureHeight) {
		// pTextureX and pTextureY go unused here.
		mTexture = pTexture;
		mWidth = pTextureWidth;
		mHeight = pTextureHeight;
	}

	@Override
	public float getWidth() {
		return mWidth;
	}

	@Override
	public float getHeight() {
		return mHeight;
	}
}
