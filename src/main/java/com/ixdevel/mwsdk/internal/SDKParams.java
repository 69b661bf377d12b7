package com.ixdevel.mwsdk.internal;

import java.util.Properties;

/**
 * The loaded ch_developer_config.properties.
 */
public class SDKParams {
    private final Properties properties;

    public SDKParams(Properties properties) {
        this.properties = properties;
    }

    /**
     * Null when the key is missing.
     */
    public String getString(String key) {
        String value = properties.getProperty(key);
        return value == null ? null : value.trim();
    }

    /**
     * 0 when the key is missing or not a whole number.
     */
    public int getInt(String key) {
        try {
            return Integer.parseInt(getString(key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
