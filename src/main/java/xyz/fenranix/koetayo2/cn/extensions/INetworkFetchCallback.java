/*
 * Result handler for a URL request, which receives a string map on success or failure.
 */
package xyz.fenranix.koetayo2.cn.extensions;

import java.util.Map;

public interface INetworkFetchCallback {
    public void OnSuccess(Map<String, String> Resp);
    public void OnFail(Map<String, String> Resp);
}
