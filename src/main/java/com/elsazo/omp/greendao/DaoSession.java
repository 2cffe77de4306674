/*
 * Holds one CacheMessageDao and one PreferenceDao built for a single session, each from its own
 * copy of the master's config with the requested identity scope.
 */
package com.elsazo.omp.greendao;

import com.elsazo.omp.greendao.sqlite.model.CacheMessage;
import com.elsazo.omp.greendao.sqlite.model.Preference;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

// Written in the form greenDAO 3.3's generator gives (no generator runs in this build).

/**
 * {@inheritDoc}
 *
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig cacheMessageDaoConfig;
    private final DaoConfig preferenceDaoConfig;

    private final CacheMessageDao cacheMessageDao;
    private final PreferenceDao preferenceDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps this session's identity scope off the master's shared config; if a class
        // is absent from the map, get returns null and this line throws.
        cacheMessageDaoConfig = daoConfigMap.get(CacheMessageDao.class).clone();
        cacheMessageDaoConfig.initIdentityScope(type);

        preferenceDaoConfig = daoConfigMap.get(PreferenceDao.class).clone();
        preferenceDaoConfig.initIdentityScope(type);

        // The DAOs are built after their configs are scoped, since each DAO takes its config at
        // construction.
        cacheMessageDao = new CacheMessageDao(cacheMessageDaoConfig, this);
        preferenceDao = new PreferenceDao(preferenceDaoConfig, this);

        // Registering by entity class lets the base session's generic calls find the DAO for an
        // entity.
        registerDao(CacheMessage.class, cacheMessageDao);
        registerDao(Preference.class, preferenceDao);
    }

    public CacheMessageDao getCacheMessageDao() {
        return cacheMessageDao;
    }

    public PreferenceDao getPreferenceDao() {
        return preferenceDao;
    }

}
