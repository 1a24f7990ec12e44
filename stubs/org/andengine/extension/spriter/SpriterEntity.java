// Stand-in for the AndEngine Spriter extension's SpriterEntity (the engine is not rebuilt here): an
// entity that keeps the name of the .scml file it was made from; nothing is animated or drawn.
package org.andengine.extension.spriter;

import android.content.Context;

import org.andengine.entity.Entity;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class SpriterEntity extends Entity {
	private final String mName;

	SpriterEntity(final String pName) {
		mName = pName;
	}

	public String getName() {
		return mName;
	}

	/** Would load the images that the .scml names; nothing is drawn here. */
	public void loadResources(final Context pContext, final TextureManager pTextureManager,
			final VertexBufferObjectManager pVertexBufferObjectManager) {
	}
}
