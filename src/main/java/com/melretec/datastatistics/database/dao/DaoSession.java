package com.melretec.datastatistics.database.dao;

import com.cysalix.mixc.euz;
import com.cysalix.mixc.evb;
import com.cysalix.mixc.ewd;
import com.cysalix.mixc.ewo;
import com.melretec.datastatistics.model.EventModel;

import java.util.Map;

import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class DaoSession extends evb {

    private final ewo eventModelDaoConfig;

    private final EventModelDao eventModelDao;

    /**
     * 构造一个该模块的DaoSession
     * @param db
     * @param type
     * @param daoConfigMap
     */
    public DaoSession(ewd db, IdentityScopeType type, Map<Class<? extends euz<?, ?>>, ewo>
            daoConfigMap) {
        super(db);
 
        // The map must hold an EventModelDao entry; otherwise get returns null and this line
        // throws NullPointerException.
        eventModelDaoConfig = daoConfigMap.get(EventModelDao.class).a();
        eventModelDaoConfig.a(type);
 
        eventModelDao = new EventModelDao(eventModelDaoConfig, this);
 
        // Only EventModel is registered; this session knows no other entity.
        registerDao(EventModel.class, eventModelDao);
    }
    
    public void clear() {
        eventModelDaoConfig.c();
    }

    public EventModelDao getEventModelDao() {
        return eventModelDao;
    }

}
