/*
 * Receives SubmitTask's outcome: an error, or one map per row.
 */
package com.sigmob.sdk.base.db;

import java.util.List;
import java.util.Map;

public interface RawLoadCallback {
    void onError(Error error);

    void onLoad(List<Map> list);
}
