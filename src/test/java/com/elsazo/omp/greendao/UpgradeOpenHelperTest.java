/*
 * Builds a database with the current helper, then recreates CACHE_MESSAGE in an older layout
 * without SOURCE and inserts a row there and in PREFERENCE. It runs onUpgrade from version 1 to 2
 * on the same connection and reads the rows back through the generated DAOs. The read fails if the
 * upgrade lost a row or left a column the current layout needs.
 */
package com.elsazo.omp.greendao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.database.sqlite.SQLiteDatabase;

import androidx.test.core.app.ApplicationProvider;

import com.elsazo.omp.greendao.sqlite.base.UpgradeOpenHelper;
import com.elsazo.omp.greendao.sqlite.model.CacheMessage;
import com.elsazo.omp.greendao.sqlite.model.Preference;

import org.greenrobot.greendao.database.StandardDatabase;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UpgradeOpenHelperTest {

    @Test
    public void upgradeKeepsRowsOfAnOlderLayout() {
        UpgradeOpenHelper helper = new UpgradeOpenHelper(ApplicationProvider.getApplicationContext(), "user_upgrade.db", null);
        // Opening the database creates every table in its current layout, so only CACHE_MESSAGE
        // has to be rebuilt older.
        SQLiteDatabase db = helper.getWritableDatabase();
        // An older layout: CACHE_MESSAGE without SOURCE, one row in each table.
        db.execSQL("DROP TABLE \"CACHE_MESSAGE\"");
        db.execSQL("CREATE TABLE \"CACHE_MESSAGE\" (\"_id\" INTEGER PRIMARY KEY ,\"PAYLOAD_ID\" TEXT,"
                + "\"MESSAGE_ID\" TEXT,\"MESSAGE_TYPE\" INTEGER NOT NULL ,\"DATA\" TEXT)");
        db.execSQL("INSERT INTO \"CACHE_MESSAGE\" (\"PAYLOAD_ID\",\"MESSAGE_ID\",\"MESSAGE_TYPE\",\"DATA\") VALUES (?,?,?,?)",
                new Object[]{"p1", "m1", 1007, "{\"msgType\":1007}"});
        db.execSQL("INSERT INTO \"PREFERENCE\" (\"KEY\",\"VALUE\") VALUES (?,?)", new Object[]{"user_info", "aced"});

        // The raw SQLite database is wrapped for greenDAO, and the upgrade runs on the same open
        // connection.
        helper.onUpgrade(new StandardDatabase(db), 1, 2);

        // The session is built on the upgraded connection, so the reads see exactly what onUpgrade
        // left.
        DaoSession session = new DaoMaster(db).newSession();
        List<CacheMessage> messages = session.getCacheMessageDao().loadAll();
        assertEquals(1, messages.size());
        assertEquals("m1", messages.get(0).getMessageId());
        assertEquals(1007, messages.get(0).getMessageType());
        // Columns missing from the old layout read back as their defaults: read is false and
        // source is null.
        assertEquals(false, messages.get(0).isRead());
        assertNull(messages.get(0).getSource());
        Preference preference = session.getPreferenceDao().queryBuilder()
                .where(PreferenceDao.Properties.Key.eq("user_info")).build().unique();
        assertEquals("aced", preference.getValue());
        helper.close();
    }
}
