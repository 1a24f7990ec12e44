/*
 * Loads the one sound effect, the select sound, from the assets through the engine's sound
 * manager. mSelectSound stays null until loadSounds runs, and a missing file ends start-up with an
 * IllegalStateException.
 */
package com.privirel.resources;

import com.privirel.activity.GameActivity;

import java.io.IOException;

import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.engine.Engine;

/**
 * The game's sound effects.
 */
public class GameSounds {

	public Sound mSelectSound;

	private Engine mEngine;
	private GameActivity mGameActivity;

	public GameSounds(Engine engine, GameActivity gameActivity) {
		mEngine = engine;
		mGameActivity = gameActivity;
	}

	public void loadSounds() {
		try {
			mSelectSound = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), mGameActivity, "sfx/select.wav");
		} catch (IOException e) {
			throw new IllegalStateException("Missing sound", e);
		}
	}
}
