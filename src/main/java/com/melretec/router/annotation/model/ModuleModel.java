/*
 * Record of one business module: its name, implementing class and route type. These are set once
 * through the constructor or the build factory and have no setters, so they are only read
 * afterwards.
 */
package com.melretec.router.annotation.model;

/**
 * 一个业务模块：模块名和实现类
 */
public class ModuleModel {

    private String name;
    /**
     * A raw Class, so a class of any type is accepted here.
     */
    private Class target;
    private RouteType routeType;

    public ModuleModel(String name, Class target, RouteType routeType) {
        this.name = name;
        this.target = target;
        this.routeType = routeType;
    }

    public static ModuleModel build(String name, Class target, RouteType routeType) {
        return new ModuleModel(name, target, routeType);
    }

    public String getName() {
        return name;
    }

    public Class getTarget() {
        return target;
    }

    public RouteType getRouteType() {
        return routeType;
    }
}
