package com.cysalix.mixc;

/**
 * 空类
 */
public final class EmptyUtils7 {
}
