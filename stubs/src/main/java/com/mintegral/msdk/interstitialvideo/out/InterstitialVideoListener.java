/*
 * Stand-in for the Mintegral ad SDK (com.mintegral.msdk): the interstitial video callbacks that
 * GWADSDK_mintegral implements.
 */
package com.mintegral.msdk.interstitialvideo.out;

public interface InterstitialVideoListener {
    void onLoadSuccess(String placementId);

    void onVideoLoadSuccess(String placementId);

    void onVideoLoadFail(String errorMsg);

    void onAdShow();

    void onShowFail(String errorMsg);

    void onAdClose(boolean isCompleteView);

    void onVideoComplete(String placementId);

    void onVideoAdClicked(String placementId);

    void onEndcardShow(String placementId);
}
