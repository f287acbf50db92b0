/*
 * Scene touch listener that handles no touch, returning false for every event.
 */
package com.telvazo.orz;

import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;

class SceneTouchListener implements IOnSceneTouchListener {
	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		return false;
	}
}
