/*
 * Renders payment methods as list rows, each showing the method's name with its icon drawn to the
 * left and a status label. The label's text comes from the switch in convert and its color from
 * getStatusColor, so the two must agree on the status values ACTIVE, INACTIVE and RELEASE.
 */
package com.zenvono.myapplication.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import androidx.annotation.NonNull;
import com.cysalix.mixc.PaymentMethod;
import com.zenvono.myapplication.R;

import java.util.List;

/**
 * 支付方式适配器
 */
public class PaymentMethodAdapter extends BaseQuickAdapter<PaymentMethod, BaseViewHolder> {


    public PaymentMethodAdapter(List<PaymentMethod> data) {
        super(R.layout.item_payment_method, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, PaymentMethod item) {
        TextView tvName = helper.getView(R.id.tv_name);
        tvName.setText(item.getName());
        tvName.setCompoundDrawablesWithIntrinsicBounds(item.getIconRes(), 0, 0, 0);

        TextView tvStatus = helper.getView(R.id.tv_status);
        // An ACTIVE method shows 默认 only when it is the default; otherwise its label is cleared.
        switch (item.getStatus()){
            case "ACTIVE":
                if(item.isDefault()){
                    tvStatus.setText("默认");
                }else{
                    tvStatus.setText("");
                }
                break;
            case "INACTIVE":
                tvStatus.setText("未开通");
                break;
            case "RELEASE":
                tvStatus.setText("解约中");
                break;
            // Unknown statuses clear the label so a recycled row never keeps text from an earlier
            // item.
            default:
                tvStatus.setText("");
                break;
        }
        tvStatus.setTextColor(getStatusColor(item.getStatus()));
    }
    
    /**
     * Maps a status to an ARGB color: INACTIVE is red, RELEASE is grey, and ACTIVE or any other
     * value is black.
     */
    private int getStatusColor(String status) {
        switch (status) {
            case "INACTIVE":
                return 0xFFFF0000; // 红色
            case "RELEASE":
                return 0xFF888888; // 灰色
            default:
                return 0xFF000000; // 黑色
        }
    }
}
