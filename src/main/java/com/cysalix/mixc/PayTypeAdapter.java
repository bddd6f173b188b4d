/*
 * Adapter for payment-type rows that maps each model's numeric pay type to a view type and
 * inflates one of two layouts for it.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.view.ViewGroup;

import com.cysalix.lib.common.recyclerview.adapter.BaseRecyclerViewAdapter;
import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.util.pay.model.PayTypeModel;

import java.util.List;

public class PayTypeAdapter extends BaseRecyclerViewAdapter<PayTypeModel> {
    public final int TYPE_UNION_PAY = 1;
    public final int TYPE_DEFAULT = 2;
    public final int TYPE_WITH_LOGO = 3;

    public PayTypeAdapter(Context context, List<PayTypeModel> list) {
        super(context, list);
    }

    @Override
    public int getItemViewType(int position) {
        // Codes 3, 4, 11, 13, 55, 56, 95, 96, 98 and 99 give TYPE_UNION_PAY, codes 50 and 97 give
        // TYPE_WITH_LOGO, and any other code defers to the base adapter; for example 97 passes the
        // first two checks, fails the third and returns TYPE_WITH_LOGO.
        int payType = this.mList.get(position).getPayType();
        if (payType != 3 && payType != 4 && payType != 11 && payType != 13) {
            if (payType != 50) {
                if (payType != 97) {
                    switch (payType) {
                        case 55:
                        case 56:
                            break;
                        default:
                            switch (payType) {
                                case 95:
                                case 96:
                                case 98:
                                case 99:
                                    break;
                                default:
                                    return super.getItemViewType(position);
                            }
                    }
                    return TYPE_UNION_PAY;
                }
            }
            return TYPE_WITH_LOGO;
        }
        return TYPE_UNION_PAY;
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Only TYPE_WITH_LOGO (3) selects the logo layout; every other view type, including
        // whatever the base adapter returns, uses the plain layout.
        return viewType != TYPE_WITH_LOGO ? new PayTypeViewHolder(viewGroup, com.melretec.groupbuy.R.layout.item_pay_type_union_pay)
                : new PayTypeViewHolder(viewGroup, com.melretec.groupbuy.R.layout.item_pay_type_union_pay_with_logo);
    }
}
