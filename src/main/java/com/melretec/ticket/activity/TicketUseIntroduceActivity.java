/*
 * Shows a coupon's use instructions in a label and content table, with an optional shop name below
 * it. start() packs the list and the name into the intent, and initView reads them back by the
 * same keys.
 */
package com.melretec.ticket.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.cysalix.mixc.R;
import com.melretec.basecommonlib.page.BaseActivity;
import com.melretec.ticket.model.UseInstructionsBean;
import com.melretec.ticket.simpleTableView.SimpleTableView;

import java.util.ArrayList;
import java.util.List;

/**
 * 优惠券使用须知页面
 */

public class TicketUseIntroduceActivity extends BaseActivity {
    private List<UseInstructionsBean> useInstructions;
    private String shopName;
    private static final String SHOP_NAME_EXTRA = "shop_name";

    public static void start(Context context, List<UseInstructionsBean> list, String shopName) {
        Intent intent = new Intent(context, TicketUseIntroduceActivity.class);
        // A null list becomes an empty ArrayList, so the extra is always present. Any other list
        // is copied into an ArrayList, because putParcelableArrayListExtra accepts only that type.
        intent.putParcelableArrayListExtra("bean", list == null ? new ArrayList<>() : new ArrayList<>(list));
        intent.putExtra(SHOP_NAME_EXTRA, shopName);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_use_introduce;
    }

    @Override
    protected void initView() {
        initTitleView(getString(R.string.ticket_use_introduce_title), true, false);
        setDeFaultBg(R.color.white, 2);

        useInstructions = getIntent().getParcelableArrayListExtra("bean");
        shopName = getIntent().getStringExtra(SHOP_NAME_EXTRA);

        SimpleTableView stIntroduce = $(R.id.st_introduce);
        stIntroduce.setLablesAndContents(useInstructions);
        // The shop-name line keeps its layout visibility unless a non-empty name was passed;
        // TicketResultActivity passes an empty one.
        if (!TextUtils.isEmpty(shopName)) {
            TextView tvShopName = $(R.id.tv_shop_name);
            tvShopName.setVisibility(View.VISIBLE);
            tvShopName.setText(shopName);
        }
    }

    @Override
    protected String getPageStatisticsId() {
        return "109005";
    }
}
