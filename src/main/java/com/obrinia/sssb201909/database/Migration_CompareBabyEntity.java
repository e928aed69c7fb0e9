/*
 * Alter-table migration for the CompareBabyEntity table. Before DBFlow migrates, it queues the
 * addition of a TEXT column named after the generated baby_warning_id property.
 */
package com.obrinia.sssb201909.database;

import com.obrinia.sssb201909.entity.CompareBabyEntity;
import com.obrinia.sssb201909.entity.CompareBabyEntity_Table;
import com.raizlabs.android.dbflow.sql.SQLiteType;
import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;

public class Migration_CompareBabyEntity extends AlterTableMigration<CompareBabyEntity> {

    public Migration_CompareBabyEntity(Class<CompareBabyEntity> table) {
        super(table);
    }

    @Override
    public void onPreMigrate() {
        this.addColumn(SQLiteType.TEXT, CompareBabyEntity_Table.baby_warning_id.getNameAlias().name());
    }
}
