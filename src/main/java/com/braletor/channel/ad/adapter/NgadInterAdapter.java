/*
 * Connects the NGA SDK's interstitial ad to the InterAdapter lifecycle. setUp stores the activity
 * and starts SDK init through UcInit, and realFetch builds NGAInsertProperties with this object as
 * listener and asks the SDK to load. The SDK callbacks are forwarded to the base notifications.
 * onReadyAd keeps the loaded controller until realShow plays it, and onCloseAd or recycle drops
 * it, so every show needs a fresh fetch. One resultMap carrying adPositionId plus error or close
 * fields is shared by all callbacks.
 */
package com.braletor.channel.ad.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import cn.sirius.nga.NGASDKFactory;
import cn.sirius.nga.properties.NGAInsertController;
import cn.sirius.nga.properties.NGAInsertListener;
import cn.sirius.nga.properties.NGAInsertProperties;
import cn.sirius.nga.properties.NGAdController;

import com.braletor.ads.Constant;
import com.braletor.ads.BradedexAdType;
import com.braletor.ads.adapter.InterAdapter;

import java.util.HashMap;
import java.util.Map;

public class NgadInterAdapter extends InterAdapter implements NGAInsertListener {

    private final String TAG = "LogUtils_" + NgadInterAdapter.class.getName();
    private Activity activity;
    private NGAInsertController controller;
    private Context context;
    /**
     * Only ever assigned false in this class, so the is_complete value reported on close is always
     * false.
     */
    private boolean isComplete = false;
    /**
     * Rebuilt by realFetch, cleared by realShow and then filled by SDK callbacks; every
     * notification passes this same instance, so later calls change what listeners received
     * earlier.
     */
    private Map<Object, Object> resultMap;
    private NGAInsertProperties properties;

    public NgadInterAdapter(Context context, String adPositionId, BradedexAdType adType) {
        super(context, adPositionId, adType);
    }

    @Override
    public void setUp(Activity activity) {
        this.activity = activity;
        UcInit.init(activity, Constant.CHANNEL_AD_APP_ID);
        Log.i(TAG, "Setup Inter AD adapter");
    }

    @Override
    public void realFetch(String adPositionId, int w, int h) {
    }

    @Override
    public void realFetch(String adPositionId) {
        resultMap = new HashMap<>();
        resultMap.put("adPositionId", adPositionId);

        // Loading proceeds only after UcInit's success callback has run and no init is pending;
        // while init is still running, this reports a load failure at once instead of waiting.
        if (UcInit.isInitSucc && UcInit.isInitIdle) {
            Log.i(TAG, "Start fetch Ngad Inter");
            properties = new NGAInsertProperties(activity, Constant.CHANNEL_AD_APP_ID, Constant.CHANNEL_AD_INTER_ID);
            properties.setListener(this);
            NGASDKFactory.getNGASDK().loadAd(properties);
        } else {
            isFetch = false;
            // The error code on this path is the String "-1", while onErrorAd stores the SDK's int
            // code, so consumers may see either type under ad_errcode.
            resultMap.put("ad_errcode", "-1");
            resultMap.put("ad_errmsg", "uc load is fail");
            onAdLoadFail(resultMap);
        }
    }


    @Override
    public void realShow(String adPositionId) {
        // realShow can run without a prior realFetch, so the map is created when null; otherwise
        // clearing it drops load-time keys such as earlier error fields.
        if (resultMap == null) {
            resultMap = new HashMap<>();
        } else {
            resultMap.clear();
        }
        resultMap.put("adPositionId", adPositionId);
        Log.i(TAG, "Let's show Ngad Inter");
        if (controller != null) {
            isComplete = false;
            controller.showAd();

        } else {
            resultMap.put("ad_errcode", "-1");
            resultMap.put("ad_errmsg", "uc realShow is fail");
            onAdShowFail(resultMap);
            Log.d(TAG, "Ngad Inter controller is null, can not show ngad Inter ad");
        }
    }

    @Override
    public void hide() {
        Log.i(TAG, "hide");
    }

    @Override
    public void close() {
    }

    @Override
    public void recycle() {
        try {
            controller = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onShowAd() {
        isComplete = false;
        onAdShowSuccess(resultMap);
    }

    @Override
    public void onClickAd() {
        onAdClicked(resultMap);
    }

    @Override
    public void onCloseAd() {
        // Dropping the controller means the same ad cannot be shown twice; a realShow after close
        // reports a show failure until a new fetch reaches onReadyAd.
        controller = null;
        resultMap.put("is_complete", isComplete);
        onAdClosed(resultMap);
    }

    @Override
    public void onErrorAd(int code, String message) {
        Log.i(TAG, "Ngad SDK Inter onErrorAD,  code: " + code + " message: " + message);
        resultMap.put("ad_errcode", code);
        resultMap.put("ad_errmsg", message);
        // Code 701 is reported as a show failure; every other SDK error code is reported as a load
        // failure.
        if (code == 701) {
            onAdShowFail(resultMap);
        } else {
            onAdLoadFail(resultMap);
        }
    }

    @Override
    public void onRequestAd() {
        Log.i(TAG, "Ngad Inter SDK request video AD");
    }

    @Override
    public <T extends NGAdController> void onReadyAd(T adController) {
        // Keeping the controller here is what lets a later realShow display the ad.
        controller = (NGAInsertController) adController;
        isComplete = false;
        onAdLoadSuccess(resultMap);
    }

    @Override
    public void onAdLoadSuccess(Map<Object, Object> objectObjectMap) {
        super.onAdLoadSuccess(objectObjectMap);
        Log.i(TAG, "onAdLoadSuccess");
    }

    @Override
    public void onAdLoadFail(Map<Object, Object> objectObjectMap) {
        super.onAdLoadFail(objectObjectMap);
        Log.i(TAG, "onAdLoadFail");
    }

    @Override
    public void onAdShowSuccess(Map<Object, Object> objectObjectMap) {
        super.onAdShowSuccess(objectObjectMap);
        Log.i(TAG, "onAdShowSuccess");
    }

    @Override
    public void onAdShowFail(Map<Object, Object> objectObjectMap) {
        super.onAdShowFail(objectObjectMap);
        Log.i(TAG, "onAdShowFail");
    }

    @Override
    public void onAdClosed(Map<Object, Object> objectObjectMap) {
        super.onAdClosed(objectObjectMap);
        Log.i(TAG, "onAdClosed");
    }

    @Override
    public void onAdClicked(Map<Object, Object> objectObjectMap) {
        super.onAdClicked(objectObjectMap);
        Log.i(TAG, "onAdClicked");
    }
}
