package com.privirel.objects;

import com.privirel.resources.GameSounds;
import com.privirel.resources.GameTextures;
import com.privirel.scenes.BaseGameScene;

import org.andengine.entity.Entity;

/**
 * An object of a scene, made of the scene's textures and sounds.
 */
public abstract class GameObject {
	/**
	 * Kept for subclasses, which build their entities from these textures and play these sounds.
	 */
	protected BaseGameScene mScene;
	protected GameTextures mGameTextures;
	protected GameSounds mGameSounds;

	public GameObject(BaseGameScene scene, GameTextures gameTextures, GameSounds gameSounds) {
		this.mScene = scene;
		this.mGameTextures = gameTextures;
		this.mGameSounds = gameSounds;
	}

	/**
	 * Each subclass decides which of its entities it attaches to the given layer.
	 */
	public abstract void addToLayer(final Entity layer);
}
