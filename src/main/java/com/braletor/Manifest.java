/*
 * Holds the app's custom broadcast permission name as a compile-time string constant.
 */
package com.braletor;

public final class Manifest {
    public static final class permission {
        public static final String KW_SDK_BROADCAST = "com.outfit7.bradedex.talkingtomkarting.aligames.permission.KW_SDK_BROADCAST";
    }
}
