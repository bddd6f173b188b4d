package com.cysalix.mixc;

import com.melretec.router.annotation.provider.IService;

/**
 * 一键登录服务（路由服务名 userOneLogin）
 */
public interface UserLoginApi extends IService {

    /** 预登录 */
    void preLogin();

    /** 登录 */
    void login(String openid);

    /** 初始化一键登录 */
    void initOneLogin();
}
