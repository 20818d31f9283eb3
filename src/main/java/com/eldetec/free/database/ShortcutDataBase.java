/*
 * A Room database with the single ShortcutEntity table at schema version 1. Rows are reached only
 * through getShortcutDao.
 */
package com.eldetec.free.database;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import app.model.ShortcutDao;
import app.model.ShortcutEntity;

/** The stored shortcuts ("shortcut_database", built by ShortcutDatabaseDefinition). */
@Database(entities = {ShortcutEntity.class}, version = 1, exportSchema = false)
public abstract class ShortcutDataBase extends RoomDatabase {
    public abstract ShortcutDao getShortcutDao();
}
