/*
 * Home page for electronic cards: a non-swiping ViewPager holds a shopping card fragment and a
 * point card fragment, switched by two tab handlers. initView creates the presenter, builds tabs
 * and pages, asks the presenter to fetch the account, then opens a BabyRoomWebSocket whose pushes
 * arrive in onBabyRoomPush. Presenter callbacks forward the order number to both fragments, prompt
 * for password setup when there is no order, and mark unreceived cards; a successful password
 * setup result refetches the account and reloads both fragments.
 */
package com.melretec.electroniccard.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.cysalix.lib.utils.LogUtil;
import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.utils.StatusBarLightModeUtil;
import com.cysalix.lib.view.dialog.CustomMessageDialog;
import com.cysalix.lib.view.dialog.PromptDialog;
import com.cysalix.mixc.BabyRoomWebSocket;
import com.cysalix.mixc.CollectionPagerAdapter;
import com.cysalix.mixc.CrossSaleOrderView;
import com.cysalix.mixc.ViewHelper;
import com.cysalix.mixc.EventTracker;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.basecommonlib.model.BabyRoomPushModel;
import com.melretec.basecommonlib.page.BaseActivity;
import com.melretec.basecommonlib.utils.PublicMethod;
import com.melretec.basecommonlib.view.NoScrollViewPager;
import com.melretec.electroniccard.R;
import com.melretec.electroniccard.fragment.ElectronicCardInfoFragment;
import com.melretec.electroniccard.fragment.ElectronicPointCardInfoFragment;
import com.melretec.electroniccard.fragment.ElectronicShoppingCardInfoFragment;
import com.melretec.electroniccard.presenter.CardAccountPresenter;
import com.melretec.router.annotation.annotation.Router;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

@Router(path = "/myECard")
public class ElectronicCardHomeActivity extends BaseActivity implements CrossSaleOrderView, BabyRoomWebSocket.BabyRoomStateListener {
    /**
     * Request code matched in onActivityResult for the password setup screen opened from
     * onEmptyOrder.
     */
    public static final int REQUEST_SET_PASSWORD = 10001;

    public TextView electronicCardTab;
    public TextView pointCardTab;
    public ImageView redPointView;
    public NoScrollViewPager viewPager;

    public List<ElectronicCardInfoFragment> fragments;
    public ElectronicCardInfoFragment shoppingCardFragment;
    public ElectronicCardInfoFragment pointCardFragment;
    public CardAccountPresenter presenter;

    public BabyRoomWebSocket messagePresenter;

    /**
     * Set in onDestroy and checked by onBabyRoomPush, so a push delivered after teardown builds no
     * dialog.
     */
    public boolean isDestroyed = false;

    @Override
    public String getPageId() {
        return "105601";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_electronic_card_home;
    }

    @Override
    public void initView() {
        // The presenter is created before the tabs, but fetchAccount runs after them, since
        // showOrderNo writes into both fragments.
        presenter = new CardAccountPresenter(this);
        initTabs();
        presenter.fetchAccount();

        initMessagePresenter();

    }

    public final void initTabs() {
        electronicCardTab = (TextView) $(R.id.tv_electronic_card);
        // At start pointCardTab is the selected view while page 0, the shopping card fragment, is
        // showing; onElectronicShoppingClick restores this same state.
        electronicCardTab.setSelected(false);
        pointCardTab = (TextView) $(R.id.tv_point_card);
        pointCardTab.setSelected(true);
        redPointView = (ImageView) $(R.id.iv_red_point);

        mStatusBar.setBackgroundResource(R.color.color_fe8a3d);
        StatusBarLightModeUtil.setStatusBarLightMode(getWindow(),false);
        // Fragments must exist before the adapter is attached, because the adapter reads the
        // fragments list for its count and items.
        initFragments();
        initViewPager();
    }

