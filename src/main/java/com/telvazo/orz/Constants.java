package com.telvazo.orz;

public class Constants {
	/** Default shared preference that is true once the full version is unlocked. */
	public static final String KEY_ISPURCHASED = "isPurchased";
}
