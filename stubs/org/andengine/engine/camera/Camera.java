// Stand-in for AndEngine's Camera (the engine is not rebuilt here): nothing is drawn through it.
package org.andengine.engine.camera;

public class Camera {
	public Camera(final float pX, final float pY, final float pWidth, final float pHeight) {
	}
}
