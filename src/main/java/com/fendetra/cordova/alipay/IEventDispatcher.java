package com.fendetra.cordova.alipay;

import java.util.Map;

/**
 * Receives payment events as maps keyed by PayStates.TAG and PayStates.RESULT.
 */
public interface IEventDispatcher {
    /**
     * 接收Java层回调
     *
     * @param params
     */
    public void onRecivevEvent(Map<String, String> params);
}
