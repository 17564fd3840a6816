/*
 * Base class for REWARD placements. It adds one event, onAdShowComplete, which the tests expect
 * after onAdShowSuccess and before onAdClosed.
 */
package com.braletor.ads.adapter;

import android.content.Context;

import com.braletor.ads.BradedexAdType;

import java.util.Map;

public abstract class RewardAdapter extends BaseAdapter {

    public RewardAdapter(Context context, String adPositionId, BradedexAdType adType) {
        super(context, adPositionId, adType);
    }

    public void onAdShowComplete(Map<Object, Object> result) {
        dispatch("onAdShowComplete", result);
    }
}
