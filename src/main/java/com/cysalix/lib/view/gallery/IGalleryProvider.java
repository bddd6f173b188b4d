package com.cysalix.lib.view.gallery;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 单个item的规则
 */

public interface IGalleryProvider<T> {
    /**
     * 实例化每个位置的item
     */
    View instantiateItem(ViewGroup container, int position, List<T> data);

    /**
     * 构造底部View
     */
    View instantiateFooter(ViewGroup parent);
}
