/*
 * Abstract base class that stores a title given at construction and returns it.
 */
package com.cysalix.mixc;

/**
 * 标题条目的基类
 */
public abstract class TitledItem {

    public String title;

    public TitledItem(String title) {
        this.title = title;
    }

    /**
     * 获取标题
     */
    public String getTitle() {
        return title;
    }

}
