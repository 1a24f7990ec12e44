package com.privirel.sexyshrink;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
