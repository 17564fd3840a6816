/*
 * Base class for INTER placements. It adds nothing to BaseAdapter and serves only as their common
 * type.
 */
package com.braletor.ads.adapter;

import android.content.Context;

import com.braletor.ads.BradedexAdType;

public abstract class InterAdapter extends BaseAdapter {

    public InterAdapter(Context context, String adPositionId, BradedexAdType adType) {
        super(context, adPositionId, adType);
    }
}
