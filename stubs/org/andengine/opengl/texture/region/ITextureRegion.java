// Stand-in for AndEngine's ITextureRegion (the engine is not rebuilt here).
package org.andengine.opengl.texture.region;

public interface ITextureRegion {
	float getWidth();

	float getHeight();
}
