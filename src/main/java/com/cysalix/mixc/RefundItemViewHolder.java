/*
 * Binds one MultipleRefundModel row. initView finds the selection icon and the content container
 * by id. setData then sets the icon from the selection flag and fills the container with one
 * RefundItemView per refund entry. Only the last entry's view is built with its flag set to true.
 * setData reads the two view fields, so it relies on initView having run first.
 */
package com.cysalix.mixc;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.groupbuy.restful.resultdata.GoodsRefundResultData;
import com.melretec.groupbuy.restful.resultdata.MultipleRefundModel;

import java.util.List;

public class RefundItemViewHolder extends BaseRecyclerViewHolder<MultipleRefundModel> {

    public RefundItemViewHolder(ViewGroup parent, int layoutId) {
        super(parent, layoutId);
    }

    public LinearLayout contentLayout;
    public ImageView selectImage;

    @Override
    public void setData(MultipleRefundModel data) {

        // The icon comes only from isSelect; this method never changes the selection.
        selectImage.setImageResource(data.isSelect() ? com.melretec.groupbuy.R.mipmap.iv_pay_select
                : com.melretec.groupbuy.R.mipmap.pay_unselect);

        List<GoodsRefundResultData> list = data.getRefundList();
        if (null != list && list.size() > 0) {
            // Clearing the container first keeps a recycled holder from stacking the previous
            // item's rows under the new ones.
            contentLayout.removeAllViews();
            for (int i = 0; i < list.size(); i++) {
                View view;
                // Only the final index gets true. With 3 entries, indexes 0 and 1 pass false and
                // index 2 passes true.
                if (i == list.size() - 1) {
                    // The views are built with the application instance as their context, not with
                    // the parent's context.
                    view = new RefundItemView(BaseCommonLibApplication.getInstance(), list.get(i), true).getView();
                } else {
                    view = new RefundItemView(BaseCommonLibApplication.getInstance(), list.get(i), false).getView();
                }
                // An entry whose RefundItemView returns a null view is skipped, and the rest are
                // still added.
                if (null != view) {
                    contentLayout.addView(view);
                }
            }
        }
    }

    @Override
    public void initView() {
        selectImage = $(com.melretec.groupbuy.R.id.iv_select);
        contentLayout = $(com.melretec.groupbuy.R.id.ll_content_view);
    }
}
