// Stand-in for AndEngine's Entity (the engine is not rebuilt here): keeps the state that the game sets
// and reads (children, position, scale, alpha, visibility); nothing is drawn.
package org.andengine.entity;

import java.util.ArrayList;

public class Entity {
	private final ArrayList<Entity> mChildren = new ArrayList<Entity>();
	private Entity mParent;
	private float mX;
	private float mY;
	private float mScale = 1;
	private float mAlpha = 1;
	private boolean mVisible = true;

	public Entity() {
	}

	public Entity(final float pX, final float pY) {
		mX = pX;
		mY = pY;
	}

	/**
	 * An entity that already has a parent is attached again here, whereas AndEngine throws
	 * IllegalStateException.
	 */
	public void attachChild(final Entity pEntity) {
		mChildren.add(pEntity);
		pEntity.mParent = this;
	}

	public boolean detachChild(final Entity pEntity) {
		if (!mChildren.remove(pEntity)) {
			return false;
		}
		pEntity.mParent = null;
		return true;
	}

	public int getChildCount() {
		return mChildren.size();
	}

	public Entity getChildByIndex(final int pIndex) {
		return mChildren.get(pIndex);
	}

	public void setPosition(final float pX, final float pY) {
		mX = pX;
		mY = pY;
	}

	public float getX() {
		return mX;
	}

	public float getY() {
		return mY;
	}

	/** The position in the scene: the sum of this entity's and its parents' positions. */
	public float getSceneX() {
		return mParent == null ? mX : mParent.getSceneX() + mX;
	}

	public float getSceneY() {
		return mParent == null ? mY : mParent.getSceneY() + mY;
	}

	public void setScale(final float pScale) {
		mScale = pScale;
	}

	public void setAlpha(final float pAlpha) {
		mAlpha = pAlpha;
	}

	public void setVisible(final boolean pVisible) {
		mVisible = pVisible;
	}

	public boolean isVisible() {
		return mVisible;
	}
}
