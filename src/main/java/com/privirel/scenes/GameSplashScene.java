package com.privirel.scenes;

import com.privirel.activity.GameActivity;
import com.privirel.resources.GameSounds;
import com.privirel.resources.GameTextures;

import org.andengine.engine.Engine;
import org.andengine.entity.sprite.Sprite;

/**
 * Shows the splash image while the game loads its resources.
 */
public class GameSplashScene extends BaseGameScene
{
	private Sprite mSplash;

	public GameSplashScene(GameActivity gameActivity, Engine engine, GameTextures gameTextures, GameSounds gameSounds)
	{
		super(gameActivity, engine, gameTextures, gameSounds);
		// The sprite is built once. onLoad and onUnload only attach and detach it, so the scene
		// has one child while shown and none after.
		mSplash = new Sprite(0, 0, mGameTextures.mTextureRegionSplash, mEngine.getVertexBufferObjectManager());
	}

	@Override
	public void onLoad()
	{
		super.onLoad();
		attachChild(mSplash);
	}

	@Override
	public void onUnload()
	{
		detachChild(mSplash);
	}

	@Override
	public void onBackPressed()
	{
		// Back does nothing while the game loads.
	}
}
