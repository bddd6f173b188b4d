/*
 * Shows the user's parking payment records as a list, with paging, loading and the list itself
 * handled by BaseRvActivity through the adapter and presenter supplied here. Tapping a record
 * opens PaymentDetailActivity with that record's id, and an empty result shows a dedicated empty
 * view.
 */
package com.cysalix.mixc.activity.park;

import android.content.Context;
import android.content.Intent;

import com.cysalix.mixc.R;
import com.cysalix.mixc.PaymentRecordAdapter;
import com.cysalix.mixc.PaymentRecordPresenter;
import com.cysalix.mixc.baserv.BaseRvActivity;
import com.cysalix.mixc.model.PaymentRecordModel;

/**
 * 支付记录
 */
public class PaymentRecordActivity extends BaseRvActivity<PaymentRecordModel, PaymentRecordAdapter, PaymentRecordPresenter> {
    public static void startPaymentRecord(Context context) {
        Intent intent = new Intent(context, PaymentRecordActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initViews() {
        // Set together with the loading view background so the page, loading and empty states
        // share the same grey.
        mDefaultBg = R.color.color_f4f4f4;

        initTitleView(getString(R.string.park_payment_record_title), true, false);
        setLoadingViewBG(R.color.color_f4f4f4);
        mLoadingView.setTipTextColor(R.color.color_222222);
        mTitleBarLayout.setBottomDriverVisible(true);
    }

    @Override
    protected PaymentRecordAdapter getAdapter() {
        return new PaymentRecordAdapter(this, mList);
    }

    @Override
    protected PaymentRecordPresenter getPresenter() {
        // Tagged with this activity's toString(), the same scheme the detail screen uses to match
        // its events.
        return new PaymentRecordPresenter(this, toString());
    }

    @Override
    protected void onRvItemClick(int position, PaymentRecordModel itemData) {
        // The record id becomes the detail screen's paymentId.
        PaymentDetailActivity.startPaymentDetail(this, itemData.getId());
    }

    @Override
    public void loadDataEmpty() {
        // Base handling runs first, then the empty view is shown with the payment-specific text
        // and image.
        super.loadDataEmpty();

        showEmptyView(getString(R.string.park_payment_tmpty), R.mipmap.payment_empty);
    }

    @Override
    protected String getPageId() {
        return "101505";
    }
}
