// Stand-in for DBFlow (com.raizlabs.android.dbflow), written from the app's callers: only what they use.
package com.raizlabs.android.dbflow.sql;

/**
 * Column types as written in SQL.
 */
public enum SQLiteType {
    TEXT
}
