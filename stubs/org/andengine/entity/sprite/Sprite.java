// Stand-in for AndEngine's Sprite (the engine is not rebuilt here): an entity with the size of its
// texture region; it can be a touch area of its scene. Nothing is drawn.
package org.andengine.entity.sprite;

import org.andengine.entity.Entity;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Sprite extends Entity {
	private final ITextureRegion mTextureRegion;

	public Sprite(final float pX, final float pY, final ITextureRegion pTextureRegion,
			final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY);
		mTextureRegion = pTextureRegion;
	}

	public ITextureRegion getTextureRegion() {
		return mTextureRegion;
	}

	public float getWidth() {
		return mTextureRegion.getWidth();
	}

	public float getHeight() {
		return mTextureRegion.getHeight();
	}

	/** Whether the scene point lies on this sprite. */
	public boolean contains(final float pX, final float pY) {
		final float x = pX - getSceneX();
		final float y = pY - getSceneY();
		// Rotation and scale are ignored here, unlike AndEngine, which tests the point against the
		// sprite's transformed shape.
		return x >= 0 && y >= 0 && x <= getWidth() && y <= getHeight();
	}

	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX,
			final float pTouchAreaLocalY) {
		return false;
	}
}
