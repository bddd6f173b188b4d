package com.cysalix.mixc;

/**
 * 列表默认的 viewType
 */
public class ViewTypeConstants {

    /**
     * 标题
     */
    public static final int VIEW_TYPE_TITLE = 1001;
    /**
     * 页眉
     */
    public static final int VIEW_TYPE_HEADER = 1002;

}
