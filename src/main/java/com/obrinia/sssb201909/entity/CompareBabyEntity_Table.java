/*
 * Maps CompareBabyEntity objects to rows of the SQLite table `CompareBabyEntity` for DBFlow, with
 * `id` as an auto-increment integer primary key. The static Property fields name each column for
 * typed queries, and getProperty looks them up by name. The bind methods fill ContentValues or
 * prepared statements, and their argument order must match the placeholder order of the SQL
 * strings returned by the query getters. loadFromCursor turns a row back into a model. Saving goes
 * through AutoIncrementModelSaver, and updateAutoIncrement is where a generated id is written back
 * onto the model.
 */
package com.obrinia.sssb201909.entity;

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

public final class CompareBabyEntity_Table extends ModelAdapter<CompareBabyEntity> {
  /**
   * Primary Key 1: AUTOINCREMENT
   */
  public static final Property<Integer> id = new Property<Integer>(CompareBabyEntity.class, "id");

  public static final Property<String> baby_id = new Property<String>(CompareBabyEntity.class, "baby_id");

  public static final Property<String> face_features = new Property<String>(CompareBabyEntity.class, "face_features");

  public static final Property<String> update_time = new Property<String>(CompareBabyEntity.class, "update_time");

  public static final Property<String> lost_time = new Property<String>(CompareBabyEntity.class, "lost_time");

  /**
   * babyName and baby_name are two distinct columns, each with its own getter and setter, and
   * every bind and load method handles them separately.
   */
  public static final Property<String> babyName = new Property<String>(CompareBabyEntity.class, "babyName");

  public static final Property<Integer> sex = new Property<Integer>(CompareBabyEntity.class, "sex");

  public static final Property<String> longitude = new Property<String>(CompareBabyEntity.class, "longitude");

  public static final Property<String> latitude = new Property<String>(CompareBabyEntity.class, "latitude");

  public static final Property<Integer> age = new Property<Integer>(CompareBabyEntity.class, "age");

  public static final Property<String> parent_telephone = new Property<String>(CompareBabyEntity.class, "parent_telephone");

  public static final Property<String> add_time = new Property<String>(CompareBabyEntity.class, "add_time");

  public static final Property<String> baby_name = new Property<String>(CompareBabyEntity.class, "baby_name");

  public static final Property<String> lost_details = new Property<String>(CompareBabyEntity.class, "lost_details");

  public static final Property<String> imags = new Property<String>(CompareBabyEntity.class, "imags");

  public static final Property<Integer> status = new Property<Integer>(CompareBabyEntity.class, "status");

  public static final Property<String> lost_place = new Property<String>(CompareBabyEntity.class, "lost_place");

  public static final Property<String> baby_warning_id = new Property<String>(CompareBabyEntity.class, "baby_warning_id");

