// Stand-in for DBFlow (com.raizlabs.android.dbflow), written from the app's callers: only what they use.
package com.raizlabs.android.dbflow.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/**
 * Marks a model stored in the given database. Its adapter is the checked-in *_Table class,
 * registered in config.GeneratedDatabaseHolder.
 */
@Target(ElementType.TYPE)
public @interface Table {

    Class<?> database();
}
