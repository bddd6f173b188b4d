/*
 * Registries for the whole process, shared through public static fields: routes, service routes,
 * interceptors and modules kept in concurrent maps keyed by string, plus a set of group names.
 */
package com.melretec.api.utils;

import com.melretec.router.annotation.model.ModuleModel;
import com.melretec.router.annotation.model.RouterModel;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 已载入的路由、分组、服务、拦截器和模块
 */
public class DataWareHouseUtils {
    public static Map<String, RouterModel> routers = new ConcurrentHashMap<>();
    public static Set<String> group = new HashSet<>();
    public static Map<String, RouterModel> serviceRouters = new ConcurrentHashMap<>();
    public static Map<String, RouterModel> interceptors = new ConcurrentHashMap<>();
    public static Map<String, ModuleModel> modules = new ConcurrentHashMap<>();
}
