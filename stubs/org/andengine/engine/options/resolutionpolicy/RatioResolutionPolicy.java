// Stand-in for AndEngine (not the real library): only what the app calls; no OpenGL.
package org.andengine.engine.options.resolutionpolicy;

/** Without a GL view there is nothing to measure, so the ratio is not kept. */
public class RatioResolutionPolicy implements IResolutionPolicy {
	public RatioResolutionPolicy(float pWidthRatio, float pHeightRatio) {
	}
}
