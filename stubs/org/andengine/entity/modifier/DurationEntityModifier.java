// Stand-in for AndEngine (not the real library): only what the app calls; no OpenGL.
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;
import org.andengine.util.modifier.ease.EaseLinear;
import org.andengine.util.modifier.ease.IEaseFunction;

/**
 * Shared base of the modifiers: eases one or two values (A and B) from their start to their end
 * over a duration. The last step lands exactly on the duration and on the end values.
 */
public abstract class DurationEntityModifier implements IEntityModifier {
	protected float mDuration;
	protected volatile float mSecondsElapsed;
	protected float mFromA, mToA, mFromB, mToB;
	protected IEaseFunction mEaseFunction;
	private volatile boolean mFinished;
	private boolean mAutoUnregisterWhenFinished = true;

	protected DurationEntityModifier(float pDuration, float pFromA, float pToA, float pFromB, float pToB, IEaseFunction pEaseFunction) {
		mDuration = pDuration;
		mFromA = pFromA;
		mToA = pToA;
		mFromB = pFromB;
		mToB = pToB;
		mEaseFunction = pEaseFunction == null ? EaseLinear.getInstance() : pEaseFunction;
	}

	/** Applies the current values to the entity. */
	protected abstract void onSetValues(Entity pItem, float pValueA, float pValueB);

	/**
	 * No modifier listeners exist here; AndEngine's modifiers tell them when a modifier starts and
	 * when it finishes.
	 */
	@Override
	public float onUpdate(float pSecondsElapsed, Entity pItem) {
		if (mFinished) {
			return 0;
		}
		if (mSecondsElapsed == 0) {
			onSetValues(pItem, mFromA, mFromB);
		}
		float used;
		if (mSecondsElapsed + pSecondsElapsed < mDuration) {
			used = pSecondsElapsed;
			mSecondsElapsed += used;
		} else {
			used = mDuration - mSecondsElapsed;
			mSecondsElapsed = mDuration;
			mFinished = true;
		}
		float percentage = mEaseFunction.getPercentage(mSecondsElapsed, mDuration);
		onSetValues(pItem, value(mFromA, mToA, percentage), value(mFromB, mToB, percentage));
		return used;
	}

	private static float value(float pFrom, float pTo, float pPercentage) {
		return pPercentage == 1 ? pTo : pFrom + (pTo - pFrom) * pPercentage;
	}

	@Override
	public boolean isFinished() {
		return mFinished;
	}

	@Override
	public void reset() {
		mSecondsElapsed = 0;
		mFinished = false;
	}

	@Override
	public boolean isAutoUnregisterWhenFinished() {
		return mAutoUnregisterWhenFinished;
	}

	@Override
	public void setAutoUnregisterWhenFinished(boolean pAutoUnregisterWhenFinished) {
		mAutoUnregisterWhenFinished = pAutoUnregisterWhenFinished;
	}

	@Override
	public float getDuration() {
		return mDuration;
	}
}
