/*
 * Stand-in for the Mintegral ad SDK (com.mintegral.msdk): an interstitial video unit. A load with
 * a unit id reports loaded on the main looper; a show of a loaded ad plays through there (shown,
 * complete, closed complete).
 */
package com.mintegral.msdk.interstitialvideo.out;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class MTGInterstitialVideoHandler {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Context context;
    private final String unitId;
    private InterstitialVideoListener listener;
    private boolean loaded = false;

    public MTGInterstitialVideoHandler(Context context, String unitId) {
        this.context = context;
        this.unitId = unitId;
    }

    public void setRewardVideoListener(InterstitialVideoListener listener) {
        this.listener = listener;
    }

    /**
     * In this stub, any non-empty unit id loads; unlike the Mintegral SDK, nothing is fetched over
     * the network.
     */
    public void load() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(unitId)) {
                    loaded = false;
                    if (listener != null) {
                        listener.onVideoLoadFail("empty unit id");
                    }
                    return;
                }
                loaded = true;
                if (listener != null) {
                    listener.onLoadSuccess(unitId);
                    listener.onVideoLoadSuccess(unitId);
                }
            }
        });
    }

    /**
     * Nothing is displayed in this stub: a loaded ad reports show, complete and a completed close
     * in one posted task.
     */
    public void show() {
        if (!loaded) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onShowFail("no ad loaded");
                    }
                }
            });
            return;
        }
        loaded = false;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdShow();
                    listener.onVideoComplete(unitId);
                    listener.onAdClose(true);
                }
            }
        });
    }
}
