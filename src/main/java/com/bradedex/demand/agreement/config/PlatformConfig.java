/*
 * Loads key/value settings once from the TrackSdkConfig.properties asset into a static map and
 * reads typed values out of it. init must run before the getters are useful. The getters go
 * through the instance from getInstance, but every read uses the same static map, so the instance
 * holds no state of its own. The getters tell apart three cases: init never called, key missing,
 * and key present.
 */
package com.bradedex.demand.agreement.config;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

public class PlatformConfig {


    public static final String App_ID = "app_id";

    public static final String Platform_ID = "platform_id";

    public static final String IS_HIDE_LOGO = "hide_logo";

    /**
     * Returned by getAppId and getPlatformId only when init has never run; after init, even one
     * whose load failed, a missing key gives -1 instead.
     */
    public static final int NONE_EXISTED_ID = -10086;

    public static final String SINGLE = "single";

    public static final String VERSION = "version";

    /**
     *更新隐私协议
     */
    public static final String CHANGE_UPDATE_PRIVACY = "change_update_privacy";

    public static final String OPEN_PERMISSION_DESCRIPTION = "open_permission_description";

    /**
     * Null until init; once set it is never replaced, so later init calls do nothing.
     */
    private static Map<Object, Object> configs;
    private static PlatformConfig instance;

    private PlatformConfig() {
    }

    public static PlatformConfig getInstance() {
        if (instance == null) {
            instance = new PlatformConfig();
        }
        return instance;
    }

    /**
     * 从 assets 中的 TrackSdkConfig.properties 读取配置
     */
    public static void init(final Context context) {
        // A failed load still leaves an empty map here, so a second init will not retry reading
        // the asset.
        if (configs == null) {
            configs = new HashMap<>();
            String filename = "TrackSdkConfig.properties";

            try {
                InputStream input = context.getAssets().open(filename);
                Properties p = new Properties();
                // Reading through a UTF-8 reader lets values hold non-ASCII text directly.
                p.load(new InputStreamReader(input, "UTF-8"));
                Iterator<Map.Entry<Object, Object>> it = p.entrySet().iterator();

                while (it.hasNext()) {
                    Map.Entry<Object, Object> entry = it.next();
                    configs.put(entry.getKey(), entry.getValue());
                }

                input.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public int getAppId() {
        int appId = -1;
        if (configs != null) {
            String appIdValue = (String) configs.get(App_ID);
            if (appIdValue != null) {
                // A value that is not a plain decimal integer, for example "12a", makes parseInt
                // throw NumberFormatException to the caller.
                appId = Integer.parseInt(appIdValue);
            }
        } else {
            appId = NONE_EXISTED_ID;
        }
        return appId;
    }

    public int getPlatformId() {
        int platformId = -1;
        if (configs != null) {
            String platformIdValue = (String) configs.get(Platform_ID);
            if (platformIdValue != null) {
                platformId = Integer.parseInt(platformIdValue);
            }
        } else {
            platformId = NONE_EXISTED_ID;
        }
        return platformId;
    }

    public String getVersion() {

        // "debug" comes back only before init; after init a missing version key gives null.
        return configs != null ? (String) configs.get(VERSION) : "debug";
    }

    public String get(final String key) {

        return configs != null ? (String) configs.get(key) : null;
    }
}
