/*
 * Bottom bar for items that are not group purchases: one buy button that forwards the model to
 * buyRightNow. It is disabled, with a status label, when the status is 3 or 4.
 */
package com.cysalix.mixc.activity.groupPurchase.view.gpdetail;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.cysalix.mixc.R;
import com.cysalix.mixc.activity.groupPurchase.listener.GoodActionListener;
import com.cysalix.mixc.restful.resultdata.PGGoodInfoResultData;

public class GroupPurchaseNormalView  extends BaseGroupPurchaseStatusView {
    private TextView mTvBuy;
    public GroupPurchaseNormalView(Context context, PGGoodInfoResultData model,GoodActionListener actionListener) {
        super(context, model,actionListener);
    }

    @Override
    public void initView() {
        mTvBuy = $(R.id.tv_buy);
    }

    @Override
    public int getResouceId() {
        return R.layout.view_buy;
    }

    @Override
    public void initData() {
        // The click listener is attached here rather than in initView. It is still attached for
        // status 3 and 4, but the disabled button then receives no clicks.
        mTvBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mActionListener.buyRightNow(model);
            }
        });
        // Same status mapping as the in-sale view, without a countdown: 3 gives the expire text, 4
        // gives the loot-all text, and anything else enables buying.
        if(model.getStatus() == 3) {
            mTvBuy.setText(R.string.event_state_expire);
            mTvBuy.setEnabled(false);
        }else if(model.getStatus() == 4){
            mTvBuy.setText(R.string.event_state_loot_all);
            mTvBuy.setEnabled(false);
        }else {
            mTvBuy.setText(R.string.collection_buy);
            mTvBuy.setEnabled(true);
        }
    }
}
