// Stand-in for AndEngine (not the real library): only what the app calls; no OpenGL.
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;
import org.andengine.util.modifier.ease.IEaseFunction;

public class AlphaModifier extends DurationEntityModifier {
	public AlphaModifier(float pDuration, float pFromAlpha, float pToAlpha) {
		this(pDuration, pFromAlpha, pToAlpha, null);
	}

	public AlphaModifier(float pDuration, float pFromAlpha, float pToAlpha, IEaseFunction pEaseFunction) {
		super(pDuration, pFromAlpha, pToAlpha, 0, 0, pEaseFunction);
	}

	/** Sets a new fade and restarts it. */
	public void reset(float pDuration, float pFromAlpha, float pToAlpha) {
		mDuration = pDuration;
		mFromA = pFromAlpha;
		mToA = pToAlpha;
		reset();
	}

	@Override
	protected void onSetValues(Entity pItem, float pAlpha, float pUnused) {
		pItem.setAlpha(pAlpha);
	}
}
