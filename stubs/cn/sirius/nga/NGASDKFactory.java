/* Stand-in for the NGA ad SDK (an ad service, not rebuilt): only what the channel adapters call. */
package cn.sirius.nga;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import cn.sirius.nga.properties.NGAInsertController;
import cn.sirius.nga.properties.NGAProperties;
import cn.sirius.nga.properties.NGAVideoController;
import cn.sirius.nga.properties.NGAVideoListener;
import cn.sirius.nga.properties.NGAWelcomeListener;
import cn.sirius.nga.properties.NGAWelcomeProperties;
import cn.sirius.nga.properties.NGAdListener;

import java.util.Map;

/**
 * Answers every call on the main thread after it returns: init succeeds for a non-empty appId; a
 * load with an empty id reports an error, else request then ready; a shown ad reports show, a video
 * then completed, and close; a splash ad shows, ticks each second for three seconds and closes.
 */
public class NGASDKFactory {
    public static final int ERROR_NO_AD_ID = 404;
    private static final long SPLASH_MILLIS = 3000;

    private static final NGASDK SDK = new NGASDK() {
        @Override
        public void init(Activity activity, Map<String, Object> params, final InitCallback callback) {
            final Object appId = params.get("appId");
            post(0, new Runnable() {
                @Override
                public void run() {
                    if (appId != null && !TextUtils.isEmpty(appId.toString())) {
                        callback.success();
                    } else {
                        callback.fail(new IllegalArgumentException("appId is empty"));
                    }
                }
            });
        }

        @Override
        public void loadAd(final NGAProperties properties) {
            final NGAdListener listener = properties.getListener();
            post(0, new Runnable() {
                @Override
                public void run() {
                    if (TextUtils.isEmpty(properties.getAppId()) || TextUtils.isEmpty(properties.getPositionId())) {
                        listener.onErrorAd(ERROR_NO_AD_ID, "no ad for an empty id");
                        return;
                    }
                    listener.onRequestAd();
                    if (properties instanceof NGAWelcomeProperties) {
                        showSplash((NGAWelcomeListener) listener);
                    } else {
                        listener.onReadyAd(new Controller(listener));
                    }
                }
            });
        }
    };

    public static NGASDK getNGASDK() {
        return SDK;
    }

    private static void showSplash(final NGAWelcomeListener listener) {
        listener.onShowAd();
        for (long shown = 0; shown <= SPLASH_MILLIS; shown += 1000) {
            final long left = SPLASH_MILLIS - shown;
            post(shown, new Runnable() {
                @Override
                public void run() {
                    if (left > 0) {
                        listener.onTimeTickAd(left);
                    } else {
                        listener.onCloseAd();
                    }
                }
            });
        }
    }

    private static void post(long delayMillis, Runnable runnable) {
        new Handler(Looper.getMainLooper()).postDelayed(runnable, delayMillis);
    }

    /** A loaded insert or video ad. */
    private static class Controller implements NGAInsertController, NGAVideoController {
        private final NGAdListener listener;

        Controller(NGAdListener listener) {
            this.listener = listener;
        }

        @Override
        public void showAd() {
            post(0, new Runnable() {
                @Override
                public void run() {
                    listener.onShowAd();
                    if (listener instanceof NGAVideoListener) {
                        ((NGAVideoListener) listener).onCompletedAd();
                    }
                    listener.onCloseAd();
                }
            });
        }
    }
}
