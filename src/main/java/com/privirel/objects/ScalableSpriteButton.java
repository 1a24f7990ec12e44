package com.privirel.objects;

import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * A sprite that acts as a button: it shrinks while pressed and calls its listener when released over
 * it while enabled. Its scene registers it as a touch area.
 */
public class ScalableSpriteButton extends Sprite {

	public interface OnClickListener {
		void onClick(ScalableSpriteButton pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY);
	}

	private float mDisabledAlpha;
	private float mPressedScale;
	private float mNormalScale;

	private OnClickListener mOnClickListener;
	/**
	 * A disabled button ignores touches. mPressed records that the current touch began on this
	 * button.
	 */
	private boolean mEnabled = true;
	private boolean mPressed = false;

	public ScalableSpriteButton(float pX, float pY, ITextureRegion pTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager, float disabledAlpha,
			float pressedScale, float normalScale) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
		this.mDisabledAlpha = disabledAlpha;
		this.mPressedScale = pressedScale;
		this.mNormalScale = normalScale;
		// The button starts at the normal scale, which may differ from 1, so an untouched button
		// already has its resting size.
		setScale(normalScale);
	}

	public void setOnClickListener(OnClickListener listener) {
		this.mOnClickListener = listener;
	}

	/**
	 * With changeAlpha the button also fades to its disabled alpha, or back to opaque when enabled.
	 */
	public void setEnabled(boolean enabled, boolean changeAlpha) {
		this.mEnabled = enabled;
		if (changeAlpha) {
			setAlpha(enabled ? 1.0f : mDisabledAlpha);
		}
	}

	/**
	 * Bottom edge, used to place the next row below: y 10 and height 64 give 74.
	 */
	public float getYLower() {
		return getY() + getHeight();
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		// Returning false lets a disabled button pass the touch on to other touch areas.
		if (!mEnabled) {
			return false;
		}
		if (pSceneTouchEvent.isActionDown()) {
			mPressed = true;
			setScale(mPressedScale);
		} else if (pSceneTouchEvent.isActionUp() || pSceneTouchEvent.isActionCancel()) {
			// Cancel also restores the scale, but it never clicks.
			setScale(mNormalScale);
			// With touch-area binding the up can arrive outside the button, so it clicks only if
			// the touch began here and ends inside.
			boolean clicked = mPressed && pSceneTouchEvent.isActionUp()
					&& contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY());
			mPressed = false;
			if (clicked && mOnClickListener != null) {
				mOnClickListener.onClick(this, pTouchAreaLocalX, pTouchAreaLocalY);
			}
		}
		// While enabled, the button consumes every touch, moves included.
		return true;
	}
}
