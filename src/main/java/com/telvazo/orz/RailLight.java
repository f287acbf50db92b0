/*
 * Makes the sprite blink without end: an alpha modifier fades it from 1 to 0 over three seconds,
 * and each update that finds the fade finished resets it the other way and registers it again.
 */
package com.telvazo.orz;

import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class RailLight extends Sprite{
	private boolean finished  = false;
	private boolean begin = true;
	private int duration = 3;
	private AlphaModifier modifier = new AlphaModifier(duration,1.0f,0f);
	
	
	public RailLight(final float pX, final float pY, final float pWidth, final float pHeight, final ITextureRegion pTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager)
    {
		super(pX, pY, pWidth, pHeight, pTextureRegion, pVertexBufferObjectManager);
		registerEntityModifier(modifier);
    }
	
	protected void onManagedUpdate(final float pSecondsElapsed) {
		finished = modifier.isFinished();
		if(finished){
			finished = false;
			// The alpha just reached shows which way the last fade ran: at 1 it fades out next,
			// otherwise it fades back in.
			if (getAlpha()==1)
				modifier.reset(duration, 1, 0);
			else
				modifier.reset(duration,0,1);
			registerEntityModifier(modifier);
		}
		super.onManagedUpdate(pSecondsElapsed);
	}
}
