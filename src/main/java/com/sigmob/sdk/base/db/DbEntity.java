package com.sigmob.sdk.base.db;

/**
 * A class whose rows are kept in one table. AdStorage instantiates it with no arguments to read
 * the table name.
 */
public interface DbEntity {
    String tableName();
}
