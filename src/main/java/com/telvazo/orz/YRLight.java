/*
 * Keeps a sprite fading endlessly between transparent and opaque, two seconds each way, with a
 * child glow sprite that follows at 35% of its alpha. Each frame checks the shared alpha modifier
 * and restarts it in the opposite direction once it finishes.
 */
package com.telvazo.orz;

import android.opengl.GLES20;
import android.util.Log;

import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class YRLight extends Sprite {

	private boolean finished=true;
	private boolean oppo=true;
	private int duration = 2;
	private AlphaModifier modifier=new AlphaModifier(duration, .0f, 1.0f);
	Sprite castlight;

	public YRLight(float pX,float pY,float pWidth,float pHeight,ITextureRegion pTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager,	Sprite cast) {
		super(pX,pY,pWidth,pHeight,pTextureRegion,pVertexBufferObjectManager);
		
		this.registerEntityModifier(modifier);
		modifier.setAutoUnregisterWhenFinished(true);
		castlight=cast;
		// Converts the child's absolute position into coordinates relative to this sprite, so a
		// cast at (100,50) under a light at (80,40) moves to (20,10).
		cast.setPosition(castlight.getX()-this.getX(),castlight.getY()-this.getY());
		if(cast.isBlendingEnabled()){
			Log.v("blendfunctionenabled","yes");
		}else
			Log.v("blendfunctionenabled","no");
		// Additive blending makes the glow brighten whatever is drawn behind it.
		cast.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE);
		this.attachChild(cast);
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		castlight.setAlpha(this.getAlpha()*.35f);
		// alternate fading in and out each time the modifier completes
		if(modifier.isFinished()==true){
			finished=false;
		}
		// `finished` is false only in the frame the modifier ended, so the direction flips once
		// per cycle before the modifier is registered again.
		if(!finished){
			finished=true;
			if(oppo){
				modifier.reset(duration, 1.0f, .0f);
				oppo=false;
			}else{
				modifier.reset(duration, .0f, 1.0f);
				oppo=true;
			}
			this.registerEntityModifier(modifier);
		}
		super.onManagedUpdate(pSecondsElapsed);
	}
}
