/*
 * Builds a session for the statistics database that holds a single EventModelDao, registered for
 * EventModel.
 */
package com.melretec.datastatistics.database.dao;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;
import com.melretec.datastatistics.model.EventModel;

import java.util.Map;

import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig eventModelDaoConfig;

    private final EventModelDao eventModelDao;

    /**
     * 构造一个该模块的DaoSession
     * @param db
     * @param type
     * @param daoConfigMap
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);
 
        // Cloning gives this session its own DaoConfig, so its identity scope is not shared with
        // other sessions built from the same map. If the map has no EventModelDao.class entry,
        // this throws a NullPointerException.
        eventModelDaoConfig = daoConfigMap.get(EventModelDao.class).clone();
        eventModelDaoConfig.initIdentityScope(type);
 
        eventModelDao = new EventModelDao(eventModelDaoConfig, this);
 
        registerDao(EventModel.class, eventModelDao);
    }
    
    public void clear() {
        // Empties the cached entities of this session's own identity scope only.
        eventModelDaoConfig.clearIdentityScope();
    }

    public EventModelDao getEventModelDao() {
        return eventModelDao;
    }

}