  /**
   * The order here matches the column order in getCreationQuery and getCompiledStatementQuery,
   * with id first and baby_warning_id last, 18 entries in all; getAllColumnProperties returns this
   * same array.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,baby_id,face_features,update_time,lost_time,babyName,sex,longitude,latitude,age,parent_telephone,add_time,baby_name,lost_details,imags,status,lost_place,baby_warning_id};

  public CompareBabyEntity_Table(DatabaseDefinition definition) {
    super(definition);
  }

  @Override
  public final Class<CompareBabyEntity> getModelClass() {
    return CompareBabyEntity.class;
  }

  @Override
  public final CompareBabyEntity newInstance() {
    return new CompareBabyEntity();
  }

  @Override
  public final Property getProperty(String name) {
    // quoteIfNeeded wraps a bare name in backticks, so both "sex" and "`sex`" become "`sex`" and
    // return the sex property; the match is exact and case-sensitive.
    String quotedName = QueryBuilder.quoteIfNeeded(name);
    switch (quotedName) {
      case "`id`": {
        return id;
      }
      case "`baby_id`": {
        return baby_id;
      }
      case "`face_features`": {
        return face_features;
      }
      case "`update_time`": {
        return update_time;
      }
      case "`lost_time`": {
        return lost_time;
      }
      case "`babyName`": {
        return babyName;
      }
      case "`sex`": {
        return sex;
      }
      case "`longitude`": {
        return longitude;
      }
      case "`latitude`": {
        return latitude;
      }
      case "`age`": {
        return age;
      }
      case "`parent_telephone`": {
        return parent_telephone;
      }
      case "`add_time`": {
        return add_time;
      }
      case "`baby_name`": {
        return baby_name;
      }
      case "`lost_details`": {
        return lost_details;
      }
      case "`imags`": {
        return imags;
      }
      case "`status`": {
        return status;
      }
      case "`lost_place`": {
        return lost_place;
      }
      case "`baby_warning_id`": {
        return baby_warning_id;
      }
      default: {
        // Any name that is not one of the 18 columns of this table ends up here, rather than
        // yielding a null property.
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final void updateAutoIncrement(CompareBabyEntity model, Number id) {
    // The Number is narrowed with intValue(), so only ids within int range survive the trip back
    // onto the model.
    model.setId(id.intValue());
  }

  @Override
  public final Number getAutoIncrementingId(CompareBabyEntity model) {
    return model.getId();
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    // Unlike the keys used in ContentValues, this column name is returned without backticks.
    return "id";
  }

  @Override
  public final ModelSaver<CompareBabyEntity> createSingleModelSaver() {
    // The auto-increment saver lets the database assign `id` on insert instead of binding the
    // model's current id.
    return new AutoIncrementModelSaver<CompareBabyEntity>();
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, CompareBabyEntity model) {
    // `id` is left out so SQLite generates the key; the keys carry backticks to match the quoted
    // column names used elsewhere.
    values.put("`baby_id`", model.getBaby_id());
    values.put("`face_features`", model.getFace_features());
    values.put("`update_time`", model.getUpdate_time());
    values.put("`lost_time`", model.getLost_time());
    values.put("`babyName`", model.getBabyName());
    values.put("`sex`", model.getSex());
    values.put("`longitude`", model.getLongitude());
    values.put("`latitude`", model.getLatitude());
    values.put("`age`", model.getAge());
    values.put("`parent_telephone`", model.getParent_telephone());
    values.put("`add_time`", model.getAdd_time());
    values.put("`baby_name`", model.getBaby_name());
    values.put("`lost_details`", model.getLost_details());
    values.put("`imags`", model.getImags());
    values.put("`status`", model.getStatus());
    values.put("`lost_place`", model.getLost_place());
    values.put("`baby_warning_id`", model.getBaby_warning_id());
  }

  @Override
  public final void bindToContentValues(ContentValues values, CompareBabyEntity model) {
    // Adds the key first and then reuses the insert values, producing a full 18-column row.
    values.put("`id`", model.getId());
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement sqLiteStatement,
                                    CompareBabyEntity model, int start) {
    // Each position is offset by start: with start 0 the 17 values fill the 17 placeholders of
    // getInsertStatementQuery, from baby_id at 1 to baby_warning_id at 17. String columns use
    // bindStringOrNull so a null field becomes SQL NULL, while sex, age and status are bound as
    // longs.
    sqLiteStatement.bindStringOrNull(1 + start, model.getBaby_id());
    sqLiteStatement.bindStringOrNull(2 + start, model.getFace_features());
    sqLiteStatement.bindStringOrNull(3 + start, model.getUpdate_time());
    sqLiteStatement.bindStringOrNull(4 + start, model.getLost_time());
    sqLiteStatement.bindStringOrNull(5 + start, model.getBabyName());
    sqLiteStatement.bindLong(6 + start, model.getSex());
    sqLiteStatement.bindStringOrNull(7 + start, model.getLongitude());
    sqLiteStatement.bindStringOrNull(8 + start, model.getLatitude());
    sqLiteStatement.bindLong(9 + start, model.getAge());
    sqLiteStatement.bindStringOrNull(10 + start, model.getParent_telephone());
    sqLiteStatement.bindStringOrNull(11 + start, model.getAdd_time());
    sqLiteStatement.bindStringOrNull(12 + start, model.getBaby_name());
    sqLiteStatement.bindStringOrNull(13 + start, model.getLost_details());
    sqLiteStatement.bindStringOrNull(14 + start, model.getImags());
    sqLiteStatement.bindLong(15 + start, model.getStatus());
    sqLiteStatement.bindStringOrNull(16 + start, model.getLost_place());
    sqLiteStatement.bindStringOrNull(17 + start, model.getBaby_warning_id());
  }

  @Override
  public final void bindToStatement(DatabaseStatement sqLiteStatement, CompareBabyEntity model) {
    // The id takes placeholder 1 and the other columns are bound with start 1, so baby_id lands at
    // 2 and baby_warning_id at 18. This matches the 18 placeholders of getCompiledStatementQuery.
    sqLiteStatement.bindLong(1, model.getId());
    bindToInsertStatement(sqLiteStatement, model, 1);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement sqLiteStatement,
      CompareBabyEntity model) {
    // Positions 1 to 18 follow the SET list of getUpdateStatementQuery, with id first; this
    // ordering is written out here rather than reused from bindToInsertStatement.
    sqLiteStatement.bindLong(1, model.getId());
    sqLiteStatement.bindStringOrNull(2, model.getBaby_id());
    sqLiteStatement.bindStringOrNull(3, model.getFace_features());
    sqLiteStatement.bindStringOrNull(4, model.getUpdate_time());
    sqLiteStatement.bindStringOrNull(5, model.getLost_time());
    sqLiteStatement.bindStringOrNull(6, model.getBabyName());
    sqLiteStatement.bindLong(7, model.getSex());
    sqLiteStatement.bindStringOrNull(8, model.getLongitude());
    sqLiteStatement.bindStringOrNull(9, model.getLatitude());
    sqLiteStatement.bindLong(10, model.getAge());
    sqLiteStatement.bindStringOrNull(11, model.getParent_telephone());
    sqLiteStatement.bindStringOrNull(12, model.getAdd_time());
    sqLiteStatement.bindStringOrNull(13, model.getBaby_name());
    sqLiteStatement.bindStringOrNull(14, model.getLost_details());
    sqLiteStatement.bindStringOrNull(15, model.getImags());
    sqLiteStatement.bindLong(16, model.getStatus());
    sqLiteStatement.bindStringOrNull(17, model.getLost_place());
    sqLiteStatement.bindStringOrNull(18, model.getBaby_warning_id());
    // Placeholder 19 is the WHERE `id`=? condition. The same id is both set and matched, so an
    // update never moves a row to a new key.
    sqLiteStatement.bindLong(19, model.getId());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement sqLiteStatement,
      CompareBabyEntity model) {
    // Only the key is bound, for the single placeholder in getDeleteStatementQuery.
    sqLiteStatement.bindLong(1, model.getId());
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, CompareBabyEntity model) {
    // Columns are read by name, so the cursor's column order does not matter; the OrDefault
    // readers fall back to a default value instead of failing when a column is absent or NULL.
    model.setId(cursor.getIntOrDefault("id"));
    model.setBaby_id(cursor.getStringOrDefault("baby_id"));
    model.setFace_features(cursor.getStringOrDefault("face_features"));
    model.setUpdate_time(cursor.getStringOrDefault("update_time"));
    model.setLost_time(cursor.getStringOrDefault("lost_time"));
    model.setBabyName(cursor.getStringOrDefault("babyName"));
    model.setSex(cursor.getIntOrDefault("sex"));
    model.setLongitude(cursor.getStringOrDefault("longitude"));
    model.setLatitude(cursor.getStringOrDefault("latitude"));
    model.setAge(cursor.getIntOrDefault("age"));
    model.setParent_telephone(cursor.getStringOrDefault("parent_telephone"));
    model.setAdd_time(cursor.getStringOrDefault("add_time"));
    model.setBaby_name(cursor.getStringOrDefault("baby_name"));
    model.setLost_details(cursor.getStringOrDefault("lost_details"));
    model.setImags(cursor.getStringOrDefault("imags"));
    model.setStatus(cursor.getIntOrDefault("status"));
    model.setLost_place(cursor.getStringOrDefault("lost_place"));
    model.setBaby_warning_id(cursor.getStringOrDefault("baby_warning_id"));
  }

  @Override
  public final boolean exists(CompareBabyEntity model, DatabaseWrapper wrapper) {
    // An id of 0 or below means the model was never saved, so the check returns false without
    // querying. For id 5 it runs a COUNT query with WHERE `id`=5 and reports whether that row
    // exists.
    return model.getId() > 0 && SQLite.selectCountOf()
    .from(CompareBabyEntity.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(CompareBabyEntity model) {
    OperatorGroup clause = OperatorGroup.clause();
    // The match is on the key alone, so two rows with identical other values are still told apart
    // by id.
    clause.and(id.eq(model.getId()));
    return clause;
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS lets this statement run against an existing database without error; the column
    // order here must stay in step with ALL_COLUMN_PROPERTIES and the compiled insert.
    return "CREATE TABLE IF NOT EXISTS `CompareBabyEntity`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `baby_id` TEXT, `face_features` TEXT, `update_time` TEXT, `lost_time` TEXT, `babyName` TEXT, `sex` INTEGER, `longitude` TEXT, `latitude` TEXT, `age` INTEGER, `parent_telephone` TEXT, `add_time` TEXT, `baby_name` TEXT, `lost_details` TEXT, `imags` TEXT, `status` INTEGER, `lost_place` TEXT, `baby_warning_id` TEXT)";
  }

  @Override
  public final String getTableName() {
    // The name carries backticks, the same quoting used in every SQL string of this adapter.
    return "`CompareBabyEntity`";
  }

  @Override
  public final String getInsertStatementQuery() {
    // Has 17 placeholders and no `id`, paired with bindToInsertStatement at start 0.
    return "INSERT INTO `CompareBabyEntity`(`baby_id`,`face_features`,`update_time`,`lost_time`,`babyName`,`sex`,`longitude`,`latitude`,`age`,`parent_telephone`,`add_time`,`baby_name`,`lost_details`,`imags`,`status`,`lost_place`,`baby_warning_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Has 18 placeholders, `id` included, paired with bindToStatement.
    return "INSERT INTO `CompareBabyEntity`(`id`,`baby_id`,`face_features`,`update_time`,`lost_time`,`babyName`,`sex`,`longitude`,`latitude`,`age`,`parent_telephone`,`add_time`,`baby_name`,`lost_details`,`imags`,`status`,`lost_place`,`baby_warning_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // Has 19 placeholders: 18 in SET and the last one for the WHERE key, all bound by
    // bindToUpdateStatement.
    return "UPDATE `CompareBabyEntity` SET `id`=?,`baby_id`=?,`face_features`=?,`update_time`=?,`lost_time`=?,`babyName`=?,`sex`=?,`longitude`=?,`latitude`=?,`age`=?,`parent_telephone`=?,`add_time`=?,`baby_name`=?,`lost_details`=?,`imags`=?,`status`=?,`lost_place`=?,`baby_warning_id`=? WHERE `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    // Has one placeholder, filled by bindToDeleteStatement with the model's id.
    return "DELETE FROM `CompareBabyEntity` WHERE `id`=?";
  }
}
