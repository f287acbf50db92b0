// Stand-in for AndEngine (not the real library): only what the app calls; no OpenGL.
package org.andengine.opengl.view;

public interface IRendererListener {
	/**
	 * AndEngine also passes a GLState.
	 */
	void onSurfaceCreated();

	void onSurfaceChanged(int pWidth, int pHeight);
}
