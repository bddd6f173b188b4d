/*
 * Shows the refund request page for one creative event order and sends the refund through
 * IdeaEventApplyRefundPresenter. The order arrives as a CreativeEventModel extra. The presenter
 * supplies the list of reasons. A header view summarising the order sits above that list. initView
 * must run its steps in the order shown: the presenter must exist before getData asks it for
 * reasons, and the header must be inflated and bound before setupList attaches it and
 * bindHeaderData writes into it. Tapping a reason stores it in selectedReason, and onApplyRefund
 * sends that reason. On success the page notifies observers, opens a web result page and closes.
 */
package com.melretec.mixcevent.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.cysalix.lib.common.recyclerview.view.CustomRecyclerView;
import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.utils.ToastUtils;
import com.cysalix.mixc.IdeaEventApplyRefundView;
import com.cysalix.mixc.UrlConstants;
import com.cysalix.mixc.ObserverManager;
import com.cysalix.mixc.ViewHelper;
import com.cysalix.mixc.MyIdeaEventObserverModel;
import com.cysalix.mixc.AppPrefs;
import com.cysalix.mixc.IdeaEventReasonAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.basecommonlib.page.BaseActivity;
import com.melretec.basecommonlib.web.activity.WebViewActivity;
import com.melretec.mixcevent.R;
import com.melretec.mixcevent.model.IdeaEventReasonModel;
import com.melretec.mixcevent.model.IdeaEventRefundInfoModel;
import com.melretec.mixcevent.presenter.IdeaEventApplyRefundPresenter;
import com.melretec.mixcevent.restful.resultdata.CreativeEventModel;

import java.util.List;

/**
 * @desc : 发起退款界面
 */
public class IdeaEventApplyRefundActivity extends BaseActivity implements CustomRecyclerView.OnItemClickListener, IdeaEventApplyRefundView {
    public CustomRecyclerView recyclerView;
    public TextView unionPayDiscountMoneyText;
    public TextView describeText;
    public TextView priceText;
    public TextView refundPriceText;
    public TextView orderCountText;
    public TextView returnTypeText;
    public SimpleDraweeView pictureView;

    public CreativeEventModel eventModel;
    public View headerView;
    public List<IdeaEventReasonModel> reasons;
    public IdeaEventReasonModel selectedReason;
    public IdeaEventApplyRefundPresenter presenter;
    public IdeaEventReasonAdapter adapter;
    public RelativeLayout unionPayDiscountContainer;

    /**
     * Stores the model under the "model" key, which initView reads back with getSerializableExtra;
     * both sides must use the same key.
     */
    public static void launch(Context context, CreativeEventModel creativeEventModel) {
        Intent intent = new Intent(context, IdeaEventApplyRefundActivity.class);
        intent.putExtra("model", creativeEventModel);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_idea_event_apply_refund;
    }


    @Override
    public void initView() {
        // A missing or null extra closes the page before any presenter, list or header is created,
        // so later methods may assume eventModel is non-null.
        eventModel = (CreativeEventModel) getIntent().getSerializableExtra("model");
        if (eventModel == null) {
            onBack();
            return;
        }

        initTitleView(getString(R.string.idea_event_apply_refund), true, false);
        initPresenter();
        // getData fills reasons here, before setupList hands that list to the adapter.
        getData();

        findListView();
        initHeaderView();
        setupList();
        bindHeaderData();

    }

    @Override
    public void loadDataFail(String message) {
        ViewHelper.showMessage(this, message);
    }

    @Override
    public void showToastMessage(String text) {
        ToastUtils.toast(IdeaEventApplyRefundActivity.this, text);
    }


    @Override
    public void loadDataSuccess(Object data) {
        ViewHelper.showData(this, data);
    }

