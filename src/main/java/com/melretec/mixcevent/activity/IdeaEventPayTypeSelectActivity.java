/*
 * Shows a pay-type picker for an event booking as a popup-style screen. start launches it for a
 * result, passing the session, total price, subject, participant count and pay-type list as intent
 * extras. initView reads those extras, binds the views, fills in the price and member-discount
 * text, and builds one row per pay type. Picking a row goes through onPaySelected, which records
 * the choice. onPayClick returns that choice as the result before onBack plays the exit animation
 * and finishes. selectedPayType is the state shared between the selection callback and the pay
 * button.
 */
package com.melretec.mixcevent.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.utils.ToastUtils;
import com.cysalix.mixc.AppUtils;
import com.cysalix.mixc.PayItemViewManager;
import com.cysalix.mixc.PaySelectListener;
import com.cysalix.mixc.RouterNavigator;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.basecommonlib.page.BaseActivity;
import com.melretec.mixcevent.R;
import com.melretec.mixcevent.restful.resultdata.MallEventDetailResultData;
import com.util.pay.model.PayTypeModel;

import java.util.ArrayList;

public class IdeaEventPayTypeSelectActivity extends BaseActivity implements View.OnClickListener,PaySelectListener {


    public TextView tvSumPrice;
    public TextView tvEventSubject;
    public TextView tvParticipantSize;
    public TextView tvParticipantPrice;
    public LinearLayout payTypeContainer;
    public RelativeLayout rlMemberDiscountInfo;
    public TextView tvMemberDiscountContent;
    public TextView tvMemberDiscountPrice;
    public TextView btnPay;
    /**
     * Builds the pay-type rows; both loadPayTypes and onPaySelected go through this one instance.
     */
    public PayItemViewManager payTypeViewHelper = new PayItemViewManager();
    public LinearLayout popContainer;
    /**
     * Static, so every instance of the screen shares this one Handler; onBack posts its closing
     * step to it.
     */
    public static Handler handler = new Handler();

    public MallEventDetailResultData.EventSession eventSession;
    public String totalPrice;//总需支付
    public String subject; // 支付的商品
    public int participantCount; //参与人数
    /**
     * Null when the extra is missing, in which case loadPayTypes returns without adding any rows.
     */
    public ArrayList<PayTypeModel> payTypeList;

    /**
     * Stays null until a row is picked, and onPayClick refuses to return a result while it is
     * null.
     */
    public PayTypeModel selectedPayType;

    @Override
    public int getLayoutId() {
        return R.layout.activity_idea_event_pay_type_select;
    }

    /**
     * Order matters here. getData must fill eventSession first, and bindViews must run before
     * initData because initData writes into the bound views. A missing session stops here, after
     * getData has already called finish.
     */
    @Override
    public void initView() {
        getData();
        if (eventSession == null) {
            return;
        }
        bindViews();
        initData();
        setSwipeBackEnable(false);
    }

    /**
     * Missing extras leave the strings and the list null and the participant count at 0; only a
     * null session ends the screen.
     */
    public final void getData() {
        Intent intent = getIntent();
        eventSession = (MallEventDetailResultData.EventSession) intent.getSerializableExtra("model");
        totalPrice = getIntent().getStringExtra("totalPrice");
        subject = getIntent().getStringExtra("subject");
        participantCount = getIntent().getIntExtra("numb", 0);
        payTypeList = (ArrayList<PayTypeModel>) intent.getSerializableExtra("payTypeList");
        if (eventSession == null) {
            finish();
        }
    }

