/*
 * Shows configured usage instructions as a table, with an optional shop name. launchIntroduce
 * packs the list and the name into an Intent, and initView reads them back to fill the
 * SimpleTableView and the shop-name text.
 */
package com.melretec.coupon.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.melretec.basecommonlib.page.BaseActivity;
import com.melretec.coupon.R;
import com.melretec.coupon.model.UseInstructionsBean;
import com.melretec.coupon.view.SimpleTableView;

import java.util.ArrayList;
import java.util.List;

/**
 * @brief 纯表格样式的使用，适合后台配置的表格数据
 */
public class TicketUseIntroduceActivity extends BaseActivity {

    public static final String SHOP_NAME_KEY = "shop_name";
    public List<UseInstructionsBean> mUseInstructions;
    public String mShopName;

    public static void launchIntroduce(Context context, List<UseInstructionsBean> useInstructions, String shopName) {
        Intent intent = new Intent(context, TicketUseIntroduceActivity.class);
        // A null list is sent as an empty list, so the extra always exists. A non-null list is
        // copied into an ArrayList because the extra needs that type.
        intent.putParcelableArrayListExtra("bean", useInstructions == null? new ArrayList<UseInstructionsBean>(): new ArrayList<>(useInstructions));
        intent.putExtra(SHOP_NAME_KEY, shopName);
        context.startActivity(intent);

    }

    @Override
    public String getPageId() {
        return "109005";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_use_introduce;
    }

    @Override
    public void initView() {
        initTitleView(getString(R.string.ticket_use_introduce_title), true, false);
        setDeFaultBg(R.color.white, 2);
        // Read back under the same bean key that launchIntroduce writes.
        mUseInstructions = getIntent().getParcelableArrayListExtra("bean");
        mShopName = getIntent().getStringExtra(SHOP_NAME_KEY);
        ((SimpleTableView) $(R.id.st_introduce)).setLablesAndContents(mUseInstructions);
        // The shop-name view is only made visible when a non-empty name was passed; otherwise it
        // keeps its layout visibility.
        if (!TextUtils.isEmpty(mShopName)) {
            TextView tvShopName = (TextView) $(R.id.tv_shop_name);
            tvShopName.setVisibility(View.VISIBLE);
            tvShopName.setText(mShopName);
        }
    }
}
