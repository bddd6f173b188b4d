/*
 * Bottom bar for a group-purchase item once the sale has opened: a countdown and a buy button that
 * passes the model to buyRightNow. Status 3 or 4 turns the button into a disabled label and hides
 * the countdown row. Any other status keeps the button live and the countdown shown.
 */
package com.cysalix.mixc.activity.groupPurchase.view.gpdetail;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysalix.mixc.R;
import com.cysalix.mixc.activity.groupPurchase.listener.GoodActionListener;
import com.cysalix.mixc.restful.resultdata.PGGoodInfoResultData;
import com.melretec.basecommonlib.view.CountdownView;

public class GroupPurchaseDoingView  extends BaseGroupPurchaseStatusView {
    private CountdownView mTvCountDown;
    private TextView mTvBuy;
    private LinearLayout mCountDownLayout;
    public GroupPurchaseDoingView(Context context, PGGoodInfoResultData model,GoodActionListener actionListener) {
        super(context, model,actionListener);
    }

    @Override
    public void initView() {
        mTvCountDown = $(R.id.tv_countDown);
        mTvBuy = $(R.id.tv_buy);
        // Attached once here; whether a click can reach it depends on the enabled state that
        // initData sets.
        mTvBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mActionListener.buyRightNow(model);
            }
        });
        mCountDownLayout = $(R.id.layout_count_down);
    }

    @Override
    public int getResouceId() {
        return R.layout.view_panic_buying;
    }

    @Override
    public void initData() {
        // The countdown is started before the status check, so it starts even when the branch
        // below then hides it; the seconds are converted to a long millisecond value.
        mTvCountDown.start(model.getCountDownSec()*1000l);
        // Status 3 shows the expire label. Status 4 shows the loot-all label instead, with the
        // same disabled button and hidden countdown.
        if(model.getStatus() == 3){
            mTvBuy.setText(R.string.event_state_expire);
            mTvCountDown.setVisibility(View.GONE);
            mTvBuy.setEnabled(false);
            mCountDownLayout.setVisibility(View.GONE);
        }else if(model.getStatus() == 4){
            mTvBuy.setText(R.string.event_state_loot_all);
            mTvCountDown.setVisibility(View.GONE);
            mTvBuy.setEnabled(false);
            mCountDownLayout.setVisibility(View.GONE);
        }else {
            mTvBuy.setText(R.string.collection_buy);
            mTvBuy.setEnabled(true);
            mTvCountDown.setVisibility(View.VISIBLE);
            mCountDownLayout.setVisibility(View.VISIBLE);
        }
    }
}
