/*
 * Holds shared preference keys, flag values and endpoint prefixes for the agreement code, plus a
 * network check. The URL and version fields are not final. Code such as PrivacyAgreementViewV2,
 * which joins URL_AGREEMENT with an agreement name, and GetPermissionApplyConfigUtil, which
 * appends ids to PERMISSION_CONFIG_URL, reads whatever value they hold at call time.
 */
package com.bradedex.demand.agreement.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class Constant {

    public static final String UN_AGREE_PROTOCOL_VERSION = "un_agreeProtocolVersion";

    public static final String AGREE_PROTOCOL_VERSION = "agreeProtocolVersion";

    public static final String AGREE_PROTOCOL_APP_ID = "agreeProtocolAppId";

    public static final String AGREE_PROTOCOL_PLATFORM_ID = "agreeProtocolPlatformId";

    public static final String PRIVACY_AGREEMENT_VERSION = "privacyVersion";

    public static final String PERMISSION_TIPS_DIALOG = "permission_tips_dialog";

    /**
     * Used by GetPermissionApplyConfigUtil as the is_show default when the server reply leaves it
     * out.
     */
    public static int AGREEMENT_IS_SHOW = 1;

    public static int AGREEMENT_IS_CLOSE = 0;

    public static final String OLD_USER_UNAGREE_NEW_PROTOCOL_TIMESTAMP = "oldUserUnAgreeNewProtocolTimestamp";

    //隐私协议URL
    public static String URL_AGREEMENT = "http://agreement-cdn.example/";
    //隐私协议版本
    public static int PRIVACY_VERSION = 1;
    //权限
    public static String PERMISSION_URL = "https://permission.example/agreement_auth";
    //权限申请说明配置
    public static String PERMISSION_CONFIG_URL = "https://api.example/v2/commonServer/app-config/get-apply-permission-content-config/";


    /**
     * Returns false for a null context or when there is no active network, and otherwise whether
     * the active network is available. getActiveNetworkInfo needs the ACCESS_NETWORK_STATE
     * permission.
     */
    public static boolean isNetworkConnected(Context context) {

        if (context != null) {

            ConnectivityManager mConnectivityManager = (ConnectivityManager) context

                    .getSystemService(Context.CONNECTIVITY_SERVICE);

            NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();

            if (mNetworkInfo != null) {

                return mNetworkInfo.isAvailable();

            }

        }

        return false;

    }

}
