/*
 * Reports whether a video ad ended by closing or failed to show.
 */
package xyz.fenranix.koetayo2.cn.extensions;

public interface IMovieRewardCallback {
    public void onShowSuccess();
    public void onShowFail();
}
