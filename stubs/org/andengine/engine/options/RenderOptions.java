// Stand-in for AndEngine (not the real library): only what the app calls; no OpenGL.
package org.andengine.engine.options;

public class RenderOptions {
	/**
	 * Always false in this stub; AndEngine's RenderOptions lets setMultiSampling() turn it on.
	 */
	public boolean isMultiSampling() {
		return false;
	}
}