    /**
     * Every derived price here comes from eventSession.getMemberMoney(), which must parse as a
     * number, or Double.parseDouble and Double.valueOf throw.
     */
    public final void initData() {
        loadPayTypes();

        //支付价格
        tvSumPrice.setText(String.format(ResourceUtils.getString(BaseCommonLibApplication.getInstance(), R.string.gbgood_price), totalPrice));
        //人数
        tvParticipantSize.setText(String.format(ResourceUtils.getString(BaseCommonLibApplication.getInstance(), R.string.event_browse_count), String.valueOf(participantCount)));
        //标价
        tvParticipantPrice.setText(String.format(ResourceUtils.getString(BaseCommonLibApplication.getInstance(), R.string.idea_event_price), participantCount * Double.parseDouble(eventSession.getMemberMoney())));
        //事件
        tvEventSubject.setText(subject);
        //会员优惠
        int freeNumber = eventSession.getFreeNumber();//会员免费名额
        // Worked cases with member money "50": freeNumber 3 and 2 participants take the first
        // branch and show (2 - 1) * 50 = 50.0. freeNumber 1 and 3 participants take the else
        // branch and show 1 * 50 = 50.0. A single participant covered by free places shows a price
        // of 0.
        if (eventSession.getFreeNumber() != 0) { // 免费人数
            tvMemberDiscountContent.setText(String.format(ResourceUtils.getString(BaseCommonLibApplication.getInstance(), R.string.idea_event_free_count), String.valueOf(eventSession.getFreeNumber())));
            if (freeNumber >= participantCount) {
                rlMemberDiscountInfo.setVisibility(View.VISIBLE);
                if (participantCount == 1) {
                    tvMemberDiscountPrice.setText(String.format(ResourceUtils.getString(BaseCommonLibApplication.getInstance(), R.string.gbgood_price), String.valueOf(0)));
                } else {
                    tvMemberDiscountPrice.setText(String.format(ResourceUtils.getString(BaseCommonLibApplication.getInstance(), R.string.idea_event_discount_price), String.valueOf((participantCount - 1) * Double.valueOf(eventSession.getMemberMoney()))));
                }
            } else {
                tvMemberDiscountPrice.setText(String.format(ResourceUtils.getString(BaseCommonLibApplication.getInstance(), R.string.idea_event_discount_price), String.valueOf(freeNumber * Double.valueOf(eventSession.getMemberMoney()))));
            }
        } else
            rlMemberDiscountInfo.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onBack() {
        // Closing is deferred until the exit animation on popContainer ends, so the popup is seen
        // leaving before the activity finishes.
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.popup_menu_exit);
        animation.setInterpolator(AnimationUtils.loadInterpolator(this,
                android.R.anim.accelerate_decelerate_interpolator));
        animation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation arg0) {
            }

            @Override
            public void onAnimationRepeat(Animation arg0) {
            }

