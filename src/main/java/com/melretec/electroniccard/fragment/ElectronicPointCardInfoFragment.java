/*
 * Point-card variant of the card info screen: uses its own layout and shows the limit through the
 * elector_point_limit_money string.
 */
package com.melretec.electroniccard.fragment;

import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.electroniccard.R;

public class ElectronicPointCardInfoFragment extends ElectronicCardInfoFragment {

    @Override
    public void showError(String limitMoney) {
        limitMoneyView.setText(BaseCommonLibApplication.getInstance().getString(R.string.elector_point_limit_money, limitMoney));
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_electronic_card_point_info;
    }
}
