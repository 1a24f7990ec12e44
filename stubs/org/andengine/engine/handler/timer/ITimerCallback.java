// Stand-in for AndEngine's ITimerCallback (the engine is not rebuilt here).
package org.andengine.engine.handler.timer;

public interface ITimerCallback {
	void onTimePassed(TimerHandler pTimerHandler);
}
