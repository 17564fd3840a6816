/*
 * Builds the set of ad adapters for the "uc" channel. register adds an interstitial or reward
 * adapter for each inherited flag that is set, and returns the set it keeps as a field.
 */
package com.braletor.channel.ad.provider;

import android.content.Context;

import com.braletor.ads.BradedexAdType;
import com.braletor.ads.adapter.BaseAdapter;
import com.braletor.ads.provider.BaseProvider;
import com.braletor.channel.ad.adapter.NgadInterAdapter;
import com.braletor.channel.ad.adapter.NgadRewardAdapter;

import java.util.HashSet;
import java.util.Set;

public class UcAdProvider extends BaseProvider {
    /**
     * This is a field rather than a local, so every call to register adds to the same set and
     * returns it.
     */
    Set<BaseAdapter> registeredAdapters = new HashSet<>();

    @Override
    public Set<BaseAdapter> register(Context context) {
        if (hasBanner){

        }
        if (hasInter){
            registeredAdapters.add(new NgadInterAdapter(context, "uc", BradedexAdType.INTER));
        }
        if (hasReward){
            registeredAdapters.add(new NgadRewardAdapter(context, "uc", BradedexAdType.REWARD));
        }
        return registeredAdapters;
    }
}
