// Stand-in for AndEngine (not the real library): only what the app calls; no OpenGL.
package org.andengine.util.modifier.ease;

public class EaseCircularInOut extends BaseEase {
	private static final EaseCircularInOut INSTANCE = new EaseCircularInOut();

	public static EaseCircularInOut getInstance() {
		return INSTANCE;
	}

	@Override
	float ease(float t) {
		return inOut(EaseCircularIn.getInstance(), t);
	}
}
