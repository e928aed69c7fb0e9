/*
 * Maps HistoryRecordEntity objects to the SQLite table `HistoryRecordEntity` for DBFlow, with an
 * auto-incrementing integer `id` key and a `name` text column. DBFlow calls the query getters to
 * prepare statements and the bind methods to fill their placeholders, so placeholder positions
 * must line up with the column order in those SQL strings. Inserts leave `id` out so SQLite
 * assigns it, and the saver from createSingleModelSaver writes that key back through
 * updateAutoIncrement; exists, update and delete then match rows by that same key.
 */
package com.obrinia.sssb201909.data;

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

public final class HistoryRecordEntity_Table extends ModelAdapter<HistoryRecordEntity> {
  /**
   * Primary Key
   */
  public static final Property<Integer> id = new Property<Integer>(HistoryRecordEntity.class, "id");

  public static final Property<String> name = new Property<String>(HistoryRecordEntity.class, "name");

  /**
   * Ordered as in the CREATE TABLE query: id, then name.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,name};

  public HistoryRecordEntity_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<HistoryRecordEntity> getModelClass() {
    return HistoryRecordEntity.class;
  }

  @Override
  public final String getTableName() {
    return "`HistoryRecordEntity`";
  }

  @Override
  public final HistoryRecordEntity newInstance() {
    return new HistoryRecordEntity();
  }

  @Override
  public final Property getProperty(String columnName) {
    // Quoting first lets callers pass either name or `name`; any other column name falls to the
    // default and throws.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`id`": {
        return id;
      }
      case "`name`": {
        return name;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final void updateAutoIncrement(HistoryRecordEntity model, Number id) {
    // The model's setter takes an int, so the generated key is narrowed with intValue().
    model.setId(id.intValue());
  }

  @Override
  public final Number getAutoIncrementingId(HistoryRecordEntity model) {
    return model.getId();
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "id";
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `HistoryRecordEntity`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `name` TEXT)";
  }

  @Override
  public final String getInsertStatementQuery() {
    // Leaves out `id` so SQLite's AUTOINCREMENT assigns the key; bindToInsertStatement with start
    // 0 fills its single placeholder.
    return "INSERT INTO `HistoryRecordEntity`(`name`) VALUES (?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // The same insert with `id` supplied, filled by bindToStatement.
    return "INSERT INTO `HistoryRecordEntity`(`id`,`name`) VALUES (?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `HistoryRecordEntity` SET `id`=?,`name`=? WHERE `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `HistoryRecordEntity` WHERE `id`=?";
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, HistoryRecordEntity model,
      int start) {
    // start shifts the position: with start 0 name goes to placeholder 1 of the insert query, and
    // with start 1 (from bindToStatement) to placeholder 2, after id.
    statement.bindStringOrNull(1 + start, model.getName());
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, HistoryRecordEntity model) {
    // Positions 1 and 3 both carry the model's id, so the SET writes back the value the WHERE
    // matched and the row keeps its key.
    statement.bindLong(1, model.getId());
    statement.bindStringOrNull(2, model.getName());
    statement.bindLong(3, model.getId());
  }

  @Override
  public final boolean exists(HistoryRecordEntity model, DatabaseWrapper wrapper) {
    // An id of 0 or below marks a model never saved, so the && returns false without a query;
    // otherwise it counts rows whose id matches.
    return model.getId() > 0 && SQLite.selectCountOf().from(HistoryRecordEntity.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(HistoryRecordEntity model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.getId()));
    return clause;
  }

  @Override
  public final void bindToContentValues(ContentValues values, HistoryRecordEntity model) {
    // A full row includes `id`; bindToInsertValues alone leaves it out for inserts that let SQLite
    // pick the key.
    values.put("`id`", model.getId());
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertValues(ContentValues values, HistoryRecordEntity model) {
    values.put("`name`", model.getName());
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, HistoryRecordEntity model) {
    statement.bindLong(1, model.getId());
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, HistoryRecordEntity model) {
    statement.bindLong(1, model.getId());
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, HistoryRecordEntity model) {
    // If a column is null or absent the cursor falls back to 0 for id and null for name.
    model.setId(cursor.getIntOrDefault("id"));
    model.setName(cursor.getStringOrDefault("name"));
  }

  @Override
  public final ModelSaver<HistoryRecordEntity> createSingleModelSaver() {
    return new AutoIncrementModelSaver<HistoryRecordEntity>();
  }
}
