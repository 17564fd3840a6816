/* Stand-in for the NGA ad SDK (an ad service, not rebuilt): only what the channel adapters call. */
package cn.sirius.nga;

import android.app.Activity;

import cn.sirius.nga.properties.NGAProperties;

import java.util.Map;

public interface NGASDK {

    void init(Activity activity, Map<String, Object> params, InitCallback callback);

    void loadAd(NGAProperties properties);

    interface InitCallback {
        void success();

        void fail(Throwable throwable);
    }
}
