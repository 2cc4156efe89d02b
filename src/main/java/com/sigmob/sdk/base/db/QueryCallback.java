/*
 * Receives either an error or the queried rows, one map per row.
 */
package com.sigmob.sdk.base.db;

import java.util.List;
import java.util.Map;

public interface QueryCallback {
    void onError(Error error);

    void onLoad(List<Map> list);
}
