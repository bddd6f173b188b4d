/*
 * Implementations inject fields into the object passed to createObject.
 */
package com.melretec.router.annotation.provider;

/**
 * <类名>_Autowired 实现：为给定对象注入字段
 */
public interface IObjectAutowired {
    void createObject(Object target);
}
