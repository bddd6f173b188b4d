/*
 * Shows the detail page for one creative event order, looked up by the coupon number passed in the
 * intent. initView registers with EventBus, binds views, asks IdeaEventOrderResultPresenter for
 * the detail and shows a loading view. showOrderDetail then stores the result in orderDetail and
 * refreshViews fills every section from it. Later, a MessageEvent whose coupon status is 1 marks
 * the code as used. The refund button copies the order into a CreativeEventModel and opens
 * IdeaEventApplyRefundActivity. The back press and QR taps go through QrCodeAnimator. orderDetail
 * is the state shared by all of these steps.
 */
package com.melretec.mixcevent.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysalix.lib.BaseLibApplication;
import com.cysalix.lib.common.image.ImageLoader;
import com.cysalix.lib.model.MessageEvent;
import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.utils.ScreenUtils;
import com.cysalix.lib.view.dialog.CustomMessageDialog;
import com.cysalix.mixc.QrCodeAnimator;
import org.greenrobot.eventbus.Subscribe;
import com.cysalix.mixc.UrlConstants;
import com.cysalix.mixc.ToastHelper;
import com.cysalix.mixc.DateFormats;
import org.greenrobot.eventbus.EventBus;
import com.cysalix.mixc.ViewHelper;
import com.cysalix.mixc.IdeaEventOrderView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.melretec.basecommonlib.page.BaseActivity;
import com.melretec.basecommonlib.utils.PublicMethod;
import com.melretec.basecommonlib.view.PointActionStatusView;
import com.melretec.mixcevent.R;
import com.melretec.mixcevent.model.IdeaEventOrderDetailModel;
import com.melretec.mixcevent.model.IdeaEventPriceInfoModel;
import com.melretec.mixcevent.presenter.IdeaEventOrderResultPresenter;
import com.melretec.mixcevent.restful.resultdata.CreativeEventModel;

/**
 * 授艺结果页
 *
 */
public class IdeaEventOrderResultActivity extends BaseActivity implements View.OnClickListener, IdeaEventOrderView {

    public SimpleDraweeView eventPictureView;
    public TextView eventNameText;
    public TextView signDateText;
    public TextView unitPriceText;
    public TextView countText;
    public TextView expendPointText;
    public TextView payMoneyText;
    public TextView experienceTimeText;
    public RelativeLayout payPointLayout;
    public RelativeLayout payMoneyLayout;
    public TextView payTypeText;
    public RelativeLayout eventLayout;
    public TextView refundButton;
    public TextView phoneText;
    public TextView codeStateText;
    public TextView joinPeopleText;
    public TextView addressText;
    public TextView redeemCodeText;
    public SimpleDraweeView codeImageView;
    public PointActionStatusView statusView;
    public LinearLayout bodyLayout;
    public TextView unionPayRuleDescText;


    public QrCodeAnimator qrCodeHelper;
    public ResizeOptions qrOptions;
    public ResizeOptions thumbOptions;
    public IdeaEventOrderResultPresenter presenter;
    public IdeaEventOrderDetailModel orderDetail;
    public RelativeLayout unionPayDiscountContainer;
    public TextView unionPayDiscountMoneyText;

    /**
     * The anonymous click listener in bindPriceInfo calls this, so it reads orderDetail at click
     * time rather than when the listener was created.
     */
    public static IdeaEventOrderDetailModel getOrderDetail(IdeaEventOrderResultActivity ideaEventOrderResultActivity) {
        return ideaEventOrderResultActivity.orderDetail;
    }

    /**
     * The coupon number is stored under "couponNo", the same key getCouponNo reads back for each
     * load and reload.
     */
    public static void launch(Context context, String couponNo) {
        Intent intent = new Intent(context, IdeaEventOrderResultActivity.class);
        intent.putExtra("couponNo", couponNo);
        context.startActivity(intent);
    }

    @Override
    public String getPageId() {
        return "107006";
    }


    @Override
    public void showOrderDetail(IdeaEventOrderDetailModel order) {
        hideLoadingView();
        orderDetail = order;
        refreshViews();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_creative_event_result;
    }


    @Override
    public void initView() {
        // This registration is paired with the unregister in onDestroy, so MessageEvents reach the
        // page only while it exists.
        EventBus.getDefault().register(this);
        initTitleView("", true, false);
        initOptions();
        bindViews();
        initPresenter();
        loadData();
        // The loading view stays until showOrderDetail hides it, or until showMessage replaces it
        // with the error view.
        showLoadingView();
    }

    @Override
    public void showMessage(String message) {
        // The message text is not shown. The error view gets an empty title and -1, and onReload
        // repeats the load for the same coupon number.
        showErrorView("", -1);
    }

    @Override
    public void loadDataFail(String message) {
        ViewHelper.showMessage(this, message);
    }

