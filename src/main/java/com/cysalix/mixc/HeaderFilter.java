/*
 * A single-method interface, so a lambda can serve as the filter.
 */
package com.cysalix.mixc;

/**
 * 吸顶头部：判断某个位置的头部能否被点击命中
 */
public interface HeaderFilter {
    boolean accept(int headerPosition);
}
