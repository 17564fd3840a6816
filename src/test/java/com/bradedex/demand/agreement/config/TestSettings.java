/*
 * Test helper that edits PlatformConfig's static configs map through reflection. set runs
 * PlatformConfig.init first, so the map is loaded before the first edit. A key that was absent at
 * first is recorded as null, so restore removes it again. Tests call restore in their tearDown.
 */
package com.bradedex.demand.agreement.config;

import android.content.Context;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

/**
 * Changes a setting loaded from TrackSdkConfig.properties for one test; restore() puts the shipped
 * values back.
 */
public final class TestSettings {
    private static final Map<Object, Object> shipped = new HashMap<>();

    public static void set(Context context, String key, String value) throws Exception {
        PlatformConfig.init(context);
        Map<Object, Object> settings = settings();
        // Only a key's first change is recorded, so two set calls in one test still restore the
        // value from before the first call.
        if (!shipped.containsKey(key)) {
            shipped.put(key, settings.get(key));
        }
        put(settings, key, value);
    }

    public static void restore() throws Exception {
        for (Map.Entry<Object, Object> entry : shipped.entrySet()) {
            put(settings(), entry.getKey(), entry.getValue());
        }
        // Cleared so the next test starts with nothing to restore.
        shipped.clear();
    }

    private static void put(Map<Object, Object> settings, Object key, Object value) {
        if (value == null) {
            settings.remove(key);
        } else {
            settings.put(key, value);
        }
    }

    @SuppressWarnings("unchecked")
    private static Map<Object, Object> settings() throws Exception {
        Field configs = PlatformConfig.class.getDeclaredField("configs");
        configs.setAccessible(true);
        return (Map<Object, Object>) configs.get(null);
    }
}
