/*
 * Confirms and pays for one group-purchase or flash-sale good given as a GroupPurchaseGoodModel.
 * initView creates the PayPresenter, reads the model, finds the views, creates the back dialog and
 * fills the views from the model. Payment runs in steps: onGetPayInfoClick opens pay-type
 * selection, and a result with request code 100 makes the presenter request pay info with any
 * coupon ids picked earlier on the coupon list page (CODE_COUPON). The outcome arrives through the
 * overridden callbacks. Success opens the consume-code page and failure the order detail page,
 * both finishing this screen; back asks for confirmation first.
 */
package com.cysalix.mixc.activity.groupPurchase;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.utils.ToastUtils;
import com.cysalix.lib.view.dialog.PromptDialog;
import com.cysalix.mixc.ActionSheetDialog;
import com.cysalix.mixc.CountdownProvider;
import com.cysalix.mixc.PayPresenter;
import com.cysalix.mixc.R;
import com.cysalix.mixc.UrlConstants;
import com.cysalix.mixc.activity.BaseActivity;
import com.cysalix.mixc.activity.pay.PayTypeSelectActivity;
import com.cysalix.mixc.model.BannerModel;
import com.cysalix.mixc.model.GroupPurchaseGoodModel;
import com.cysalix.mixc.model.PayType;
import com.cysalix.mixc.model.PayTypeModel;
import com.cysalix.mixc.model.UserInfoModel;
import com.cysalix.mixc.restful.resultdata.VerifyPayResultData;
import com.cysalix.mixc.utils.BehaviorStatisticsUtils;
import com.cysalix.mixc.utils.LoginHelper;
import com.cysalix.mixc.utils.PreferenceUtils;
import com.cysalix.mixc.utils.StatisticsUtils;
import com.cysalix.mixc.view.memberPrice.MemberPriceView;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

/**
 * 拼购支付||抢购支付
 *
 */
public class GPOrderConfirmActivity extends BaseActivity implements CountdownProvider {
    /**
     * Request code for the coupon list; onActivityResult tells it apart from 100, the code checked
     * for pay-type results.
     */
    public static final int CODE_COUPON = 102;

    private TextView          shopNumTipView;
    private TextView          payButton;
    private TextView          shopNameView;
    private TextView          totalNumberView;
    private TextView          sendTypeView;
    private SimpleDraweeView  goodImageView;
    private SimpleDraweeView  shopIconView;
    private TextView          describeView;
    private TextView          priceView;
    private TextView          discountPriceView;
    private TextView          orderCountView;
    /**
     * 会员价
     */
    private MemberPriceView   memberPriceView;
    /**
     * 优惠券布局
     */
    private RelativeLayout    couponLayout;
    /**
     * 优惠券数量
     */
    private TextView          couponCountView;

