/*
 * Shows one electronic card transaction in a recycler row. initView finds the date, content and
 * balance text views, and setData fills them from the model. The fields are only assigned in
 * initView, so setData depends on initView having run first.
 */
package com.cysalix.mixc;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.LayoutRes;

import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.melretec.electroniccard.model.ElectronicTradeModel;

public class ElectronicTradeHolder extends BaseRecyclerViewHolder<ElectronicTradeModel> {

    public TextView dateText;
    public TextView tradeContentText;
    public TextView cardBalanceText;

    public ElectronicTradeHolder(ViewGroup parent, @LayoutRes int layoutResId) {
        super(parent, layoutResId);
    }

    @Override
    public void setData(ElectronicTradeModel model) {
        // The transaction time is formatted by DateUtil.formatDotDateString before it is shown.
        dateText.setText(DateUtil.formatDotDateString(model.getTransactionTime()));
        // With no member ID, the content is shown as it is. Otherwise the content and the member
        // ID fill the two placeholders of the membid string resource.
        if (TextUtils.isEmpty(model.getMemId())) {
            tradeContentText.setText(model.getTransactionContent());
        } else {
            tradeContentText.setText(String.format(getContext().getString(com.melretec.electroniccard.R.string.electronic_transaction_membid), model.getTransactionContent(), model.getMemId()));
        }
        // The card balance is passed as the format argument of the price string resource.
        cardBalanceText.setText(getContext().getString(com.melretec.electroniccard.R.string.gbgood_price, model.getCardBalance()));
    }

    @Override
    public void initView() {
        dateText = (TextView) $(com.melretec.electroniccard.R.id.tv_date);
        tradeContentText = (TextView) $(com.melretec.electroniccard.R.id.tv_trade_content);
        cardBalanceText = (TextView) $(com.melretec.electroniccard.R.id.tv_card_balance);
    }
}
