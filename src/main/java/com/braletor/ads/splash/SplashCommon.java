/*
 * onCreate calls fetchSplashAd only after super.onCreate. Both hooks do nothing here, so a
 * subclass must supply the fetching and next().
 */
package com.braletor.ads.splash;

import android.app.Activity;
import android.os.Bundle;

/**
 * The launcher's splash screen: fetches the splash ad once at creation; next() leads on to the game.
 */
public abstract class SplashCommon extends Activity {
    protected boolean mCanJump = false;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        fetchSplashAd();
    }

    public void fetchSplashAd() {
    }

    public void next() {
    }
}
