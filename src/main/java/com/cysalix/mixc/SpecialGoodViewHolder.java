/*
 * A goods row that, after the base holder binds the component, rewrites the market price text and
 * its unit by goods type. Types 1, 4 and 5 use the standard money tip with unit "/件", type 3 uses
 * it with "/套", and type 2 uses the gift tip with "/件". When the good is missing, or its type is
 * none of these five, the price fields stay as the base holder set them.
 */
package com.cysalix.mixc;

import android.text.TextUtils;
import android.view.ViewGroup;

import com.cysalix.lib.utils.ResourceUtils;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.special.model.component.SpecialComponentModel;
import com.melretec.special.model.component.SpecialGoodComponent;

/**
 * 专项商品列表，类型为商品
 * 仅重写 setData，按商品类型调整价格显示
 */
public class SpecialGoodViewHolder extends SpecialGoodViewHolder2 {

    public SpecialGoodViewHolder(ViewGroup parent, int resId) {
        super(parent, resId);
    }


    @Override
    public void setData(SpecialComponentModel componentModel) {
        // The base binding runs first so these price settings override its output.
        super.setData(componentModel);
        SpecialGoodComponent good = componentModel.getGood();
        // Returning here leaves the base holder's price text untouched when the component carries
        // no good.
        if (good == null) {
            return;
        }
        // No default branch exists, so an unlisted type such as 6 changes nothing.
        switch (good.getGoodsType()) {
            case 1:
                // A null or empty price fills the tip format with the integer 0; a price such as
                // "19.9" fills it with that string instead.
                if (TextUtils.isEmpty(good.getPrice())) {
                    // The format string is read through the application instance rather than the
                    // row's own view context.
                    marketPriceView.setText(String.format(ResourceUtils.getString(BaseCommonLibApplication.getInstance(), com.melretec.special.R.string.groupbuying_money_tip), 0));
                } else {
                    marketPriceView.setText(String.format(ResourceUtils.getString(BaseCommonLibApplication.getInstance(), com.melretec.special.R.string.groupbuying_money_tip), good
                            .getPrice()));
                }
                // Type 1 shows a per-piece unit.
                marketPriceUnitView.setText("/件");

                break;
            case 3:
                if (TextUtils.isEmpty(good.getPrice())) {
                    marketPriceView.setText(String.format(ResourceUtils.getString(BaseCommonLibApplication.getInstance(), com.melretec.special.R.string.groupbuying_money_tip), 0));
                } else {
                    marketPriceView.setText(String.format(ResourceUtils.getString(BaseCommonLibApplication.getInstance(), com.melretec.special.R.string.groupbuying_money_tip), good
                            .getPrice()));
                }
                // Type 3 differs from type 1 only in its "/套" unit.
                marketPriceUnitView.setText("/套");

                break;
            case 2:
                if (TextUtils.isEmpty(good.getPrice())) {
                    // Type 2 is the only branch that formats with the gift tip string.
                    marketPriceView.setText(String.format(ResourceUtils.getString(BaseCommonLibApplication.getInstance(), com.melretec.special.R.string.groupbuying_money_tip_gift), 0));
                } else {
                    marketPriceView.setText(String.format(ResourceUtils.getString(BaseCommonLibApplication.getInstance(), com.melretec.special.R.string.groupbuying_money_tip_gift), good
                            .getPrice()));
                }
                marketPriceUnitView.setText("/件");

                break;
            // Types 4 and 5 repeat type 1's price and unit handling exactly.
            case 4:
                if (TextUtils.isEmpty(good.getPrice())) {
                    marketPriceView.setText(String.format(ResourceUtils.getString(BaseCommonLibApplication.getInstance(), com.melretec.special.R.string.groupbuying_money_tip), 0));
                } else {
                    marketPriceView.setText(String.format(ResourceUtils.getString(BaseCommonLibApplication.getInstance(), com.melretec.special.R.string.groupbuying_money_tip), good
                            .getPrice()));
                }
                marketPriceUnitView.setText("/件");

                break;
            case 5:
                if (TextUtils.isEmpty(good.getPrice())) {
                    marketPriceView.setText(String.format(ResourceUtils.getString(BaseCommonLibApplication.getInstance(), com.melretec.special.R.string.groupbuying_money_tip), 0));
                } else {
                    marketPriceView.setText(String.format(ResourceUtils.getString(BaseCommonLibApplication.getInstance(), com.melretec.special.R.string.groupbuying_money_tip), good
                            .getPrice()));
                }
                marketPriceUnitView.setText("/件");

                break;
        }
    }
}
