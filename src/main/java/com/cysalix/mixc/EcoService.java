package com.cysalix.mixc;

/**
 * 生态服务（路由服务名 ECOService）
 */
public interface EcoService {

    /** 初始化生态 SDK */
    void init();
}
