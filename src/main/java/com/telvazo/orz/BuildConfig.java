package com.telvazo.orz;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
