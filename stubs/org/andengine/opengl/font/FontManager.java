// Stand-in for AndEngine's FontManager (the engine is not rebuilt here).
package org.andengine.opengl.font;

public class FontManager {
}
