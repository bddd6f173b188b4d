/*
 * Shows one UnionPay option in a payment method list and keeps it in step with its PayTypeModel.
 * The constructor stores layoutType and binds the given model, and refresh binds the inherited
 * model again. A bind decides which UnionPay discount lines show, and lets the plain discount text
 * show only when they don't. It also loads the icon, sets the name, rebuilds the introduction
 * lines and applies the selection drawable. A tap on the row reports its position to the select
 * listener, and a tap on the alert icon opens a discount dialog.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.basecommonlib.view.expandableLayout.ExpandRatioWithArrowLayout;
import com.util.pay.model.PayActivityDiscountInfoItemModel;
import com.util.pay.model.PayTypeModel;

import java.util.List;

/**
 * desc   : 银联支付
 */
public class UnionPayMethodHolder extends BasePayMethodHolder implements PayMethodView {

    public LinearLayout discountContainer;
    public TextView allDiscountText;
    public TextView singleDiscountText;
    public TextView discountInfoText;
    public SimpleDraweeView icon;
    public TextView nameText;
    public ImageView selectIcon;
    public ExpandRatioWithArrowLayout expandLayout;
    public View divider;
    public ImageView alertIcon;

    public UnionPayDiscountDialog payDialog;

    /**
     * layoutType is set before bindData runs, because bindSelectState reads it.
     */
    public UnionPayMethodHolder(Context context, int layoutType, int position, PayTypeModel payTypeModel, PaySelectListener listener) {
        super(context, position, payTypeModel, listener);
        this.layoutType = layoutType;
        bindData(payTypeModel);
    }

    /**
     * With 1 or 2, the reason selector is used and the divider shows except at position 0. With 3,
     * the eco selector is used and there is no divider. Any other value uses the reason selector
     * and leaves the divider visibility as it was.
     */
    public int layoutType;

    @Override
    public int getLayoutId() {
        return com.melretec.basecommonlib.R.layout.view_good_pay_method_union_pay;
    }

