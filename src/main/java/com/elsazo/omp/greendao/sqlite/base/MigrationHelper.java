/*
 * migrate makes two passes joined by the kept list. The first pass records each config whose table
 * exists and leaves a temporary copy of that table. The second pass runs after the callback has
 * dropped and recreated the schema, and it refills only those recorded tables from their copies. A
 * DAO whose table did not exist before gets no copy and is recreated empty. All SQL runs on the
 * given Database in the order written, and the helper keeps no state between calls.
 */
package com.elsazo.omp.greendao.sqlite.base;

import android.database.Cursor;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Schema upgrade that keeps the rows: each table of the given DAOs is copied to a temporary table,
 * all tables are dropped and created anew through the callback, and the columns both versions
 * share are copied back. A NOT NULL column that is new gets 0.
 */
public final class MigrationHelper {

    /**
     * migrate calls dropAllTables(db, true) first and then createAllTables(db, false), with the
     * temporary copies already made before either call.
     */
    public interface MigrationCallback {
        void createAllTables(Database db, boolean ifNotExists);

        void dropAllTables(Database db, boolean ifExists);
    }

    private MigrationHelper() {
    }

    @SafeVarargs
    public static void migrate(Database db, MigrationCallback callback, Class<? extends AbstractDao<?, ?>>... daoClasses) {
        List<DaoConfig> kept = new ArrayList<>();
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            DaoConfig config = new DaoConfig(db, daoClass);
            if (!tableExists(db, config.tablename)) {
                continue;
            }
            String tempTable = tempTableName(config);
            db.execSQL("DROP TABLE IF EXISTS \"" + tempTable + "\"");
            // A TEMPORARY table lives in SQLite's temp schema, so the drop through the callback
            // leaves it in place; the DROP just above clears any leftover copy with the same name.
            db.execSQL("CREATE TEMPORARY TABLE \"" + tempTable + "\" AS SELECT * FROM \"" + config.tablename + "\"");
            kept.add(config);
        }

        callback.dropAllTables(db, true);
        callback.createAllTables(db, false);

        for (DaoConfig config : kept) {
            String tempTable = tempTableName(config);
            List<String> oldColumns = columnsOf(db, tempTable);
            List<String> into = new ArrayList<>();
            List<String> from = new ArrayList<>();
            for (Property property : config.properties) {
                String column = "\"" + property.columnName + "\"";
                // A column found in both versions is copied by name, while a column that exists
                // only in the old table is left out and its values are lost.
                if (oldColumns.contains(property.columnName)) {
                    into.add(column);
                    from.add(column);
                } else if (property.type.isPrimitive()) {
                    into.add(column);
                    from.add("0");
                }
            }
            // When no column matches, the new table stays empty, but the copy is still dropped.
            if (!into.isEmpty()) {
                db.execSQL("INSERT INTO \"" + config.tablename + "\" (" + String.join(",", into)
                        + ") SELECT " + String.join(",", from) + " FROM \"" + tempTable + "\"");
            }
            db.execSQL("DROP TABLE \"" + tempTable + "\"");
        }
    }

    private static String tempTableName(DaoConfig config) {
        return config.tablename + "_TEMP";
    }

    /**
     * Counts the sqlite_master rows of type table with this name; the name is bound as an
     * argument, so it needs no quoting.
     */
    private static boolean tableExists(Database db, String table) {
        try (Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type = 'table' AND name = ?",
                new String[]{table})) {
            return cursor.moveToFirst() && cursor.getInt(0) > 0;
        }
    }

    private static List<String> columnsOf(Database db, String table) {
        // LIMIT 0 returns no rows but still yields the column names of the copy.
        try (Cursor cursor = db.rawQuery("SELECT * FROM \"" + table + "\" LIMIT 0", null)) {
            return Arrays.asList(cursor.getColumnNames());
        }
    }
}
