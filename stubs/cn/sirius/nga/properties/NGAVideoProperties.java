/* Stand-in for the NGA ad SDK (an ad service, not rebuilt): only what the channel adapters call. */
package cn.sirius.nga.properties;

import android.app.Activity;

public class NGAVideoProperties extends NGAProperties {
    public NGAVideoProperties(Activity activity, String appId, String positionId) {
        super(activity, appId, positionId);
    }
}
