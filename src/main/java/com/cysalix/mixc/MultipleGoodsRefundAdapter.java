/*
 * Shows one order's refunds, each row inflated from item_multiple_goods_refund by an anonymous
 * holder. On bind, a row sets its select mark from the refund. It then rebuilds one plain TextView
 * per returned good, filled from the cancel_refund_goods string with the good's title, count,
 * amount and time.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysalix.lib.common.recyclerview.adapter.BaseRecyclerViewAdapter;
import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.melretec.groupbuy.R;
import com.melretec.groupbuy.restful.resultdata.GoodsRefundResultData;
import com.melretec.groupbuy.restful.resultdata.MultipleRefundModel;

import java.util.List;

/**
 * An order's refunds: each row marks whether it is picked and lists the goods it returns (title,
 * count, amount, when asked).
 */
public class MultipleGoodsRefundAdapter extends BaseRecyclerViewAdapter<MultipleRefundModel> {

    public MultipleGoodsRefundAdapter(Context context, List<MultipleRefundModel> list) {
        super(context, list);
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseRecyclerViewHolder<MultipleRefundModel>(parent, R.layout.item_multiple_goods_refund) {
            TextView selectView;
            LinearLayout goodsContainer;

            @Override
            public void initView() {
                selectView = $(R.id.tv_refund_select);
                goodsContainer = $(R.id.ll_refund_goods);
            }

            @Override
            public void setData(MultipleRefundModel refund) {
                selectView.setSelected(refund.isSelect());
                // Rows are recycled, so the previous refund's goods must be removed first;
                // otherwise they would pile up above the new ones.
                goodsContainer.removeAllViews();
                // A refund with no goods list leaves the container empty but still shows its
                // select mark.
                if (refund.getRefundList() == null) {
                    return;
                }
                for (GoodsRefundResultData goods : refund.getRefundList()) {
                    // Each good gets a new TextView on every bind; no goods views are reused
                    // between binds.
                    TextView goodsView = new TextView(getContext());
                    goodsView.setText(getContext().getString(R.string.cancel_refund_goods, goods.getTitle(), goods.getApplyNum(),
                            goods.getApplyAmount(), goods.getApplyTime()));
                    goodsContainer.addView(goodsView);
                }
            }
        };
    }
}