    @Override
    public void loadDataSuccess(Object data) {
        ViewHelper.showData(this, data);
    }

    public String getCouponNo() {
        return getIntent().getStringExtra("couponNo");
    }

    @Override
    public void onBack() {
        // The page closes only when the QR helper's canExit returns true. Otherwise the back
        // press stays with the helper.
        if (qrCodeHelper.canExit())
            super.onBack();
    }

    @Override
    public void onClick(View view) {
        // Clicks on the event row open the class detail by event id. Refund clicks copy the price
        // info, coupon number, subject, picture URL and count, which are exactly the fields the
        // refund page reads.
        if (view.getId() == R.id.layout_event) {
            IdeaClassDetailActivity.launch(this, orderDetail.getEventId());
        } else if (view.getId() == R.id.tv_refund) {
            CreativeEventModel eventModel = new CreativeEventModel();
            eventModel.setPriceInfo(orderDetail.getPriceInfo());
            eventModel.setCouponNo(orderDetail.getCouponNo());
            eventModel.setEventSubject(orderDetail.getEventSubject());
            eventModel.setEventPictureUrl(orderDetail.getEventPictureUrl());
            eventModel.setNumb(orderDetail.getNumb());
            IdeaEventApplyRefundActivity.launch(this, eventModel);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventMainThread(MessageEvent messageEvent) {
        if (messageEvent != null) {
            // Only status 1 changes the page. It shows the "already used" label, hides the refund
            // button and shows a dialog. Because onQrCodeClick checks the label's visibility, the
            // QR code can no longer be toggled after this.
            int couponStatus = messageEvent.getNewMessageModlel().getMsgExtraParams().getCouponStatus();
            if (couponStatus == 1) {
                codeStateText.setVisibility(View.VISIBLE);
                codeStateText.setText(ResourceUtils.getString(IdeaEventOrderResultActivity.this, R.string.already_use));
                refundButton.setVisibility(View.GONE);
                CustomMessageDialog dialog = new CustomMessageDialog(IdeaEventOrderResultActivity.this);
                dialog.setContentMessage(ResourceUtils.getString(IdeaEventOrderResultActivity.this, R.string.coupon_event));
                dialog.setBottomMessage(ResourceUtils.getString(IdeaEventOrderResultActivity.this, R.string.know));
                dialog.show();
            }
        }
    }

    public void onQrCodeClick(View v) {
        // The QR view toggles only while the code-state label is hidden. bindQrCode shows that
        // label for statuses 3, 4, 7, 8 and 9, which blocks toggling for those orders.
        if (codeStateText.getVisibility() != View.VISIBLE) {
            qrCodeHelper.toggle();
        }
    }

    @Override
    public void onReload() {
        loadData();
    }

    public void bindViews() {
        eventPictureView = (SimpleDraweeView) $(R.id.sv_event_entry);
        codeImageView = (SimpleDraweeView) $(R.id.code_image);
        eventNameText = (TextView) $(R.id.tv_event_entry_name);
        unitPriceText = (TextView) $(R.id.tv_xiangguo_every_one);
        countText = (TextView) $(R.id.tv_count);
        experienceTimeText = (TextView) $(R.id.tv_event_experience_time);
        signDateText = (TextView) $(R.id.tv_sign_date);
        expendPointText = (TextView) $(R.id.tv_expend_point);
        payPointLayout = (RelativeLayout) $(R.id.rl_pay_point);
        payMoneyLayout = (RelativeLayout) $(R.id.rl_pay_money);
        payMoneyText = (TextView) $(R.id.tv_pay_money);
        payTypeText = (TextView) $(R.id.tv_pay_type);
        refundButton = (TextView) $(R.id.tv_refund);
        codeStateText = (TextView) $(R.id.code_state);
        redeemCodeText = (TextView) $(R.id.redeem_code);
        addressText = (TextView) $(R.id.tv_activity_address);
        joinPeopleText = (TextView) $(R.id.tv_join_people);
        phoneText = (TextView) $(R.id.tv_phone);
        unionPayDiscountContainer = (RelativeLayout) $(R.id.union_pay_discount_container);
        unionPayDiscountMoneyText = (TextView) $(R.id.tv_union_pay_discount_money);
        eventLayout = (RelativeLayout) $(R.id.layout_event);
        eventLayout.setOnClickListener(this);
        statusView = (PointActionStatusView) $(R.id.view_point_action);
        bodyLayout = (LinearLayout) $(R.id.body_layout);
        // The animator receives the scroll view, the root view cast to RelativeLayout and the code
        // image. onBack and onQrCodeClick both depend on this instance, so it must be created here
        // before either can run.
        qrCodeHelper = new QrCodeAnimator($(R.id.scrollView), (RelativeLayout) mView, codeImageView);
        refundButton.setOnClickListener(this);
        unionPayRuleDescText = (TextView) $(R.id.union_pay_rule_desc);
    }

    public final void initPresenter() {
        presenter = new IdeaEventOrderResultPresenter(this);
    }

    public void refreshViews() {
        // Each bind method covers one section. bindEventHeader, bindTimeAndParticipant,
        // bindPriceInfo and bindSignUpState read orderDetail without checking it for null, so
        // refreshViews must run only after a detail has been stored.
        bindEventHeader();
        bindPriceInfo();
        bindTimeAndParticipant();
        bindSignUpState();
        bindQrCode();
    }

    public final void initOptions() {
        // Decode sizes are converted from dp to pixels once: 118 by 79 dp for the event thumbnail
        // and 148 by 148 dp for the QR image.
        thumbOptions = new ResizeOptions(ScreenUtils.dp2px(118),
                ScreenUtils.dp2px(79));
        qrOptions = new ResizeOptions(ScreenUtils.dp2px(148),
                ScreenUtils.dp2px(148));
        mTitleBarLayout.setBackgroundResource(R.color.color_fd6759);
        mStatusBar.setBackgroundResource(R.color.color_fd6759);
        mTitleBarLayout.setBackImg(R.drawable.back_arrow_selector);
    }

    public final void loadData() {
        presenter.loadOrderDetail(getCouponNo());
    }

    public final void bindQrCode() {
        if (orderDetail != null) {
            // Status 1 only hides the label. Statuses 2 and 10 show an enabled refund button when
            // canRefund is 1, and hide it otherwise. Statuses 7 and 8 show the label plus a
            // disabled, grey refund button. Statuses 3, 4 and 9 set only the label text. Any other
            // status leaves both views as they were.
            switch (orderDetail.getStatus()) {
                case 1:
                    codeStateText.setVisibility(View.GONE);
                    break;
                case 2:
                case 10: {
                    codeStateText.setVisibility(View.GONE);
                    if (orderDetail.getCanRefund() == 1) {
                        refundButton.setVisibility(View.VISIBLE);
                        refundButton.setEnabled(true);
                        refundButton.setBackgroundColor(ResourceUtils.getColor(IdeaEventOrderResultActivity.this, R.color.color_333333));
                    } else {
                        refundButton.setVisibility(View.GONE);
                    }
                    break;
                }
                case 3: {
                    codeStateText.setVisibility(View.VISIBLE);
                    codeStateText.setText(ResourceUtils.getString(IdeaEventOrderResultActivity.this, R.string.order_status_used));
                    break;
                }
                case 4: {
                    codeStateText.setVisibility(View.VISIBLE);
                    codeStateText.setText(ResourceUtils.getString(IdeaEventOrderResultActivity.this, R.string.order_status_overdue));
                    break;
                }
                case 9: {
                    codeStateText.setVisibility(View.VISIBLE);
                    codeStateText.setText(ResourceUtils.getString(IdeaEventOrderResultActivity.this, R.string.order_status_useless));
                    break;
                }
                case 7:
                case 8: {
                    codeStateText.setVisibility(View.VISIBLE);
                    codeStateText.setText(ResourceUtils.getString(IdeaEventOrderResultActivity.this, R.string.order_status_refunding));
                    refundButton.setEnabled(false);
                    refundButton.setVisibility(View.VISIBLE);
                    refundButton.setBackgroundColor(ResourceUtils.getColor(IdeaEventOrderResultActivity.this, R.color.color_d2d2d2));
                    break;
                }
            }

            // The QR string is wrapped by the image_base64 format resource, and the same result
            // goes to the image loader and to the animator so both show one image.
            ImageLoader.newInstance(this).setImage(codeImageView, getString(R.string.image_base64, orderDetail.getCouponQRCode()), qrOptions);
            qrCodeHelper.setImageUrl(getString(R.string.image_base64, orderDetail.getCouponQRCode()));

            // An empty or null coupon number is shown as an empty string.
            redeemCodeText.setText(TextUtils.isEmpty(orderDetail.getCouponNo()) ? "" : orderDetail.getCouponNo());
        }
    }

    public final void bindEventHeader() {
        if (orderDetail != null) {
            ImageLoader.newInstance(this).setImage(eventPictureView, orderDetail.getEventPictureUrl(), thumbOptions);
            eventNameText.setText(TextUtils.isEmpty(orderDetail.getEventSubject()) ? "" : orderDetail.getEventSubject());
            addressText.setText(orderDetail.getEventPlace());
        }
        countText.setText(String.format(ResourceUtils.getString(this, R.string.idea_event_order_count), String.valueOf(orderDetail.getNumb() + orderDetail.getParticipantSize())));
    }

    public final void bindTimeAndParticipant() {
        String signDate = DateFormats.formatDateOnly(orderDetail.getSignUpTime());
        String time;
        String startTime = orderDetail.getEventSessionStartTime();
        String endTime = orderDetail.getEventSessionEndTime();
        // When start and end fall on the same date, the time range helper formats them together.
        // Otherwise each end is formatted with its own date and minute, and the two are joined by
        // "-".
        if (DateFormats.isSameDate(startTime, endTime)) {
            time = DateFormats.formatTimeRange(startTime, endTime);
        } else {
            time = DateFormats.formatSmartDateMinute(startTime).concat("-").concat(DateFormats.formatSmartDateMinute(endTime));
        }
        experienceTimeText.setText(String.format(ResourceUtils.getString(this, R.string.idea_event_experience_time), time));
        // An empty formatted sign-up date is shown as an empty string.
        signDateText.setText(TextUtils.isEmpty(signDate) ? "" : signDate);
        phoneText.setText(orderDetail.getParticipantMobileNo());
        joinPeopleText.setText(orderDetail.getParticipant());

    }

    public final void bindPriceInfo() {
        if (orderDetail.getPriceInfo() != null) {
            IdeaEventPriceInfoModel priceModel = orderDetail.getPriceInfo();

            // pay type 10: paid with points
            if (orderDetail.getPriceInfo().getPayType() == 10) {
                // For points, both amounts pass through getMoneyFormatString into the points
                // format, and the money row with its pay type name stays hidden.
                payPointLayout.setVisibility(View.VISIBLE);
                payMoneyLayout.setVisibility(View.GONE);
                unitPriceText.setText(String.format(ResourceUtils.getString(this, R.string.mixc_point), PublicMethod.getMoneyFormatString(priceModel.getSingleAmount())));
                expendPointText.setText(String.format(ResourceUtils.getString(this, R.string.mixc_point), PublicMethod.getMoneyFormatString(priceModel.getSumTotalAmount())));
            } else {
                // For any other pay type, both amounts go unformatted into the price format
                // string, and the pay type name is shown beside the money total.
                payMoneyLayout.setVisibility(View.VISIBLE);
                payPointLayout.setVisibility(View.GONE);
                unitPriceText.setText(String.format(ResourceUtils.getString(this, R.string.gbgood_price), priceModel.getSingleAmount()));
                payMoneyText.setText(String.format(ResourceUtils.getString(this, R.string.gbgood_price), priceModel.getSumTotalAmount()));
                payTypeText.setText(priceModel.getPayTypeName());
            }
            // The discount stays 0 when the text is null, empty or not numeric, because the parse
            // exception is swallowed. For example, "5" parses to 5.0 and shows the container with
            // "5" inserted into the discount string, while "abc" hides it.
            double discount = 0;
            try {
                discount = Double.valueOf(orderDetail.getPriceInfo().getPayDiscountAmount());
            } catch (Exception e) {
            }
            if (!TextUtils.isEmpty(orderDetail.getPriceInfo().getPayDiscountAmount())
                    && discount > 0.0) {
                if (!TextUtils.isEmpty(priceModel.getPayDiscountAmount())) {
                    unionPayDiscountContainer.setVisibility(View.VISIBLE);
                    unionPayDiscountMoneyText.setText(BaseLibApplication.getInstance().getString(R.string.idea_event_union_pay_discount, priceModel.getPayDiscountAmount()));
                } else {
                    unionPayDiscountContainer.setVisibility(View.GONE);
                }
            } else {
                unionPayDiscountContainer.setVisibility(View.GONE);
            }
            // The rule description uses the same discount text parsed as a float. It is shown only
            // when that value is above zero. Tapping it passes the pay rule URL for the order's
            // current pay type to ToastHelper.show.
            if (!TextUtils.isEmpty(priceModel.getPayDiscountAmount())) {
                float back = 0;
                try {
                    back = Float.valueOf(priceModel.getPayDiscountAmount());
                } catch (Exception e) {
                }
                if (back > 0) {
                    unionPayRuleDescText.setVisibility(View.VISIBLE);
                    unionPayRuleDescText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ToastHelper.show(UrlConstants.getPayRuleUrl(getOrderDetail(IdeaEventOrderResultActivity.this).getPayType()));
                        }
                    });
                } else {
                    unionPayRuleDescText.setVisibility(View.GONE);
                }
            } else {
                unionPayRuleDescText.setVisibility(View.GONE);
            }
        }
    }

    public final void bindSignUpState() {
        // Only sign-up status 2 shows the order body. Any other status hides the body and hands
        // that status to the status view with 3 and an empty string.
        if (2 == orderDetail.getSignUpStatus()) {
            bodyLayout.setVisibility(View.VISIBLE);
            statusView.setVisibility(View.GONE);
        } else {
            bodyLayout.setVisibility(View.GONE);
            statusView.setVisibility(View.VISIBLE);
            statusView.setStatus(3, orderDetail.getSignUpStatus(), "");
        }
    }

}
