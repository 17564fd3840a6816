/*
 * Subclasses return from register the adapters for the ad types that the provider offers.
 */
package com.braletor.ads.provider;

import android.content.Context;

import com.braletor.ads.adapter.BaseAdapter;
import com.braletor.ads.config.AdSdkConfig;

import java.util.Set;

/**
 * A channel's ad provider. Which ad types it offers comes from the ad settings, so
 * AdSdkConfig.init must have run before one is made.
 */
public abstract class BaseProvider {
    /**
     * The initializers run when a provider is constructed, so the flags hold the settings as they
     * were at that moment. A missing key, or any value other than "true" (in any letter case),
     * gives false.
     */
    protected boolean hasBanner = Boolean.parseBoolean(AdSdkConfig.get("has_banner"));
    protected boolean hasInter = Boolean.parseBoolean(AdSdkConfig.get("has_inter"));
    protected boolean hasReward = Boolean.parseBoolean(AdSdkConfig.get("has_reward"));

    public abstract Set<BaseAdapter> register(Context context);
}
