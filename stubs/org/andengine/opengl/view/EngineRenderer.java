// Stand-in for AndEngine (not the real library): only what the app calls; no OpenGL.
package org.andengine.opengl.view;

import org.andengine.engine.Engine;

/** Passes surface events on; drawing is left out. */
public class EngineRenderer {
	private final Engine mEngine;
	private final IRendererListener mRendererListener;

	/**
	 * pConfigChooser is not kept, unlike AndEngine's renderer.
	 */
	public EngineRenderer(Engine pEngine, ConfigChooser pConfigChooser, IRendererListener pRendererListener) {
		mEngine = pEngine;
		mRendererListener = pRendererListener;
	}

	public void onSurfaceCreated() {
		if (mRendererListener != null) {
			mRendererListener.onSurfaceCreated();
		}
	}

	public void onSurfaceChanged(int pWidth, int pHeight) {
		mEngine.setSurfaceSize(pWidth, pHeight);
		if (mRendererListener != null) {
			mRendererListener.onSurfaceChanged(pWidth, pHeight);
		}
	}
}
