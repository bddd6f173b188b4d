package com.melretec.router.annotation.provider;

/**
 * 路由服务的标记接口：以 @Service 注册、通过 findServiceByName 取得的服务都实现它
 */
public interface IService {
}
