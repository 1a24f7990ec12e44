// Stand-in for AndEngine's TextureManager (the engine is not rebuilt here): no texture reaches a GPU.
package org.andengine.opengl.texture;

public class TextureManager {
}
