/*
 * Shows rental stock locations as a single group. setAddressList clears the view and, when the
 * list is not empty, adds one inflated group whose container holds a row for each non-null
 * LocStockItemModel. Each row shows the item's label and a remaining-amount text formatted from a
 * string resource. The caller's flag decides whether the group's divider is shown. Calling
 * setAddressList again replaces everything shown before.
 */
package com.cysalix.mixc.rental.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cysalix.lib.BaseLibApplication;
import androidx.annotation.Nullable;
import com.cysalix.mixc.rental.R;
import com.cysalix.mixc.rental.model.LocStockItemModel;

import java.util.List;

public class RentalAddressView extends LinearLayout {

    public Context context;

    public RentalAddressView(Context context) {
        super(context);
        this.context = context;
        setBackgroundColor(getResources().getColor(R.color.white));
        setOrientation(VERTICAL);

    }

    public RentalAddressView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setBackgroundColor(getResources().getColor(R.color.white));
        setOrientation(VERTICAL);

        initAttributes(context, attrs);
    }

    public RentalAddressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        setBackgroundColor(getResources().getColor(R.color.white));
        setOrientation(VERTICAL);

        initAttributes(context, attrs);
    }

    public final void initAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.common_view_label);
        typedArray.recycle();
    }

    /**
     * Inflates a row without a parent. The remaining amount is formatted through
     * rental_label_address_home_item_left_amount, resolved from the application instance rather
     * than from this view's context.
     */
    public final View createAddressItemView(LocStockItemModel locStockItemModel) {
        View addressView = LayoutInflater.from(context).inflate(R.layout.item_rental_address_item, null);
        TextView tv_default_address = (TextView) addressView.findViewById(R.id.rental_address_item_name);
        TextView tv_left_amt = (TextView) addressView.findViewById(R.id.rental_address_item_left);

        tv_default_address.setText(locStockItemModel.getLabel());
        tv_left_amt.setText(BaseLibApplication.getInstance().getString(R.string.rental_label_address_home_item_left_amount,
                locStockItemModel.getLeftAmt()));

        return addressView;

    }

    /**
     * The divider's layout params are read and set back unchanged. The cast means the divider's
     * parent in view_address_label_value must be a ConstraintLayout, otherwise a
     * ClassCastException is thrown. Null entries are skipped, so a list holding only nulls still
     * produces the group, with an empty container.
     */
    public final View createAddressGroupView(List<LocStockItemModel> itemModelList,boolean addItemDivider) {

        ViewGroup addressView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.view_address_label_value, null);
        LinearLayout ll_address_container = (LinearLayout) addressView.findViewById(R.id.ll_address_container);
        View viewDivider = addressView.findViewById(R.id.view_divider);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) viewDivider.getLayoutParams();
        viewDivider.setLayoutParams(layoutParams);

        viewDivider.setVisibility(addItemDivider ? VISIBLE : GONE);

        for (LocStockItemModel addressItemModel : itemModelList) {
            if (addressItemModel != null) {
                ll_address_container.addView(createAddressItemView(addressItemModel));
            }
        }
        return addressView;


    }


    /**
     * A null or empty list leaves the view empty, with no group and no divider.
     */
    public void setAddressList(List<LocStockItemModel> itemModelList, boolean addItemDivider) {
        this.removeAllViews();
        if (itemModelList == null || itemModelList.isEmpty()) {
            return;
         }

        this.addView(createAddressGroupView(itemModelList,addItemDivider));
    }

}
