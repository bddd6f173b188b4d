/*
 * Lists the user's parking payment records on top of BaseRvActivity, which supplies the list, the
 * loading and empty views, and item selection. createAdapter and createPresenter give the base
 * class its adapter over the shared list and its data presenter. Tapping a record opens
 * PaymentDetailActivity with that record's id.
 */
package com.melretec.park.activity;

import android.content.Context;
import android.content.Intent;

import com.cysalix.mixc.PaymentRecordAdapter;
import com.melretec.basecommonlib.baserv.BaseRvActivity;
import com.melretec.park.R;
import com.melretec.park.model.PaymentRecordModel;
import com.melretec.park.presenter.PaymentRecordPresenter;
import com.melretec.router.annotation.annotation.Router;

/**
 * @description 缴费记录列表页
 */
@Router(path = "/carPaymentRecord")
public class PaymentRecordActivity extends BaseRvActivity<PaymentRecordModel, PaymentRecordAdapter, PaymentRecordPresenter> {

    @Override
    public String getPageId() {
        return "101505";
    }

    @Override
    public void loadData() {
        // Sets the grey page background, title and loading-view styling before data arrives.
        setDeFaultBg(R.color.color_f4f4f4, 2);
        initTitleView(getString(R.string.park_payment_record_title), true, false);
        setLoadingViewBG(R.color.color_f4f4f4);
        mLoadingView.setTipTextColor(R.color.color_222222);
    }

    @Override
    public void loadDataEmpty() {
        // Runs the base empty handling first, then shows this page's empty text and image.
        super.loadDataEmpty();
        showEmptyView(getString(R.string.park_payment_tmpty),R.mipmap.payment_empty);
    }

    @Override
    public PaymentRecordAdapter createAdapter() {
        // Shares the base class's list, so the adapter shows whatever the base loads into it.
        return new PaymentRecordAdapter(this, list);
    }

    @Override
    public PaymentRecordPresenter createPresenter() {
        return new PaymentRecordPresenter(this, toString());
    }

    @Override
    public void onItemSelected(int position, PaymentRecordModel paymentRecordModel) {
        // The record id becomes the payment id that the detail page loads.
        PaymentDetailActivity.start(this, paymentRecordModel.getId());
    }

    public static void start(Context context) {
        // A null context starts nothing.
        if (context != null) {
            context.startActivity(new Intent(context, PaymentRecordActivity.class));
        }
    }
}
