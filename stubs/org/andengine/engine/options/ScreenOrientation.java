// Stand-in for AndEngine's ScreenOrientation (the engine is not rebuilt here).
package org.andengine.engine.options;

public enum ScreenOrientation {
	PORTRAIT_FIXED
}
