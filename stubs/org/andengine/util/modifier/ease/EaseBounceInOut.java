// Stand-in for AndEngine (not the real library): only what the app calls; no OpenGL.
package org.andengine.util.modifier.ease;

public class EaseBounceInOut extends BaseEase {
	private static final EaseBounceInOut INSTANCE = new EaseBounceInOut();

	public static EaseBounceInOut getInstance() {
		return INSTANCE;
	}

	@Override
	float ease(float t) {
		return inOut(EaseBounceIn.getInstance(), t);
	}
}
