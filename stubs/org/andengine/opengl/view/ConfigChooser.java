// Stand-in for AndEngine (not the real library): only what the app calls; no OpenGL.
package org.andengine.opengl.view;

/** No EGL here, so there is no configuration to choose. */
public class ConfigChooser {
	/**
	 * pMultiSampling is ignored.
	 */
	public ConfigChooser(boolean pMultiSampling) {
	}
}
