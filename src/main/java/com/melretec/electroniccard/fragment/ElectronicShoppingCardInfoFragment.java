/*
 * Shopping-card variant of the card info screen: keeps the same layout but shows the limit through
 * the elector_limit_money string instead of the raw value.
 */
package com.melretec.electroniccard.fragment;

import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.electroniccard.R;

public class ElectronicShoppingCardInfoFragment extends ElectronicCardInfoFragment {


    @Override
    public void showError(String limitMoney) {
        limitMoneyView.setText(BaseCommonLibApplication.getInstance().getString(R.string.elector_limit_money, limitMoney));
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_electronic_card_info;
    }
}
