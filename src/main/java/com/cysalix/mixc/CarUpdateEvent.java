package com.cysalix.mixc;

/**
 * 购物车内容变化
 */
public class CarUpdateEvent {
}
