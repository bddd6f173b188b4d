/*
 * A union pay method row that differs from UnionPayMethodHolder only in the layout it returns; all
 * constructor arguments pass through unchanged.
 */
package com.cysalix.mixc;

import android.content.Context;

import com.melretec.basecommonlib.R;
import com.util.pay.model.PayTypeModel;

public class UnionPayWithLogoPayMethodView extends UnionPayMethodHolder {
    public UnionPayWithLogoPayMethodView(Context context, int position, int factSelectPosition, PayTypeModel model, PaySelectListener listener) {
        super(context, position, factSelectPosition, model, listener);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_good_pay_method_union_pay_with_logo;
    }

}
