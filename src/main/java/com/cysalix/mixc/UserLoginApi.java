package com.cysalix.mixc;

/**
 * 一键登录服务（路由服务名 userOneLogin）
 */
public interface UserLoginApi {

    /** 初始化一键登录 */
    void init();

    /** 上传设备信息 */
    void uploadDeviceInfo();
}