    private PayPresenter      presenter;
    private ActionSheetDialog backHelper;
    private GroupPurchaseGoodModel goodModel;
    private String[] payChannelNames;
    public static final String GOOD_MODEL ="goodModel";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gporder_confirm;
    }

    @Override
    protected void initView() {
        presenter = new PayPresenter(this, this);

        // The model sits in the "targetData" bundle under GOOD_MODEL, where
        // gotoOrderConfirmActivity puts it.
        goodModel = (GroupPurchaseGoodModel) getIntent().getBundleExtra("targetData").getSerializable(GOOD_MODEL);
        if (goodModel == null)
            onBack();

        initTitleView(ResourceUtils.getString(this, R.string.gp_order_confirm), true, false);
        initializeView();
        // backHelper is created here and onBack reads it, so this must have run before any back
        // press.
        initialHelper();
        initData();
    }

    /**
     * Closes the action sheet if it is showing; otherwise asks the user to confirm leaving.
     * Confirming logs event "1000008" with the good's gbid before leaving; cancelling only closes
     * the prompt.
     */
    @Override
    protected void onBack() {
        if (backHelper.isShowing())
            backHelper.dismiss();
        else {
            final PromptDialog dialog = new PromptDialog(this);
            dialog.setContent(getString(R.string.order_confirm_dialog_back_message));
            dialog.showSureBtn(getString(R.string.order_confirm_dialog_sure_text), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //统计
                    StatisticsUtils.onEvent(GPOrderConfirmActivity.this, "1000008", "id", goodModel.getGbid());
                    dialog.dismiss();
                    // Calls the base onBack directly; calling this class's onBack would open the
                    // prompt again.
                    GPOrderConfirmActivity.super.onBack();
                }
            });
            dialog.showCancelBtn(getString(R.string.order_confirm_dialog_cancel_text), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }

    private void initializeView() {
        shopNumTipView = (TextView) $(R.id.shop_num_tip_tv);
        payButton = (TextView) $(R.id.tv_pay);
        shopNameView = (TextView) $(R.id.tv_shop_name);
        totalNumberView = (TextView) $(R.id.tv_total_number);
        sendTypeView = (TextView) $(R.id.tv_send_type);
        goodImageView = (SimpleDraweeView) $(R.id.order_picture);
        shopIconView = (SimpleDraweeView) $(R.id.icon_shop);
        describeView = (TextView) $(R.id.tv_order_describe);
        priceView = (TextView) $(R.id.tv_price);
        // The strike-through flag is OR-ed into the existing paint flags so other flags stay set;
        // initData sets it again after writing the price.
        priceView.getPaint().setFlags(priceView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        discountPriceView = (TextView) $(R.id.tv_discount_price);
        orderCountView = (TextView) $(R.id.tv_order_count);
        // The order count row is hidden on this screen.
        orderCountView.setVisibility(View.GONE);
        couponLayout = (RelativeLayout) $(R.id.layout_coupon);
        couponCountView = (TextView) $(R.id.tv_coupon_count);

        shopNumTipView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The shop list opens only when allCanUse is set and not "Y"; null or "Y" makes
                // the tap do nothing. Biz type "10" makes GoodShopListActivity report page id
                // "101008".
                if (goodModel.getAllCanUse() != null) {
                    if (!goodModel.getAllCanUse().equals("Y")) {
                        GoodShopListActivity.startShopList(GPOrderConfirmActivity.this,
                                goodModel.getApplyShopCount(), goodModel.getGbid(), "10");
                    }
                }
            }
        });
        memberPriceView = (MemberPriceView) $(R.id.view_member_price);
    }

    public void initData() {

        describeView.setText(goodModel.getTitle());
        //设置原价
        priceView.setText(String.format("\uffe5%s", goodModel.getMarketPrice()));
        priceView.getPaint().setFlags(priceView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);//文字中划线的添加
        //拼购折扣价
        discountPriceView.setText(String.format("\uffe5%s", goodModel.getGbPrice()));

        //如果后台没给shopInfo，则不显示
        if (goodModel.getShopInfo() != null) {
            shopNameView.setText(goodModel.getShopInfo().getShopName());
            loadImage(shopIconView, goodModel.getShopInfo().getShopPicture());
        }

        loadImage(goodImageView, goodModel.getPicCoverUrl());
        $(R.id.layout_order_content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same rule as the shop tip: the good detail page opens only when allCanUse is
                // non-null and not "Y".
                if (goodModel.getAllCanUse() != null) {
                    if (!goodModel.getAllCanUse().equals("Y")) {
                        GPGoodDetailInfoActivity.gotoGoodDetailInfoActivity(GPOrderConfirmActivity.this, goodModel.getGbid());
                    }
                }
            }
        });
        // Type 1 selects the flash-sale label; any other type value gets the group-purchase label.
        if (goodModel.getType() == 1) {
            //秒杀/抢购
            totalNumberView.setText(R.string.order_confirm_miaosha_text);
        } else {
            //拼购
            totalNumberView.setText(R.string.order_confirm_group_text);
        }
        shopIconView.setVisibility(View.VISIBLE);
        // With allCanUse null none of this block runs, so the shop tip, member price and coupon
        // row keep their layout state. For "N" with applyShopCount 3, the shop name becomes the
        // generic shop text, the icon is hidden and the tip shows the count 3 with a right arrow.
        // With a count of 1 the tip is hidden and the shop's own name and icon stay.
        if (goodModel.getAllCanUse() != null) {
            if (goodModel.getAllCanUse().equals("Y")) {
                shopIconView.setVisibility(View.GONE);
                shopNumTipView.setVisibility(View.VISIBLE);
                shopNumTipView.setVisibility(View.VISIBLE);
                shopNumTipView.setText(R.string.group_discount_all_can_use);
                shopNumTipView.setCompoundDrawables(null, null, null, null);
            } else {
                Drawable rightArr = ContextCompat.getDrawable(this, R.mipmap.gpgood_order_right_arrow);
                // setCompoundDrawables draws nothing unless the drawable has bounds, so they are
                // set to its minimum width and height first.
                rightArr.setBounds(new Rect(0, 0, rightArr.getMinimumWidth(), rightArr.getMinimumHeight()));
                shopNumTipView.setCompoundDrawables(null, null, rightArr, null);
                if (goodModel.getApplyShopCount() > 1) {
                    shopNameView.setText(R.string.group_discount_shop);
                    shopIconView.setVisibility(View.GONE);
                    shopNumTipView.setVisibility(View.VISIBLE);
                    shopNumTipView.setText(getString(R.string.group_many_shops_tip, goodModel
                            .getApplyShopCount()));
                } else {
                    shopNumTipView.setVisibility(View.GONE);
                }
            }
            memberPriceView.setBackgroundResource(R.color.transparent);
            memberPriceView.setPriceTextColor(R.color.orange);
            memberPriceView.updateView(3, goodModel.getMemeberPriceCardNames(),
                    goodModel.getMemeberPrice(), 4);
            //优惠券
            //没有优惠券不显示优惠券条目
            if (goodModel.getAvailableCouponCount() == 0) {
                couponLayout.setVisibility(View.GONE);
            } else {
                // The available count is shown in grey until a coupon is chosen; onActivityResult
                // then replaces it with the reduction amount in orange.
                couponCountView.setTextColor(ResourceUtils.getColor(this, R.color.color_999999));
                couponCountView.setText(String.valueOf(goodModel.getAvailableCouponCount()));
                couponLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    private void initialHelper() {
        backHelper = new ActionSheetDialog(this);
        payChannelNames = getResources().getStringArray(R.array.pay_aili);
    }

    public static void gotoOrderConfirmActivity(Context context, GroupPurchaseGoodModel goodModel) {
        Intent intent = new Intent(context, GPOrderConfirmActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(GOOD_MODEL, goodModel);
        intent.putExtra("targetData", bundle);
        // The same bundle goes into the intent under "targetData", where initView reads it, and is
        // also passed to LoginHelper.startActivityWithLogin along with the target class.
        LoginHelper.startActivityWithLogin(context, intent, GPOrderConfirmActivity.class, bundle);
    }

    @Override
    public void getPayInfoFail(String message) {
        // Closes the progress dialog opened before the pay info request and shows the message.
        hideProgressDialog();
        ToastUtils.toast(this, message);
    }

    public void onGetPayInfoClick(View view) {
        //统计
        BehaviorStatisticsUtils.trackEvent(this, "MSZF2000");
        List<PayTypeModel> payTypeModels = new ArrayList<>();
        PayTypeModel modelWXPay = new PayTypeModel(PayType.WECHATPAY.getPayType(),"微信");
        PayTypeModel modelALiPay = new PayTypeModel(PayType.ALIPAY.getPayType(),"支付宝");
        PayTypeModel modelBaiDu = new PayTypeModel(PayType.BAIDU.getPayType(),"百度钱包");
        payTypeModels.add(modelWXPay);
        payTypeModels.add(modelALiPay);
        payTypeModels.add(modelBaiDu);
        // Only the model's pay type list and paid amount go to the selection screen;
        // onActivityResult reads the chosen type from the PYA_TYPE extra when request code 100
        // returns.
        PayTypeSelectActivity.gotoPaySelectActivity(this, goodModel.getPayTypeList(), goodModel.getUserPaidAmount());
    }

    /**
     * Null until a coupon result arrives; it is sent with the pay info request and back to the
     * coupon list as "coupons", so the earlier choice carries over.
     */
    private String couponIds;
    private String couponAmount;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is handled, so a cancelled selection keeps the current pay and coupon
        // state.
        if (resultCode == RESULT_OK) {
            if (requestCode == 100) {
                int payType = data.getIntExtra(PayTypeSelectActivity.PYA_TYPE, 0);
                // The extra defaults to 0 when missing, and 0 sends no request and shows no
                // progress dialog.
                if (payType != 0) {
                    showProgressDialog(R.string.gpgood_get_order_info);
                    presenter.requestPayInfo(goodModel.getGbid(), 1, payType, goodModel.getType(), couponIds);
                }
            } else if (requestCode == CODE_COUPON) {
                // Both values are stored as strings; couponAmount is only shown, not used in any
                // calculation here.
                couponIds = data.getStringExtra("coupons");
                couponAmount = data.getStringExtra("couponAmount");
                couponCountView.setTextColor(ResourceUtils.getColor(this, R.color.color_fe8a3d));
                couponCountView.setText(getString(R.string.gbgood_price_reduce,
                        couponAmount));
            }
        }
    }

    @Override
    public void getPayDataSuccess() {
        hideProgressDialog();
    }

    @Override
    public void paySuccessful(VerifyPayResultData verifyPayResultData) {
        // The consume info from the verify result and the presenter's order number go to the
        // success page; finish keeps back from returning to this paid order.
        hideProgressDialog();
        Intent intent = new Intent(this, GPOrderPaySuccessfulActivity.class);
        intent.putExtra(GPOrderPaySuccessfulActivity.CONSUME_INFO, verifyPayResultData.getConsumeInfo());
        intent.putExtra("orderNo", presenter.getOrderNo());
        startActivity(intent);
        finish();
    }

    @Override
    public void payFail(String message) {
        hideProgressDialog();
        // On failure the user is sent to the detail page of the same order number, and this screen
        // closes.
        ToastUtils.toast(this, message);
        GPGoodOrderDetailActivity.gotoOrderDetailActvitiy(this, presenter.getOrderNo());
        finish();
    }

    @Override
    public void verifyPayResult() {
        // isActivityFinish comes from BaseActivity; while the activity is still alive, the
        // pay-info progress dialog is swapped for one showing the verifying text.
        if (!isActivityFinish) {
            hideProgressDialog();
            showProgressDialog(R.string.gpgood_verify_order);
        }
    }

    @Override
    protected String getPageId() {
        return "101005";
    }

    /**
     * 优惠券列表页
     */
    public void gotoCouponListActivity(View view) {
        // A logged-out user is sent to login instead of the list.
        if (UserInfoModel.isLogin(this)) {
            if (goodModel.getShopInfo() == null) {
                return;
            }
            Intent intent = new Intent(GPOrderConfirmActivity.this, GPGoodCouponsListActivity.class);
            intent.putExtra("coupons", couponIds);
            BannerModel model = new BannerModel();
            // The URL carries shop id, amount, userId and mallNo; unset preferences give "".
            // This line needs shopInfo, so the list does not open when it is missing.
            model.setUrl(String.format(UrlConstants.GPGOOD_COUPON_LIST_URL, goodModel.getShopInfo().getShopId(),
                    goodModel.getUserPaidAmount(),
                    PreferenceUtils.getString(this, "userId", ""),
                    PreferenceUtils.getString(this, "mallNo", "")));
            intent.putExtra("model", model);
            // The selection returns under CODE_COUPON and is read in onActivityResult as "coupons"
            // and "couponAmount".
            startActivityForResult(intent, CODE_COUPON);
        } else {
            LoginHelper.gotoLogin(GPOrderConfirmActivity.this, false);
        }

    }
}
