/*
 * Hosts the order-detail fragment for the orderNo passed in the intent. onCreate keeps the saved
 * state so setupFragment can find a fragment the system restored by its saved tag; otherwise
 * setupFragment adds a new fragment with the orderNo as an argument. The tag is written out again
 * in onSaveInstanceState, so restoring and saving together keep a single fragment across
 * recreation.
 */
package com.melretec.groupbuy.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;

import com.cysalix.lib.utils.ResourceUtils;
import com.melretec.groupbuy.R;
import com.melretec.basecommonlib.page.BaseActivity;
import com.melretec.groupbuy.fragment.MultiplePurchaseOrderDetailFragment;
import com.melretec.router.annotation.annotation.Router;

/**
 * 拼团订单详情
 */
@Router(path = "/orderDetail")
public class MultiplePurchaseOrderDetailActivity extends BaseActivity {
    private static final String FRAG_TAG = "frag_tag";
    /**
     * 订单号
     */
    private String orderNo;
    private MultiplePurchaseOrderDetailFragment fragment;
    private Bundle savedState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Captured before super.onCreate, so the saved state is already available if the base
        // class runs initView during its own creation.
        savedState = savedInstanceState;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The fragment's tag is stored so setupFragment can look up the restored instance instead
        // of adding a second one.
        outState.putString(FRAG_TAG, fragment.getTag());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_detail;
    }

    @Override
    protected void initView() {
        initTitleView(ResourceUtils.getString(this, R.string.gpgood_order_detail), true, false);
        // readIntentOrderNo has to run before setupFragment, because the new fragment's arguments
        // carry orderNo.
        setDeFaultBg(R.color.backgroud_color, 2);
        readIntentOrderNo();
        setupFragment();
    }

    private void setupFragment() {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        // Only a recreated activity has saved state. On a fresh start, fragment stays null and the
        // next branch creates it.
        if (savedState != null) {
            fragment = (MultiplePurchaseOrderDetailFragment) supportFragmentManager.findFragmentByTag(savedState.getString(FRAG_TAG));
        }
        if (fragment == null) {
            fragment = new MultiplePurchaseOrderDetailFragment();
            Bundle args = new Bundle();
            args.putString("orderNo", orderNo);
            fragment.setArguments(args);
            // commitAllowingStateLoss lets the add go through even when it runs after the state
            // has already been saved.
            getSupportFragmentManager().beginTransaction().add(R.id.fl_content, fragment, FRAG_TAG).commitAllowingStateLoss();
        }
    }

    private void readIntentOrderNo() {
        Intent intent = getIntent();
        orderNo = intent.getStringExtra("orderNo");
        // A missing or empty orderNo backs the page out through onBack.
        if (TextUtils.isEmpty(orderNo)) {
            onBack();
        }
    }


    public static void start(Context context, String orderNo) {
        Intent intent = new Intent(context, MultiplePurchaseOrderDetailActivity.class);
        intent.putExtra("orderNo", orderNo);
        context.startActivity(intent);
    }

    @Override
    protected String getPageId() {
        return "101007";
    }
}
