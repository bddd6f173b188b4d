/*
 * Drives the order-confirm screen for a package or group-buy order held in orderModel. refresh
 * must run first. It draws the goods rows, then calcBuyLimits caches the limit counts that
 * updateLimitTips and updateCountButtons read. After that, the view calls getBuyCount,
 * clampBuyCount and updateTotalPrice as the quantity changes. setPayTypes renders the payment
 * options, and onPaySelected keeps a single selection. The submit view is enabled only when the
 * total is positive and a payment type is chosen. Type 3 orders also get a discount line and
 * package wording.
 */
package com.melretec.groupbuy.presenter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cysalix.lib.BaseLibApplication;
import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.mixc.PayItemViewManager;
import com.cysalix.mixc.OrderGoodsItemView;
import com.cysalix.mixc.PaySelectListener;
import com.cysalix.mixc.CounterViewContract;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.basecommonlib.mvp.BaseMvpPresenter;
import com.melretec.groupbuy.R;
import com.melretec.groupbuy.model.GPOrderConfirmModel;
import com.melretec.groupbuy.restful.resultdata.DiscountPackageInfo;
import com.util.pay.model.PayTypeModel;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * 提交订单presenter
 */
public class GPOrderConfirmPresenter extends BaseMvpPresenter<CounterViewContract.CounterView> implements PaySelectListener {
    //套餐或者拼团的数据
    public GPOrderConfirmModel orderModel;
    //当前已购买数量
    public int alreadyBuyCount;
    // 剩余数量
    public int leftCount;
    // 限购数量
    public int limitCount;
    // 当前可以购买的数量
    public int canBuyCount;
    public PayItemViewManager payTypeAdapter = new PayItemViewManager();
    public ArrayList<PayTypeModel> payTypes;
    public PayTypeModel selectedPayType;

    public GPOrderConfirmPresenter(CounterViewContract.CounterView view, GPOrderConfirmModel orderModel) {
        super(view);
        this.orderModel = orderModel;
    }

    /**
     * alreadyBuyCount is clamped into 0..limitCount. With a limit of 0, any positive purchase
     * count becomes 0. Example: limit 5, bought 3, left 10 gives min(10, 5 - 3) = 2. With limit 0
     * and left 10, canBuyCount is 10.
     */
    public final void calcBuyLimits() {
        // 设置限购数值
        limitCount = orderModel.getLimitCount();
        alreadyBuyCount = orderModel.getAlreadyBuyCount();
        leftCount = orderModel.getLeftCount();
        if (alreadyBuyCount > limitCount) {
            alreadyBuyCount = limitCount;
        }
        if (alreadyBuyCount < 0) {
            alreadyBuyCount = 0;
        }
        // limitCount = 0 表示无限制
        canBuyCount = limitCount == 0 ? leftCount : Math.min(leftCount, limitCount - alreadyBuyCount);
    }

    public void updateCountButtons() {
        //处理购买套餐数量
        int buyCount = getBuyCount();
        // 加按钮
        getBaseView().getLabelView().setSelected(!(canBuyCount == 0 || buyCount == canBuyCount));
        // 减按钮
        getBaseView().getSubtitleView().setSelected(buyCount > 1);
    }

    public void updateTotalPrice(int count) {
        String betAmount = orderModel.getFee();
        // An empty fee counts as "0", which makes the total 0 and keeps submit disabled.
        if (TextUtils.isEmpty(betAmount)) {
            betAmount = "0";
        }
        double total = 0;
        BigDecimal finalAmount;
        try {
            // The fee is rounded to 2 places before it is multiplied, then the double product is
            // rounded again. Example: fee "12.345" becomes 12.35, and times 3 that gives 37.05. An
            // unparseable fee leaves total at 0 and shows 0.
            total = new BigDecimal(betAmount).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue() * count;
            finalAmount = new BigDecimal(total).setScale(2, BigDecimal.ROUND_HALF_UP);
        } catch (Exception e) {
            finalAmount = new BigDecimal("0");
        }
        getBaseView().getFooterView().setText(String.valueOf(finalAmount.doubleValue()));

        if (3 == orderModel.getType()) {
            updateDiscountTip();

            getBaseView().getNoteView().setText(BaseCommonLibApplication.getApp().getResources().getString(R.string.multiple_purchase_order_sum_group_count, count));
        } else {
            getBaseView().getNoteView().setText(BaseCommonLibApplication.getApp().getResources().getString(R.string.multiple_purchase_order_sum_count, count));
        }

        // Both a positive total and a chosen pay type are required. A count or price change can
        // therefore disable submit again.
        getBaseView().getUnitView().setEnabled(total > 0 && selectedPayType != null);
        getBaseView().getUnitView().setClickable(total > 0 && selectedPayType != null);
    }

