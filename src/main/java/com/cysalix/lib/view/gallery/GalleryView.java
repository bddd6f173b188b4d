/*
 * Shows a list as paged cards that shrink and fade away from the centre, followed by a loading
 * footer, and asks the OnRefreshListener for more when the footer is selected. The GalleryAdapter
 * made in init calls back into this view through IGalleryProvider for item and footer views.
 * setData and updateData give one list to both mData and the adapter. setData returns to index 1,
 * while updateData keeps the current page and reapplies the transformer.
 */
package com.cysalix.lib.view.gallery;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.cysalix.lib.R;
import com.cysalix.lib.view.gallery.adapter.GalleryAdapter;
import com.cysalix.lib.view.gallery.constant.GalleryFollowContants;
import com.cysalix.lib.view.gallery.listener.OnRefreshListener;
import com.cysalix.lib.view.gallery.transformer.ZoomOutPageTransformer;
import com.cysalix.lib.view.loadingview.LoadingView;

import java.util.List;

/**
 * 画廊VIewPager
 */

public abstract class GalleryView<T> extends ViewPager implements IGalleryProvider<T> {
    private GalleryAdapter mGalleryAdapter;
    private OnRefreshListener mOnRefreshListener;
    //列表数据
    private List<T> mData;
    //尾部
    private View mFootView;
    //上下文
    private final Context mContext;
    //是否需要加载更多
    private boolean mLoadMoreEnable = true;
    //翻页
    private ZoomOutPageTransformer mPageTransformer;


    public GalleryView(@NonNull Context context) {
        super(context);
        mContext = context;
        init();
    }

    public GalleryView(@NonNull Context context,
                       @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    /**
     * 添加FootView
     */
    public View createFooterView(ViewGroup parent) {
        // Inflated with no parent so the adapter can add it to its container itself; the loading
        // animation starts right away in the older style.
        View view  = View.inflate(parent.getContext(), R.layout.item_gallery_follow_loading, null);
        LoadingView loadingView = (LoadingView) view.findViewById(R.id.view_loading);
        loadingView.useNewLoadingAnim(false);
        loadingView.showLoadingView();
        return view;
    }

    public void init() {
        //创建GalleryAdapter
        mGalleryAdapter = new GalleryAdapter<T>(mContext, this);
        //设置adapter
        setAdapter(mGalleryAdapter);
        //设置间距
        setPageMargin(10);
        //设置翻页动画效果
        mPageTransformer = new ZoomOutPageTransformer();
        // The transformer is kept in a field so updateData can reapply it; true asks ViewPager to
        // draw pages in reverse order.
        setPageTransformer(true, mPageTransformer);
        //缓存两页
        setOffscreenPageLimit(2);
        setCurrentItem(1);
        setPageMargin(1);
        //翻到整页尾部时触发加载更多
        setOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only a page whose index is a multiple of PAGE_SIZE and at or past the data end,
                // i.e. the footer, triggers this: 20 items put the footer at 20, and 20 % 20 is 0,
                // so more is requested; with 25 items, 25 % 20 is 5, so it is not.
                if(position%GalleryFollowContants.PAGE_SIZE == 0 && mData != null && position >= mData.size() ) {
                    if(mOnRefreshListener != null) {
                        mOnRefreshListener.onViewPagerLoadMore();
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public View instantiateFooter(ViewGroup parent) {
        mFootView = createFooterView(parent);
        return mFootView;
    }

    /**
     * 更新数据
     */
    public void setData(List<T> data) {
        // mData is set here too, so the load-more check in onPageSelected sees a list passed
        // only through this method.
        if(data == null) {
            return;
        }
        mData = data;
        mGalleryAdapter.updateData(data);
        // Jumps to index 1 after the adapter rebuilds every page.
        mGalleryAdapter.notifyDataSetChanged();
        setCurrentItem(1);
    }

    /**
     * 是否需要加载更多
     */
    public void setLoadMoreEnable(boolean loadMoreEnable) {
        // This changes the adapter's page count, but the pager only sees the new count after the
        // next notifyDataSetChanged, e.g. through setData or updateData.
        mGalleryAdapter.setLoadMoreEnable(loadMoreEnable);
        mLoadMoreEnable = loadMoreEnable;
    }

    /**
     * 设置刷新回调
     */
    public void setRefreshListener(OnRefreshListener listener) {
        this.mOnRefreshListener = listener;
    }

    /**
     * 更新数据，不重置当前页，并重新应用翻页效果
     */
    public void updateData(List<T> data) {
        // Assigned before the null check, so a null list clears mData and stops the load-more
        // check, while the adapter keeps its previous items.
        this.mData = data;
        if(data == null) {
            return;
        }
        mGalleryAdapter.updateData(data);
        mGalleryAdapter.notifyDataSetChanged();
        //重新排版
        if(mPageTransformer != null) {
            // scrollX and the client width are read now, while each child's left edge is read
            // later, when its posted task runs on the UI thread.
            final int scrollX = getScrollX();
            final int childCount = getChildCount();
            for (int i = 0; i < childCount; i++) {
                final View child = getChildAt(i);
                final LayoutParams lp = (LayoutParams) child.getLayoutParams();
                if (lp.isDecor) continue;
                final int clientWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
                child.post(new Runnable() {
                    @Override
                    public void run() {
                        // Position is measured in page widths from the scroll origin: client width
                        // 1000, scrollX 1000 and child left 2000 give 1.0, one page to the right.
                        final float transformPos = (float) (child.getLeft() - scrollX) / clientWidth;
                        mPageTransformer.transformPage(child, transformPos);
                    }
                });
            }
        }
    }
}
