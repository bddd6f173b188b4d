/*
 * Collects a goods-return request for one consumption record and sends it through
 * ReturnGoodsPresenter. initView reads the intent extras, builds the header (count stepper, refund
 * amount, refund-way tips) and the list, then asks the presenter for consume info. showConsumeInfo
 * then requests the reason and condition dictionaries, and showDictOptions reveals the content.
 * The adapter and the return-type dialog write the chosen reason, free text and return type into
 * shared fields. submitRefundApply checks these fields before calling applyReturnGoods, and
 * hideLoading closes the screen.
 */
package com.melretec.groupbuy.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.cysalix.lib.BaseLibApplication;
import com.cysalix.lib.common.recyclerview.view.CustomRecyclerView;
import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.utils.ToastUtils;
import com.cysalix.lib.view.loadingview.LoadingView;
import com.cysalix.mixc.ViewHelper;
import com.cysalix.mixc.MultiplePurchaseOrderSubItem;
import com.cysalix.mixc.ResourceHolder2;
import com.cysalix.mixc.ReturnGoodsAdapter;
import com.cysalix.mixc.ReturnGoodsView;
import com.cysalix.mixc.ReturnTypeSelectDialog;
import org.greenrobot.eventbus.EventBus;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.basecommonlib.page.BaseActivity;
import com.melretec.groupbuy.R;
import com.melretec.groupbuy.model.MultiplePurchaseGoodsModel;
import com.melretec.groupbuy.model.ReturnConditionModel;
import com.melretec.groupbuy.model.ReturnGoodsConsumeInfoModel;
import com.melretec.groupbuy.model.SingleOrMultiChoiceDictModel;
import com.melretec.groupbuy.presenter.ReturnGoodsPresenter;
import com.melretec.router.annotation.annotation.Router;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

