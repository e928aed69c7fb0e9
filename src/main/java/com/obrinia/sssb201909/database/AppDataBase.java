/*
 * Declares the DBFlow database name and schema version under which the app's tables are created.
 */
package com.obrinia.sssb201909.database;

import com.raizlabs.android.dbflow.annotation.Database;

/**
 * 创建数据库数据表文件
 */
@Database(name = AppDataBase.NAME, version = AppDataBase.VERSION)
public class AppDataBase {

    public static final String NAME = "SSSB_DataBase";

    public static final int VERSION = 20;
}
