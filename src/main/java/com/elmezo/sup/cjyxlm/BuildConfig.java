package com.elmezo.sup.cjyxlm;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.fy.cjyxlm.mig";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "out_xiaomimj";
    public static final int VERSION_CODE = 11300;
    public static final String VERSION_NAME = "1.13";
}
