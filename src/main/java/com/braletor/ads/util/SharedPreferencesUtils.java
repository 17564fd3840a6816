/*
 * Stores one string under a key in the private "braletor_ads" preferences; apply() saves it in the
 * background. The tests read the splash event from this file.
 */
package com.braletor.ads.util;

import android.content.Context;

public class SharedPreferencesUtils {
    public static final String PREFERENCES = "braletor_ads";

    public static void putSpString(Context context, String key, String value) {
        context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
