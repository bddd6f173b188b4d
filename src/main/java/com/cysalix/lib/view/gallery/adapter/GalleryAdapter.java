/*
 * Pager adapter that keeps its own copy of the items plus one footer page when load-more is on,
 * building each page view through the IGalleryProvider. Each page object is the view itself, so
 * pages are added in instantiateItem, matched by identity and removed in destroyItem.
 */
package com.cysalix.lib.view.gallery.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.cysalix.lib.view.gallery.IGalleryProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * 画廊
 */

public class GalleryAdapter<T> extends PagerAdapter {
    private final IGalleryProvider iGalleryProvider;
    /**
     * updateData copies into this list, so later changes to the caller's list are not seen until
     * the next updateData.
     */
    private List<T> mData = new ArrayList<>();
    private int footSize = 1;
    private boolean mLoadMoreEnable = true;
    /**
     * 初始化 Adapter
     */
    public GalleryAdapter(Context context, IGalleryProvider provider) {
        iGalleryProvider = provider;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        //POSITION_NONE：刷新时重建所有页
        return -2;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    /**
     * 删除页卡
     *
     * @param object 这里传入的object，是instantiateItem中所返回的值
     */
    @Override
    public void destroyItem(@NonNull ViewGroup container,
                            int position,
                            @NonNull Object object) {
        if(object instanceof View) {
            container.removeView((View)object);
        }
    }

    @Override
    public int getCount() {
        // footSize is recomputed on every call, and instantiateItem reads it right after calling
        // getCount: 5 items with load-more on give 6 pages, with the footer at position 5.
        if(!mLoadMoreEnable) {
            footSize = 0;
        } else {
            footSize = 1;
        }
        return mData.size() + footSize;
    }

    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = null;
        if(iGalleryProvider != null) {
            //如果是最后一个的话显示footview
            if(position >= getCount() - footSize) {
                view = iGalleryProvider.instantiateFooter(container);
                if (mLoadMoreEnable) {
                    container.addView(view);
                }
            } else {
                view = iGalleryProvider.instantiateItem(container, position, mData);
                container.addView(view);
            }
        }
        // Null when no provider is set.
        return view;
    }

    /**
     * 跟新数据源
     */
    public void updateData(List<T> data) {
        // A null list makes addAll throw; GalleryView checks for null before calling.
        mData.clear();
        mData.addAll(data);
    }

    /**
     * 是否需要加载更多
     */
    public void setLoadMoreEnable(boolean enableLoadMore) {
        mLoadMoreEnable = enableLoadMore;
    }
}
