package com.cysalix.lib.constant;

/**
 * 接口参数常量的基类，具体常量在主工程的子类中定义
 */
public class BaseRestfulConstants {
}
