// Stand-in for AndEngine (not the real library): only what the app calls; no OpenGL.
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;
import org.andengine.util.modifier.ease.IEaseFunction;

public class MoveXModifier extends DurationEntityModifier {
	public MoveXModifier(float pDuration, float pFromX, float pToX) {
		this(pDuration, pFromX, pToX, null);
	}

	public MoveXModifier(float pDuration, float pFromX, float pToX, IEaseFunction pEaseFunction) {
		super(pDuration, pFromX, pToX, 0, 0, pEaseFunction);
	}

	@Override
	protected void onSetValues(Entity pItem, float pX, float pUnused) {
		pItem.setPosition(pX, pItem.getY());
	}
}
