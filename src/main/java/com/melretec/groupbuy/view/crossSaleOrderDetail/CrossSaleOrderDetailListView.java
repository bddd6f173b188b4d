/*
 * Builds a collapsible section for a cross-sale order detail. The constructor inflates a layout,
 * wires a title area, an arrow and an item list inside an ExpandableLayout, and starts it
 * collapsed. Callers fill it through addToTitleContainer, addToItemContainer and
 * setTitleContainerName, then may call checkEmptyItems so an empty list cannot be opened. Clicking
 * the title or the arrow only ever expands; setExpandedState is the shown way to collapse it
 * again. Expansion updates hide the arrow and report through the optional
 * CrossSaleOrderDetailListener.
 */
package com.melretec.groupbuy.view.crossSaleOrderDetail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import com.melretec.basecommonlib.view.expandableLayout.ExpandableLayout;
import com.melretec.groupbuy.R;

/**
 * Class note: 搭配购订单详情列表View
 */

public class CrossSaleOrderDetailListView extends LinearLayout {
    public LinearLayout itemContainer;
    public LinearLayout expandTitleContainer;

    // 展开、收起折叠头部
    public ExpandableLayout expandableLayout;
    public TextView arrowDownView;
    public LinearLayout arrowDownContainer;
    /**
     * Gate checked by the click listener; checkEmptyItems sets it to false and nothing in this
     * class sets it back to true.
     */
    public boolean mExpandable = true;
    public TextView titleNameView;

    /**
     * Optional callback that may stay null; the expansion listener checks for null before calling
     * it.
     */
    public CrossSaleOrderDetailListener mListener;

    public CrossSaleOrderDetailListView(Context context) {
        this(context, null);
    }

    public CrossSaleOrderDetailListView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CrossSaleOrderDetailListView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * 添加头部视图
     * @param view 头部视图View
     */
    public void addToTitleContainer(View view) {
        expandTitleContainer.addView(view);
    }

    /**
     * 添加列表视图
     * @param view 列表视图View
     */
    public void addToItemContainer(View view) {
        itemContainer.addView(view);
    }

    /**
     * 设置展开、收起状态
     * @param isExpanded true-收起并显示箭头；false-展开并隐藏箭头
     * @param hasAnimation 是否添加动画
     */
    public void setExpandedState(boolean isExpanded, boolean hasAnimation) {
        if (expandableLayout == null) {
            return;
        }

        if (isExpanded) {
            arrowDownView.setVisibility(View.VISIBLE);
            expandableLayout.collapse(hasAnimation);
        } else {
            arrowDownView.setVisibility(View.GONE);
            expandableLayout.expand(hasAnimation);
        }
    }

    public void initView(Context context) {
        // Inflated with no parent, so the root's layout params from XML are dropped; the
        // MATCH_PARENT width and WRAP_CONTENT height passed to addView at the end replace them.
        View contentView = inflate(context, R.layout.layout_cross_sale_detail_list_view, null);
        // 头部容器
        expandTitleContainer = contentView.findViewById(R.id.expand_title_container);
        // 列表内容容器
        itemContainer = contentView.findViewById(R.id.expandable_layout_item_container);
        // 展开、收起折叠头部
        arrowDownView = contentView.findViewById(R.id.expand_view_arrow_down);
        arrowDownContainer = contentView.findViewById(R.id.expand_view_arrow_down_container);
        // 订单标题
        titleNameView = contentView.findViewById(R.id.item_order_list_info_container_name);
        // 折叠整体布局
        expandableLayout = contentView.findViewById(R.id.expandable_layout);
        // Starts closed without animation, so a new view shows only its header until it is
        // expanded.
        expandableLayout.collapse(false);

        // 点击展开、收起折叠
        OnClickListener arrowDownClickListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mExpandable) {
                    return;
                }

                // Only a closed section reacts, so toggle() here always opens it; a click on an
                // open section does nothing.
                if (!expandableLayout.isExpanded()) {
                    expandableLayout.toggle();
                }
            }
        };
        // The same listener serves both the title row and the arrow container, so either area
        // opens the section.
        expandTitleContainer.setOnClickListener(arrowDownClickListener);
        arrowDownContainer.setOnClickListener(arrowDownClickListener);

        // 展开过程处理
        expandableLayout.setOnExpansionUpdateListener(new ExpandableLayout.OnExpansionUpdateListener() {
            @Override
            public void onExpansionUpdate(float expansionFraction, int state) {
                // Only state values 2 and 3 are acted on: 2 hides the arrow and 3 notifies the
                // listener with true. Other states and the fraction are ignored.
                if (state == 2) {
                    arrowDownView.setVisibility(View.GONE);
                }

                if (state == 3 && mListener != null) {
                    mListener.onExpanded(true);
                }
            }
        });

        addView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * 检测列表是否为空
     * 列表为空，不可展开
     */
    public void checkEmptyItems() {
        if (itemContainer != null) {
            // Call this after all items are added. With zero children the section is locked shut
            // and its arrow hidden; a non-empty list leaves both unchanged.
            if (itemContainer.getChildCount() <= 0) {
                mExpandable = false;
                arrowDownView.setVisibility(View.GONE);
            }
        }
    }

    public CrossSaleOrderDetailListView.CrossSaleOrderDetailListener getCrossSaleOrderDetailListViewListener() {
        return mListener;
    }

    public void setCrossSaleOrderDetailListViewListener(CrossSaleOrderDetailListener listener) {
        mListener = listener;
    }

    /**
     * 展开完成回调
     */
    public interface CrossSaleOrderDetailListener {
        void onExpanded(boolean isExpanded);
    }

    /**
     * 设置标题容器名称
     * @param titleName 订单名称
     */
    public void setTitleContainerName(String titleName) {
        // titleNameView is set in initView during construction, so this works any time after the
        // view is created.
        titleNameView.setText(titleName);
    }
}
