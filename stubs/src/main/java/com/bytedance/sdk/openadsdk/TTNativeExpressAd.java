/*
 * Stand-in for the Toutiao (Pangle) ad SDK (com.bytedance.sdk.openadsdk): a loaded express
 * (template) ad. Its view is a plain FrameLayout in one solid colour, so that a shown banner can
 * be seen; render() reports render success on the main looper with the slot's accepted express
 * size, unless the ad was destroyed first.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

public class TTNativeExpressAd {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final AdSlot slot;
    private FrameLayout expressView;
    private ExpressAdInteractionListener listener;
    private TTAdDislike.DislikeInteractionCallback dislikeCallback;
    private TTAppDownloadListener downloadListener;
    private int slideIntervalTime;

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    TTNativeExpressAd(Context context, AdSlot slot) {
        this.slot = slot;
        this.expressView = new FrameLayout(context);
        this.expressView.setBackgroundColor(Color.rgb(0x8E, 0x24, 0xAA));
    }

    public void setSlideIntervalTime(int slideIntervalTime) {
        this.slideIntervalTime = slideIntervalTime;
    }

    public void setDownloadListener(TTAppDownloadListener downloadListener) {
        this.downloadListener = downloadListener;
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback dislikeCallback) {
        this.dislikeCallback = dislikeCallback;
    }

    public void render() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null && expressView != null) {
                    listener.onRenderSuccess(expressView, slot.expressViewWidth, slot.expressViewHeight);
                }
            }
        });
    }

    public void destroy() {
        expressView = null;
        listener = null;
        dislikeCallback = null;
    }
}