    /**
     * List order fixes the page indices: shopping card (type 2) at 0 and point card (type 1) at 1,
     * matching setCurrentItem in the click handlers.
     */
    public final void initFragments() {
        fragments = new ArrayList<>();
        pointCardFragment = new ElectronicPointCardInfoFragment();
        Bundle args = new Bundle();
        args.putInt("type", 1);
        pointCardFragment.setArguments(args);

        shoppingCardFragment = new ElectronicShoppingCardInfoFragment();
        Bundle args2 = new Bundle();
        args2.putInt("type", 2);
        shoppingCardFragment.setArguments(args2);
        fragments.add(shoppingCardFragment);
        fragments.add(pointCardFragment);
    }

    /**
     * Reads the outer fragments list on every call, so it reflects whatever that list holds at the
     * time.
     */
    public class FragmentAdapter extends CollectionPagerAdapter {

        public FragmentAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int i) {
            return fragments.get(i);
        }
    }

    public final void initViewPager() {
        viewPager = (NoScrollViewPager) $(R.id.vp_electronic_card_info);
        viewPager.setAdapter(new FragmentAdapter(getSupportFragmentManager()));
        // With only two pages, a limit of 2 keeps the off-screen fragment alive instead of
        // releasing its view.
        viewPager.setOffscreenPageLimit(2);
    }

    public void onAccountManagementClick(View view) {
        Intent i = new Intent(this, ElectronicAccountManagementActivity.class);
        startActivity(i);
        EventTracker.onClickEvent(BaseCommonLibApplication.getApp(), "5500004");
    }

    public void onElectronicShoppingClick(View view) {
        electronicCardTab.setSelected(false);
        pointCardTab.setSelected(true);
        // Passing false switches pages without the scroll animation.
        viewPager.setCurrentItem(0, false);
    }

    public void onElectronicPointClick(View view) {
        electronicCardTab.setSelected(true);
        pointCardTab.setSelected(false);
        viewPager.setCurrentItem(1, false);

    }

    @Override
    public void showStatus(int status) {

    }

    @Override
    public void showPayTip(String content) {

    }

    @Override
    public void showOrderNo(String orderNo) {
        shoppingCardFragment.showCardInfo(orderNo);
        pointCardFragment.showCardInfo(orderNo);
    }

    @Override
    public void onEmptyOrder() {
        if (!isAlive()) {
            return;
        }
        // Asks the user to set a password: the cancel button only dismisses, and the confirm
        // button opens ElectronicSendShortMsgActivity with type 1 for a result under
        // REQUEST_SET_PASSWORD.
        final PromptDialog dialog = new PromptDialog(this);
        dialog.setContent(R.string.elector_has_no_psw)
                .showCancelBtn(R.string.elector_psw_next, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                })
                .showSureBtn(R.string.elector_psw_now_setting, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(ElectronicCardHomeActivity.this, ElectronicSendShortMsgActivity.class);
                        intent.putExtra("type", 1);
                        startActivityForResult(intent, REQUEST_SET_PASSWORD);
                        dialog.dismiss();
                    }
                }).show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the result code and the request code must match; any other result leaves the
        // account and fragments untouched.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_SET_PASSWORD) {
            presenter.fetchAccount();
            shoppingCardFragment.onReload();
            pointCardFragment.onReload();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isDestroyed = true;
        if (messagePresenter != null) {
            messagePresenter.onDestroy();
        }
    }

    public void onBackClick(View view) {
        onBack();
    }

    public final void initMessagePresenter() {
        messagePresenter = new BabyRoomWebSocket(this, this);
        messagePresenter.connect();
    }

    @Override
    public void onBabyRoomPush(BabyRoomPushModel message) {
        if (isDestroyed) {
            return;
        }
        // A push of type "link" runs the first button's action directly, if there is a non-null
        // first button, and shows no dialog.
        if (message.getType() != null && message.getType().equals("link")) {
            if (message.getButtons() != null && !message.getButtons().isEmpty() && message.getButtons().get(0) != null) {
                PublicMethod.onCustomClick(this, message.getButtons().get(0).getAction());
            }
            return;
        }
        LogUtil.e(" electronic card onMessage " + message.getContent());

        final PromptDialog dialog = new PromptDialog(this);
        // Code 0 picks the success text and any other code the failure text.
        if (message.getCode() == 0) {
            dialog.setContent(getString(R.string.gbgood_pay_success));
        } else {
            dialog.setContent(getString(R.string.gpgood_pay_fail));
        }
        dialog.setTip(buildTipText(message));
        List<BabyRoomPushModel.ButtonsBean> buttons = message.getButtons();
        // Button layout by count: none gives a single button titled with the confirm string, one
        // gives a single button from that bean, and two or more give cancel from the first and
        // sure from the second, ignoring the rest; for example, three buttons show only the first
        // two.
        if (buttons == null || buttons.size() == 0) {
            bindDialogButton(dialog, false, true, null);
        } else if (buttons.size() == 1) {
            bindDialogButton(dialog, false, true, buttons.get(0));
        } else {
            bindDialogButton(dialog, true, false, buttons.get(0));
            bindDialogButton(dialog, false, false, buttons.get(1));
        }
        dialog.show();
    }

    /**
     * For extraParams {"payAmount":"12.50"} and content "Paid" this returns "￥12.50\nPaid". An
     * empty or missing payAmount, or any exception while parsing, gives an empty string, so the
     * content is then left out of the tip.
     */
    public final String buildTipText(BabyRoomPushModel message) {
        String extraParams = message.getExtraParams();
        StringBuffer sb = new StringBuffer();
        try {
            JSONObject obj = new JSONObject(extraParams);
            String payAmount = obj.optString("payAmount");
            if (!TextUtils.isEmpty(payAmount)) {
                sb.append("￥");
                sb.append(payAmount);
                sb.append("\n");
                sb.append(message.getContent());
            }
        } catch (Exception e) {

        }
        return sb.toString();
    }

    public final void bindDialogButton(final PromptDialog dialog, boolean isCancleBtn, boolean justCancle, final BabyRoomPushModel.ButtonsBean bean) {
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Actions "ok" and "cancel" only dismiss; any other non-null action is run through
                // PublicMethod.onCustomClick before the dialog closes.
                if (bean!=null &&bean.getAction()!=null&&!"ok".equals(bean.getAction())&&!"cancel".equals(bean.getAction())) {
                    PublicMethod.onCustomClick(ElectronicCardHomeActivity.this, bean.getAction());
                }
                dialog.dismiss();
            }
        };
        // justCancle wins over isCancleBtn; without a bean the label falls back to the confirm or
        // cancel string.
        if (justCancle) {
            String btnText = bean==null? getString(R.string.confirm): bean.getText();
            dialog.justShowCancleBtn(btnText, listener);
        } else if (isCancleBtn) {
            String btnText =  bean==null? getString(R.string.cancel): bean.getText();
            dialog.showCancelBtn(btnText, listener);
        } else {
            String btnText = bean==null? getString(R.string.confirm): bean.getText();
            dialog.showSureBtn(btnText, listener);
        }
    }

    @Override
    public void onPayFinished() {
        // The red dot stays visible once set; nothing on this page hides it again.
        redPointView.setVisibility(View.VISIBLE);
        final CustomMessageDialog dialog = new CustomMessageDialog(this);
        dialog.setContentMessage(ResourceUtils.getString(this, R.string.elector_have_unreceive_card));
        dialog.setBottomMessage(ResourceUtils.getString(this, R.string.know));
        if (isAlive() && !dialog.isShowing()) {
            dialog.show();
        }
    }

    @Override
    public void loadDataFail(String msg) {
        ViewHelper.showMessage(this, msg);
    }

    @Override
    public void loadDataSuccess(Object data) {
        ViewHelper.showData(this, data);
    }
}
