/*
 * Stand-in for the Sigmob WindAd SDK (com.sigmob.windad): the shared video ad object, one
 * listener for every placement. A load with a placement id reports loaded on the main looper;
 * a show of a loaded placement plays through there (start, end, closed complete).
 */
package com.sigmob.windad.rewardedVideo;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.sigmob.windad.WindAdError;

import java.util.HashSet;
import java.util.Set;

public class WindRewardedVideoAd {
    private static WindRewardedVideoAd sharedInstance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Set<String> readyPlacements = new HashSet<String>();
    private WindRewardedVideoAdListener listener;

    public static synchronized WindRewardedVideoAd sharedInstance() {
        if (sharedInstance == null) {
            sharedInstance = new WindRewardedVideoAd();
        }
        return sharedInstance;
    }

    public void setWindRewardedVideoAdListener(WindRewardedVideoAdListener listener) {
        this.listener = listener;
    }

    /**
     * In this stub, any non-empty placement id loads; unlike the Sigmob SDK, nothing is fetched
     * over the network.
     */
    public void loadAd(WindVideoAdRequest request) {
        final String placementId = request.getPlacementId();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(placementId)) {
                    if (listener != null) {
                        listener.onVideoAdLoadError(new WindAdError(-1, "empty placement id"), placementId);
                    }
                    return;
                }
                readyPlacements.add(placementId);
                if (listener != null) {
                    listener.onVideoAdLoadSuccess(placementId);
                    listener.onVideoAdPreLoadSuccess(placementId);
                }
            }
        });
    }

    public boolean isReady(String placementId) {
        if (TextUtils.isEmpty(placementId)) {
            throw new IllegalArgumentException("placement id is empty");
        }
        return readyPlacements.contains(placementId);
    }

    /**
     * The activity is ignored in this stub and nothing is displayed: a loaded placement reports
     * start, end and a completed close in one posted task.
     */
    public void show(Activity activity, WindVideoAdRequest request) {
        if (request == null) {
            throw new IllegalArgumentException("request is null");
        }
        final String placementId = request.getPlacementId();
        if (!readyPlacements.remove(placementId)) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onVideoAdPlayError(new WindAdError(-2, "no ad loaded"), placementId);
                    }
                }
            });
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onVideoAdPlayStart(placementId);
                    listener.onVideoAdPlayEnd(placementId);
                    listener.onVideoAdClosed(new WindRewardInfo(true), placementId);
                }
            }
        });
    }
}
