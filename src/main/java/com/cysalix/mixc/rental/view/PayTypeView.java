/*
 * Shows a vertical list of payment options. populateItems inflates one row per non-null
 * PayTypeModel, tags each row with its model, and stores the row and its select icon at the same
 * position in itemViews and selectIcons. onClick matches a tap on a row or its icon back to that
 * position. It then asks dispatchPayTypeClick whether the option can pay, which also notifies the
 * listener, and only a payable option becomes the selected row. The enable, disable and preselect
 * methods find rows by pay type through those tags, so they have no effect until populateItems has
 * built the rows.
 */
package com.cysalix.mixc.rental.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import com.cysalix.mixc.rental.R;
import com.util.pay.model.PayTypeModel;

import java.util.ArrayList;
import java.util.List;

public class PayTypeView extends LinearLayout implements View.OnClickListener {

    /**
     * Kept for inflating rows in createItemView.
     */
    public Context context;
    /**
     * Parallel to selectIcons: index i in both lists belongs to the same row, and onClick depends
     * on that. Null models are skipped when rows are built, so these indices can differ from
     * positions in payTypeModelList.
     */
    public List<View> itemViews = new ArrayList<>(); //所有支付方式对应的布局
    public List<ImageView> selectIcons = new ArrayList<>(); //选中的图片


    /**
     * onClick sets this on every matched tap, before the pay check, so it can hold a model that
     * cannot pay. setPayTypeViewChooseSelected does not update it.
     */
    public PayTypeModel choosedPayTypeModel; //选中的
    public List<PayTypeModel> payTypeModelList; //支付方式列表

    /**
     * May be null. dispatchPayTypeClick still returns the pay-ability result in that case.
     */
    public PayTypeSelectListener onPayTypeViewPaySelectListener; //支付回调

    public PayTypeView(Context context) {
        super(context);
        this.context = context;
        setBackgroundColor(getResources().getColor(R.color.white));
        setOrientation(VERTICAL);

    }

    public PayTypeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setBackgroundColor(getResources().getColor(R.color.white));
        setOrientation(VERTICAL);

