/*
 * Holds the shared string settings for the SDK code: the server base and path pieces, key names
 * for ConfigManager lookups, directory and file names, and class and method names stored as text.
 * Every field is public static and not final, so any code can reassign it. hotUpdateUrl and
 * trackSdkFileName are built once at class initialisation, so reassigning baseUrl or the prefix
 * afterwards does not change them.
 */
package com.quanorix.utils;

public class SdkConstants {

    public static String baseUrl = "https://api.tracking.example/";
    public static String hotUpdatePath = "v2/hot-update";
    /**
     * Concatenated from baseUrl as it stands when the class initialises.
     */
    public static String hotUpdateUrl = SdkConstants.baseUrl + "hot-update";
    public static String methodGet = "GET";
    private static String secret = "CHANGEME";

    /**
     * Names passed to ConfigManager.get; EventReporter uses the app id, app key, platform id and
     * channel id keys.
     */
    public static String keyAppId = "app_id";
    public static String keyAppKey = "app_key";
    public static String keyPlatformId = "platform_id";
    public static String keyChannel = "channel";
    public static String keyChannelId = "channel_id";
    public static String keyFilename = "filename";
    public static String keyStoreName = "store_name";
    public static String toolsDir = ".tools";
    /**
     * Class and method names are kept as strings so they can be looked up by name at run time.
     */
    public static String dexClassLoaderName = "dalvik.system.DexClassLoader";
    public static String loadClassMethod = "loadClass";
    public static String trackSdkClass = "com.evlato.sdk.TrackSDK";
    public static String trackGaClass = "com.evlato.sdk.TrackGA";
    public static String googlePayManagerClass = "com.evlato.sdk.api.GooglePayManager";
    public static String initMethod = "init";
    public static String userCenterShareName = "UserCenterShare";
    public static String keyJarName = "jar_name";
    public static String keyPreJarName = "pre_jar_name";
    public static String bradedexDir = ".bradedex";
    public static String trackSdkPrefix = "tracksdk_";
    public static String apkExtension = ".apk";
    /**
     * Built as prefix + version + extension: "tracksdk_" + "7.7.4" + ".apk" gives
     * "tracksdk_7.7.4.apk".
     */
    public static String trackSdkFileName = trackSdkPrefix + "7.7.4" + apkExtension;
    public static String trackSdkPackage = "com.evlato.sdk";
    /**
     * Key names under which the channel, app id and app key are read.
     */
    public static String channelMetaKey = "BRADEDEX_CHANNEL";
    public static String appIdMetaKey = "BRADEDEX_APP_ID";
    public static String appKeyMetaKey = "BRADEDEX_APP_KEY";
}
