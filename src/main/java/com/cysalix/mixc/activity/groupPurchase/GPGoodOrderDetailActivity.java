/*
 * Hosts a GPGoodOrderDetailFragment for one order and passes it the order number under "orderNo".
 * When the intent action is VIEW the number comes from the query of the data URI; otherwise it
 * comes from the "orderNo" extra that gotoOrderDetailActvitiy sets. When neither gives one, the
 * screen backs out and adds no fragment. The title action opens the order help page in a web view.
 */
package com.cysalix.mixc.activity.groupPurchase;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.cysalix.mixc.R;
import com.cysalix.mixc.UrlConstants;
import com.cysalix.mixc.activity.BaseActivity;
import com.cysalix.mixc.activity.WebViewActivity;
import com.cysalix.mixc.activity.groupPurchase.fragment.GPGoodOrderDetailFragment;

/**
 * 拼购订单详情
 *
 */

public class GPGoodOrderDetailActivity extends BaseActivity {

    private String orderNo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_detail;
    }

    @Override
    protected void initView() {
        initTitleView(getString(R.string.gpgood_order_detail), true, false);
        updateTitleAction(0, getString(R.string.gpgood_order_help), true);
        readOrderNo();
        // readOrderNo already calls onBack on an empty number, yet initView goes on, so this
        // return is what stops the fragment from being added.
        if (TextUtils.isEmpty(orderNo)) return;
        GPGoodOrderDetailFragment fragment = new GPGoodOrderDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("orderNo", orderNo);
        fragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().add(R.id.fl_content, fragment).commitAllowingStateLoss();
    }

    private void readOrderNo() {
        Intent intent = getIntent();
        String action = intent.getAction();
        if (!TextUtils.isEmpty(action) && Intent.ACTION_VIEW.equals(action)) {
            Uri data = intent.getData();
            if (data != null) orderNo = data.getQueryParameter("orderNo");
        } else orderNo = intent.getStringExtra("orderNo");
        if (TextUtils.isEmpty(orderNo)) onBack();
    }

    public static void gotoOrderDetailActvitiy(Context context, String orderNo) {
        Intent intent = new Intent(context, GPGoodOrderDetailActivity.class);
        intent.putExtra("orderNo", orderNo);
        context.startActivity(intent);
    }

    /**
     * Only title action 0 is set in initView, so the action value is not checked.
     */
    @Override
    public void onActionPerformed(int action) {
        //帮助
        WebViewActivity.gotoWebViewActivity(this, UrlConstants.GPGOOD_ORDER_HELP_URL);
    }

    @Override
    protected String getPageId() {
        return "101007";
    }
}
