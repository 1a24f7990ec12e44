package com.privirel.activity;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.privirel.sexyshrink.R;

import java.time.Duration;

import org.andengine.entity.Entity;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** Starts GameActivity as Android would and plays it through its views and its render view. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {
	protected ActivityController<GameActivity> controller;
	protected GameActivity activity;

	/** Starts the game and lets the splash timer and the input buttons' delay pass. */
	protected GameActivity startGame() {
		controller = Robolectric.buildActivity(GameActivity.class).setup();
		activity = controller.get();
		// Three seconds cover the splash timer and the input buttons' delay.
		idle(3);
		return activity;
	}

	protected static void idle(double seconds) {
		// Seconds become whole milliseconds: 2.1 gives 2100.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
	}

	/** Taps, on the render view, the current scene's sprite that shows the given image. */
	protected void tap(ITextureRegion region) {
		Entity scene = activity.getEngine().getScene();
		// Searches only direct children and takes the first sprite whose region is the same
		// object.
		for (int i = 0; i < scene.getChildCount(); i++) {
			if (scene.getChildByIndex(i) instanceof Sprite && ((Sprite) scene.getChildByIndex(i)).getTextureRegion() == region) {
				Sprite sprite = (Sprite) scene.getChildByIndex(i);
				// Down then up at the sprite's centre, as a click on a ScalableSpriteButton needs.
				// The coordinates go to the render view unchanged.
				touch(MotionEvent.ACTION_DOWN, sprite.getX() + sprite.getWidth() / 2, sprite.getY() + sprite.getHeight() / 2);
				touch(MotionEvent.ACTION_UP, sprite.getX() + sprite.getWidth() / 2, sprite.getY() + sprite.getHeight() / 2);
				idle(0.1);
				return;
			}
		}
		throw new AssertionError("no sprite of that image in the current scene");
	}

	protected void touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		activity.findViewById(R.id.GameRenderSurfaceView).dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
	}

	/** Types a line and presses Send, as the player does. */
	protected void send(String line) {
		((TextView) activity.findViewById(R.id.txtText)).setText(line);
		activity.findViewById(R.id.btnSend).performClick();
		// 2.1 s lets the two-second Send block pass before the next line.
		idle(2.1);
	}

	/** The shrink's last line, as the main scene shows it. */
	protected String shrinkLine() {
		// The main scene has a single Text, so the first one found is the shrink's line.
		for (int i = 0; i < activity.mMainScene.getChildCount(); i++) {
			if (activity.mMainScene.getChildByIndex(i) instanceof Text) {
				return ((Text) activity.mMainScene.getChildByIndex(i)).getText().toString();
			}
		}
		throw new AssertionError("no text on the main scene");
	}

	/** Whether the ad mediation has had an ad shown since the log was cleared: its own log says so. */
	protected static boolean adShown() {
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("shrink")) {
			// Either message counts: an ad received, or the mediation reporting MobileCore not
			// ready. The whole log since the last clear is read, so callers clear it before the
			// step they check.
			if (item.msg.equals("Received ad") || item.msg.startsWith("MobileCore not ready")) {
				return true;
			}
		}
		return false;
	}

	protected static boolean isVisible(View view) {
		// Invisible and gone both count as not visible.
		return view.getVisibility() == View.VISIBLE;
	}
}
