// Stand-in for DBFlow (com.raizlabs.android.dbflow): written by hand in place of what DBFlow's annotation
// processor generates from the app's @Database (AppDataBase) and @Table models, i.e. the database's name and
// version and the checked-in *_Table adapter of each model class.
package com.raizlabs.android.dbflow.config;

import com.obrinia.sssb201909.data.HistoryRecordEntity_Table;
import com.obrinia.sssb201909.data.LocationEntity_Table;
import com.obrinia.sssb201909.database.AppDataBase;
import com.obrinia.sssb201909.database.CargoTypeEntity_Table;
import com.obrinia.sssb201909.entity.CompareBabyEntity_Table;

final class GeneratedDatabaseHolder {

    private GeneratedDatabaseHolder() {
    }

    static DatabaseDefinition appDataBase() {
        DatabaseDefinition db = new DatabaseDefinition(AppDataBase.NAME, AppDataBase.VERSION);
        db.addModelAdapter(new CargoTypeEntity_Table(db));
        db.addModelAdapter(new CompareBabyEntity_Table(db));
        db.addModelAdapter(new HistoryRecordEntity_Table(db));
        db.addModelAdapter(new LocationEntity_Table(db));
        return db;
    }
}
