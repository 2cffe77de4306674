/*
 * Stores Serializable values under string keys, using either the greenDAO Preference table reached
 * through the inherited mDaoSession or the SpUtils string store, chosen on every call by
 * AppConfig's isUseSqlite flag. Both stores hold the hex string produced by SerializableService,
 * so reads decode the same form whichever store wrote it. On the SQLite path, saves and deletes
 * run later on ThreadPoolHelper while reads run at once on the caller's thread, so a read right
 * after a save can still return the old value. The onError handlers switch the flag off, and from
 * then on calls go to SpUtils, which does not hold the rows already in the table.
 */
package com.elsazo.omp.greendao.sqlite;

import android.database.sqlite.SQLiteConstraintException;

import com.alibaba.fastjson.JSON;
import com.elsazo.mxbase.safe.SafeRunnable;
import com.elsazo.mxbase.utils.LogUtil;
import com.elsazo.mxbase.utils.SpUtils;
import com.elsazo.omp.base.AppConfig;
import com.elsazo.omp.base.service.common.PreferenceService;
import com.elsazo.omp.base.service.common.SerializableService;
import com.elsazo.omp.greendao.PreferenceDao;
import com.elsazo.omp.greendao.sqlite.base.BaseDaoSupport;
import com.elsazo.omp.greendao.sqlite.model.Preference;
import com.elsazo.service.ServiceLocator;
import com.elsazo.service.ServiceRegister;
import com.elsazo.threadpool.ThreadPoolHelper;

import java.io.Serializable;

/**
 * Preference服务
 */
@ServiceRegister(serviceApi = PreferenceService.class, servicePath = "com.elsazo.omp.greendao.sqlite.PreferenceServiceImpl")
public class PreferenceServiceImpl extends BaseDaoSupport implements PreferenceService {

    public PreferenceServiceImpl() {
        // The superclass constructor has already opened the database, and this call reads user_id
        // again to log its name.
        LogUtil.errorTag("test", String.format("PreferenceService(%s) init", getDbName()));
    }

    @Override
    public void deleteProperty(final String key) {
        // With SQLite off, the key is removed from SpUtils on the calling thread and nothing is
        // queued.
        if (!AppConfig.getInstance().isUseSqlite()) {
            SpUtils.getInstance().remove(key);
            return;
        }
        ThreadPoolHelper.getInstance().execute(new SafeRunnable() {
            @Override
            public void onError(Throwable e) {
                // Any error here turns SQLite off for the whole app, not just for this service.
                if (AppConfig.getInstance().isUseSqlite()) {
                    AppConfig.getInstance().setUseSqlite(false);
                }
            }

            @Override
            public void doWork() {
                // greenDAO's unique() returns null when no row matches and throws when more than
                // one matches.
                Preference preference = mDaoSession.getPreferenceDao().queryBuilder().where(PreferenceDao.Properties.Key.eq(key)).build().unique();
                if (preference != null) {
                    // The row is deleted by its primary key id, which is looked up from the key
                    // first.
                    mDaoSession.getPreferenceDao().deleteByKey(preference.getId());
                    if (AppConfig.getInstance().isDebuggable()) {
                        LogUtil.errorTag("cache", String.format("delete(%s)", key));
                    }
                }
            }
        });
    }

    @Override
    public <T> T getProperty(String key) {
        Serializable value = null;
        if (AppConfig.getInstance().isUseSqlite()) {
            // This query runs on the caller's thread, so a save still waiting in the pool is not
            // seen.
            Preference preference = mDaoSession.getPreferenceDao().queryBuilder().where(PreferenceDao.Properties.Key.eq(key)).build().unique();
            if (preference != null) {
                value = ServiceLocator.getService(SerializableService.class).deserializeHexString(preference.getValue());
            }
        } else {
            String dataString = SpUtils.getInstance().getString(key, null);
            if (dataString != null) {
                value = ServiceLocator.getService(SerializableService.class).deserializeHexString(dataString);
            }
        }
        // The cast is unchecked, so a wrong T only fails where the caller assigns the result.
        return (T) value;
    }

    @Override
    public void saveProperty(final String key, final Serializable value) {
        // Serializing here, before the branch, fixes the value's state at call time and gives both
        // stores the same hex form.
        final String hexValue = ServiceLocator.getService(SerializableService.class).serializeHexString(value);
        if (!AppConfig.getInstance().isUseSqlite()) {
            SpUtils.getInstance().putString(key, hexValue);
            return;
        }
        ThreadPoolHelper.getInstance().execute(new SafeRunnable() {
            @Override
            public void onError(Throwable e) {
                // A SQLiteConstraintException leaves SQLite enabled, while any other error turns
                // it off.
                if (!(e instanceof SQLiteConstraintException)) {
                    if (AppConfig.getInstance().isUseSqlite()) {
                        AppConfig.getInstance().setUseSqlite(false);
                    }
                }
            }

            @Override
            public void doWork() {
                // The lookup by key chooses the branch: an existing row gets its value replaced,
                // and otherwise a new row is inserted.
                Preference preference = mDaoSession.getPreferenceDao().queryBuilder().where(PreferenceDao.Properties.Key.eq(key)).build().unique();
                if (preference != null) {
                    preference.setValue(hexValue);
                    mDaoSession.update(preference);
                    if (AppConfig.getInstance().isDebuggable()) {
                        // The value is rendered as JSON only in debuggable builds.
                        LogUtil.errorTag("cache", String.format("update(%s: %s)", key, JSON.toJSONString(value)));
                    }
                } else {
                    preference = new Preference();
                    preference.setKey(key);
                    preference.setValue(hexValue);
                    mDaoSession.insert(preference);
                    if (AppConfig.getInstance().isDebuggable()) {
                        LogUtil.errorTag("cache", String.format("insert(%s: %s)", key, JSON.toJSONString(value)));
                    }
                }
            }
        });
    }

    @Override
    public String serviceClassPath() {
        // The result matches the servicePath in the class's ServiceRegister annotation.
        return "com.elsazo.omp.greendao.sqlite.PreferenceServiceImpl";
    }

    @Override
    public <T> T getProperty(String key, T defaultT) {
        // A missing key yields defaultT, but a stored value is returned without checking it
        // against defaultT's type.
        Serializable value = getProperty(key);
        if (value == null) {
            return defaultT;
        }
        return (T) value;
    }

    @Override
    public int version() {
        return 1;
    }
}
