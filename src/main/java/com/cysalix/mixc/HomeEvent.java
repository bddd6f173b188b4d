package com.cysalix.mixc;

/**
 * 启动页结束、进入首页的事件
 */
public class HomeEvent {
}
