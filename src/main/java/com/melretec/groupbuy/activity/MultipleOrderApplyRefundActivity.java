/*
 * Lets the user ask for a refund on a count-based purchase order. It reads the order and the goods
 * to refund from the launching intent, then builds a header with goods rows and a count stepper,
 * placed above a list of refund reasons. The request goes out through
 * MultipleOrderApplyRefundPresenter. The presenter fills reasonList via loadDataComplete and
 * reports the chosen reason through showRefundReason. The stepper keeps the count text, the plus
 * and minus button states and the shown amount in step through updateButtonStates and
 * updateRefundAmount. Submitting needs a chosen reason and a count above zero, and sends a
 * sub-order request when the order's sale way is 3.
 */
package com.melretec.groupbuy.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.cysalix.lib.BaseLibApplication;
import com.cysalix.lib.common.recyclerview.view.CustomRecyclerView;
import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.utils.ToastUtils;
import com.cysalix.mixc.MultipleRefundReasonView;
import com.cysalix.mixc.MultiplePurchaseOrderSubItem;
import com.cysalix.mixc.RefundReasonAdapter;
import com.cysalix.mixc.ViewHelper;
import com.melretec.basecommonlib.page.BaseActivity;
import com.melretec.groupbuy.R;
import com.melretec.groupbuy.model.MultiplePurchaseGoodsModel;
import com.melretec.groupbuy.model.MultiplePurchaseOrderDetailModel;
import com.melretec.groupbuy.model.MultipleRefundReasonModel;
import com.melretec.groupbuy.presenter.MultipleOrderApplyRefundPresenter;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 次数商品申请退款.
 */
public class MultipleOrderApplyRefundActivity extends BaseActivity implements MultipleRefundReasonView, CustomRecyclerView.OnItemClickListener, View.OnClickListener {
    /**
     * Order passed in under the "multiple_model" extra; it supplies the order number, pay type
     * name, discount amount, sale way and refundable count used across the page.
     */
    public MultiplePurchaseOrderDetailModel purchaseOrderDetail;

    /**
     * True when more than one goods item is being refunded; refreshRefundInfo then uses the group
     * wording for the count labels.
     */
    public boolean isGroupRefund = false;

    /**
     * Backing list shared with reasonAdapter, so loadDataComplete refills it in place rather than
     * replacing it.
     */
    public List<MultipleRefundReasonModel> reasonList = new ArrayList<>();
    public LinearLayout llGoodsContainer;
    public TextView tvCanRefundCountTip;
    public TextView tvCanRefundCount;
    public TextView tvApplyRefundCountTip;
    public TextView tvSub;
    public TextView tvCurCount;
    public TextView tvAdd;
    public TextView tvApplyRefundAmount;
    public TextView tvRefundWayName;
    public ConstraintLayout shouldBackContainer;
    public TextView tvRefundWatvShouldBackTip;
    public CustomRecyclerView rvRefundReason;
    public TextView tvApplyRefund;
    /**
     * Goods being refunded: the passed list when it is non-empty, otherwise the order's own goods.
     * Their prices are summed for the amount, and the first item supplies the sub-order number
     * and, for entry source 3, the upper count.
     */
    public List<MultiplePurchaseGoodsModel> goodsList;
    public RefundReasonAdapter reasonAdapter;
    /**
     * Upper bound for the stepper; plus stays enabled only while the current count is below it.
     */
    public int maxRefundCount;
    /**
     * Reason chosen in the list; submitRefund refuses to send while it is null.
     */
    public MultipleRefundReasonModel selectedReason;
    public MultipleOrderApplyRefundPresenter applyRefundPresenter;
    /**
     * Header inflated from its own layout and added above the reason list, so the goods rows and
     * stepper views are found in it rather than in the activity layout.
     */
    public View headView;
    /**
     * Entry source passed by startRefundWithGoods, 0 when absent; value 3 makes the first goods
     * item's num the refundable maximum.
     */
    public int refundTypeFrom = 0;

    /**
     * 构建退款页面.
     *
     * @param purchaseOrderDetail 当前订单下所有商品，入参必传.
     */
    public static void startRefund(Context context, MultiplePurchaseOrderDetailModel purchaseOrderDetail) {
        // No goods extra is put here, so loadIntentData falls back to every goods item of the
        // order.
        Intent intent = new Intent(context, MultipleOrderApplyRefundActivity.class);
        intent.putExtra("multiple_model", purchaseOrderDetail);
        context.startActivity(intent);
    }

