// Stand-in for AndEngine's Scene (the engine is not rebuilt here): runs its posted runnables on the
// engine's next tick and hands each touch to the topmost registered touch area under the point.
package org.andengine.entity.scene;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.background.Background;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;

import java.util.ArrayList;

public class Scene extends Entity {
	private final ArrayList<Sprite> mTouchAreas = new ArrayList<Sprite>();
	private final ArrayList<Runnable> mRunnables = new ArrayList<Runnable>();
	private Background mBackground;
	private boolean mBackgroundEnabled = true;
	private boolean mTouchAreaBindingOnActionDownEnabled;
	private Sprite mBoundTouchArea;

	public void setBackground(final Background pBackground) {
		mBackground = pBackground;
	}

	public void setBackgroundEnabled(final boolean pEnabled) {
		mBackgroundEnabled = pEnabled;
	}

	public void registerTouchArea(final Sprite pTouchArea) {
		mTouchAreas.add(pTouchArea);
	}

	public boolean unregisterTouchArea(final Sprite pTouchArea) {
		return mTouchAreas.remove(pTouchArea);
	}

	/** With binding on, an area touched down gets the rest of that touch, wherever it moves. */
	public void setTouchAreaBindingOnActionDownEnabled(final boolean pEnabled) {
		mTouchAreaBindingOnActionDownEnabled = pEnabled;
	}

	public void postRunnable(final Runnable pRunnable) {
		mRunnables.add(pRunnable);
	}

	/**
	 * Only posted runnables run here. Children get no update, unlike in AndEngine.
	 */
	public void onUpdate(final float pSecondsElapsed) {
		final ArrayList<Runnable> runnables = new ArrayList<Runnable>(mRunnables);
		mRunnables.clear();
		for (Runnable runnable : runnables) {
			runnable.run();
		}
	}

	public boolean onSceneTouchEvent(final TouchEvent pSceneTouchEvent) {
		final Sprite bound = mBoundTouchArea;
		if (bound != null && !pSceneTouchEvent.isActionDown()) {
			if (pSceneTouchEvent.isActionUp() || pSceneTouchEvent.isActionCancel()) {
				mBoundTouchArea = null;
			}
			return touchArea(bound, pSceneTouchEvent);
		}
		for (int i = mTouchAreas.size() - 1; i >= 0; i--) {
			final Sprite area = mTouchAreas.get(i);
			if (area.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY()) && touchArea(area, pSceneTouchEvent)) {
				if (mTouchAreaBindingOnActionDownEnabled && pSceneTouchEvent.isActionDown()) {
					mBoundTouchArea = area;
				}
				return true;
			}
		}
		return false;
	}

	private static boolean touchArea(final Sprite pArea, final TouchEvent pEvent) {
		return pArea.onAreaTouched(pEvent, pEvent.getX() - pArea.getSceneX(), pEvent.getY() - pArea.getSceneY());
	}
}
