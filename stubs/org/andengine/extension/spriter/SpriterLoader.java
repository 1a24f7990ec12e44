// Stand-in for the AndEngine Spriter extension's SpriterLoader (the engine is not rebuilt here): it
// opens the named .scml asset, so a missing one fails, and gives an entity of that name.
package org.andengine.extension.spriter;

import android.content.Context;

import java.io.IOException;

public class SpriterLoader {
	public static SpriterEntity createSpriterFrom(final Context pContext, final String pScmlAsset) {
		try {
			pContext.getAssets().open(pScmlAsset).close();
		} catch (IOException e) {
			throw new IllegalArgumentException("Cannot open " + pScmlAsset, e);
		}
		return new SpriterEntity(pScmlAsset);
	}
}
