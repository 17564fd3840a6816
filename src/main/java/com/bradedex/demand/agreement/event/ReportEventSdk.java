/*
 * Records the player's answer to the privacy agreement in the private "privacy_agreement"
 * preferences, and logs every agreement-view event under its tag. Instances come only from
 * getAgreementReport, which first runs PlatformConfig.init so that agreeAgreement can read the app
 * and platform ids from PlatformConfig.getInstance(). The other event methods only log.
 */
package com.bradedex.demand.agreement.event;

import android.content.Context;
import android.content.SharedPreferences;

import com.bradedex.demand.agreement.config.PlatformConfig;
import com.bradedex.demand.agreement.util.Constant;
import com.bradedex.demand.agreement.util.Logger;

/**
 * Reports the agreement view's events, and remembers the user's choice on the device.
 */
public class ReportEventSdk {
    private static final String TAG = "LogUtils_" + ReportEventSdk.class.getSimpleName();

    public static final String PREFERENCES = "privacy_agreement";

    private final Context mContext;

    private ReportEventSdk(Context context) {
        mContext = context;
    }

    /**
     * Makes a new instance on every call. All instances use the same preferences file, so a stored
     * choice is seen by each of them.
     */
    public static ReportEventSdk getAgreementReport(Context context) {
        PlatformConfig.init(context);
        return new ReportEventSdk(context);
    }

    public void showAgreementView() {
        Logger.i(TAG, "showAgreementView");
    }

    public void agreeAgreement() {
        Logger.i(TAG, "agreeAgreement");
        PlatformConfig config = PlatformConfig.getInstance();
        // The three agree values go in one edit, so they are saved together; apply() saves them in
        // the background. A refusal writes its own key, so an earlier agreement is not cleared.
        preferences().edit()
                .putInt(Constant.AGREE_PROTOCOL_VERSION, Constant.PRIVACY_VERSION)
                .putInt(Constant.AGREE_PROTOCOL_APP_ID, config.getAppId())
                .putInt(Constant.AGREE_PROTOCOL_PLATFORM_ID, config.getPlatformId())
                .apply();
    }

    public void refusedToAgreement() {
        Logger.i(TAG, "refusedToAgreement");
        preferences().edit().putInt(Constant.UN_AGREE_PROTOCOL_VERSION, Constant.PRIVACY_VERSION).apply();
    }

    public void gameOver() {
        Logger.i(TAG, "gameOver");
    }

    private SharedPreferences preferences() {
        return mContext.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }
}
