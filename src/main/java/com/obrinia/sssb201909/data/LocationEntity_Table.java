/*
 * Maps LocationEntity objects to the SQLite table `LocationEntity` for DBFlow: an
 * auto-incrementing integer `id` key, a `city` text column, and `longitude` and `latitude` REAL
 * columns. Each query getter returns SQL whose placeholders the matching bind method fills by
 * position, so the column order must stay the same across the CREATE, INSERT and UPDATE strings
 * and the bind code. Inserts leave `id` out for SQLite to assign, and the AutoIncrementModelSaver
 * hands the new key to updateAutoIncrement; exists, update and delete all match rows by that key.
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

public final class LocationEntity_Table extends ModelAdapter<LocationEntity> {
  /**
   * Primary Key
   */
  public static final Property<Integer> id = new Property<Integer>(LocationEntity.class, "id");

  public static final Property<String> city = new Property<String>(LocationEntity.class, "city");

  public static final Property<Double> longitude = new Property<Double>(LocationEntity.class, "longitude");

  public static final Property<Double> latitude = new Property<Double>(LocationEntity.class, "latitude");

  /**
   * Same order as the CREATE TABLE columns: id, city, longitude, latitude.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,city,longitude,latitude};

  public LocationEntity_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<LocationEntity> getModelClass() {
    return LocationEntity.class;
  }

  @Override
  public final String getTableName() {
    return "`LocationEntity`";
  }

  @Override
  public final LocationEntity newInstance() {
    return new LocationEntity();
  }

  @Override
  public final Property getProperty(String columnName) {
    // Quoting first lets city and `city` both match; any other name, including a column of another
    // table, reaches the default and throws.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`id`": {
        return id;
      }
      case "`city`": {
        return city;
      }
      case "`longitude`": {
        return longitude;
      }
      case "`latitude`": {
        return latitude;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final void updateAutoIncrement(LocationEntity model, Number id) {
    // The model's setter takes an int, so the generated key is narrowed with intValue().
    model.setId(id.intValue());
  }

  @Override
  public final Number getAutoIncrementingId(LocationEntity model) {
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
    return "CREATE TABLE IF NOT EXISTS `LocationEntity`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `city` TEXT, `longitude` REAL, `latitude` REAL)";
  }

  @Override
  public final String getInsertStatementQuery() {
    // Three placeholders for city, longitude and latitude, filled by bindToInsertStatement with
    // start 0; `id` is left to AUTOINCREMENT.
    return "INSERT INTO `LocationEntity`(`city`,`longitude`,`latitude`) VALUES (?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Four placeholders: bindToStatement puts id at 1 and calls bindToInsertStatement with start
    // 1, so the other three land at 2 to 4.
    return "INSERT INTO `LocationEntity`(`id`,`city`,`longitude`,`latitude`) VALUES (?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `LocationEntity` SET `id`=?,`city`=?,`longitude`=?,`latitude`=? WHERE `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `LocationEntity` WHERE `id`=?";
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, LocationEntity model,
      int start) {
    // For example, with start 0 city, longitude and latitude go to positions 1, 2 and 3; with
    // start 1 they go to 2, 3 and 4.
    statement.bindStringOrNull(1 + start, model.getCity());
    statement.bindDouble(2 + start, model.getLongitude());
    statement.bindDouble(3 + start, model.getLatitude());
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, LocationEntity model) {
    // Five placeholders: id fills both 1 (SET) and 5 (WHERE), so the row keeps its key while city
    // and both coordinates are rewritten.
    statement.bindLong(1, model.getId());
    statement.bindStringOrNull(2, model.getCity());
    statement.bindDouble(3, model.getLongitude());
    statement.bindDouble(4, model.getLatitude());
    statement.bindLong(5, model.getId());
  }

  @Override
  public final boolean exists(LocationEntity model, DatabaseWrapper wrapper) {
    // An id of 0 or below marks a model never saved, so the && returns false without touching the
    // database; otherwise it counts rows with that id.
    return model.getId() > 0 && SQLite.selectCountOf().from(LocationEntity.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(LocationEntity model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.getId()));
    return clause;
  }

  @Override
  public final void bindToContentValues(ContentValues values, LocationEntity model) {
    // A full row includes `id`, while bindToInsertValues alone leaves it out for inserts where
    // SQLite picks the key.
    values.put("`id`", model.getId());
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertValues(ContentValues values, LocationEntity model) {
    values.put("`city`", model.getCity());
    values.put("`longitude`", model.getLongitude());
    values.put("`latitude`", model.getLatitude());
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, LocationEntity model) {
    statement.bindLong(1, model.getId());
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, LocationEntity model) {
    statement.bindLong(1, model.getId());
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, LocationEntity model) {
    // Null or absent columns fall back to 0 for id, null for city and 0.0 for each coordinate.
    model.setId(cursor.getIntOrDefault("id"));
    model.setCity(cursor.getStringOrDefault("city"));
    model.setLongitude(cursor.getDoubleOrDefault("longitude"));
    model.setLatitude(cursor.getDoubleOrDefault("latitude"));
  }

  @Override
  public final ModelSaver<LocationEntity> createSingleModelSaver() {
    return new AutoIncrementModelSaver<LocationEntity>();
  }
}
