package com.fendetra.cordova.alipay;

/**
 * Result callback with one message string for success and one for failure.
 */
public interface IPurchaseCallback {
    /**
     * 成功
     * @param message
     */
    public void onSuccess(String message);

    /**
     * 失败
     * @param message
     */
    public void onFail(String message);
}
