/*
 * Guards NGA SDK initialization with two static flags that the ad adapters also read before
 * loading. isInitIdle is false while an init call is pending, and isInitSucc turns true only in
 * the success callback.
 */
package com.braletor.channel.ad.adapter;

import android.app.Activity;
import android.util.Log;

import cn.sirius.nga.NGASDK;
import cn.sirius.nga.NGASDKFactory;

import java.util.HashMap;
import java.util.Map;

public class UcInit {
    private static String TAG = "LogUtils_" + UcInit.class.getName();
    public static boolean isInitSucc = false;
    public static boolean isInitIdle = true;

    public static void init(Activity activity, String id) {
        Map<String, Object> params = new HashMap<>();
        // 当未初始化成功 并且 没有处在初始化中的 才会继续初始化
        if (!isInitSucc && isInitIdle) {
            Log.d(TAG, "Ngad Init start inited Ngad SDK," + id);
            params.put("debugMode", false);
            params.put("appId", id);
            // Cleared before calling init, so a second call made while the callback is pending
            // takes the else branch.
            isInitIdle = false;
            NGASDKFactory.getNGASDK().init(activity, params, new NGASDK.InitCallback() {
                @Override
                public void success() {
                    // After success both flags stay true, so later init calls only log and the
                    // adapters' fetch check passes.
                    isInitSucc = true;
                    isInitIdle = true;
                    Log.i(TAG, "Ngad Init success");
                }

                @Override
                public void fail(Throwable throwable) {
                    // Restoring isInitIdle lets a later setUp retry after failure.
                    isInitSucc = false;
                    isInitIdle = true;
                    Log.w(TAG, "Ngad init failed " + throwable);
                }
            });
        } else {
            Log.d(TAG, " Ngad SDK is initting, return");
        }
    }
}
