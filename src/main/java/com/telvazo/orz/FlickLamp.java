package com.telvazo.orz;

import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Street lamp that a touch switches off and on, together with its light cast (may be null).
 */
public class FlickLamp extends Sprite {

	Sprite castlight;

	public FlickLamp(float pX, float pY, float pWidth, float pHeight,
			ITextureRegion pTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager, Sprite cast) {
		super(pX, pY, pWidth, pHeight, pTextureRegion, pVertexBufferObjectManager);
		castlight = cast;
		if (cast != null) {
			// Converts the cast's scene position into this sprite's local coordinates.
			cast.setPosition(cast.getX() - this.getX(), cast.getY() - this.getY());
			this.attachChild(cast);
		}
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		if (!pSceneTouchEvent.isActionDown()) {
			return false;
		}
		setVisible(!isVisible());
		if (castlight != null) {
			castlight.setVisible(isVisible());
		}
		return true;
	}
}
