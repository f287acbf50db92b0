/*
 * Sprite that flickers in bursts along with two child sprites, a faint cast at 0.2 alpha and a
 * reflector. A java.util.Timer thread first fires after a random delay under 3 s, then at a random
 * fixed interval of 4 to 9 s. Each firing arms a burst by setting max and resetting num, and
 * onManagedUpdate then toggles the lights once per frame until num reaches max.
 */
package com.telvazo.orz;

import java.util.Timer;
import java.util.TimerTask;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class BackLight extends Sprite {

	Timer timer = new Timer();
	TimerTask task;
{
		task = new TimerTask() {

			int i = 0;

			@Override
			public void run() {
				// (int)(random*3+1) is 1, 2 or 3, so max is 2, 4 or 6 toggles. That is always
				// even, so a full burst returns the light to its prior state.
				max = (int)(Math.random()*3+1)*2;
				num = 0;
			}
		};

	}
	int max, num;

	Sprite backlightcast, reflector;

	public BackLight(float pX, float pY, float pWidth, float pHeight,
			ITextureRegion pTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager, Sprite cast,
			Sprite refle) {
		super(pX, pY, pWidth, pHeight, pTextureRegion,
				pVertexBufferObjectManager);

		backlightcast = cast;
		backlightcast.setAlpha(0.2f);
		this.attachChild(backlightcast);
		reflector = refle;
		this.attachChild(reflector);
		// Children are placed in the parent's local coordinates, so positions given in scene
		// coordinates are shifted by this sprite's own x and y.
		backlightcast.setPosition(backlightcast.getX() - this.getX(),
				backlightcast.getY() - this.getY());
		reflector.setPosition(reflector.getX() - this.getX(),
				reflector.getY() - this.getY());
		timer.scheduleAtFixedRate(task,(long)( Math.random()*3000), (long)(Math.random()*5000+4000));
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
				
		if(num<max){
			num++;
			flicker();
		}

		super.onManagedUpdate(pSecondsElapsed);
	}

	public void flicker() {
		// Toggling depends on an alpha of exactly 1. When turned back on, the cast returns to 0.2
		// and the reflector to 1.
		if (getAlpha() == 1) {
			setAlpha(0);
			backlightcast.setAlpha(0f);
			reflector.setAlpha(0f);

		} else {
			setAlpha(1);
			backlightcast.setAlpha(0.2f);
			reflector.setAlpha(1f);
		}
	}
}