    /**
     * Both price lines use the same money format string: the first takes the single amount and the
     * refund line takes the summed total.
     */
    public final void bindHeaderData() {

        loadImage(pictureView, eventModel.getEventPictureUrl());
        describeText.setText(eventModel.getEventSubject());
        priceText.setText(String.format(ResourceUtils.getString(BaseCommonLibApplication.getApp(), R.string.idea_event_order_money_count), eventModel.getPriceInfo().getSingleAmount()));
        orderCountText.setText(String.format(ResourceUtils.getString(BaseCommonLibApplication.getApp(), R.string.idea_event_order_count), eventModel.getNumb()));
        refundPriceText.setText(String.format(ResourceUtils.getString(BaseCommonLibApplication.getApp(), R.string.idea_event_order_money_count), eventModel.getPriceInfo().getSumTotalAmount()));

        // Only the codes 4, 3 and 50 each select their own refund-channel string; any other pay
        // type leaves returnTypeText as the layout defines it.
        if (eventModel.getPriceInfo().getPayType() == 4) {
            returnTypeText.setText(ResourceUtils.getString(BaseCommonLibApplication.getApp(), R.string.idea_event_refund_wx));
        } else if (eventModel.getPriceInfo().getPayType() == 3) {
            returnTypeText.setText(ResourceUtils.getString(BaseCommonLibApplication.getApp(), R.string.idea_event_refund_alipay));
        } else if (eventModel.getPriceInfo().getPayType() == 50) {
            returnTypeText.setText(ResourceUtils.getString(BaseCommonLibApplication.getApp(), R.string.idea_event_refund_union_pay));
        }
        // The discount row is shown only when the amount text is non-empty and parses to a number
        // above zero. For example "2.5" shows it, while "0", "-1" or text that fails to parse
        // hides it.
        if (!TextUtils.isEmpty(eventModel.getPriceInfo().getPayDiscountAmount())) {
            try {
                if (Double.valueOf(eventModel.getPriceInfo().getPayDiscountAmount()) > 0) {
                    unionPayDiscountContainer.setVisibility(View.VISIBLE);
                } else {
                    unionPayDiscountContainer.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                unionPayDiscountContainer.setVisibility(View.GONE);
            }
        } else {
            unionPayDiscountContainer.setVisibility(View.GONE);
        }
    }

    public final void initHeaderView() {
        // The header is inflated with no parent, so any root layout params from the XML are not
        // applied; full width and wrapped height are set here instead.
        headerView = View.inflate(this, R.layout.layout_idea_event_apply_refund_header, null);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        headerView.setLayoutParams(layoutParams);
        bindHeaderViews();
    }

    public final void getData() {
        reasons = presenter.buildReasonList();
    }

    /**
     * With a reason selected, this sends the coupon number plus that reason's content and type.
     * Without one, it shows a toast and sends nothing.
     */
    public void onApplyRefund(View v) {
        if (selectedReason != null) {
            presenter.requestRefund(eventModel.getCouponNo(), selectedReason.getReasonContent(), selectedReason.getReasonType());
        } else {
            ToastUtils.toast(IdeaEventApplyRefundActivity.this, R.string.idea_event_refund_reason_null);
        }
    }

    @Override
    public void onItemClick(int i) {
        // Negative positions are ignored. For other positions the presenter returns the reason to
        // keep, and the whole adapter is then refreshed.
        if (i >= 0) {
            selectedReason = presenter.selectReason(i);
            adapter.notifyDataSetChanged();
        }
    }

    public final void bindHeaderViews() {
        pictureView = headerView.findViewById(R.id.order_picture);
        describeText = headerView.findViewById(R.id.tv_order_describe);
        priceText = headerView.findViewById(R.id.tv_price);
        orderCountText = headerView.findViewById(R.id.tv_order_count);
        refundPriceText = headerView.findViewById(R.id.tv_refund_price);
        returnTypeText = headerView.findViewById(R.id.tv_return_type);
        unionPayDiscountMoneyText = headerView.findViewById(R.id.back_amount_desc);
        unionPayDiscountContainer = headerView.findViewById(R.id.layout_back_amount);
    }

    public final void initPresenter() {
        presenter = new IdeaEventApplyRefundPresenter(this);
    }


    @Override
    public void onRefundSuccess(IdeaEventRefundInfoModel ideaEventRefundInfoModel) {
        // end 之前发送通知给列表更新
        ObserverManager.getInstance().notifyObservers(new MyIdeaEventObserverModel(5, eventModel.getCouponNo()));
        ToastUtils.toast(IdeaEventApplyRefundActivity.this, R.string.idea_event_refund_success_hint);
        // 重定向
        WebViewActivity.start(this,
                UrlConstants.REFUND_RESULT_URL + "token" + "="
                        + AppPrefs.getToken(this) + "&" + "couponNo" + "=" + eventModel.getCouponNo() + "&" + "type" + "=" +
                        1);
        // The result page is started before this page closes, so the user returns past the refund
        // form.
        onBack();
    }

    public final void setupList() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setOnItemClickListener(this);
        // The header is added before the adapter is set, and pull-to-refresh is turned off because
        // the reason list is built locally.
        recyclerView.addHeaderView(headerView);
        recyclerView.setPullRefreshEnabled(false);
        adapter = new IdeaEventReasonAdapter(this, reasons);
        recyclerView.setAdapter(adapter);
    }

    public final void findListView() {
        recyclerView = (CustomRecyclerView) $(R.id.crv_refund);
    }

}