        initAttributes(context, attrs);
    }

    public PayTypeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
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
     * Inflates one row without a parent and fills its name, discount text and icon from the model.
     * Both the row and its select icon get this view as their click listener, so a tap on either
     * one reaches onClick.
     */
    public final View createItemView(PayTypeModel payTypeModel, boolean addItemDivider) {
        View payTypeView = LayoutInflater.from(context).inflate(R.layout.item_rental_pay_type, null);
        TextView tv_pay_type_name = (TextView) payTypeView.findViewById(R.id.item_rental_pay_name);
        TextView tv_score_pay_discount_info = (TextView) payTypeView.findViewById(R.id.tv_score_pay_discount_info);
        ImageView iv_pay_type_select = (ImageView) payTypeView.findViewById(R.id.item_rental_pay_select);
        ImageView iv_pay_type_icon = (ImageView) payTypeView.findViewById(R.id.item_rental_pay_icon);
        View tv_score_pay_divider_line = payTypeView.findViewById(R.id.tv_score_pay_divider_line);

        tv_pay_type_name.setText(payTypeModel.getPayTypeName());
        // For pay type 11 the discount text is rendered as HTML, and an empty text leaves the view
        // untouched. For other types an empty text is set as an empty string.
        if (payTypeModel.getPayType() == 11) {
             //该支付方式的折扣信息按 HTML 展示
            if (!TextUtils.isEmpty(payTypeModel.getDiscountInfo())) {
                tv_score_pay_discount_info.setText(Html.fromHtml(payTypeModel.getDiscountInfo()));
            }
        } else {
            tv_score_pay_discount_info.setText(TextUtils.isEmpty(payTypeModel.getDiscountInfo()) ? "" : payTypeModel.getDiscountInfo());
        }
        iv_pay_type_icon.setImageResource(payTypeModel.getNativeIconRes());

        tv_score_pay_divider_line.setVisibility(addItemDivider?VISIBLE:GONE);

        payTypeView.setClickable(true);
        payTypeView.setOnClickListener(this);
        iv_pay_type_select.setOnClickListener(this);
        // The tag is how onClick and the pay-type lookups recover the model behind a row.
        payTypeView.setTag(payTypeModel);

        itemViews.add(payTypeView);
        selectIcons.add(iv_pay_type_select);

        return payTypeView;
    }

    /**
     * Returns true when the model can pay, meaning the row should be selected, and false
     * otherwise. If a listener is set it receives onPayTypeSelected or onPayTypeUnableToPay with
     * the row index. Whether a listener is set never changes the return value.
     */
    public final boolean dispatchPayTypeClick(PayTypeModel payTypeModel, int index) {
        if (payTypeModel.isEnableToPay()) {
            if (onPayTypeViewPaySelectListener != null) {
                onPayTypeViewPaySelectListener.onPayTypeSelected(index,payTypeModel);
                return true;
            }
            return true;
        }

        if (onPayTypeViewPaySelectListener != null) {
            onPayTypeViewPaySelectListener.onPayTypeUnableToPay(index, payTypeModel);
            return false;
        }

        return false;

    }

    /**
     * Rebuilds everything: it clears the children and both lists, and stores the list even when it
     * is null or empty. The divider flag holds for every position except the last. For example,
     * with three models and showDividerLine true, rows 0 and 1 show a divider and row 2 does not.
     * If the last model is null, no built row has its divider turned off.
     */
    public void populateItems(List<PayTypeModel> payTypeModelGroup , boolean showDividerLine) {
        this.removeAllViews();
        itemViews.clear();
        selectIcons.clear();
        payTypeModelList = payTypeModelGroup;
        if (payTypeModelGroup == null || payTypeModelGroup.isEmpty()) {
            return;
        }


        int index = 0;
        for (PayTypeModel payTypeModel : payTypeModelGroup) {
            if (index == payTypeModelGroup.size() - 1) {
                showDividerLine = false; //最后一个隐藏分割线
            }
            if (payTypeModel != null ) {
                this.addView(createItemView(payTypeModel,showDividerLine));
            }
            index++;
        }

    }

    @Override
    public void onClick(View view) {
        // When no row matches, index ends at itemViews.size(). needDispatch then stays false, so
        // setSelectedIndex is never called with that out-of-range index.
        int index = 0;
        boolean needDispatch = false;
        for (; index < itemViews.size() ; index ++) {
            if (itemViews.get(index) == view || selectIcons.get(index) == view) {
                choosedPayTypeModel = (PayTypeModel) itemViews.get(index).getTag();
                needDispatch = dispatchPayTypeClick(choosedPayTypeModel,index);
                break;
            }
        }

        if (needDispatch) {
            setSelectedIndex(index);
        }
    }

    /**
     * Selects exactly the row at index and clears the others. An index outside the range clears
     * every row.
     */
    public void setSelectedIndex(int index) {
        for (int i = 0; i < itemViews.size() ; i ++) {
            if (i == index) {
                itemViews.get(i).setSelected(true);
            } else {
                itemViews.get(i).setSelected(false);
            }
        }
    }

    public interface PayTypeSelectListener {
        void onPayTypeSelected(int index, PayTypeModel selectedModel);
        void onPayTypeUnableToPay(int index,PayTypeModel selectedModel);
    }

    public void setOnPayTypeViewPaySelectListener(PayTypeSelectListener onPayTypeViewPaySelectListener) {
        this.onPayTypeViewPaySelectListener = onPayTypeViewPaySelectListener;
    }

    /**
     * Selects by pay type as if the row were tapped, listener callbacks included. Every row with
     * that pay type is dispatched, so duplicate types produce several callbacks, and the last
     * payable one stays selected.
     */
    public void setPayTypeViewChooseSelected(int payType) {

        for (int i = 0; i < itemViews.size(); i++) {
            PayTypeModel payTypeModel = (PayTypeModel) itemViews.get(i).getTag();
            if (payTypeModel.getPayType() == payType) {
                if (dispatchPayTypeClick(payTypeModel,i)) {
                    setSelectedIndex(i);
                }
            }
        }


    }

    /**
     * Changes only the visual state: no listener call, no pay check, and choosedPayTypeModel is
     * left alone. Every row that matches is marked selected.
     */
    public void setDefaultChoosedPayType(int payType) {

        for (int i = 0; i < itemViews.size(); i++) {
            PayTypeModel payTypeModel = (PayTypeModel) itemViews.get(i).getTag();
            if (payTypeModel.getPayType() == payType) {
                itemViews.get(i).setSelected(true);
            } else {
                itemViews.get(i).setSelected(false);
            }
        }
    }



    /**
     * Clears enableToPay on the model stored in the tag, so later taps go to onPayTypeUnableToPay.
     * It also fades the row and hides its icon, but leaves the row's selected state as it was.
     */
    public void setPayTypeViewChooseUnabled(int payType) {

        for (int i = 0; i < itemViews.size(); i++) {
            PayTypeModel payTypeModel = (PayTypeModel) itemViews.get(i).getTag();
            if (payTypeModel.getPayType() == payType) {
                payTypeModel.setEnableToPay(false);
                itemViews.get(i).setAlpha(0.6f);
                selectIcons.get(i).setVisibility(GONE);
            }
        }

    }

    /**
     * Reverses setPayTypeViewChooseUnabled for every row with this pay type: it restores
     * enableToPay, shows the icon again and resets the row to full opacity.
     */
    public void setPayTypeViewChooseEnabled(int payType) {

        for (int i = 0; i < itemViews.size(); i++) {
            PayTypeModel payTypeModel = (PayTypeModel) itemViews.get(i).getTag();
            if (payTypeModel.getPayType() == payType) {
                payTypeModel.setEnableToPay(true);
                selectIcons.get(i).setVisibility(VISIBLE);
                itemViews.get(i).setAlpha(1f);
            }
        }

    }

    public PayTypeModel getChoosedPayTypeModel() {
        return choosedPayTypeModel;
    }

    public void setChoosedPayTypeModel(PayTypeModel choosedPayTypeModel) {
        this.choosedPayTypeModel = choosedPayTypeModel;
    }

    public List<PayTypeModel> getPayTypeModelList() {
        return payTypeModelList;
    }

    public void setPayTypeModelList(List<PayTypeModel> payTypeModelList) {
        this.payTypeModelList = payTypeModelList;
    }

    public PayTypeSelectListener getOnPayTypeViewPaySelectListener() {
        return onPayTypeViewPaySelectListener;
    }
}