    @Override
    public void initView() {
        divider = findView(com.melretec.basecommonlib.R.id.view_divider);
        icon = (SimpleDraweeView) findView(com.melretec.basecommonlib.R.id.iv_pay_icon);
        nameText = (TextView) findView(com.melretec.basecommonlib.R.id.tv_pay_name);
        discountInfoText = (TextView) findView(com.melretec.basecommonlib.R.id.tv_discount_info);
        discountContainer = (LinearLayout) findView(com.melretec.basecommonlib.R.id.union_pay_discount_info_container);
        allDiscountText = (TextView) findView(com.melretec.basecommonlib.R.id.all_discount_info);
        singleDiscountText = (TextView) findView(com.melretec.basecommonlib.R.id.single_discount_info);
        selectIcon = (ImageView) findView(com.melretec.basecommonlib.R.id.iv_pay_select);
        alertIcon = (ImageView) findView(com.melretec.basecommonlib.R.id.union_pay_discount_info_alert);
        expandLayout = (ExpandRatioWithArrowLayout) findView(com.melretec.basecommonlib.R.id.iv_pay_select_expand_layout);

        // Reads the inherited model field at click time, not the constructor's argument.
        alertIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPayDialog(model);
            }
        });

        // A null listener makes row taps do nothing.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (paySelectListener != null) {
                    paySelectListener.onPaySelected(position);
                }
            }
        });
    }

    @Override
    public void refresh() {
        bindData(model);
    }

    @Override
    public void bindData(PayTypeModel payTypeModel) {
        // A null model leaves all views as they were.
        if (payTypeModel == null) {
            return;
        }

        // Runs first because its result decides whether the plain discount text may show.
        boolean isConsumed = bindUnionDiscount(payTypeModel);
        bindDiscountInfo(isConsumed);
        // The icon address comes from the local_image_url string resource filled with the model's
        // native icon resource.
        loadImage(icon, BaseCommonLibApplication.getInstance().getResources().getString(com.melretec.basecommonlib.R.string.local_image_url, payTypeModel.getNativeIconRes()));
        nameText.setText(payTypeModel.getPayTypeName());
        // These two read the inherited model field rather than payTypeModel, so they assume the
        // two match.
        bindIntroduce();
        bindSelectState();
    }

    /**
     * Shows the container when either list has entries, and each line according to its own list.
     * For example, an empty single list with one all-products entry shows the container and the
     * all line only. Returns whether the container shows.
     */
    public final boolean bindUnionDiscount(PayTypeModel payTypeModel) {
        List<PayActivityDiscountInfoItemModel> singleDiscounts = payTypeModel.getUnionSingleProductList();
        List<PayActivityDiscountInfoItemModel> allDiscounts = payTypeModel.getUnionAllProductList();
        if ((singleDiscounts == null || singleDiscounts.isEmpty()) && (allDiscounts == null || allDiscounts.isEmpty())) {
            discountContainer.setVisibility(View.GONE);
            return false;
        }

        discountContainer.setVisibility(View.VISIBLE);
        boolean hasAll = false;
        if (allDiscounts != null && !allDiscounts.isEmpty()) {
            hasAll = true;
        }
        allDiscountText.setVisibility(hasAll ? View.VISIBLE : View.GONE);

        boolean hasSingle = false;
        if (singleDiscounts != null && !singleDiscounts.isEmpty()) {
            hasSingle = true;
        }
        singleDiscountText.setVisibility(hasSingle ? View.VISIBLE : View.GONE);

        return true;
    }

    /**
     * With no lines the expand layout is hidden. Otherwise it is cleared before refilling so
     * repeated binds don't stack rows, and then setFirstShowNum(2) is applied.
     */
    public void bindIntroduce() {
        if (model.getIntroduce() == null || model.getIntroduce().isEmpty()) {
            expandLayout.setVisibility(View.GONE);
        } else {
            List<String> introduce = model.getIntroduce();
            expandLayout.showPullContainer();
            expandLayout.clearInnerViews();
            for (int i = 0; i < introduce.size(); i++) {
                expandLayout.addContentView(expandLayout.createInfoItem(introduce.get(i)));
            }
            expandLayout.setFirstShowNum(2);
        }
    }

    public final void bindSelectState() {
        if (layoutType == 1 || layoutType == 2) {
            selectIcon.setImageResource(com.melretec.basecommonlib.R.drawable.bg_reason_selector);
            divider.setVisibility(position != 0 ? View.VISIBLE : View.GONE);
        } else if (layoutType == 3) {
            selectIcon.setImageResource(com.melretec.basecommonlib.R.drawable.bg_eco_pay_selector);
            divider.setVisibility(View.GONE);
        } else {
            selectIcon.setImageResource(com.melretec.basecommonlib.R.drawable.bg_reason_selector);
        }
        // The selected look follows model.isSelect() for every layoutType.
        selectIcon.setSelected(model.isSelect());
    }

    /**
     * Each call builds a fresh dialog and replaces the stored reference.
     */
    public final void showPayDialog(PayTypeModel payTypeModel) {
        payDialog = new UnionPayDiscountDialog(getContext(), payTypeModel);
        payDialog.show();
    }

    /**
     * Returns true only when the plain discount text ends up visible, which needs no UnionPay
     * discount shown and a non-empty text. For example, isConsumed true hides it even if the model
     * has text.
     */
    public final boolean bindDiscountInfo(boolean isConsumed) {
        if (!isConsumed) {
            if (TextUtils.isEmpty(model.getDiscountInfo())) {
                discountInfoText.setVisibility(View.GONE);
                return false;
            } else {
                discountInfoText.setVisibility(View.VISIBLE);
                String discountInfo = model.getDiscountInfo();
                discountInfoText.setText(discountInfo);
                return true;
            }
        } else {
            discountInfoText.setVisibility(View.GONE);
            return false;
        }
    }
}
