/*
 * Holds the arguments of SQLiteDatabase.query from construction until run, when queryRows executes
 * them against DbHelper's database and reads every row eagerly into memory. queryRows is static
 * and package-private so QueryTask can share it. A run ends in either onLoad or onError.
 */
package com.sigmob.sdk.base.db;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Runs one query on the executor's thread and hands the rows, as column name to value maps, to
 * the callback on that thread.
 */
public class SubmitTask implements Runnable {
    private final String table;
    private final String[] columns;
    private final String selection;
    private final String[] selectionArgs;
    private final String groupBy;
    private final String having;
    private final String orderBy;
    private final String limit;
    private final RawLoadCallback callback;

    public SubmitTask(AdStorage adStorage, String table, String[] columns, String selection, String[] selectionArgs, String groupBy, String having, String orderBy, String limit, RawLoadCallback callback) {
        this.table = table;
        this.columns = columns;
        this.selection = selection;
        this.selectionArgs = selectionArgs;
        this.groupBy = groupBy;
        this.having = having;
        this.orderBy = orderBy;
        this.limit = limit;
        this.callback = callback;
    }

    public void run() {
        List<Map> rows;
        try {
            rows = queryRows(table, columns, selection, selectionArgs, groupBy, having, orderBy, limit);
        } catch (Throwable t) {
            callback.onError(new Error(t.getMessage()));
            return;
        }
        // onLoad sits after the try, so an exception thrown by the callback is not turned into a
        // second, onError call.
        callback.onLoad(rows);
    }

    static List<Map> queryRows(String table, String[] columns, String selection, String[] selectionArgs, String groupBy, String having, String orderBy, String limit) {
        List<Map> rows = new ArrayList<Map>();
        Cursor cursor = DbHelper.getInstance().getReadableDatabase().query(table, columns, selection, selectionArgs, groupBy, having, orderBy, limit);
        try {
            while (cursor.moveToNext()) {
                Map<String, Object> row = new HashMap<String, Object>();
                for (int i = 0; i < cursor.getColumnCount(); i++) {
                    Object value;
                    // The boxed type follows the cell's storage class: for an ads row, create_time
                    // gives a Long, request_id a String and ad a byte[]; FIELD_TYPE_NULL falls to
                    // default and stores null.
                    switch (cursor.getType(i)) {
                        case Cursor.FIELD_TYPE_INTEGER:
                            value = cursor.getLong(i);
                            break;
                        case Cursor.FIELD_TYPE_FLOAT:
                            value = cursor.getDouble(i);
                            break;
                        case Cursor.FIELD_TYPE_STRING:
                            value = cursor.getString(i);
                            break;
                        case Cursor.FIELD_TYPE_BLOB:
                            value = cursor.getBlob(i);
                            break;
                        default:
                            value = null;
                    }
                    // When two result columns share a name, the later one overwrites the earlier
                    // in this map.
                    row.put(cursor.getColumnName(i), value);
                }
                rows.add(row);
            }
        } finally {
            // Closed in finally so the cursor is released even when reading a row throws.
            cursor.close();
        }
        return rows;
    }
}
