// Stand-in for AndEngine's SoundFactory (the engine is not rebuilt here): opens the sound asset, so a
// missing one fails here, and gives a Sound that makes no sound.
package org.andengine.audio.sound;

import android.content.Context;

import java.io.IOException;

public class SoundFactory {
	public static Sound createSoundFromAsset(final SoundManager pSoundManager, final Context pContext,
			final String pAssetPath) throws IOException {
		pContext.getAssets().open(pAssetPath).close();
		return new Sound();
	}
}
