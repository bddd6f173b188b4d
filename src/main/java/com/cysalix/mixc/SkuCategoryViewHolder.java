/*
 * Binds one SKU category row. initView finds the title and a FlexLayout, and setData shows the
 * name and gives the FlexLayout the option list, the selection listener and a height callback.
 * When the FlexLayout reports a new height, the callback posts a task through the static
 * mainHandler. That task copies getLayoutHeight into the layout params, so the row resizes to fit
 * its options.
 */
package com.cysalix.mixc;

import android.os.Handler;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.melretec.commonview.sku.model.SkuCategoryModel;
import com.melretec.commonview.sku.view.FlexLayout;

public class SkuCategoryViewHolder extends BaseRecyclerViewHolder<SkuCategoryModel> {

    public TextView titleView;
    public FlexLayout flexLayout;
    public FlexLayout.OnItemSelectListener skuSelectListener;
    /**
     * Static and shared by every holder. Each setData replaces it with a new Handler bound to the
     * calling thread's Looper, so callbacks post through whichever one was created last.
     */
    public static Handler mainHandler;

    public SkuCategoryViewHolder(ViewGroup viewGroup, @LayoutRes int layoutResId,FlexLayout.OnItemSelectListener skuSelectListener) {
        super(viewGroup, layoutResId);
        this.skuSelectListener = skuSelectListener;
    }

    @Override
    public void initView() {
        titleView = (TextView) $(com.melretec.commonview.R.id.tv_sku_name);
        flexLayout = (FlexLayout) $(com.melretec.commonview.R.id.layout_flex);
    }

    @Override
    public void setData(SkuCategoryModel skuModel) {
        mainHandler = new Handler();
        titleView.setText(skuModel.getSkuName());

        flexLayout.setData(skuModel.getSkuList(), skuSelectListener, new FlexLayout.OnHeightChangedListener() {
            @Override
            public void onHeightChanged(int height) {
                //通过Handler更新布局高度
                getMainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        // The cast requires the FlexLayout's parent to be a ConstraintLayout.
                        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) getFlexLayout(SkuCategoryViewHolder.this).getLayoutParams();
                        lp.height = getFlexLayout(SkuCategoryViewHolder.this).getLayoutHeight();
                        getFlexLayout(SkuCategoryViewHolder.this).setLayoutParams(lp);
                    }
                });
            }
        });

    }

    public static FlexLayout getFlexLayout(SkuCategoryViewHolder sku) {
        return sku.flexLayout;
    }

    public static Handler getMainHandler() {
        return mainHandler;
    }
}