    /**
     * 构建指定商品的退款页面.
     *
     * @param purchaseOrderDetail 当前订单
     * @param goodsList           需要退款的商品
     * @param refundTypeFrom      退款入口来源
     */
    public static void startRefundWithGoods(Context context, MultiplePurchaseOrderDetailModel purchaseOrderDetail,
            ArrayList<MultiplePurchaseGoodsModel> goodsList, int refundTypeFrom) {
        // Both lists travel as Serializable extras; an empty goodsList behaves like startRefund
        // because loadIntentData ignores empty lists.
        Intent intent = new Intent(context, MultipleOrderApplyRefundActivity.class);
        intent.putExtra("multiple_model", purchaseOrderDetail);
        intent.putExtra("multiple_model_single", goodsList);
        intent.putExtra("refund_type_from", refundTypeFrom);
        context.startActivity(intent);
    }

    @Override
    public String getPageId() {
        return "104205";
    }

    @Override
    public void showRefundReason(MultipleRefundReasonModel reasonModel) {
        // A null reason is ignored; otherwise it is stored for submitRefund and the whole reason
        // list is redrawn.
        if (reasonModel != null) {
            selectedReason = reasonModel;
            reasonAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showEmpty() {
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_multiple_apply_refund;
    }

    @Override
    public void initView() {
        // The order of these calls matters. Intent data must be read before anything is filled,
        // and the header must be inflated before initRefundReasonList adds it to the list.
        // initData reads header views and goodsList, so it comes after both. Listeners go on last,
        // once the stepper and submit views exist.
        initTitleView(ResourceUtils.getString(this, R.string.gpgood_apply_refund), true, false);
        loadIntentData();
        initHeadView();
        initData();
        initRefundReasonList();
        initPresenter();
        initListener();
    }

    public final void initListener() {
        tvAdd.setOnClickListener(this);
        tvSub.setOnClickListener(this);
        tvApplyRefund.setOnClickListener(this);
    }

    @Override
    public void loadDataComplete(List<MultipleRefundReasonModel> modelList) {
        // Replaces the reasons in place because reasonAdapter holds this same list instance.
        this.reasonList.clear();
        this.reasonList.addAll(modelList);
        reasonAdapter.notifyDataSetChanged();
    }

    @Override
    public void loadDataFail(String msg) {
        ViewHelper.showMessage(this, msg);
    }

    @Override
    public void loadDataSuccess(Object obj) {
        ViewHelper.showData(this, obj);
    }

    /**
     * Reads the count back from the stepper text; any parse failure, such as empty text, yields 0,
     * which submitRefund then rejects.
     */
    public int getCurrentCount() {
        int curCount = 0;
        try {
            curCount = Integer.parseInt(tvCurCount.getText().toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return curCount;
    }

    public void loadIntentData() {
        Intent intent = getIntent();
        purchaseOrderDetail = (MultiplePurchaseOrderDetailModel) intent.getSerializableExtra("multiple_model");
        ArrayList models = (ArrayList) intent.getSerializableExtra("multiple_model_single");
        // A missing or empty goods extra falls back to the order's full goods list.
        if (models == null || models.isEmpty()) {
            goodsList = purchaseOrderDetail.getGoods();
        } else {
            goodsList = models;
        }
        // With no order or no goods the page backs out.
        if (purchaseOrderDetail == null || goodsList == null || goodsList.size() == 0) {
            onBack();
        }
        refundTypeFrom = getIntent().getIntExtra("refund_type_from", 0);
        // Example: two goods items give true and the group wording; one item gives false.
        isGroupRefund = goodsList.size() > 1;
    }

    /**
     * Sums each goods item's gbPrice string as a BigDecimal so decimal prices stay exact. Example:
     * prices "12.50" and "7.50" give 20.00. A string BigDecimal cannot parse throws
     * NumberFormatException.
     */
    public final BigDecimal calcTotalPrice() {
        BigDecimal sum = new BigDecimal(0);
        for (MultiplePurchaseGoodsModel goodsModel : goodsList) {
            sum = sum.add(new BigDecimal(goodsModel.getGbPrice()));
        }
        return sum;
    }

    @Override
    public void onClick(View v) {
        // Plus goes through setCurrentCount, which also sets the return tip, while minus updates
        // the text, buttons and amount directly. Bounds are not checked here; they come from
        // updateButtonStates disabling plus at maxRefundCount and minus at 1.
        int curCount = getCurrentCount();
        if (v.getId() == R.id.tv_add) {
            curCount++;
            setCurrentCount(curCount);
        } else if (v.getId() == R.id.tv_sub) {
            curCount--;
            tvCurCount.setText(String.valueOf(curCount));
            updateButtonStates();
            updateRefundAmount();
        } else if (v.getId() == R.id.tv_apply_refund) {
            submitRefund();
        }
    }

    public final void setCurrentCount(int count) {
        tvCurCount.setText(String.valueOf(count));
        // Every count change through this method also sets the return tip to its fixed string
        // resource.
        tvRefundWatvShouldBackTip.setText(BaseLibApplication.getInstance().getString(
                R.string.apply_apply_back_left_tip));
        updateButtonStates();
        updateRefundAmount();
    }

    @Override
    public void onItemClick(int position) {
        // Negative positions are not passed on to the presenter.
        if (position >= 0) {
            applyRefundPresenter.selectReason(position);
        }
    }

    public final void fillGoodsViews() {
        if (goodsList == null || goodsList.size() <= 0) {
            return;
        }
        // Old rows are cleared first so a repeat call does not duplicate them.
        llGoodsContainer.removeAllViews();
        llGoodsContainer.removeAllViews();
        View itemView;
        for (int i = 0; i < goodsList.size(); i++) {
            // Only the last row is built with the flag set to true; every earlier row gets false.
            if (i == goodsList.size() - 1) {
                MultiplePurchaseOrderSubItem goodsSubItem = new MultiplePurchaseOrderSubItem(
                        this, true, goodsList.get(i), purchaseOrderDetail.getType(), purchaseOrderDetail.getCurrency());
                itemView = goodsSubItem.getView();
            } else {
                MultiplePurchaseOrderSubItem goodsSubItem = new MultiplePurchaseOrderSubItem(
                        this, false, goodsList.get(i), purchaseOrderDetail.getType(), purchaseOrderDetail.getCurrency());
                itemView = goodsSubItem.getView();
            }
            llGoodsContainer.addView(itemView);
        }
    }

    public final void initHeadView() {
        // Inflated with no parent because the recycler view attaches it as a header later.
        headView = LayoutInflater.from(this).inflate(R.layout.view_multiple_apply_refund_head, null);
        llGoodsContainer = headView.findViewById(R.id.ll_goods_container);
        tvCanRefundCountTip = headView.findViewById(R.id.tv_can_refund_count_tip);
        tvCanRefundCount = headView.findViewById(R.id.tv_can_refund_count);
        tvApplyRefundCountTip = headView.findViewById(R.id.tv_apply_refund_count_tip);
        tvSub = headView.findViewById(R.id.tv_sub);
        tvCurCount = headView.findViewById(R.id.tv_cur_count);
        tvAdd = headView.findViewById(R.id.tv_add);
        tvApplyRefundAmount = headView.findViewById(R.id.tv_apply_refund_amount);
        tvRefundWayName = headView.findViewById(R.id.tv_refund_way_name);
        tvRefundWatvShouldBackTip = headView.findViewById(R.id.tv_refund_watv_should_back_tip);
        shouldBackContainer = headView.findViewById(R.id.should_back_container);
    }

    public final void initPresenter() {
        applyRefundPresenter = new MultipleOrderApplyRefundPresenter(this);
        applyRefundPresenter.loadRefundReasons();
    }

    public final void initRefundReasonList() {
        // These two views come from the activity layout, unlike the stepper views, which come from
        // headView.
        rvRefundReason = (CustomRecyclerView) $(R.id.rv_refund_reason);
        tvApplyRefund = (TextView) $(R.id.tv_apply_refund);

        rvRefundReason.setLayoutManager(new LinearLayoutManager(this));
        rvRefundReason.setOnItemClickListener(this);
        // The header makes the goods and stepper scroll together with the reasons; pull refresh
        // and the footer are off since reasons are loaded once by initPresenter.
        rvRefundReason.addHeaderView(headView);
        rvRefundReason.setPullRefreshEnabled(false);
        rvRefundReason.setFootViewVisible(false);
        reasonAdapter = new RefundReasonAdapter(this, reasonList);
        rvRefundReason.setAdapter(reasonAdapter);
    }

    /**
     * 更新商品数量信息
     */
    public final void refreshRefundInfo() {
        // Entry source 3 caps the count at the first goods item's num, parsed as an integer; other
        // sources use the order's refundable count. Example: num "4" keeps plus enabled up to
        // count 3 and disables it at 4.
        if (refundTypeFrom == 3) {
            maxRefundCount = Integer.valueOf(goodsList.get(0).getNum());
        } else {
            maxRefundCount = purchaseOrderDetail.getCanRefundNum();
        }
        updateButtonStates();
        // Group and single refunds differ only in which string resources fill the two tips and the
        // count line; both format maxRefundCount into that line.
        if (isGroupRefund) {
            tvCanRefundCountTip.setText(ResourceUtils.getString(MultipleOrderApplyRefundActivity.this,
                    R.string.multiple_purchase_order_can_refund_group_count));
            tvApplyRefundCountTip.setText(ResourceUtils.getString(MultipleOrderApplyRefundActivity.this,
                    R.string.multiple_purchase_order_apply_group_refund_count));
            tvCanRefundCount.setText(String.format(ResourceUtils.getString(MultipleOrderApplyRefundActivity.this,
                    R.string.multiple_purchase_order_sum_group_count), maxRefundCount));
        } else {
            tvCanRefundCountTip.setText(ResourceUtils.getString(MultipleOrderApplyRefundActivity.this,
                    R.string.multiple_purchase_order_can_refund_count));
            tvApplyRefundCountTip.setText(ResourceUtils.getString(MultipleOrderApplyRefundActivity.this,
                    R.string.multiple_purchase_order_apply_refund_count));
            tvCanRefundCount.setText(String.format(ResourceUtils.getString(MultipleOrderApplyRefundActivity.this,
                    R.string.multiple_purchase_order_sum_count), maxRefundCount));
        }

        tvRefundWayName.setText(String.format(
                ResourceUtils.getString(MultipleOrderApplyRefundActivity.this, R.string.multiple_purchase_refund_type_name),
                purchaseOrderDetail.getPayTypeName()));
        // The return container shows only when the pay discount amount parses to a number above
        // zero. An empty, zero, negative or unparseable value hides it. Example: "3.5" shows it;
        // "0" or "abc" hides it.
        if (!TextUtils.isEmpty(purchaseOrderDetail.getPayDiscountAmount())) {
            try {
                double payDiscountAmount = Double.valueOf(purchaseOrderDetail.getPayDiscountAmount());
                if (payDiscountAmount > 0) {
                    shouldBackContainer.setVisibility(View.VISIBLE);
                } else {
                    shouldBackContainer.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                shouldBackContainer.setVisibility(View.GONE);
            }
        } else {
            shouldBackContainer.setVisibility(View.GONE);
        }
    }

    public void updateButtonStates() {
        int count = getCurrentCount();
        // Example: with a maximum of 3, count 1 enables plus and disables minus, while count 3
        // does the reverse. A maximum of 0 disables both buttons.
        tvAdd.setEnabled(count < maxRefundCount);
        tvSub.setEnabled(maxRefundCount != 0 && count > 1);
        if (tvAdd.isEnabled()) {
            tvAdd.setSelected(true);
        } else {
            tvAdd.setSelected(false);
        }
        if (tvSub.isEnabled()) {
            tvSub.setSelected(true);
        } else {
            tvSub.setSelected(false);
        }
    }

    public final void updateRefundAmount() {
        BigDecimal totalPrice = calcTotalPrice();
        int refundCount = getCurrentCount();
        // The amount is the summed price of all listed goods times the count, shown through a
        // float. Example: total 20.00 with count 3 gives 60.00, displayed as "60.0".
        BigDecimal totalRefundPrice = totalPrice.multiply(new BigDecimal(refundCount));
        float refundAmount = totalRefundPrice.floatValue();
        tvApplyRefundAmount.setText(String.format(ResourceUtils.getString(MultipleOrderApplyRefundActivity.this,
                R.string.gpgood_goods_money), String.valueOf(refundAmount)));
    }

    @Override
    public void showErrorMessage(String msg) {
        // Closes the progress dialog that submitRefund shows before the message is displayed.
        hideProgressDialog();
        ToastUtils.toast(this, msg);
    }

    public final void submitRefund() {
        if (selectedReason == null) {
            ToastUtils.toast(this, R.string.gbgood_refund_reason_null);
        } else {
            // A count of 0 also covers unreadable stepper text, since getCurrentCount returns 0 in
            // that case.
            if (getCurrentCount() <= 0) {
                ToastUtils.toast(R.string.good_detail_refund_amount_zero);
                return;
            }
            showProgressDialog(R.string.gbgood_refund_submit_tip);
            // Sale way 3 refunds against a sub-order, using the first goods item's sub-order
            // number; other ways refund against the whole order. Both send the count as a string.
            if (purchaseOrderDetail.getSaleyWay() == 3) {
                applyRefundPresenter.applyRefundWithSubOrder(purchaseOrderDetail.getOrderNo(), selectedReason.getReasonContent(),
                        selectedReason.getReasonType(), String.valueOf(getCurrentCount()), goodsList.get(0).getOrderSubNo());
            } else {
                applyRefundPresenter.applyRefund(purchaseOrderDetail.getOrderNo(), selectedReason.getReasonContent(),
                        selectedReason.getReasonType(), String.valueOf(getCurrentCount()));
            }
        }
    }

    public final void initData() {
        // Sets the maximum and button states before the amount for the starting count is shown.
        fillGoodsViews();
        refreshRefundInfo();
        calcTotalPrice();
        updateRefundAmount();
    }
}
