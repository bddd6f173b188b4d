/*
 * Bottom bar for a group-purchase item before the sale opens. It shows a countdown and a button
 * whose text, colours and divider switch with the item's notify flag. A click on the button always
 * passes the model to followGoodAction, whatever the flag says.
 */
package com.cysalix.mixc.activity.groupPurchase.view.gpdetail;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.mixc.R;
import com.cysalix.mixc.activity.groupPurchase.listener.GoodActionListener;
import com.cysalix.mixc.restful.resultdata.PGGoodInfoResultData;
import com.melretec.basecommonlib.view.CountdownView;

/**
 * 开抢前
 */
public class GroupPurchaseBeforeView extends BaseGroupPurchaseStatusView {
    private CountdownView mTvCountDown;
    private TextView mTvNotification;
    private View mDivider;

    public GroupPurchaseBeforeView(Context context, PGGoodInfoResultData model,GoodActionListener actionListener) {
        super(context, model,actionListener);
    }

    @Override
    public void initView() {
        mTvCountDown = $(R.id.tv_countDown);
        mTvNotification = $(R.id.tv_buy);
        mDivider = $(R.id.divider);
        // The listener reads mActionListener and model when it is clicked, not when it is
        // attached, so it uses the values that the base constructor stored.
        mTvNotification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mActionListener.followGoodAction(model);
            }
        });
    }

    @Override
    public int getResouceId() {
        return R.layout.view_before_buy;
    }

    @Override
    public void initData() {
        // Seconds become milliseconds for start, e.g. 90 gives 90000; the long literal keeps the
        // product in long arithmetic so a large second count does not overflow int.
        mTvCountDown.start(model.getCountDownSec()*1000l);
        // Flag 1 shows the cancel-notify label in green on white with the divider visible. Any
        // other value shows the notify label in white on green and hides the divider.
        if (model.getIsOpenNofity() == 1){
            mDivider.setVisibility(View.VISIBLE);
            mTvNotification.setText(R.string.gplist_cancel_notify);
            mTvNotification.setTextColor(ResourceUtils.getColor(getContext(),R.color.gp_green));
            mTvNotification.setBackgroundColor(ResourceUtils.getColor(getContext(),R.color.white));
        }else {
            mDivider.setVisibility(View.GONE);
            mTvNotification.setText(R.string.gplist_notify);
            mTvNotification.setBackgroundColor(ResourceUtils.getColor(getContext(),R.color.gp_green));
            mTvNotification.setTextColor(ResourceUtils.getColor(getContext(),R.color.white));
        }
    }
}
