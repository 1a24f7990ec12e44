// Stand-in for AndEngine's VertexBufferObjectManager (the engine is not rebuilt here): nothing is drawn.
package org.andengine.opengl.vbo;

public class VertexBufferObjectManager {
}