            @Override
            public void onAnimationEnd(Animation arg0) {
                // finish runs from a Runnable posted to the shared handler rather than directly
                // inside the animation callback. It then hides the container and passes 0, 0 to
                // overridePendingTransition so no window transition plays over the popup's own
                // animation.
                getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                        getPopContainer(IdeaEventPayTypeSelectActivity.this).setVisibility(View.GONE);
                        // 这里使用空的动画效果
                        overridePendingTransition(0, 0);
                    }
                });
            }
        });
        popContainer.startAnimation(animation);
    }

    public void onCloseClick(View view) {
        onBack();
    }

    /**
     * Without a selection, only a toast is shown and the screen stays open. Otherwise the chosen
     * PayTypeModel goes back to the caller under RouterNavigator.payTypeCompleteInfoKey with
     * RESULT_OK, and onBack closes the screen with the animation.
     */
    public void onPayClick(View view) {
        if (selectedPayType == null) {
            ToastUtils.toast(BaseCommonLibApplication.getInstance(), R.string.idea_event_please_select_pay_type);
            return;

        }
        Intent intent = new Intent();
        intent.putExtra(RouterNavigator.payTypeCompleteInfoKey, selectedPayType);
        setResult(Activity.RESULT_OK, intent);
        onBack();
    }

    /**
     * Looks up each view by id, then plays the entry animation on popContainer, the same container
     * that onBack animates out.
     */
    public final void bindViews() {
        setDeFaultBg(R.color.edit_base_wheel_bg, 0);
        btnPay = (TextView) $(R.id.btn_pay);
        tvSumPrice = (TextView) $(R.id.tv_sum_price);
        tvEventSubject = (TextView) $(R.id.tv_event_subject);
        tvParticipantSize = (TextView) $(R.id.tv_event_participant_size);
        tvParticipantPrice = (TextView) $(R.id.tv_event_participant_price);
        rlMemberDiscountInfo = (RelativeLayout) $(R.id.rl_member_discount_info);
        tvMemberDiscountContent = (TextView) $(R.id.tv_member_discount_content);
        tvMemberDiscountPrice = (TextView) $(R.id.tv_member_discount_price);
        popContainer = (LinearLayout) $(R.id.pop_ll_container);
        payTypeContainer = (LinearLayout) $(R.id.pay_type_container);

        // 窗口打开过渡动画效果
        Animation animation = AnimationUtils.loadAnimation(this,
                R.anim.popup_menu_entry);
        animation.setInterpolator(AnimationUtils.loadInterpolator(this,
                android.R.anim.accelerate_decelerate_interpolator));
        popContainer.startAnimation(animation);
    }

    /**
     * A null list returns silently, while an empty list shows a toast and finishes the screen.
     * Otherwise removeAllViews empties the container before rows are added, so repeated calls do
     * not stack rows. One row is created per pay type with its list index as the position reported
     * back to onPaySelected, and a null row view is skipped.
     */
    public final void loadPayTypes() {
        if (payTypeList != null) {
            if (payTypeList.isEmpty()) {
                ToastUtils.toast(this, "获取支付方式异常");
                finish();
                return;
            }
        } else {
            return;
        }

        payTypeViewHelper.clearItems();
        payTypeContainer.removeAllViews();

        for (int i = 0; i < payTypeList.size(); i++) {
            View itemView = payTypeViewHelper.createItemView(
                    IdeaEventPayTypeSelectActivity.this, 2, i,
                    payTypeList.get(i), IdeaEventPayTypeSelectActivity.this);
            if (itemView != null) {
                payTypeContainer.addView(itemView);
            }
        }

    }
    /**
     * Receives the row index. A pay type blocked by the check below returns before any flag
     * changes, so an earlier choice stays selected.
     */
    @Override
    public void onPaySelected(int position) {
        // 4, 99 and 96 are WeChat pay types, which need WeChat installed
        if ((payTypeList.get(position).getPayType() == 4 || payTypeList.get(position).getPayType() == 99 || payTypeList.get(position).getPayType() == 96) && !AppUtils.isWechatInstalled(IdeaEventPayTypeSelectActivity.this)) {
            ToastUtils.toast(IdeaEventPayTypeSelectActivity.this, R.string.please_install_wechat);
            return;
        }

        // Sets the select flag only on the row at position and clears it on every other row, so
        // for a valid index exactly one PayTypeModel is flagged and selectedPayType points to it.
        for (int i = 0; i < payTypeList.size(); i++) {
            if (position == i) {
                selectedPayType = payTypeList.get(i);
                payTypeList.get(i).setSelect(true);
            } else {
                payTypeList.get(i).setSelect(false);
            }
        }

        payTypeViewHelper.releaseItems();
    }

    public static LinearLayout getPopContainer(IdeaEventPayTypeSelectActivity context) {
        return context.popContainer;
    }

    public static Handler getHandler() {
        return handler;
    }

    /**
     * Launches with request code 100, so the caller's result handler sees 100 and reads the chosen
     * pay type from the intent set in onPayClick. The extra keys used here must match the ones
     * read in getData.
     */
    public static void start(Activity activity, MallEventDetailResultData.EventSession model, String totalPrice, String title, int numb, ArrayList<PayTypeModel> payTypeList) {
        Intent intent = new Intent(activity, IdeaEventPayTypeSelectActivity.class);
        intent.putExtra("model", model);
        intent.putExtra("totalPrice", totalPrice);
        intent.putExtra("subject", title);
        intent.putExtra("numb", numb);
        intent.putExtra("payTypeList", payTypeList);
        activity.startActivityForResult(intent, 100);
    }

}
