// Stand-in for DBFlow (com.raizlabs.android.dbflow), written from the app's callers: only what they use.
package com.raizlabs.android.dbflow.config;

import android.content.Context;

import com.raizlabs.android.dbflow.structure.ModelAdapter;

/**
 * Keeps the context given by init and the app's database (config.GeneratedDatabaseHolder), whose
 * file is opened on first use. A later init starts over with a fresh database definition.
 */
public final class FlowManager {

    private static FlowConfig config;
    private static DatabaseDefinition database;

    private FlowManager() {
    }

    public static synchronized void init(FlowConfig flowConfig) {
        if (database != null) {
            database.close();
        }
        config = flowConfig;
        database = GeneratedDatabaseHolder.appDataBase();
    }

    public static synchronized Context getContext() {
        if (config == null) {
            throw new IllegalStateException("FlowManager.init(FlowConfig) has not been called");
        }
        return config.getContext();
    }

    public static synchronized <T> ModelAdapter<T> getModelAdapter(Class<T> table) {
        ModelAdapter<T> adapter = database == null ? null : database.getModelAdapterForTable(table);
        if (adapter == null) {
            throw new IllegalStateException("No table registered for " + table.getName()
                    + " (call FlowManager.init first)");
        }
        return adapter;
    }
}
