package com.cysalix.mixc;

/**
 * 空的方法类
 */
public final class NoOpHolder2 {
}
