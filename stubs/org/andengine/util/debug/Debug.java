// Stand-in for AndEngine (not the real library): only what the app calls; no OpenGL.
package org.andengine.util.debug;

import android.util.Log;

public final class Debug {
	private Debug() {
	}

	public static void d(String pMessage) {
		// Always logs, with no debug-level check.
		Log.d("AndEngine", pMessage);
	}
}
