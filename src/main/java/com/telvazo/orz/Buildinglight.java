/*
 * Window light that fades endlessly between off and on. Each instance gets a random fade length
 * between 1 and 3 seconds and a random starting direction.
 */
package com.telvazo.orz;

import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Buildinglight extends Sprite{

	private Boolean pause = false;
	float duration = (float) (Math.random() * 2 + 1);
	/**
	 * min is 0 or 1 with roughly equal odds, so the first fade runs either from 0 to 1 or from 1
	 * to 0.
	 */
	int min = (int) (Math.random() * 1.999f);
	private AlphaModifier alpha = new AlphaModifier(duration, min, 1 - min);
	
	public Buildinglight(float pX, float pY, float pWidth, float pHeight,
			ITextureRegion pTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pWidth, pHeight, pTextureRegion, pVertexBufferObjectManager);	
		registerEntityModifier(alpha);
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		// The next direction comes from the alpha the finished fade left behind: exactly 0 fades
		// in next, and any other value fades out.
		if (alpha.isFinished()) {
			if (getAlpha() == 0) {
				pause = true;
				alpha.reset(duration, 0, 1);
				registerEntityModifier(alpha);
				
			} else {
				alpha.reset(duration, 1, 0);
				registerEntityModifier(alpha);
			}

		}
		super.onManagedUpdate(pSecondsElapsed);
	}
	
}
