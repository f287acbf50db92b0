// Stand-in for AndEngine (not the real library): only what the app calls; no OpenGL.
package org.andengine.util.modifier.ease;

public class EaseCircularIn extends BaseEase {
	private static final EaseCircularIn INSTANCE = new EaseCircularIn();

	public static EaseCircularIn getInstance() {
		return INSTANCE;
	}

	@Override
	float ease(float t) {
		return 1 - (float) Math.sqrt(1 - t * t);
	}
}
