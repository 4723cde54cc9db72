package com.braletor;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.bradedex.ezzzfx.aligames";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "ucCommgameJavanative";
    public static final int VERSION_CODE = 19;
    public static final String VERSION_NAME = "1.0.5";
    public static final boolean RC = false;
    public static final String CLASS_NAME = "WXEntryActivity";
    public static final String CLASS_PATH = "com.bradedex.ezzzfx.aligames.wxapi";
    public static final String FLAVOR_channel = "uc";
    public static final String FLAVOR_game = "commgame";
    public static final String FLAVOR_gametype = "javanative";
    public static final String SUPER_CLASS_NAME = "";
    public static final String SUPER_CLASS_PATH = "";
    public static final String VENDOR = "uc";
}