    public void updateDiscountTip() {
        if (3 == orderModel.getType()) {
            String discountTip = orderModel.getDiscountAmount();
            if (!TextUtils.isEmpty(discountTip)) {
                try {
                    // The amount is multiplied by the count read from the input field, not by a
                    // passed-in count. If parsing fails, the raw string is shown unchanged. An
                    // empty amount leaves the text as it was.
                    discountTip = String.valueOf(new BigDecimal(orderModel.getDiscountAmount()).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue() * getBuyCount());
                } catch (Exception e) {
                }
                getBaseView().getActionView().setText(BaseLibApplication.getInstance().getString(R.string.discount_package_confirm_discount_price_tip, discountTip));
            }
        }
    }

    @Override
    public void onPaySelected(int position) {
        // Exactly the item at the given position is marked selected. An out-of-range position
        // unmarks every item but keeps the previously selected type.
        for (int m = 0; m < payTypes.size(); m++) {
            if (position == m) {
                selectedPayType = payTypes.get(m);
                payTypes.get(m).setSelect(true);
            } else {
                payTypes.get(m).setSelect(false);
            }
        }
        payTypeAdapter.releaseItems();
        // Unlike updateTotalPrice, this gate checks only the pay type, not the total.
        getBaseView().getUnitView().setEnabled(selectedPayType != null);
        getBaseView().getUnitView().setClickable(selectedPayType != null);
    }

    public void setPayTypes(ArrayList<PayTypeModel> payTypes) {
        // Old views and adapter items are cleared first, so calling this again replaces the list.
        // Null or empty leaves the area blank. Items whose view is null are skipped, but the list
        // index is still passed as the position.
        getBaseView().getBottomLayout().removeAllViews();
        payTypeAdapter.clearItems();
        this.payTypes = payTypes;
        if (payTypes != null && payTypes.size() > 0) {
            for (int m = 0; m < payTypes.size(); m++) {
                View view = payTypeAdapter.createItemView(getBaseView().getActivity(), 1, m, payTypes.get(m), this);
                if (view != null) {
                    getBaseView().getBottomLayout().addView(view);
                }
            }
        }
    }

    public int getBuyCount() {
        int count = 1;
        try {
            // Empty or non-numeric input falls back to 1.
            count = Integer.valueOf(getBaseView().getInputView().getText().toString());
        } catch (Exception e) {

        }
        return count;
    }

    public int clampBuyCount(int buyCount) {
        // This uses raw model values, not the clamped fields from calcBuyLimits. The checks run in
        // order and the first match wins. Example: left 10, limit 5, bought 2, once-max 4, min 1,
        // buy 6 passes the stock check and is cut to 5 - 2 = 3 by the limit check. When the
        // minimum exceeds stock, the minimum is returned. A count below the minimum is returned
        // unchanged.
        int realCanBuyCount = orderModel.getLimitCount() - orderModel.getAlreadyBuyCount();
        int realLeftCount = orderModel.getLeftCount();
        int maxLimitBuyOnce = orderModel.getMaxLimitBuyOnce();
        int minLimitCount = orderModel.getMinLimitBuy();
        if (minLimitCount > realLeftCount) {
            return minLimitCount;
        }
        if (buyCount < minLimitCount) {
            return buyCount;
        }
        if (buyCount > realLeftCount) {
            return realLeftCount;
        }
        if (orderModel.getLimitCount() != 0 && buyCount > realCanBuyCount) {
            return realCanBuyCount;
        }
        if (buyCount > maxLimitBuyOnce) {
            return maxLimitBuyOnce;
        }
        return buyCount;
    }

    public PayTypeModel getSelectedPayType() {
        return selectedPayType;
    }

    public void refresh() {
        showGoodsList();
        // The limit fields are recomputed before the tips and buttons that read them.
        calcBuyLimits();
        updateLimitTips();
        updateCountButtons();
    }

