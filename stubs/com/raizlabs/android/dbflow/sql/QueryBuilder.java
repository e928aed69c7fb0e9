// Stand-in for DBFlow (com.raizlabs.android.dbflow), written from the app's callers: only what they use.
package com.raizlabs.android.dbflow.sql;

public class QueryBuilder {

    /**
     * Wraps a name in backticks unless it already is.
     */
    public static String quoteIfNeeded(String name) {
        if (name == null || (name.length() > 1 && name.startsWith("`") && name.endsWith("`"))) {
            return name;
        }
        return "`" + name + "`";
    }
}
