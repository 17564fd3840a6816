/*
 * Gives the app id, platform id and app key held by PlatformConfig as strings, and signs text with
 * HMAC-SHA1. init loads PlatformConfig on every call but makes the one shared instance only on the
 * first. The getters read PlatformConfig each time, so a setting changed later is seen.
 */
package com.bradedex.demand.agreement.util;

import android.content.Context;
import android.util.Base64;

import com.bradedex.demand.agreement.config.PlatformConfig;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * The app's ids and key from TrackSdkConfig.properties, and the signing of requests with that key.
 */
public class PrivacyAgreementToolSupport {

    public static final String APP_KEY = "app_key";

    private static PrivacyAgreementToolSupport instance;

    public static PrivacyAgreementToolSupport init(Context context) {
        PlatformConfig.init(context);
        if (instance == null) {
            instance = new PrivacyAgreementToolSupport();
        }
        return instance;
    }

    public String getAppid() {
        return String.valueOf(PlatformConfig.getInstance().getAppId());
    }

    public String getPlatformId() {
        return String.valueOf(PlatformConfig.getInstance().getPlatformId());
    }

    public String getAppKey() {
        return PlatformConfig.getInstance().get(APP_KEY);
    }

    /**
     * HMAC-SHA1 of data under key, as Base64 text ending in a line break.
     */
    public String hmacSHA1(String key, String data) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec(key.getBytes("UTF-8"), "HmacSHA1"));
        // Key and data are hashed as UTF-8 bytes. An HMAC-SHA1 result is 20 bytes, so the Base64
        // text is 28 characters, since ceil(20/3)*4 = 28.
        return Base64.encodeToString(mac.doFinal(data.getBytes("UTF-8")), Base64.DEFAULT);
    }
}
