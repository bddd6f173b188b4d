/*
 * Shows the payment types handed in by the caller, lets the user pick one, and hands the chosen
 * numeric pay type back through an activity result. A caller opens the screen with one of the two
 * gotoPaySelectActivity overloads, which put the list and the amount in the intent and request
 * CODE_PAY_TYPE. initView reads these extras back and builds the list and the confirm button.
 * Tapping a row marks it selected and enables the button. onPayClick then sets RESULT_OK with the
 * type under PYA_TYPE. Both confirming and closing go through onBack, which plays an exit
 * animation on the container and finishes only when the animation ends.
 */
package com.cysalix.mixc.activity.pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;

import com.cysalix.lib.common.recyclerview.view.CustomRecyclerView;
import com.cysalix.lib.utils.ToastUtils;
import com.cysalix.mixc.R;
import com.cysalix.mixc.PayTypeAdapter;
import com.cysalix.mixc.activity.BaseActivity;
import com.cysalix.mixc.model.PayTypeModel;
import com.util.pay.pay.PayAppChecker;

import java.util.ArrayList;
import java.util.List;

public class PayTypeSelectActivity extends BaseActivity implements CustomRecyclerView.OnItemClickListener {
    /**
     * These keys are shared by the launch intent and the result intent; the caller reads the
     * chosen type from the result under the value of PYA_TYPE.
     */
    public static String PAY_TYPE_LIST = "payTypeList";
    public static String PAY_AMOUNT = "amount";
    public static String PYA_TYPE = "payType";
    /**
     * Request code passed to startActivityForResult, so the caller can tell this result apart in
     * its own result handling.
     */
    public static final int CODE_PAY_TYPE = 100;


    private CustomRecyclerView recyclerView;
    private Button confirmButton;
    private PayTypeAdapter adapter;
    private List<PayTypeModel> payTypes;
    private String payAmount;
    /**
     * Stays null until onItemClick accepts a row; onPayClick does nothing while it is null.
     */
    private PayTypeModel selectedPayType;
    private LinearLayout container;
    /**
     * Static, so it is shared by every instance; onBack posts the finish step through it instead
     * of running it inside the animation callback.
     */
    private static Handler handler = new Handler();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_type_select;
    }

    /**
     * 打开选择支付方式
     * @param activity
     * @param payTypeModels 支付方式数据
     * @param payAmount  支付费用
     */
    public static void gotoPaySelectActivity(Activity activity, ArrayList<PayTypeModel> payTypeModels, String payAmount){
        Intent intent = new Intent(activity,PayTypeSelectActivity.class);
        intent.putExtra(PAY_TYPE_LIST,payTypeModels);
        intent.putExtra(PAY_AMOUNT,payAmount);
        activity.startActivityForResult(intent,CODE_PAY_TYPE);
    }

    /**
     * 打开选择支付方式
     * @param fragment
     * @param payTypeModels 支付方式数据
     * @param payAmount  支付费用
     */
    public static void gotoPaySelectActivity(Fragment fragment, ArrayList<PayTypeModel> payTypeModels, String payAmount){
        Intent intent = new Intent(fragment.getContext(),PayTypeSelectActivity.class);
        intent.putExtra(PAY_TYPE_LIST,payTypeModels);
        intent.putExtra(PAY_AMOUNT,payAmount);
        fragment.startActivityForResult(intent,CODE_PAY_TYPE);
    }

    @Override
    protected void initView() {
        loadIntentData();
        setupViews();
    }

    /**
     * 加载意图数据
     */
    private void loadIntentData() {
        // Both launchers put the list as a Serializable ArrayList; if the extra is absent,
        // getSerializableExtra returns null and payTypes stays null.
        payTypes = (ArrayList<PayTypeModel>) getIntent().getSerializableExtra(PAY_TYPE_LIST);
        payAmount = getIntent().getStringExtra(PAY_AMOUNT);
    }

    /**
     * 设置界面控件
     */
    private void setupViews() {
        mDefaultBg = R.color.edit_base_wheel_bg;
        recyclerView = (CustomRecyclerView) $(R.id.pop_lv);
        adapter = new PayTypeAdapter(this, payTypes);
        recyclerView.setAdapter(adapter);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(manager);
        recyclerView.setOnItemClickListener(this);
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLoadingMoreEnabled(false, false);

        confirmButton = (Button) $(R.id.btn_pay);
        // The amount string fills the format argument of pay_confirm, so the button text shows the
        // caller's amount exactly as it was passed.
        confirmButton.setText(getResources().getString(R.string.pay_confirm,payAmount));

        // Disabled until a row is accepted, so confirm cannot be pressed with nothing chosen.
        confirmButton.setEnabled(false);

        container = (LinearLayout) findViewById(R.id.pop_ll_container);
        // The popup entry animation runs on the container when the screen opens; onBack plays the
        // matching exit animation on the same view.
        Animation a = AnimationUtils.loadAnimation(this, R.anim.popup_menu_entry);
        a.setInterpolator(AnimationUtils.loadInterpolator(this, android.R.anim.accelerate_decelerate_interpolator)
        );
        container.startAnimation(a);
    }

    @Override
    public void onItemClick(int position) {
        PayTypeModel tappedPayType = payTypes.get(position);
        // A pay type 4 row is accepted only if isWeChatInstalled returns true. Otherwise a toast
        // is shown and the earlier selection, the button state and the list stay as they were.
        if (tappedPayType.getPayType() == 4) {
            if (!PayAppChecker.isWeChatInstalled(PayTypeSelectActivity.this)) {
                ToastUtils.toast(this, R.string.order_err_wxapp_installed);
                return;
            }
        }
        selectedPayType = tappedPayType;

        for (PayTypeModel payType : payTypes) {
            // Rows are matched by pay type value, not by position, so each entry whose type equals
            // the tapped one is flagged and all others are cleared.
            payType.setSelect(payType.getPayType() == selectedPayType.getPayType());
        }
        confirmButton.setEnabled(true);
        // A full refresh is needed so the previously selected row also redraws as unselected.
        adapter.notifyDataSetChanged();
    }

    public void onPayClick(View view) {
        // With no selection a click is ignored and the screen stays open; otherwise the int pay
        // type is returned as RESULT_OK before the exit animation starts.
        if (selectedPayType != null) {
            Intent intent = new Intent();
            intent.putExtra(PYA_TYPE, selectedPayType.getPayType());
            setResult(Activity.RESULT_OK, intent);
            onBack();
        }
    }

    @Override
    protected void onBack() {
        Animation a = AnimationUtils.loadAnimation(this, R.anim.popup_menu_exit);
        a.setInterpolator(AnimationUtils.loadInterpolator(this, android.R.anim.accelerate_decelerate_interpolator));
        a.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation paramAnimation) {
            }

            @Override
            public void onAnimationRepeat(Animation paramAnimation) {
            }

            @Override
            public void onAnimationEnd(Animation paramAnimation) {
                // finish and hiding the container run as a posted task on the handler's queue
                // after onAnimationEnd returns.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                        container.setVisibility(View.GONE);
                    }
                });
            }
        });
        container.startAnimation(a);
    }

    public void onCloseClick(View view) {
        onBack();
    }
}
