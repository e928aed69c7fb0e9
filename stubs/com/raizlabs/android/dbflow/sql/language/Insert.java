// Stand-in for DBFlow (com.raizlabs.android.dbflow), written from the app's callers: only what they use.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

/**
 * INSERT INTO the model's table of the given columns, the values bound as parameters.
 */
public class Insert<T> {

    private final ModelAdapter<T> adapter;
    private IProperty[] columns;
    private Object[] values;

    Insert(Class<T> table) {
        this.adapter = FlowManager.getModelAdapter(table);
    }

    public Insert<T> columns(IProperty... columns) {
        this.columns = columns;
        return this;
    }

    public Insert<T> values(Object... values) {
        this.values = values;
        return this;
    }

    public void execute() {
        StringBuilder sql = new StringBuilder("INSERT INTO ").append(adapter.getTableName()).append("(");
        StringBuilder marks = new StringBuilder();
        for (int i = 0; i < columns.length; i++) {
            sql.append(i > 0 ? "," : "").append(columns[i].getNameAlias().name());
            marks.append(i > 0 ? ",?" : "?");
        }
        sql.append(") VALUES (").append(marks).append(")");
        adapter.getDatabaseDefinition().getWritableDatabase().execSQL(sql.toString(), values);
    }
}
