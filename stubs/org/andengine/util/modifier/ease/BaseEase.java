// Stand-in for AndEngine (not the real library): only what the app calls; no OpenGL.
package org.andengine.util.modifier.ease;

/**
 * Shared base of the easing singletons: t = elapsed / duration, exactly 0 at the start and 1 at
 * the end; ease(t) is only asked for 0 < t < 1. Out and in-out curves are built from in curves.
 */
abstract class BaseEase implements IEaseFunction {
	@Override
	public float getPercentage(float pSecondsElapsed, float pDuration) {
		float t = pSecondsElapsed / pDuration;
		// Clamps to 0..1, and a zero duration gives 1; AndEngine's ease functions divide without
		// clamping.
		if (!(t < 1)) {
			return 1;
		}
		return t <= 0 ? 0 : ease(t);
	}

	abstract float ease(float t);

	/** The mirror image 1 - f(1 - t): turns an in curve into an out curve and back. */
	static float mirror(BaseEase pEase, float t) {
		return 1 - pEase.ease(1 - t);
	}

	/** The in curve on the first half and its mirror on the second. */
	static float inOut(BaseEase pIn, float t) {
		return t < 0.5f ? pIn.ease(2 * t) / 2 : 1 - pIn.ease(2 - 2 * t) / 2;
	}
}
