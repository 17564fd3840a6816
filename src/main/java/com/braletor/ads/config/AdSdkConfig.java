/*
 * Reads the ad settings by delegating to PlatformConfig, so both modules use the same loaded
 * settings. init must run before get.
 */
package com.braletor.ads.config;

import android.content.Context;

import com.bradedex.demand.agreement.config.PlatformConfig;

/**
 * The ad settings, read from the app's TrackSdkConfig.properties.
 */
public class AdSdkConfig {

    public static void init(Context context) {
        PlatformConfig.init(context);
    }

    public static String get(String key) {
        return PlatformConfig.getInstance().get(key);
    }
}
