/*
 * Shows the closing action for an order in a return flow. Its one text view takes its label from
 * returnType. When returnType is 1 it shows the record-detail hint, and a tap opens the return
 * record screen for the consume id. Any other value shows the apply hint, and a tap opens
 * ConfirmDialog2 for the same id.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.cysalix.lib.utils.ResourceUtils;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.groupbuy.R;
import com.melretec.groupbuy.activity.ReturnGoodsRecordActivity;
import com.melretec.groupbuy.model.MultipleConsumeRecordSubModel;

public class ReturnGoodsClosedView extends BaseCommonView {
    public TextView tvDeleteOrder;
    public int returnType;
    public MultipleConsumeRecordSubModel subModel;

    public ReturnGoodsClosedView(Context context, int returnType, MultipleConsumeRecordSubModel subModel) {
        super(context);
        this.returnType = returnType;
        this.subModel = subModel;

        // Runs after both fields are assigned, since the label choice reads returnType; it also
        // needs tvDeleteOrder set by initViews, or setText throws.
        initContent();
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_multiple_order_closed;
    }

    @Override
    public void initViews() {
        tvDeleteOrder = (TextView) findViewById(R.id.tv_delete_order);
    }

    public final void initContent() {
        // returnType 1: show the return record detail
        if (returnType == 1) {
            tvDeleteOrder.setText(ResourceUtils.getString(BaseCommonLibApplication.getInstance(), R.string.apply_return_goods_detail_hint));
        } else {
            tvDeleteOrder.setText(ResourceUtils.getString(BaseCommonLibApplication.getInstance(), R.string.apply_return_goods_hint));
        }

        tvDeleteOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // returnType is read again at tap time, so changing the public field later changes
                // the action while the label stays as first set.
                if (returnType == 1) {
                    ReturnGoodsRecordActivity.startRecordActivity(getContext(), subModel.getConsumeId());
                } else {
                    showConfirmDialog();
                }
            }
        });
    }

    public final void showConfirmDialog() {
        // subModel must not be null here, since its consume id is read only when the user taps.
        ConfirmDialog2 confirmDialog = new ConfirmDialog2(getContext(), subModel.getConsumeId());
        confirmDialog.show();
    }
}
