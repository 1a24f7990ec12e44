// Stand-in for AndEngine's IUpdateHandler (the engine is not rebuilt here).
package org.andengine.engine.handler;

public interface IUpdateHandler {
	void onUpdate(float pSecondsElapsed);
}
