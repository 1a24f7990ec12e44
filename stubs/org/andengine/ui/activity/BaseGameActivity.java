// Stand-in for AndEngine's BaseGameActivity (the engine is not rebuilt here): onCreate makes the
// Engine; the game is created once, on the first onResume (after the subclass's onCreate has run):
// resources, then the scene (set on the engine), then its population, then the engine starts.
package org.andengine.ui.activity;

import android.app.Activity;
import android.os.Bundle;

import org.andengine.engine.Engine;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public abstract class BaseGameActivity extends Activity {
	public interface OnCreateResourcesCallback {
		void onCreateResourcesFinished();
	}

	public interface OnCreateSceneCallback {
		void onCreateSceneFinished(Scene pScene);
	}

	public interface OnPopulateSceneCallback {
		void onPopulateSceneFinished();
	}

	protected Engine mEngine;
	private boolean mGameCreated;

	public abstract EngineOptions onCreateEngineOptions();

	public abstract void onCreateResources(OnCreateResourcesCallback pOnCreateResourcesCallback) throws Exception;

	public abstract void onCreateScene(OnCreateSceneCallback pOnCreateSceneCallback) throws Exception;

	public abstract void onPopulateScene(Scene pScene, OnPopulateSceneCallback pOnPopulateSceneCallback) throws Exception;

	protected abstract void onSetContentView();

	@Override
	protected void onCreate(final Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
		mEngine = new Engine(onCreateEngineOptions());
		onSetContentView();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (mGameCreated) {
			mEngine.start();
			return;
		}
		mGameCreated = true;
		try {
			onCreateResources(new GameCreation());
		} catch (Exception e) {
			// Any failure in onCreateResources, onCreateScene or onPopulateScene is rethrown as a
			// RuntimeException and crashes the activity in this stub, while AndEngine's own
			// BaseGameActivity catches such a failure and only logs it through Debug.
			throw new RuntimeException(e);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (mGameCreated) {
			onPauseGame();
		}
	}

	public void onPauseGame() {
		mEngine.stop();
	}

	public Engine getEngine() {
		return mEngine;
	}

	public TextureManager getTextureManager() {
		return mEngine.getTextureManager();
	}

	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return mEngine.getVertexBufferObjectManager();
	}

	private class GameCreation implements OnCreateResourcesCallback, OnCreateSceneCallback, OnPopulateSceneCallback {
		@Override
		public void onCreateResourcesFinished() {
			try {
				onCreateScene(this);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		}

		@Override
		public void onCreateSceneFinished(final Scene pScene) {
			mEngine.setScene(pScene);
			try {
				onPopulateScene(pScene, this);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		}

		@Override
		public void onPopulateSceneFinished() {
			mEngine.start();
		}
	}
}
