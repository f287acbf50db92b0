// Stand-in for AndEngine (not the real library): only what the app calls; no OpenGL.
package org.andengine.engine.handler;

public interface IUpdateHandler {
	void onUpdate(float pSecondsElapsed);

	void reset();
}
