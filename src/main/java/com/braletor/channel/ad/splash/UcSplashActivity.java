/*
 * Shows a splash ad through the NGA SDK and then opens MainActivity. fetchSplashAd initializes the
 * SDK and, only on success, loads a welcome ad into the container with this activity as listener.
 * Closing the ad, an ad error, an init failure and some resumes all call next(). next() uses the
 * inherited mCanJump flag as a two-step gate: the first call arms it, and a later call launches
 * the main screen.
 */
package com.braletor.channel.ad.splash;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;

import cn.sirius.nga.NGASDK;
import cn.sirius.nga.NGASDKFactory;
import cn.sirius.nga.properties.NGAWelcomeListener;
import cn.sirius.nga.properties.NGAWelcomeProperties;
import cn.sirius.nga.properties.NGAdController;

import com.braletor.ads.R;
import com.braletor.ads.config.AdSdkConfig;
import com.braletor.ads.splash.SplashCommon;
import com.braletor.ads.util.SharedPreferencesUtils;

import java.util.HashMap;
import java.util.Map;

public class UcSplashActivity extends SplashCommon implements NGAWelcomeListener {
    private ViewGroup mContainer;
    /**
     * Set by the failure callbacks and by each resume, and cleared on pause. A resume calls next()
     * only if a failure arrived while the activity was paused.
     */
    private boolean canCloseAd = false;
    private NGAWelcomeProperties properties;
    @Override
    protected void onCreate(Bundle bundle) {
        AdSdkConfig.init(this);
        super.onCreate(bundle);
        setContentView(R.layout.activity_splash);

        mContainer = findViewById(R.id.layout_splash_container);

    }

    @Override
    public void fetchSplashAd() {
        super.fetchSplashAd();

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("appId", AdSdkConfig.get("platform_ad_app_id"));
        NGASDKFactory.getNGASDK().init(this, map, new NGASDK.InitCallback() {
            @Override
            public void success() {
                // The same configured app id passed to init is passed here again, together with
                // the splash slot id and the container the ad draws into.
                properties = new NGAWelcomeProperties(UcSplashActivity.this, AdSdkConfig.get("platform_ad_app_id"), AdSdkConfig.get("platform_ad_splash_id"), mContainer);
                properties.setListener(UcSplashActivity.this);
                // 调用广告展示接口，展示广告
                NGASDKFactory.getNGASDK().loadAd(properties);
            }

            @Override
            public void fail(Throwable e) {
                Log.i("LogUtils", "UcSplashActivity--init--fail: "+ e.getMessage());
                // With mCanJump unset, this next() only arms it. For example, a failure during
                // pause gives pause (false), fail (true, armed), then resume, which sees true and
                // launches.
                canCloseAd = true;
                next();
            }
        });
    }

    @Override
    public void onTimeTickAd(long l) {
        Log.i("LogUtils", "UcSplashActivity--onTimeTickAd: " + l);
    }

    @Override
    public void onShowAd() {
        Log.i("LogUtils", "UcSplashActivity--onShowAd ");
        // onErrorAd writes "splash-shown-failed" under the same key, so the stored value is the
        // last outcome reported.
        SharedPreferencesUtils.putSpString(this, "o7_ads_splash_event", "splash-shown");
    }

    @Override
    public void onClickAd() {
        Log.i("LogUtils", "UcSplashActivity--onClickAd ");
    }

    @Override
    public void onCloseAd() {
        Log.i("LogUtils", "UcSplashActivity--onCloseAd ");
        // Arming the flag first makes this single next() call launch the main screen at once.
        mCanJump = true;
        next();
    }

    @Override
    public void onErrorAd(int code, String msg) {
        Log.i("LogUtils", "UcSplashActivity--onErrorAd-code: " + code +" --msg:"+ msg);
        canCloseAd = true;
        SharedPreferencesUtils.putSpString(this, "o7_ads_splash_event", "splash-shown-failed");
        next();

    }

    @Override
    public void onRequestAd() {
        Log.i("LogUtils", "UcSplashActivity--onRequestAd ");
    }

    @Override
    public <T extends NGAdController> void onReadyAd(T t) {
        Log.i("LogUtils", "UcSplashActivity--onReadyAd ");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A resume right after a pause sees false here unless a failure callback ran in between.
        if (canCloseAd) {
            next();
        }
        canCloseAd = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        canCloseAd = false;
    }

    @Override
    public void next() {
        super.next();
        Log.i("LogUtils", "UcSplashActivity--next " + mCanJump);
        // The second call through here, or a call after onCloseAd, starts MainActivity by
        // component name and finishes the splash.
        if (mCanJump){
            String target = "com.braletor.activity.MainActivity";
            Intent intent = new Intent();
            intent.setComponent( new ComponentName( getPackageName(), target));
            startActivity( intent );
            finish();
            return;
        }
        // The first call through here only arms the gate and stays on the splash.
        mCanJump = true;
    }
}
