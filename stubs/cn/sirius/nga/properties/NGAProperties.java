/* Stand-in for the NGA ad SDK (an ad service, not rebuilt): only what the channel adapters call. */
package cn.sirius.nga.properties;

import android.app.Activity;

/** What an ad load asks for: the app, the ad's position and who hears its events. */
public class NGAProperties {
    private final String appId;
    private final String positionId;
    private NGAdListener listener;

    public NGAProperties(Activity activity, String appId, String positionId) {
        this.appId = appId;
        this.positionId = positionId;
    }

    public String getAppId() {
        return appId;
    }

    public String getPositionId() {
        return positionId;
    }

    public NGAdListener getListener() {
        return listener;
    }

    public void setListener(NGAdListener listener) {
        this.listener = listener;
    }
}