    /**
     * 展示商品列表
     */
    public void showGoodsList() {
        ConstraintLayout.LayoutParams rightParams = (ConstraintLayout.LayoutParams) getBaseView().getRightLayout().getLayoutParams();

        // More than 3 goods shows a "show more" hint with the count and a fixed-height list.
        // Otherwise the list wraps its content. Rows are rebuilt on every call, and each item is
        // cast to DiscountPackageInfo.GoodsBean.
        if (orderModel.getGoodsBeans().size() > 3) {//超过3种商品
            getBaseView().getHintView().setText(BaseCommonLibApplication.getApp().getResources().getString(R.string.confirm_good_show_more_tip, String.valueOf(orderModel.getGoodsBeans().size())));
            getBaseView().getLeftLayout().setVisibility(View.VISIBLE);
            rightParams.height = (ResourceUtils.getDimension(BaseCommonLibApplication.getApp(), R.dimen.layout_gp_confirm_height));
        } else {
            getBaseView().getLeftLayout().setVisibility(View.GONE);
            rightParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        getBaseView().getRightLayout().setLayoutParams(rightParams);
        getBaseView().getRightLayout().removeAllViews();
        for (int i = 0; i < orderModel.getGoodsBeans().size(); i++) {
            DiscountPackageInfo.GoodsBean goods = (DiscountPackageInfo.GoodsBean) orderModel.getGoodsBeans().get(i);
            getBaseView().getRightLayout().addView(new OrderGoodsItemView(BaseCommonLibApplication.getApp(), goods, i).getView());
        }
    }

    public final void updateLimitTips() {
        TextView priceView = getBaseView().getPriceView();
        TextView unitView = getBaseView().getCountView();
        View actionView = getBaseView().getActionView();
        // The action view starts hidden and only the type 3 branch shows it again.
        actionView.setVisibility(View.GONE);

        // A limit of 0 means no limit, so the limit text is hidden, though it is still set below.
        priceView.setVisibility(limitCount == 0 ? View.GONE : View.VISIBLE);
        if (4 == orderModel.getType()) {
            StringBuffer tipBuffer = new StringBuffer(BaseCommonLibApplication.getApp().getResources().getString(R.string.group_buying_limit_count_tip));
            if (orderModel.getDailyPurchaseLimit() > 0) {
                tipBuffer.append(BaseCommonLibApplication.getApp().getString(R.string.gift_max_group_every_day, orderModel.getDailyPurchaseLimit()));
            }
            priceView.setText(tipBuffer.toString());
            unitView.setText(R.string.gbgood_confirm_count_tip);
        } else if (3 == orderModel.getType()) {
            updateDiscountTip();
            unitView.setText(R.string.gbgood_confirm_package_count_tip);
            actionView.setVisibility(View.VISIBLE);

            StringBuffer tipBuffer = new StringBuffer(BaseCommonLibApplication.getApp().getResources().getString(R.string.gbgood_confirm_buy_package_single_limit_count_tip, limitCount));
            // This reads the clamped count, so with no limit, earlier purchases are never
            // mentioned.
            if (alreadyBuyCount != 0) {
                tipBuffer.append(BaseCommonLibApplication.getApp().getResources().getString(R.string.gbgood_confirm_buy_package_already_buy, alreadyBuyCount));
            }
            if (orderModel.getDailyPurchaseLimit() > 0) {
                tipBuffer.append(BaseCommonLibApplication.getApp().getString(R.string.gift_max_group_every_day, orderModel.getDailyPurchaseLimit()));
            }
            priceView.setText(tipBuffer.toString());
        } else {
            unitView.setText(R.string.gbgood_confirm_count_tip);
            StringBuffer tipBuffer = new StringBuffer(BaseCommonLibApplication.getApp().getResources().getString(R.string.gbgood_confirm_buy_single_limit_count_tip, limitCount));
            if (alreadyBuyCount != 0) {
                tipBuffer.append(BaseCommonLibApplication.getApp().getResources().getString(R.string.gbgood_confirm_buy_good_already_buy, alreadyBuyCount));
            }
            // The daily limit is appended only when positive. This branch uses the goods wording,
            // while types 3 and 4 use the group wording.
            if (orderModel.getDailyPurchaseLimit() > 0) {
                tipBuffer.append(BaseCommonLibApplication.getApp().getString(R.string.gift_max_good_every_day, orderModel.getDailyPurchaseLimit()));
            }
            priceView.setText(tipBuffer.toString());
        }
    }
}
