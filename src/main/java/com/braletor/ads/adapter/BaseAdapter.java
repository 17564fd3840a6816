/*
 * Base class for one channel ad placement. Subclasses do the setup, fetching, showing and cleanup,
 * and report outcomes through the onAd* methods. Each of those methods forwards a fixed event name
 * and the result map to the one listener set by setListener. An event raised while no listener is
 * set is dropped, not queued. The tests call setUp, then realFetch, then realShow, and run the
 * main looper between the steps.
 */
package com.braletor.ads.adapter;

import android.app.Activity;
import android.content.Context;

import com.braletor.ads.BradedexAdType;

import java.util.Map;

/**
 * One ad placement of a channel. Each event hands its result map on to the listener that the
 * caller sets.
 */
public abstract class BaseAdapter {

    public interface Listener {
        void onAdEvent(String event, Map<Object, Object> result);
    }

    protected final Context context;
    protected final String adPositionId;
    protected final BradedexAdType adType;
    protected boolean isFetch = false;
    /**
     * There is only one listener: setListener replaces the previous one, and setting null stops
     * delivery.
     */
    private Listener listener;

    public BaseAdapter(Context context, String adPositionId, BradedexAdType adType) {
        this.context = context;
        this.adPositionId = adPositionId;
        this.adType = adType;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public abstract void setUp(Activity activity);

    public abstract void realFetch(String adPositionId, int w, int h);

    public abstract void realFetch(String adPositionId);

    public abstract void realShow(String adPositionId);

    public abstract void hide();

    public abstract void close();

    public abstract void recycle();

    public void onAdLoadSuccess(Map<Object, Object> result) {
        dispatch("onAdLoadSuccess", result);
    }

    public void onAdLoadFail(Map<Object, Object> result) {
        dispatch("onAdLoadFail", result);
    }

    public void onAdShowSuccess(Map<Object, Object> result) {
        dispatch("onAdShowSuccess", result);
    }

    public void onAdShowFail(Map<Object, Object> result) {
        dispatch("onAdShowFail", result);
    }

    public void onAdClosed(Map<Object, Object> result) {
        dispatch("onAdClosed", result);
    }

    public void onAdClicked(Map<Object, Object> result) {
        dispatch("onAdClicked", result);
    }

    /**
     * Protected so that subclasses can add events beyond these six, as RewardAdapter does.
     * Listeners tell events apart by this string.
     */
    protected void dispatch(String event, Map<Object, Object> result) {
        if (listener != null) {
            listener.onAdEvent(event, result);
        }
    }
}
