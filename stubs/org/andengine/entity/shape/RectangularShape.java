// Stand-in for AndEngine (not the real library): only what the app calls; no OpenGL.
package org.andengine.entity.shape;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.input.touch.TouchEvent;

public class RectangularShape extends Entity implements ITouchArea {
	protected float mWidth, mHeight;
	protected boolean mBlendingEnabled;
	protected int mBlendFunctionSource, mBlendFunctionDestination;

	public RectangularShape(float pX, float pY, float pWidth, float pHeight) {
		super(pX, pY);
		mWidth = pWidth;
		mHeight = pHeight;
		setRotationCenter(pWidth * 0.5f, pHeight * 0.5f);
		setScaleCenter(pWidth * 0.5f, pHeight * 0.5f);
	}

	public float getWidth() {
		return mWidth;
	}

	public float getHeight() {
		return mHeight;
	}

	public void setWidth(float pWidth) {
		mWidth = pWidth;
	}

	public void setHeight(float pHeight) {
		mHeight = pHeight;
	}

	/**
	 * Nothing here sets mBlendingEnabled, so this stays false; AndEngine's shapes have
	 * setBlendingEnabled().
	 */
	public boolean isBlendingEnabled() {
		return mBlendingEnabled;
	}

	public void setBlendFunction(int pBlendFunctionSource, int pBlendFunctionDestination) {
		mBlendFunctionSource = pBlendFunctionSource;
		mBlendFunctionDestination = pBlendFunctionDestination;
	}

	@Override
	public boolean contains(float pX, float pY) {
		float[] local = convertSceneToLocalCoordinates(pX, pY);
		return local[0] >= 0 && local[0] <= mWidth && local[1] >= 0 && local[1] <= mHeight;
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		return false;
	}
}
