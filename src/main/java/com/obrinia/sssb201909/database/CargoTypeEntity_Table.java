/*
 * DBFlow model adapter that maps CargoTypeEntity to its table, with tagId as an auto-increment
 * primary key and tagName as text. DBFlow calls the bind methods to fill SQL placeholders for
 * insert, update and delete, and calls loadFromCursor to fill a model from a query row. Insert
 * statements leave tagId out so SQLite assigns it, and updateAutoIncrement then writes the new id
 * back into the model.
 */
package com.obrinia.sssb201909.database;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.saveable.AutoIncrementModelSaver;
import com.raizlabs.android.dbflow.sql.saveable.ModelSaver;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

public final class CargoTypeEntity_Table extends ModelAdapter<CargoTypeEntity> {
    public static final Property<Integer> tagId = new Property<>(CargoTypeEntity.class, "tagId");

    public static final Property<String> tagName = new Property<>(CargoTypeEntity.class, "tagName");

    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{tagId, tagName};

    public CargoTypeEntity_Table(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final Class<CargoTypeEntity> getModelClass() {
        return CargoTypeEntity.class;
    }

    @Override
    public final CargoTypeEntity newInstance() {
        return new CargoTypeEntity();
    }

    @Override
    public final Property getProperty(String name) {
        // The name is backtick-quoted before matching, so both tagId and `tagId` resolve. Any
        // other name throws.
        final String quoted = QueryBuilder.quoteIfNeeded(name);
        switch (quoted) {
            case "`tagId`": {
                return tagId;
            }
            case "`tagName`": {
                return tagName;
            }
            default: {
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
            }
        }
    }

    @Override
    public final void updateAutoIncrement(CargoTypeEntity model, Number id) {
        // Called after an insert with the row id SQLite assigned. intValue truncates any id beyond
        // int range.
        model.setTagId(id.intValue());
    }

    @Override
    public final Number getAutoIncrementingId(CargoTypeEntity model) {
        return model.getTagId();
    }

    @Override
    public final ModelSaver<CargoTypeEntity> createSingleModelSaver() {
        return new AutoIncrementModelSaver<>();
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final void bindToInsertValues(ContentValues contentValues, CargoTypeEntity model) {

        // Only tagName is bound, matching getInsertStatementQuery, which omits tagId so the
        // database generates it.
        contentValues.put("`tagName`", model.getTagName());
    }

    @Override
    public final void bindToContentValues(ContentValues contentValues, CargoTypeEntity model) {
        // Full content values put tagId ahead of the insert values, for writes where the id is
        // already known.
        contentValues.put("`tagId`", model.getTagId());
        bindToInsertValues(contentValues, model);
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, CargoTypeEntity model, int start) {

        // Placeholders are 1-based and shifted by start. With start 0, tagName goes to placeholder
        // 1, and with start 1 it goes to placeholder 2.
        statement.bindStringOrNull(1 + start, model.getTagName());
    }

    @Override
    public final void bindToStatement(DatabaseStatement statement, CargoTypeEntity model) {
        statement.bindLong(1, model.getTagId());
        // tagId takes placeholder 1, then the call with start 1 puts tagName on placeholder 2,
        // matching the two placeholders of the compiled insert.
        bindToInsertStatement(statement, model, 1);
    }

    @Override
    public final void bindToUpdateStatement(DatabaseStatement statement, CargoTypeEntity model) {
        // The order follows getUpdateStatementQuery. Placeholders 1 and 2 set tagId and tagName,
        // and placeholder 3 is the WHERE key, so tagId is bound twice.
        statement.bindLong(1, model.getTagId());

        statement.bindStringOrNull(2, model.getTagName());
        statement.bindLong(3, model.getTagId());
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement statement, CargoTypeEntity model) {
        statement.bindLong(1, model.getTagId());
    }

    @Override
    public final void loadFromCursor(FlowCursor cursor, CargoTypeEntity model) {
        model.setTagId(cursor.getIntOrDefault("tagId"));
        model.setTagName(cursor.getStringOrDefault("tagName"));
    }

    @Override
    public final boolean exists(CargoTypeEntity model, DatabaseWrapper wrapper) {
        // An id of 0 or less counts as unsaved and skips the count query. Otherwise a row with the
        // same tagId must exist.
        return model.getTagId() > 0 && SQLite.selectCountOf()
                .from(CargoTypeEntity.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(CargoTypeEntity model) {
        OperatorGroup clause = OperatorGroup.clause();
        clause.and(tagId.eq(model.getTagId()));
        return clause;
    }

    @Override
    public final String getAutoIncrementingColumnName() {
        return "tagId";
    }

    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `CargoTypeEntity`(`tagId`,`tagName`) VALUES (?,?)";
    }

    @Override
    public final String getCreationQuery() {
        // With AUTOINCREMENT, SQLite does not reuse the ids of deleted rows, so each
        // cacheCargoType reload that inserts rows gets fresh ids.
        return "CREATE TABLE IF NOT EXISTS `CargoTypeEntity`(`tagId` INTEGER PRIMARY KEY AUTOINCREMENT, `tagName` TEXT)";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `CargoTypeEntity` WHERE `tagId`=?";
    }

    @Override
    public final String getInsertStatementQuery() {
        return "INSERT INTO `CargoTypeEntity`(`tagName`) VALUES (?)";
    }

    @Override
    public final String getTableName() {
        return "`CargoTypeEntity`";
    }

    @Override
    public final String getUpdateStatementQuery() {
        return "UPDATE `CargoTypeEntity` SET `tagId`=?,`tagName`=? WHERE `tagId`=?";
    }
}
