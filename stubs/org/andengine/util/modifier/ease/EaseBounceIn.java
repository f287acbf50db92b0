// Stand-in for AndEngine (not the real library): only what the app calls; no OpenGL.
package org.andengine.util.modifier.ease;

public class EaseBounceIn extends BaseEase {
	private static final EaseBounceIn INSTANCE = new EaseBounceIn();

	public static EaseBounceIn getInstance() {
		return INSTANCE;
	}

	@Override
	float ease(float t) {
		return mirror(EaseBounceOut.getInstance(), t);
	}
}
