// Stand-in for DBFlow (com.raizlabs.android.dbflow), written from the app's callers: only what they use.
package com.raizlabs.android.dbflow.sql.language;

import java.util.List;

/**
 * column = value, the value bound as a parameter.
 */
public class Operator<T> implements SQLOperator {

    private final NameAlias column;
    private final T value;

    public Operator(NameAlias column, T value) {
        this.column = column;
        this.value = value;
    }

    @Override
    public void appendConditionToQuery(StringBuilder query, List<Object> args) {
        query.append(column.name()).append("=?");
        args.add(value);
    }
}
