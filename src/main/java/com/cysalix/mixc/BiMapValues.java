package com.cysalix.mixc;

import com.google.common.collect.BiMap;

import java.util.Collection;

/**
 * BiMap 值视图辅助类。
 * <p>
 * 用于获取双向映射表中 value 集合视图。
 */
public final class BiMapValues<K, V> {
    /**
     * Raw types: the returned values view is unchecked and stays backed by the given map.
     */
    public static Collection getValues(BiMap biMap){
        return biMap.values();
    }
}
