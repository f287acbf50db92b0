// Stand-in for AndEngine (not the real library): only what the app calls; no OpenGL.
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;

public interface IEntityModifier {
	/** Returns the seconds actually used. */
	float onUpdate(float pSecondsElapsed, Entity pItem);

	boolean isFinished();

	void reset();

	boolean isAutoUnregisterWhenFinished();

	void setAutoUnregisterWhenFinished(boolean pAutoUnregisterWhenFinished);

	float getDuration();
}
