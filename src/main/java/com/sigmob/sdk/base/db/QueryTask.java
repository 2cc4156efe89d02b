package com.sigmob.sdk.base.db;

import java.util.List;
import java.util.Map;

/**
 * Runs a query of all columns of a table on the executor's thread and hands the rows to the
 * callback on that thread.
 */
public class QueryTask implements Runnable {
    private final String table;
    private final String selection;
    private final QueryCallback callback;

    public QueryTask(AdStorage adStorage, String table, String selection, QueryCallback callback) {
        this.table = table;
        this.selection = selection;
        this.callback = callback;
    }

    public void run() {
        List<Map> rows;
        try {
            rows = SubmitTask.queryRows(table, null, selection, null, null, null, null, null);
        } catch (Throwable t) {
            callback.onError(new Error(t.getMessage()));
            return;
        }
        callback.onLoad(rows);
    }
}
