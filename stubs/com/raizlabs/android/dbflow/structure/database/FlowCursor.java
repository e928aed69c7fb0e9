// Stand-in for DBFlow (com.raizlabs.android.dbflow), written from the app's callers: only what they use.
package com.raizlabs.android.dbflow.structure.database;

import android.database.Cursor;
import android.database.CursorWrapper;

/**
 * A cursor whose getters read by column name and give 0 / null when the column is missing or
 * holds NULL.
 */
public class FlowCursor extends CursorWrapper {

    FlowCursor(Cursor cursor) {
        super(cursor);
    }

    private int indexOfValue(String columnName) {
        int index = getColumnIndex(columnName);
        return index != -1 && !isNull(index) ? index : -1;
    }

    public int getIntOrDefault(String columnName) {
        int index = indexOfValue(columnName);
        return index != -1 ? getInt(index) : 0;
    }

    public String getStringOrDefault(String columnName) {
        int index = indexOfValue(columnName);
        return index != -1 ? getString(index) : null;
    }

    public double getDoubleOrDefault(String columnName) {
        int index = indexOfValue(columnName);
        return index != -1 ? getDouble(index) : 0;
    }
}
