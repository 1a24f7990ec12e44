package com.privirel.scenes;

import com.privirel.activity.GameActivity;
import com.privirel.resources.GameSounds;
import com.privirel.resources.GameTextures;

import org.andengine.engine.Engine;
import org.andengine.entity.scene.Scene;

/**
 * Base of the game's scenes: holds the activity, the engine and the loaded resources, and answers
 * the activity's back presses while it is the current scene.
 */
public abstract class BaseGameScene extends Scene
{
	// Design size of the camera; GameActivity fits one side to the screen's shape at start.
	public static float CAMERA_WIDTH = 480;
	public static float CAMERA_HEIGHT = 800;

	/**
	 * These are public so subclasses and their objects reach the activity and resources directly.
	 */
	public GameActivity mGameActivity;
	public Engine mEngine;
	public GameTextures mGameTextures;
	public GameSounds mGameSounds;

	public BaseGameScene(GameActivity gameActivity, Engine engine, GameTextures gameTextures, GameSounds gameSounds)
	{
		this.mGameActivity = gameActivity;
		this.mEngine = engine;
		this.mGameTextures = gameTextures;
		this.mGameSounds = gameSounds;
	}

	/**
	 * Called each time the scene becomes the engine's scene.
	 */
	public void onLoad()
	{
	}

	/**
	 * Called when the scene is no longer needed.
	 */
	public void onUnload()
	{
	}

	/**
	 * Each scene decides what back does while it is current: GameSplashScene ignores it and
	 * ShrinkGameScene quits.
	 */
	public abstract void onBackPressed();
}
