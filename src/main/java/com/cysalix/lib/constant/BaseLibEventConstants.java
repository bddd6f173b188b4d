package com.cysalix.lib.constant;

/**
 * 埋点事件常量的基类，具体常量在主工程的子类中定义
 */
public class BaseLibEventConstants {
}
