/*
 * A two-state toggle drawn as a pair of ButtonSprites that share one position; its state is stored
 * as a boolean attribute in the game settings. Only the sprite for the current state is attached
 * to the layer and registered for touch. A click swaps the two sprites, flips the state, saves it
 * and runs the optional callback. reloadValue rereads the stored value and rebuilds the attached
 * sprite through the scene's runnable queue.
 */
package com.privirel.objects;

import com.privirel.resources.GameSounds;
import com.privirel.resources.GameTextures;
import com.privirel.scenes.BaseGameScene;

import org.andengine.entity.Entity;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.opengl.texture.region.ITextureRegion;

public class SwitchButton extends GameObject {
	private ButtonSprite onBtn;
	private ButtonSprite offBtn;

	public float width;
	public float height;

	private String mAttribute;

	private Entity mLayer;

	private boolean isOn = true;

	private boolean mDefaultValue;

	private AsyncCallBack mCallBack;

	public SwitchButton(BaseGameScene scene, GameTextures gameTextures,
			GameSounds gameSounds, String attribute, boolean defaultValue,
			Entity layer, ITextureRegion mTextureRegionOn,
			ITextureRegion mTextureRegionOff, AsyncCallBack callBack) {
		super(scene, gameTextures, gameSounds);
		this.mLayer = layer;
		this.mAttribute = attribute;
		this.mDefaultValue = defaultValue;
		// The initial state comes from settings, and defaultValue is used when nothing is stored.
		this.isOn = mScene.mGameActivity.mGameSettings.getBooleanAttribute(
				attribute, defaultValue);
		this.mCallBack = callBack;

		onBtn = new ButtonSprite(0, 0, mTextureRegionOn, mTextureRegionOn,
				mScene.mEngine.getVertexBufferObjectManager());
		onBtn.setOnClickListener(getOnClickListener());
		offBtn = new ButtonSprite(0, 0, mTextureRegionOff, mTextureRegionOff,
				mScene.mEngine.getVertexBufferObjectManager());
		offBtn.setOnClickListener(getOnClickListener());

		// Must run after both sprites exist, since it attaches one of them; width and height are
		// then taken from the on sprite.
		adjustSwitchState();
		width = onBtn.getWidth();
		height = onBtn.getHeight();

	}

	private void adjustSwitchState() {
		// offBtn's visibility follows the state, while onBtn's visibility is left unchanged.
		offBtn.setVisible(!isOn);

		if (isOn) {
			mScene.registerTouchArea(onBtn);
			mLayer.attachChild(onBtn);
		} else {
			mScene.registerTouchArea(offBtn);
			mLayer.attachChild(offBtn);
		}

	}

	private ButtonSprite.OnClickListener getOnClickListener() {
		return new ButtonSprite.OnClickListener() {

			@Override
			public void onClick(ButtonSprite pButtonSprite,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// Example: while on, a click detaches onBtn, attaches offBtn, makes offBtn
				// visible, sets isOn to false and stores false under mAttribute before the
				// callback runs.
				mGameSounds.mSelectSound.play();

				if (isOn) {
					mScene.unregisterTouchArea(onBtn);
					mLayer.detachChild(onBtn);
					mScene.registerTouchArea(offBtn);
					mLayer.attachChild(offBtn);
				} else {
					mScene.unregisterTouchArea(offBtn);
					mLayer.detachChild(offBtn);
					mScene.registerTouchArea(onBtn);
					mLayer.attachChild(onBtn);
				}

				// This reads the old value of isOn, so it must stay before the flip on the next
				// line.
				offBtn.setVisible(isOn);
				isOn = !isOn;

				mScene.mGameActivity.mGameSettings.setBooleanAttribute(
						mAttribute, isOn);

				if (mCallBack != null) {
					mCallBack.execute();
				}

			}
		};
	}

	@Override
	public void addToLayer(final Entity layer) {

	}

	public void setPosition(float pX, float pY) {
		// Both sprites get the same position, so the getters below read onBtn alone.
		onBtn.setPosition(pX, pY);
		offBtn.setPosition(pX, pY);
	}

	public void reloadValue() {
		// Falls back to the constructor's defaultValue when no value is stored.
		isOn = mScene.mGameActivity.mGameSettings.getBooleanAttribute(
				mAttribute, mDefaultValue);

		// Swap the attached button through the scene's runnable queue
		mScene.postRunnable(new Runnable() {

			@Override
			public void run() {
				// Both sprites are unregistered and detached first because either one may be
				// attached; adjustSwitchState then attaches the one that matches the reloaded
				// value.
				mScene.unregisterTouchArea(onBtn);
				mScene.unregisterTouchArea(offBtn);
				mLayer.detachChild(onBtn);
				mLayer.detachChild(offBtn);
				adjustSwitchState();
			}
		});

	}

	public float getWidth() {
		return onBtn.getWidth();
	}

	public float getY() {
		return onBtn.getY();
	}

	public float getHeight() {
		return onBtn.getHeight();
	}

	public float getX() {
		return onBtn.getX();
	}

	public void setScale(float scale) {
		onBtn.setScale(scale);
		offBtn.setScale(scale);
	}

	public void setEnabled(boolean enabled) {
		onBtn.setEnabled(enabled);
		offBtn.setEnabled(enabled);
	}

	public void setVisible(boolean visible) {
		onBtn.setVisible(visible);
		offBtn.setVisible(visible);

	}

}
