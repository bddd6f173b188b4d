/*
 * Dialog listing UnionPay discount entries from a PayTypeModel in two sections, single-product and
 * all-product. Every constructor runs initViews, which inflates the content and fills each
 * section's container with one row per entry. A section's title and container are hidden when its
 * list is null or empty. The confirm button dismisses the dialog, and onCreate widens the window
 * to the screen width when the dialog is first created.
 */
package com.cysalix.mixc;

import android.app.Dialog;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cysalix.lib.utils.ScreenUtils;
import com.melretec.basecommonlib.R;
import com.util.pay.model.PayActivityDiscountInfoItemModel;
import com.util.pay.model.PayTypeModel;

import java.util.List;

public class UnionPayDiscountDialog extends Dialog implements View.OnClickListener {

    public TextView unionAllDiscountTitle;
    public TextView unionSingleDiscountTitle;
    public LinearLayout unionSingleDiscountContainer;
    public LinearLayout unionAllDiscountContainer;
    public ScrollView unionAllDiscountScroll;

    public PayTypeModel payTypeModel;

    /**
     * payTypeModel is assigned before initViews because initViews reads it to fill the sections.
     */
    public UnionPayDiscountDialog(@NonNull Context context, PayTypeModel discountMessageModel) {
        super(context, R.style.TransulcentAroundDialogStyle);
        this.payTypeModel = discountMessageModel;
        initViews();
    }

    /**
     * No model is set, so initViews finds payTypeModel null and hides both sections; the same
     * holds for the next constructor.
     */
    public UnionPayDiscountDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        initViews();
    }

    public UnionPayDiscountDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initViews();
    }

    public void initViews() {
        setContentView(View.inflate(getContext(), R.layout.dialog_union_pay_discount, null));
        this.unionAllDiscountContainer = (LinearLayout) findViewById(R.id.dialog_union_pay_all_discount_container);
        this.unionSingleDiscountContainer = (LinearLayout) findViewById(R.id.dialog_union_pay_single_discount_container);
        this.unionAllDiscountTitle = (TextView) findViewById(R.id.dialog_union_pay_all_discount_title);
        this.unionSingleDiscountTitle = (TextView) findViewById(R.id.dialog_union_pay_single_discount_title);
        this.unionAllDiscountScroll = (ScrollView) findViewById(R.id.dialog_union_pay_all_discount_surround);
        // This dialog is the click listener, and its onClick acts on the confirm button.
        findViewById(R.id.dialog_union_pay_discount_confirm).setOnClickListener(this);

        if(payTypeModel == null || payTypeModel.getUnionSingleProductList() == null || payTypeModel.getUnionSingleProductList().isEmpty()){
            this.unionSingleDiscountTitle.setVisibility(View.GONE);
            this.unionSingleDiscountContainer.setVisibility(View.GONE);
        }else {
            this.unionSingleDiscountTitle.setVisibility(View.VISIBLE);
            this.unionSingleDiscountContainer.setVisibility(View.VISIBLE);
            // Clearing first keeps rows from being duplicated if initViews runs again on the same
            // dialog.
            unionSingleDiscountContainer.removeAllViews();
            List<PayActivityDiscountInfoItemModel> payActivityDiscountInfoItemModels = payTypeModel.getUnionSingleProductList();
            for (int i = 0; i < payActivityDiscountInfoItemModels.size(); i++) {
                PayActivityDiscountInfoItemModel payActivityDiscountInfoItemModel = payActivityDiscountInfoItemModels.get(i);
                // Both sections reuse the same row layout and row view IDs; each row is inflated
                // unattached and then added, so a list of three entries yields three rows.
                View payDetailItemView = View.inflate(getContext(), R.layout.item_union_pay_discount_pay_detail, null);
                TextView itemName = (TextView) payDetailItemView.findViewById(R.id.dialog_union_pay_all_discount_item_name);
                TextView itemDesc = (TextView) payDetailItemView.findViewById(R.id.dialog_union_pay_all_discount_item_desc);
                itemName.setText(payActivityDiscountInfoItemModel.getEventName());
                itemDesc.setText(payActivityDiscountInfoItemModel.getDiscountInfo());
                unionSingleDiscountContainer.addView(payDetailItemView);
            }
        }

        if(payTypeModel == null || payTypeModel.getUnionAllProductList() == null || payTypeModel.getUnionAllProductList().isEmpty()){
            this.unionAllDiscountTitle.setVisibility(View.GONE);
            this.unionAllDiscountContainer.setVisibility(View.GONE);
        }else {
            this.unionAllDiscountTitle.setVisibility(View.VISIBLE);
            this.unionAllDiscountContainer.setVisibility(View.VISIBLE);
            unionAllDiscountContainer.removeAllViews();
            List<PayActivityDiscountInfoItemModel> payActivityDiscountInfoItemModels = payTypeModel.getUnionAllProductList();
            for (int i = 0; i < payActivityDiscountInfoItemModels.size(); i++) {
                PayActivityDiscountInfoItemModel payActivityDiscountInfoItemModel = payActivityDiscountInfoItemModels.get(i);
                View payDetailItemView = View.inflate(getContext(), R.layout.item_union_pay_discount_pay_detail, null);
                TextView itemName = (TextView) payDetailItemView.findViewById(R.id.dialog_union_pay_all_discount_item_name);
                TextView itemDesc = (TextView) payDetailItemView.findViewById(R.id.dialog_union_pay_all_discount_item_desc);
                // Adding the row before setting its texts gives the same result as the
                // single-product loop, since the same view objects are updated either way.
                unionAllDiscountContainer.addView(payDetailItemView);
                itemName.setText(payActivityDiscountInfoItemModel.getEventName());
                itemDesc.setText(payActivityDiscountInfoItemModel.getDiscountInfo());
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Clicks from any other view are ignored.
        if(view.getId() == R.id.dialog_union_pay_discount_confirm){
            dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs after the constructor's initViews, so the content is already in place when the
        // width is applied.
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Only the width is changed; other window attributes are written back as they were read.
        lp.width = ScreenUtils.getScreenW();
        window.setAttributes(lp);
    }
}
