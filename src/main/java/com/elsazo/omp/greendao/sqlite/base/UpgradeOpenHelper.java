/*
 * Opens the greenDAO database and, when the schema version changes, passes the upgrade to
 * MigrationHelper instead of handling tables itself.
 */
package com.elsazo.omp.greendao.sqlite.base;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.elsazo.omp.greendao.CacheMessageDao;
import com.elsazo.omp.greendao.DaoMaster;
import com.elsazo.omp.greendao.PreferenceDao;

import org.greenrobot.greendao.database.Database;

public class UpgradeOpenHelper extends DaoMaster.OpenHelper {

    public UpgradeOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        // MigrationHelper gets DaoMaster's table create and drop routines as callbacks, along with
        // the two DAO classes whose tables the upgrade covers, PreferenceDao and CacheMessageDao.
        MigrationHelper.migrate(db, new MigrationHelper.MigrationCallback() {
            @Override
            public void createAllTables(Database db, boolean ifNotExists) {
                DaoMaster.createAllTables(db, ifNotExists);
            }

            @Override
            public void dropAllTables(Database db, boolean ifExists) {
                DaoMaster.dropAllTables(db, ifExists);
            }
        }, PreferenceDao.class, CacheMessageDao.class);
    }
}
