/*
 * Maps CacheMessage entities to the CACHE_MESSAGE table for greenDAO. Static methods create and
 * drop the table, bindValues writes an entity's fields into an insert or update statement by
 * column position, and readEntity builds or refills an entity from a cursor row. Column positions
 * line up with the Properties ordinals, so the table SQL, both bindValues and both readEntity must
 * change together. After an insert the base DAO passes the new rowid to updateKeyAfterInsert,
 * which stores it as the entity's id.
 */
package com.elsazo.omp.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.elsazo.omp.greendao.sqlite.model.CacheMessage;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

// Written in the form greenDAO 3.3's generator gives (no generator runs in this build).

/**
 * DAO for table "CACHE_MESSAGE".
 */
public class CacheMessageDao extends AbstractDao<CacheMessage, Long> {

    public static final String TABLENAME = "CACHE_MESSAGE";

    /**
     * Properties of entity CacheMessage.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the ordinal, used as the column index: statement slots are the
         * ordinal plus 1, and cursor columns are offset plus the ordinal.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property PayloadId = new Property(1, String.class, "payloadId", false, "PAYLOAD_ID");
        public final static Property MessageId = new Property(2, String.class, "messageId", false, "MESSAGE_ID");
        public final static Property MessageType = new Property(3, int.class, "messageType", false, "MESSAGE_TYPE");
        public final static Property IsRead = new Property(4, boolean.class, "isRead", false, "IS_READ");
        public final static Property Data = new Property(5, String.class, "data", false, "DATA");
        public final static Property Source = new Property(6, String.class, "source", false, "SOURCE");
    }


    public CacheMessageDao(DaoConfig config) {
        super(config);
    }

    public CacheMessageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Only MESSAGE_TYPE and IS_READ are NOT NULL, matching the int and boolean that bindValues
        // always binds; _id as INTEGER PRIMARY KEY aliases SQLite's rowid, so a row inserted with
        // a null id gets a new one.
        db.execSQL("CREATE TABLE " + constraint + "\"CACHE_MESSAGE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"PAYLOAD_ID\" TEXT," + // 1: payloadId
                "\"MESSAGE_ID\" TEXT," + // 2: messageId
                "\"MESSAGE_TYPE\" INTEGER NOT NULL ," + // 3: messageType
                "\"IS_READ\" INTEGER NOT NULL ," + // 4: isRead
                "\"DATA\" TEXT," + // 5: data
                "\"SOURCE\" TEXT);"); // 6: source
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CACHE_MESSAGE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CacheMessage entity) {
        // The statement is reused, so clearing first sets every slot to NULL; a null field is then
        // simply skipped and its column gets NULL instead of the previous entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String payloadId = entity.getPayloadId();
        if (payloadId != null) {
            stmt.bindString(2, payloadId);
        }

        String messageId = entity.getMessageId();
        if (messageId != null) {
            stmt.bindString(3, messageId);
        }
        stmt.bindLong(4, entity.getMessageType());
        // Stored as 1 or 0; reading treats any non-zero value as true.
        stmt.bindLong(5, entity.getIsRead() ? 1L : 0L);

        String data = entity.getData();
        if (data != null) {
            stmt.bindString(6, data);
        }

        String source = entity.getSource();
        if (source != null) {
            stmt.bindString(7, source);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CacheMessage entity) {
        // Same slots as the DatabaseStatement form above; the two must stay identical.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String payloadId = entity.getPayloadId();
        if (payloadId != null) {
            stmt.bindString(2, payloadId);
        }

        String messageId = entity.getMessageId();
        if (messageId != null) {
            stmt.bindString(3, messageId);
        }
        stmt.bindLong(4, entity.getMessageType());
        stmt.bindLong(5, entity.getIsRead() ? 1L : 0L);

        String data = entity.getData();
        if (data != null) {
            stmt.bindString(6, data);
        }

        String source = entity.getSource();
        if (source != null) {
            stmt.bindString(7, source);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the row, so the key column is read at
        // offset itself.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public CacheMessage readEntity(Cursor cursor, int offset) {
        // Nullable columns are checked with isNull first; messageType and isRead are read without
        // a check because their columns are NOT NULL.
        CacheMessage entity = new CacheMessage( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // payloadId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // messageId
            cursor.getInt(offset + 3), // messageType
            cursor.getShort(offset + 4) != 0, // isRead
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // data
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // source
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, CacheMessage entity, int offset) {
        // Refills an existing entity in place, using the same column positions as the constructor
        // call above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPayloadId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMessageId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMessageType(cursor.getInt(offset + 3));
        entity.setIsRead(cursor.getShort(offset + 4) != 0);
        entity.setData(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSource(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
     }

    @Override
    protected final Long updateKeyAfterInsert(CacheMessage entity, long rowId) {
        // Storing the rowid as the id lets later updates and deletes of this entity find its row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(CacheMessage entity) {
        // Returns null for a null entity as well as for one not yet inserted.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CacheMessage entity) {
        // Unlike getKey, this dereferences entity directly, so a null entity throws
        // NullPointerException.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
