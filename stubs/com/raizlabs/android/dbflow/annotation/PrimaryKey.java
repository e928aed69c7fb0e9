// Stand-in for DBFlow (com.raizlabs.android.dbflow), written from the app's callers: only what they use.
package com.raizlabs.android.dbflow.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/**
 * Marks the primary key field; the *_Table adapter carries what it means.
 */
@Target(ElementType.FIELD)
public @interface PrimaryKey {

    boolean autoincrement() default false;

    boolean quickCheckPrimaryKey() default false;
}
