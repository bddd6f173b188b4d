package com.cysalix.mixc;

/**
 * RouteDispatcher 按操作类型生成的跳转结果
 */
public interface RouteResult {
}
