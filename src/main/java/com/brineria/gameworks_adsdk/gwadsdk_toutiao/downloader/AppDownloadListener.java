/*
 * Reports download-state callbacks from the ad SDK for a promoted app. The first active-download
 * callback is logged once, guarded by a flag that clear() resets; pause, failure and finish each
 * show a short toast through the held Activity, and idle and installed callbacks do nothing.
 */
package com.brineria.gameworks_adsdk.gwadsdk_toutiao.downloader;

import android.app.Activity;
import android.widget.Toast;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.brineria.gameworks_adsdk.utils.GLog;

public class AppDownloadListener implements TTAppDownloadListener {
    /**
     * Set by the first onDownloadActive call so later progress callbacks skip the log; stays true
     * until clear() is called.
     */
    private boolean mHasShowDownloadActive = false;
    private Activity activity;

    public AppDownloadListener( Activity activity){
        this.activity = activity;
    }

    public void clear(){
        mHasShowDownloadActive  = false;
    }

    @Override
    public void onIdle() {
    }

    @Override
    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
        // Log only once per download
        if (!mHasShowDownloadActive) {
            mHasShowDownloadActive = true;
            GLog.Log("开始下载 " +fileName +" " + appName);
        }
    }

    @Override
    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
        showToast("下载暂停");
    }

    @Override
    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
        showToast("下载失败");
    }

    @Override
    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
        showToast("下载完成");
    }

    @Override
    public void onInstalled(String fileName, String appName) {
    }

    /**
     * Posts the toast through runOnUiThread so it is built on the main thread; with a null
     * activity the message is silently dropped.
     */
    private void showToast(final String msg){
        if(this.activity !=null){
            this.activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
