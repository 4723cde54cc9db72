/*
 * Holds one lazily created set of properties, loaded from SdkConfig.properties at the class path
 * root, and answers key lookups from it.
 */
package com.braletor.engine_common.utils;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Switches of the engine's SDKs, read once from SdkConfig.properties on the class path.
 */
public class SdkConfig {
    private static SdkConfig sSdkConfig;
    private final Properties properties = new Properties();

    private SdkConfig() {
        try (InputStream is = SdkConfig.class.getResourceAsStream("/SdkConfig.properties")) {
            // A missing resource or a failed read leaves the properties empty, so every getKey
            // then gives the empty default.
            if (is != null) {
                properties.load(is);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Synchronized so that threads racing on first use all share one instance.
     */
    public static synchronized SdkConfig getInstance() {
        if (sSdkConfig == null) {
            sSdkConfig = new SdkConfig();
        }
        return sSdkConfig;
    }

    /**
     * A missing key gives "".
     */
    public String getKey(String key) {
        return properties.getProperty(key, "");
    }
}
