package com.cysalix.mixc;

/**
 * 监听整数类型的Value。
 */
public interface IntValueListener {
    /**
     * 监听到整数类型的value变化。
     */
    void onValue(int value);
}
