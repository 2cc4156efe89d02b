package com.valbevan.service.kbdrmsrv.impl;

import java.util.Map;

/**
 * Answer of an HttpHelper request: OnSuccess carries the body under "result".
 */
public interface INetworkEventCallback {
    void OnSuccess(Map<String, String> data);

    void OnFail(Map<String, String> errdata);
}
