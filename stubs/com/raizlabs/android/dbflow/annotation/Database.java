// Stand-in for DBFlow (com.raizlabs.android.dbflow), written from the app's callers: only what they use.
package com.raizlabs.android.dbflow.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/**
 * Marks the class naming the database. The stand-in reads nothing from it: the hand-written
 * config.GeneratedDatabaseHolder takes the name and version from the class's constants.
 */
@Target(ElementType.TYPE)
public @interface Database {

    String name();

    int version();
}
