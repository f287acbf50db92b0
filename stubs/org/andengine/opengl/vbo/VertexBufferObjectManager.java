// Stand-in for AndEngine (not the real library): only what the app calls; no OpenGL.
package org.andengine.opengl.vbo;

/** Nothing to manage without OpenGL. */
public class VertexBufferObjectManager {
}
