/*
 * Opens the current user's greenDAO database when constructed and gives subclasses its DaoMaster
 * and DaoSession.
 */
package com.elsazo.omp.greendao.sqlite.base;

import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.elsazo.mxbase.utils.SpUtils;
import com.elsazo.omp.base.AppContext;
import com.elsazo.omp.greendao.DaoMaster;
import com.elsazo.omp.greendao.DaoSession;

public class BaseDaoSupport {
    protected DaoMaster mDaoMaster;
    public DaoSession mDaoSession;

    public BaseDaoSupport() {
        SQLiteOpenHelper helper = new UpgradeOpenHelper(AppContext.application, getDbName(), null);
        // Opening a writable database is where the helper's onUpgrade runs on a schema version
        // change.
        mDaoMaster = new DaoMaster(helper.getWritableDatabase());
        mDaoSession = mDaoMaster.newSession();
    }

    public String getDbName() {
        String userId = SpUtils.getInstance().getString("user_id", "");
        // An empty or missing user_id gives "user_no_login.db", and user_id "42" gives
        // "user_42.db".
        return TextUtils.isEmpty(userId) ? "user_no_login.db" : "user_" + userId + ".db";
    }

}
