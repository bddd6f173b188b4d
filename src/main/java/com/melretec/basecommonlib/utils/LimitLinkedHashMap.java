/*
 * A LinkedHashMap that evicts its eldest entry once it holds more than a settable maximum number
 * of entries.
 */
package com.melretec.basecommonlib.utils;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 最大容量限制的LinkedHashMap
 */
public class LimitLinkedHashMap<K, V> extends LinkedHashMap<K, V> {
    /**
     * Defaults to Integer.MAX_VALUE, so nothing is evicted until setMaximumSize is called.
     */
    private int maximumSize = Integer.MAX_VALUE;

    /**
     * 覆写刷新规则，改为：当LinkedHashMap里的元素的个数大于maximumSize时，刷新缓存
     */
    @Override
    public boolean removeEldestEntry(Map.Entry eldest) {
        // Called after each insertion; with a maximum of 2, putting a third key makes size 3 > 2,
        // so the eldest entry is removed.
        return size() > maximumSize;
    }

    public void setMaximumSize(int maximumSize) {
        this.maximumSize = maximumSize;
    }
}
