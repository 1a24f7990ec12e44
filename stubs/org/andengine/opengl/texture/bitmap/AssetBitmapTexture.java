// Stand-in for AndEngine's AssetBitmapTexture (the engine is not rebuilt here): it opens the image
// asset and takes its size from it, so a missing asset fails here; no texture reaches a GPU.
package org.andengine.opengl.texture.bitmap;

import android.content.res.AssetManager;
import android.graphics.BitmapFactory;

import org.andengine.opengl.texture.TextureManager;

import java.io.IOException;
import java.io.InputStream;

public class AssetBitmapTexture {
	private final int mWidth;
	private final int mHeight;

	public AssetBitmapTexture(final TextureManager pTextureManager, final AssetManager pAssetManager,
			final String pAssetPath) throws IOException {
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		final InputStream in = pAssetManager.open(pAssetPath);
		try {
			BitmapFactory.decodeStream(in, null, options);
		} finally {
			in.close();
		}
		if (options.outWidth <= 0 || options.outHeight <= 0) {
			throw new IOException("Not an image: " + pAssetPath);
		}
		mWidth = options.outWidth;
		mHeight = options.outHeight;
	}

	public int getWidth() {
		return mWidth;
	}

	public int getHeight() {
		return mHeight;
	}

	/** Would upload the image to the GPU; nothing is drawn here. */
	public void load() {
	}
}
