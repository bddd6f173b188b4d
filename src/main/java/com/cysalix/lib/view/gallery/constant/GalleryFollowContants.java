package com.cysalix.lib.view.gallery.constant;

/**
 * 画廊相关常量
 */

public class GalleryFollowContants {
    //明信片
    public static final int TYPE_POSTCARD=0;
    //加载更多
    public static final int TYPE_LOADING=1;
    //一次加载的数量
    public static final int PAGE_SIZE = 20;
}
