/*
 * Describes one route entry. Path, group, target and routeType are fixed by the constructors. The
 * service instance and the annotated element are filled in later through setters: the service for
 * service routes, and the element while annotations are processed.
 */
package com.melretec.router.annotation.model;

import com.melretec.router.annotation.provider.IService;

import javax.lang.model.element.Element;

/**
 * 一条路由：路径、分组、目标类和类型；服务路由另存已创建的服务实例
 */
public class RouterModel {

    private String path;
    private String group;
    private Class target;
    private RouteType routeType;
    private IService service;
    /** 注解处理器中被注解的类元素 */
    private Element routerElement;

    /**
     * This two-argument form leaves target and routeType null.
     */
    public RouterModel(String path, String group) {
        this.path = path;
        this.group = group;
    }

    public RouterModel(String path, String group, Class target, RouteType routeType) {
        this(path, group);
        this.target = target;
        this.routeType = routeType;
    }

    /**
     * This build overload passes a null routeType, so callers that need a type must use the
     * four-argument overload.
     */
    public static RouterModel build(String path, String group, Class target) {
        return new RouterModel(path, group, target, null);
    }

    public static RouterModel build(String path, String group, Class target, RouteType routeType) {
        return new RouterModel(path, group, target, routeType);
    }

    public String getPath() {
        return path;
    }

    public String getGroup() {
        return group;
    }

    public Class getTarget() {
        return target;
    }

    public RouteType getRouteType() {
        return routeType;
    }

    public IService getService() {
        return service;
    }

    public void setService(IService service) {
        this.service = service;
    }

    public Element getRouterElement() {
        return routerElement;
    }

    public void setRouterElement(Element routerElement) {
        this.routerElement = routerElement;
    }
}
