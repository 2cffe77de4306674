/*
 * Maps Preference entities, each an id with a text key and value, to the PREFERENCE table in the
 * same way CacheMessageDao does. The table SQL, bindValues and readEntity share column positions 0
 * to 2, taken from the Properties ordinals. The base DAO hands the rowid of each insert to
 * updateKeyAfterInsert, which stores it as the id.
 */
package com.elsazo.omp.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.elsazo.omp.greendao.sqlite.model.Preference;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

// Written in the form greenDAO 3.3's generator gives (no generator runs in this build).

/**
 * DAO for table "PREFERENCE".
 */
public class PreferenceDao extends AbstractDao<Preference, Long> {

    public static final String TABLENAME = "PREFERENCE";

    /**
     * Properties of entity Preference.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Key = new Property(1, String.class, "key", false, "KEY");
        public final static Property Value = new Property(2, String.class, "value", false, "VALUE");
    }


    public PreferenceDao(DaoConfig config) {
        super(config);
    }

    public PreferenceDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // KEY is UNIQUE, so inserting a second row with a key already present fails with a
        // constraint error; rows with a NULL key do not clash, because SQLite treats NULLs as
        // distinct.
        db.execSQL("CREATE TABLE " + constraint + "\"PREFERENCE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"KEY\" TEXT UNIQUE ," + // 1: key
                "\"VALUE\" TEXT);"); // 2: value
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PREFERENCE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Preference entity) {
        // Clearing first leaves a skipped null field as NULL rather than a value from the last
        // entity bound to this reused statement.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(2, key);
        }

        String value = entity.getValue();
        if (value != null) {
            stmt.bindString(3, value);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Preference entity) {
        // Same slots as the DatabaseStatement form; keep the two in step.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(2, key);
        }

        String value = entity.getValue();
        if (value != null) {
            stmt.bindString(3, value);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset marks this entity's first column in the row, and the key is read there.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Preference readEntity(Cursor cursor, int offset) {
        // All three columns are nullable, so each is checked with isNull before it is read.
        Preference entity = new Preference( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // key
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // value
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Preference entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setKey(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setValue(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }

    @Override
    protected final Long updateKeyAfterInsert(Preference entity, long rowId) {
        // The rowid becomes the id, so later updates and deletes find the row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Preference entity) {
        // Returns null both for a null entity and for one never inserted.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Preference entity) {
        // Dereferences entity directly, so a null entity throws NullPointerException.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
