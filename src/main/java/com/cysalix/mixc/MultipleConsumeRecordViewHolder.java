/*
 * Binds one consume record to a list row: initView resolves the child views, and setData fills
 * time, code, count and shop text, then toggles the auto-print icon and the return-goods area.
 * refundMode, fixed at construction, gates whether a return view is ever built. setData must run
 * before updateReturnGoodsView, since it stores the record that method reads.
 */
package com.cysalix.mixc;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.cysalix.lib.utils.ResourceUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.melretec.groupbuy.model.MultipleConsumeRecordSubModel;

public class MultipleConsumeRecordViewHolder extends BaseRecyclerViewHolder<MultipleConsumeRecordSubModel> {
    public TextView tvConsumeTime;
    public TextView tvConsumeShop;
    public TextView tvConsumeCode;
    public TextView tvConsumeCount;
    public TextView tvConsumeShopTip;
    public FrameLayout layoutReturnGoodsStatus;
    public View divider;
    /**
     * Set only by setData; updateReturnGoodsView dereferences it, so it must not run before a
     * non-null model is bound.
     */
    public MultipleConsumeRecordSubModel consumeRecord;
    //1为自动归集
    public SimpleDraweeView consumeRecordAutoPrint;
    /**
     * Only the value 1 lets the return-goods view appear; any other value keeps it hidden.
     */
    public int refundMode;

    public MultipleConsumeRecordViewHolder(ViewGroup parent, int layoutId,int refundId) {
        super(parent, layoutId);
        this.refundMode = refundId;
    }

    @Override
    public void setData(MultipleConsumeRecordSubModel model) {
        // A null model leaves the row showing whatever the previous binding wrote.
        if (model == null){
            return;
        }
        consumeRecord = model;
        tvConsumeTime.setText(DateFormats.formatDotDateMinuteFromDateTime(model.getConsumeTime()));
        tvConsumeCode.setText(consumeRecord.getConsumeCode());
        // The count is inserted into a localized format string, so the resource must hold one
        // placeholder suitable for getConsumeNum's type.
        tvConsumeCount.setText(String.format(ResourceUtils.getString(getContext(), com.melretec.groupbuy.R.string.multiple_purchase_consume_count), consumeRecord.getConsumeNum()));
        // TextUtils.isEmpty treats null and "" alike, and in either case the shop name and its tip
        // label are hidden together.
        if (TextUtils.isEmpty(consumeRecord.getConsumeShopName())) {
            tvConsumeShop.setVisibility(View.GONE);
            tvConsumeShopTip.setVisibility(View.GONE);
        } else {
            tvConsumeShop.setText(consumeRecord.getConsumeShopName());
            tvConsumeShop.setVisibility(View.VISIBLE);
            tvConsumeShopTip.setVisibility(View.VISIBLE);
        }
        // Only a flag of exactly 1 shows the icon; 0 or any other value hides it.
        setAutoPrintVisible(consumeRecord.getShowMemberScoreAutoAccumulate() == 1);
        // Runs after consumeRecord is assigned above, because it reads that field.
        updateReturnGoodsView();
    }

    @Override
    public void initView() {
        tvConsumeTime = $(com.melretec.groupbuy.R.id.tv_consume_time);
        tvConsumeShop = $(com.melretec.groupbuy.R.id.tv_consume_shop);
        tvConsumeShopTip = $(com.melretec.groupbuy.R.id.tv_consume_shop_tip);
        tvConsumeCode = $(com.melretec.groupbuy.R.id.tv_consume_code);
        tvConsumeCount = $(com.melretec.groupbuy.R.id.tv_consume_count);
        divider = $(com.melretec.groupbuy.R.id.divider);
        layoutReturnGoodsStatus = $(com.melretec.groupbuy.R.id.layout_return_goods_status);
        consumeRecordAutoPrint = (SimpleDraweeView) $(com.melretec.groupbuy.R.id.consume_record_auto_print);
    }

    public final void setAutoPrintVisible(boolean visible){
        consumeRecordAutoPrint.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public final void updateReturnGoodsView() {
        // All three must hold, e.g. canReturn 1, canRefundCount 2, refundMode 1 shows the view; a
        // refundable count of 0 hides it.
        if(consumeRecord.getCanReturn() == 1 && consumeRecord.getCanRefundCount() > 0 && refundMode == 1){
            layoutReturnGoodsStatus.setVisibility(View.VISIBLE);
            // Rows are rebound, so clearing first stops a second return view from stacking on the
            // one added last time.
            layoutReturnGoodsStatus.removeAllViews();
            ReturnGoodsClosedView returnGoodsClosedView = new ReturnGoodsClosedView(getContext(), 0, consumeRecord);
            View view = returnGoodsClosedView.getView();
            layoutReturnGoodsStatus.addView(view);
        }else{
            // GONE also removes the area from layout, so no empty space is left.
            layoutReturnGoodsStatus.setVisibility(View.GONE);
        }
    }
}