@Router(path = "/applyReturnGoods")
public class ApplyReturnGoodsActivity extends BaseActivity implements ReturnGoodsView, View.OnClickListener,
        LoadingView.IReloadDataDelegate, ReturnTypeSelectDialog.OnReturnTypeSelectedListener {

    public CustomRecyclerView recyclerView;
    public TextView addButton;
    public TextView subButton;
    public TextView refundAmountText;
    public TextView canRefundCountText;
    public TextView currentCountText;
    public LinearLayout goodsContainer;
    public TextView applyRefundButton;
    public TextView refundWayNameText;
    public TextView backLeftWayText;
    public ImageView callServiceIcon;

    public View headView;
    public ReturnGoodsAdapter adapter;
    public ReturnGoodsPresenter presenter;

    public String orderSubNo;
    public String consumeId;
    public MultiplePurchaseGoodsModel goodsModel;
    public ReturnGoodsConsumeInfoModel consumeInfoModel;
    public int canRefundCount;//可退商品数量

    public boolean reasonInputEnabled;
    public String returnReason;
    public String inputReason;
    public boolean supportDeliveryType;//是否支持寄回商家
    public ConstraintLayout returnTypeContainer;
    public ConstraintLayout shouldBackAmountContainer;
    public ImageView returnTypeArrow;


    /**
     * Sentinel for "no return type chosen"; submitRefundApply refuses to submit while
     * selectedReturnType still equals it.
     */
    public final int noSelection = -1;
    /**
     * Cleared on every showDictOptions call and refilled with the dictionary list only when
     * consumeInfoModel is already set.
     */
    public List<SingleOrMultiChoiceDictModel> conditionList = new ArrayList<SingleOrMultiChoiceDictModel>();

    public int selectedReturnType = noSelection;



    /**
     * Passes no orderSubNo and no delivery flag, so readIntentExtras reads null and false, and
     * initReturnType presets the return type to 5.
     */
    public static void start(Context context, String consumeId) {
        Intent intent = new Intent(context, ApplyReturnGoodsActivity.class);
        intent.putExtra("consumeId", consumeId);
        context.startActivity(intent);
    }

    public static void startWithOrderSubNo(Context context, String consumeId, String orderSubNo) {
        Intent intent = new Intent(context, ApplyReturnGoodsActivity.class);
        intent.putExtra("consumeId", consumeId);
        intent.putExtra("orderSubNo", orderSubNo);
        context.startActivity(intent);
    }

    /**
     * The extra key here must match the key read in readIntentExtras character for character, or
     * the flag falls back to false.
     */
    public static void startWithDeliveryType(Context context, String consumeId, String orderSubNo,
                                             boolean supportDeliveryType) {
        Intent intent = new Intent(context, ApplyReturnGoodsActivity.class);
        intent.putExtra("consumeId", consumeId);
        intent.putExtra("orderSubNo", orderSubNo);
        intent.putExtra("supportDelieveryType", supportDeliveryType);
        context.startActivity(intent);
    }

    /**
     * Hides the content and shows the spinner first; the presenter answers through showConsumeInfo
     * or through showError / showErrorPage. onReload also uses this to retry.
     */
    public final void requestApplyData() {

        showLoadingView();
        presenter.loadConsumeInfo(consumeId,orderSubNo);
    }

    /**
     * Reads the presenter's list getters, so initPresenter must have run before this. The activity
     * is passed both as context and as the callback for reason selections.
     */
    public final void initAdapter() {
        adapter = new ReturnGoodsAdapter(this, presenter.getDictList(), presenter.getReasonTypeList(),
                presenter.getConditionTypeList(),
                presenter.getConsumeSignRecords(), this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_apply_return_goods;
    }

    /**
     * The order matters. Extras come before initReturnType, which depends on supportDeliveryType.
     * The header comes before initMainView, which adds it to the list. The presenter comes before
     * the adapter. Listeners come last because addButton comes from the header.
     */
    @Override
    public void initView() {
        initTitleView(ResourceUtils.getString(this, R.string.apply_return_goods), true, false);
        readIntentExtras();
        initReturnType();
        initHeadView();
        initMainView();
        initPresenter();
        initAdapter();
        requestApplyData();
        initListener();
    }


    /**
     * Without delivery support the type is fixed at 5, so the return-type check in
     * submitRefundApply passes without opening the dialog; with support the user must choose.
     */
    public final void initReturnType() {
        if (supportDeliveryType) {
            selectedReturnType = noSelection;
        } else {
            selectedReturnType = 5;
        }
    }

    public final void initMainView() {
        recyclerView = (CustomRecyclerView) $(R.id.rv_return_goods);
        applyRefundButton = (TextView) $(R.id.tv_apply_refund);
        callServiceIcon = (ImageView) $(R.id.iv_call_service);
        mLoadingView = (LoadingView) $(R.id.loading_view);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // headView must already be inflated by initHeadView, or a null header would be added.
        recyclerView.addHeaderView(headView);
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setFootViewVisible(false);

        mLoadingView.setReloadDataDelegate(this);
    }

    public final void initHeadView() {
        // Inflated with no parent, so the root's layout params from XML are not applied until the
        // list attaches it.
        headView = LayoutInflater.from(this).inflate(R.layout.view_apply_return_goods_head, null);
        canRefundCountText = headView.findViewById(R.id.tv_can_refund_count);
        goodsContainer = headView.findViewById(R.id.ll_goods_container);
        subButton = headView.findViewById(R.id.tv_sub);
        currentCountText = headView.findViewById(R.id.tv_cur_count);
        addButton = headView.findViewById(R.id.tv_add);
        refundAmountText = headView.findViewById(R.id.tv_apply_refund_amount);
        refundWayNameText = headView.findViewById(R.id.tv_refund_way_name);
        backLeftWayText = headView.findViewById(R.id.tv_back_left_way);
        shouldBackAmountContainer = headView.findViewById(R.id.should_back_amount_container);//应退部分
        shouldBackAmountContainer.setOnClickListener(this);
        returnTypeContainer = headView.findViewById(R.id.return_type_container);
        returnTypeContainer.setOnClickListener(this);
        returnTypeArrow = headView.findViewById(R.id.return_type_arrow_select);
    }

    public final void initPresenter() {
        presenter = new ReturnGoodsPresenter(this);
    }

    public final void readIntentExtras() {
        consumeId = getIntent().getStringExtra("consumeId");
        orderSubNo = getIntent().getStringExtra("orderSubNo");
        // Defaults to false when the extra is absent, as with start and startWithOrderSubNo.
        supportDeliveryType =
                getIntent().getBooleanExtra("supportDelieveryType",
                        false);

    }

    public final void initListener() {
        addButton.setOnClickListener(this);
        subButton.setOnClickListener(this);
        applyRefundButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The number shown in the counter text is the source of truth; each branch steps from it.
        int currentCount = getCurrentCount();
        if (v.getId() == R.id.tv_add) {
            // No upper bound here; updateCountButtons disables add once the count reaches
            // canRefundCount.
            currentCount++;
            setGoodsCount(currentCount);
        } else if (v.getId() == R.id.tv_sub) {
            // No lower bound here either; at count 2 a tap gives 1, and updateCountButtons then
            // disables sub.
            currentCount--;
            currentCountText.setText(String.valueOf(currentCount));
            updateCountButtons();
            updateRefundAmount();
        } else if (v.getId() == R.id.tv_apply_refund) {
            submitRefundApply();
        } else if (v.getId() == R.id.return_type_container) {
            // The current type is handed in so the dialog can start from it; the choice comes back
            // via onReturnTypeSelected.
            new ReturnTypeSelectDialog(this, this, selectedReturnType).show();
        }
    }

    @Override
    public void onReload() {
        requestApplyData();
    }

    /**
     * Runs from showDictOptions after the loading view is hidden; it does nothing until consume
     * info has arrived.
     */
    public final void refreshContent() {

        if (consumeInfoModel == null) {
            return;
        }

        // The container only opens the dialog when delivery is supported; otherwise clicks are
        // switched off and the preset type stays.
        if (supportDeliveryType) {
            returnTypeArrow.setVisibility(View.VISIBLE);
            returnTypeContainer.setClickable(true);
        } else {
            returnTypeArrow.setVisibility(View.VISIBLE);
            returnTypeContainer.setClickable(false);
        }

        // Must be stored before updateCountButtons, which uses it as the upper bound.
        this.canRefundCount = consumeInfoModel.getCanRefundCount();
        canRefundCountText.setText(
                String.format(ResourceUtils.getString(this, R.string.multiple_purchase_order_sum_count),
                        String.valueOf(canRefundCount)));
        updateCountButtons();
        updateRefundWayTips();
        updateRefundAmount();

        //以下支付方式展示应退部分
        boolean isNeedShowShouldBackAmount = false;
        // Only pay type codes 55, 50 and 97 show the should-back-amount row; every other code
        // hides it.
        if ((consumeInfoModel.getPayType() == 55
                || consumeInfoModel.getPayType() == 50
                || consumeInfoModel.getPayType() == 97)) {
            isNeedShowShouldBackAmount = true;
        }
        if (isNeedShowShouldBackAmount) {
            shouldBackAmountContainer.setVisibility(View.VISIBLE);
        } else {
            shouldBackAmountContainer.setVisibility(View.GONE);
        }
    }

    public final void setGoodsCount(int count) {
        currentCountText.setText(String.valueOf(count));
        updateCountButtons();
        updateRefundAmount();
    }

    /**
     * Example with canRefundCount 3: at count 3 add is off and sub on; at count 1 sub is off. With
     * canRefundCount 0 both are off. The selected state mirrors the enabled state.
     */
    public void updateCountButtons() {
        int currentCount = getCurrentCount();
        addButton.setEnabled(currentCount < canRefundCount);
        subButton.setEnabled(canRefundCount == 0 ? false : currentCount > 1);

        if (addButton.isEnabled()) {
            addButton.setSelected(true);
        } else {
            addButton.setSelected(false);
        }
        if (subButton.isEnabled()) {
            subButton.setSelected(true);
        } else {
            subButton.setSelected(false);
        }
    }

    /**
     * Refund equals gbPrice times the current count in BigDecimal. For example, a price of 12.5
     * and a count of 3 give 37.5, which is shown through floatValue.
     */
    public final void updateRefundAmount() {
        if (consumeInfoModel == null) {
            return;
        }

        BigDecimal realPrice = new BigDecimal(consumeInfoModel.getGoods().getGbPrice());
        BigDecimal currentCount = new BigDecimal(getCurrentCount());
        BigDecimal refundAmount = realPrice.multiply(currentCount);
        refundAmountText.setText(
                String.format(ResourceUtils.getString(this, R.string.gpgood_goods_money),
                        String.valueOf(refundAmount.floatValue())));
    }

    public final void showContentViews() {
        recyclerView.setVisibility(View.VISIBLE);
        applyRefundButton.setVisibility(View.VISIBLE);
    }

    /**
     * Used while loading and on error, so the list and submit button can't be used without data.
     */
    public final void hideContentViews() {
        recyclerView.setVisibility(View.GONE);
        applyRefundButton.setVisibility(View.GONE);
        callServiceIcon.setVisibility(View.GONE);
    }


    /**
     * Three cases. Without delivery support, grey to-mall tips appear. With support but no choice,
     * a prompt appears and the second line is cleared. With a choice, type-specific tips appear.
     */
    public void updateRefundWayTips() {
        if (!supportDeliveryType) {
            refundWayNameText.setTextColor(getResources().getColor(R.color.color_999999));
            refundWayNameText.setText(getResources().getText(R.string.multiple_purchase_order_apply_refund_to_mall_tips_1));
            backLeftWayText.setText(BaseLibApplication.getInstance().getString(R.string.multiple_purchase_order_apply_refund_to_mall_tips_2));
        } else {
            if (selectedReturnType == noSelection) {
                refundWayNameText.setTextColor(getResources().getColor(R.color.color_333333));
                refundWayNameText.setText(getResources().getText(R.string.please_select_reason_tip_select));
                backLeftWayText.setText("");
                // Returning here keeps the prompt from being overwritten by the type-specific tips
                // below.
                return;
            }

            refundWayNameText.setTextColor(getResources().getColor(R.color.color_333333));
            // Any chosen type other than 2 falls to the to-mall tips.
            if (selectedReturnType == 2) {//寄回商家
                refundWayNameText.setText(getResources().getText(R.string.multiple_purchase_order_apply_refund_send_tips_1));
                backLeftWayText.setText(BaseLibApplication.getInstance().getString(R.string.multiple_purchase_order_apply_refund_send_tips_2));
            } else {
                refundWayNameText.setText(getResources().getText(R.string.multiple_purchase_order_apply_refund_to_mall_tips_1));
                backLeftWayText.setText(BaseLibApplication.getInstance().getString(R.string.multiple_purchase_order_apply_refund_to_mall_tips_2));
            }
        }
    }

    public final void showGoodsInfo() {
        if (goodsModel == null) {
            return;
        }

        // Clearing first stops a reload from stacking a second goods row.
        goodsContainer.removeAllViews();
        MultiplePurchaseOrderSubItem item = new MultiplePurchaseOrderSubItem(this, false, goodsModel, 1, 0);
        View view = item.getView();
        goodsContainer.addView(view);
    }

    /**
     * Empty or non-numeric counter text is caught and counts as 0, which keeps add enabled only
     * while 0 < canRefundCount.
     */
    public int getCurrentCount() {
        int currentCount = 0;
        try {
            currentCount = Integer.parseInt(currentCountText.getText().toString());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return currentCount;
    }

    /**
     * Returns true when validation fails, after toasting the reason; false means the input is
     * acceptable.
     */
    public final boolean checkReasonInput() {
        if (TextUtils.isEmpty(returnReason)) {
            ToastUtils.toast(BaseCommonLibApplication.getApp(), R.string.select_return_reason_hint);
            return true;
        }

        // Free text is only demanded when the chosen reason turned on text input.
        if (reasonInputEnabled && (TextUtils.isEmpty(inputReason) || inputReason.length() == 0)) {
            ToastUtils.toast(BaseCommonLibApplication.getApp(), R.string.input_return_reason_hint);
            return true;
        }

        return false;
    }

    /**
     * Returns true, with a toast, as soon as any condition still has the selected value -1.
     */
    public final boolean checkConditionsSelected() {
        List<SingleOrMultiChoiceDictModel> conditionList = presenter.getConditionTypeList();
        // A missing condition list also returns true, which stops submitRefundApply with
        // no toast; an empty list has nothing to select and passes.
        if (conditionList == null) {
            return true;
        }

        for (int i = 0; i < conditionList.size(); i++) {
            SingleOrMultiChoiceDictModel could = conditionList.get(i);
            if (could.getSelectedConditionValue() == -1) {
                ToastUtils.toast(BaseCommonLibApplication.getApp(), R.string.select_return_condition_hint);
                return true;
            }
        }

        return false;
    }

    /**
     * Checks run in order (reason, conditions, return type); the first failure shows its own toast
     * and stops the submit.
     */
    public final void submitRefundApply() {

        if (checkReasonInput()) {
            return;
        }

        if (checkConditionsSelected()) {
            return;
        }

        if (selectedReturnType == noSelection) {
            ToastUtils.toast(this,
                    ResourceUtils.getString(this, R.string.apply_return_goods_choose_tip));
            return;
        }

        List<ReturnConditionModel> conditions = buildReturnConditions();

        // Free text is sent only when the reason enables it, otherwise null, so stale input from
        // an earlier reason is not sent.
        presenter.applyReturnGoods(getCurrentCount(), consumeId,
                reasonInputEnabled ? inputReason : null,
                returnReason, conditions, selectedReturnType);
    }

    /**
     * Builds one model per condition type, in the presenter's order, pairing its dict code with
     * the selected value. It only runs after checkConditionsSelected has passed, so the list is
     * non-null and no value is -1.
     */
    public final List<ReturnConditionModel> buildReturnConditions() {
        List<ReturnConditionModel> models = new ArrayList<ReturnConditionModel>();
        List<SingleOrMultiChoiceDictModel> conditionTypes = presenter.getConditionTypeList();
        for (int i = 0; i < conditionTypes.size(); i++) {
            SingleOrMultiChoiceDictModel itemData = conditionTypes.get(i);
            ReturnConditionModel conditionModel = new ReturnConditionModel(itemData.getDictCode(),
                    itemData.getSelectedConditionValue());
            models.add(conditionModel);
        }

        return models;
    }

    @Override
    public void showLoadingView() {
        hideContentViews();
        mLoadingView.showLoadingView();
    }

    @Override
    public void hideLoadingView() {
        showContentViews();
        mLoadingView.hideLoadingView();
    }

    @Override
    public void showErrorView(String msg, int code) {
        hideContentViews();
        // The incoming message and code are ignored; the error view always gets an empty text and
        // -1.
        mLoadingView.showErrorView("",-1);
    }

    /**
     * Closes the screen after posting a ResourceHolder2 event on the default EventBus for any
     * subscriber.
     */
    @Override
    public void hideLoading() {
        EventBus.getDefault().post(new ResourceHolder2());
        finish();
    }

    @Override
    public void showError(String msg) {
        // Both this and showErrorPage discard the message and show the generic error view.
        showErrorView("", -1);
    }

    @Override
    public void showApplyReturnFailToast(String msg) {
        // Unlike showError, this surfaces the given message directly as a toast.
        ToastUtils.toast(BaseCommonLibApplication.getApp(), msg);
    }

    @Override
    public void showErrorPage(String msg) {
        showErrorView("", -1);
    }

    /**
     * consumeId is replaced by the id in the response, so later submits use the server's value.
     */
    @Override
    public void showConsumeInfo(ReturnGoodsConsumeInfoModel consumeInfoModel) {
        this.consumeInfoModel = consumeInfoModel;
        this.consumeId = consumeInfoModel.getConsumeId();
        this.goodsModel = consumeInfoModel.getGoods();

        showGoodsInfo();
        // Both dictionary types are requested in one call as the comma-joined string
        // RETURN_REASON_TYPE,RETURN_CONDITION_TYPE.
        presenter.loadDictModelList(
                "RETURN_REASON_TYPE".concat(",").concat("RETURN_CONDITION_TYPE"));
    }

    @Override
    public void showEmpty() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * If consume info is missing, the list stays cleared and the loading view stays up. Otherwise
     * the content is shown and refreshed before the presenter builds the dictionary lists from the
     * consume info.
     */
    @Override
    public void showDictOptions(List<SingleOrMultiChoiceDictModel> dictList) {
        conditionList.clear();
        if (consumeInfoModel != null) {
            hideLoadingView();
            refreshContent();
            presenter.buildDictList(consumeInfoModel, dictList);
            conditionList.addAll(dictList);
        }
    }

    /**
     * The flag decides whether checkReasonInput also demands free text; the adapter refresh lets
     * the list show or hide the input.
     */
    @Override
    public void onReturnReasonSelected(boolean reasonInputValChanged, String returnReasonExtra) {
        this.returnReason = returnReasonExtra;
        this.reasonInputEnabled = reasonInputValChanged;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onInputReasonChanged(String inputReason) {
        this.inputReason = inputReason;
    }

    /**
     * For example, choosing 2 switches the tips to the send-back texts; any other value shows the
     * to-mall texts.
     */
    @Override
    public void onReturnTypeSelected(int typeId) {
        selectedReturnType = typeId;
        updateRefundWayTips();
    }

    @Override
    public void loadDataSuccess(Object data) {
        ViewHelper.showData(this, data);
    }


    @Override
    public void loadDataFail(String errorMsg) {
        ViewHelper.showMessage(this, errorMsg);
    }
}
