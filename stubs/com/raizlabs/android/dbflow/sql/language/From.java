// Stand-in for DBFlow (com.raizlabs.android.dbflow), written from the app's callers: only what they use.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import java.util.ArrayList;
import java.util.List;

/**
 * A SELECT, SELECT COUNT(*) or DELETE on one model's table, with optional WHERE (conditions joined
 * by AND), ORDER BY and LIMIT.
 */
public class From<T> {

    private final String head;
    private final ModelAdapter<T> adapter;
    private final OperatorGroup where = OperatorGroup.nonGroupingClause();
    private String orderBy;
    private Integer limit;

    From(String head, Class<T> table) {
        this.head = head;
        this.adapter = FlowManager.getModelAdapter(table);
    }

    public From<T> where(SQLOperator... conditions) {
        for (SQLOperator condition : conditions) {
            where.and(condition);
        }
        return this;
    }

    public From<T> orderBy(IProperty property, boolean ascending) {
        orderBy = property.getNameAlias().name() + (ascending ? " ASC" : " DESC");
        return this;
    }

    public From<T> limit(int count) {
        limit = count;
        return this;
    }

    private String sql(List<Object> args) {
        StringBuilder sql = new StringBuilder(head).append(" FROM ").append(adapter.getTableName());
        if (!where.isEmpty()) {
            sql.append(" WHERE ");
            where.appendConditionToQuery(sql, args);
        }
        if (orderBy != null) {
            sql.append(" ORDER BY ").append(orderBy);
        }
        if (limit != null) {
            // The count is bound as a parameter here, whereas DBFlow writes the LIMIT number
            // straight into the SQL text.
            sql.append(" LIMIT ?");
            args.add(limit);
        }
        return sql.toString();
    }

    private FlowCursor query(DatabaseWrapper wrapper) {
        List<Object> args = new ArrayList<>();
        String sql = sql(args);
        String[] selectionArgs = new String[args.size()];
        for (int i = 0; i < selectionArgs.length; i++) {
            selectionArgs[i] = String.valueOf(args.get(i));
        }
        return wrapper.rawQuery(sql, selectionArgs);
    }

    private DatabaseWrapper database() {
        return adapter.getDatabaseDefinition().getWritableDatabase();
    }

    private List<T> load(FlowCursor cursor) {
        List<T> models = new ArrayList<>();
        try {
            while (cursor.moveToNext()) {
                T model = adapter.newInstance();
                adapter.loadFromCursor(cursor, model);
                models.add(model);
            }
        } finally {
            cursor.close();
        }
        return models;
    }

    /**
     * @return every matching row, an empty list when none
     */
    public List<T> queryList() {
        return load(query(database()));
    }

    /**
     * @return the first matching row, or null when none
     */
    public T querySingle() {
        // Every matching row is read into a model and only the first is kept, whereas DBFlow's
        // querySingle loads just the cursor's first row.
        List<T> models = load(query(database()));
        return models.isEmpty() ? null : models.get(0);
    }

    /**
     * For SELECT COUNT(*): whether the count is above 0.
     */
    public boolean hasData(DatabaseWrapper wrapper) {
        FlowCursor cursor = query(wrapper);
        try {
            return cursor.moveToFirst() && cursor.getLong(0) > 0;
        } finally {
            cursor.close();
        }
    }

    public void execute() {
        List<Object> args = new ArrayList<>();
        String sql = sql(args);
        database().execSQL(sql, args.toArray());
    }
}
