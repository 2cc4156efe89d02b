/*
 * Keeps one process-wide SQLiteOpenHelper for the ads database; getInstance returns null until
 * initialize has run, and a second initialize keeps the first instance.
 */
package com.sigmob.sdk.base.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The ads database. initialize must run once with a context before getInstance is used.
 */
public class DbHelper extends SQLiteOpenHelper {
    private static final String DB_NAME = "sigmob_ads.db";
    private static final int DB_VERSION = 1;
    private static DbHelper instance;

    private DbHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    public static synchronized void initialize(Context context) {
        if (instance == null) {
            // The application context keeps the long-lived singleton from holding on to an
            // activity.
            instance = new DbHelper(context.getApplicationContext());
        }
    }

    public static synchronized DbHelper getInstance() {
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS ads (request_id TEXT, create_time INTEGER, ad BLOB)");
    }

    /**
     * Runs only when DB_VERSION is raised above a stored version; as written it leaves the tables
     * as they are.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
