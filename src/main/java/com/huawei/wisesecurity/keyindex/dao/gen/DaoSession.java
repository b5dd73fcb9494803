/*
 * Builds this session's KeyInfoDao from the master's registered config and registers it for
 * KeyInfo, so the session's generic entity calls reach it.
 */
package com.huawei.wisesecurity.keyindex.dao.gen;

import com.huawei.wisesecurity.keyindex.dao.entity.KeyInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * The key index database's session: its one DAO (what greenDAO's generator writes).
 */
public class DaoSession extends AbstractDaoSession {
    private final DaoConfig keyInfoDaoConfig;

    private final KeyInfoDao keyInfoDao;

    public DaoSession(Database db, IdentityScopeType type,
            Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        // Cloned so that the identity scope set next belongs to this session alone, not to the
        // master's shared config.
        keyInfoDaoConfig = daoConfigMap.get(KeyInfoDao.class).clone();
        keyInfoDaoConfig.initIdentityScope(type);
        keyInfoDao = new KeyInfoDao(keyInfoDaoConfig, this);
        registerDao(KeyInfo.class, keyInfoDao);
    }

    public void clear() {
        // Drops the cached KeyInfo objects; the next reads come from the database.
        keyInfoDaoConfig.clearIdentityScope();
    }

    public KeyInfoDao getKeyInfoDao() {
        return keyInfoDao;
    }
}
