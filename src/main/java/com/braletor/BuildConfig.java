package com.braletor;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.outfit7.bradedex.talkingtomkarting.aligames";
    public static final String FLAVOR_game = "tomcars";
    public static final String FLAVOR_gametype = "unity3d";
    public static final String FLAVOR_channel = "uc";
    public static final String BUILD_TYPE = "release";
    public static final int VERSION_CODE = 681;
    public static final String VERSION_NAME = "1.0.681.44";
    public static final String CLASS_PATH = "com.outfit7.bradedex.talkingtomkarting.aligames.wxapi";
    public static final String CLASS_NAME = "WXEntryActivity";
    public static final String SUPER_CLASS_PATH = "";
    public static final String SUPER_CLASS_NAME = "";
    public static final String FLAVOR = "ucTomcarsUnity3d";
    public static final String VENDOR = "uc";
    public static final boolean RC = false;
}
