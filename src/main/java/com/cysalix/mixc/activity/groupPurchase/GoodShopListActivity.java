/*
 * Lists the shops where an offer applies, in pages handled by BaseRvActivity. startShopList passes
 * the shop count, biz id and biz type as extras, and initViews reads them and puts the count in
 * the title. Each doRefresh asks ShopListPresenter for the given page filtered by id and type, and
 * a tapped row opens ShopDetailActivity with that shop's id.
 */
package com.cysalix.mixc.activity.groupPurchase;

import android.content.Context;
import android.content.Intent;

import com.cysalix.mixc.R;
import com.cysalix.mixc.ShopListAdapter;
import com.cysalix.mixc.ShopListPresenter;
import com.cysalix.mixc.activity.search.ShopDetailActivity;
import com.cysalix.mixc.baserv.BaseRvActivity;
import com.cysalix.mixc.model.CollectionShopModel;

/**
 * 优惠商户列表
 */

public class GoodShopListActivity extends BaseRvActivity<CollectionShopModel, ShopListAdapter, ShopListPresenter> {
    public static final String SHOP_NUM = "SHOP_NUM";
    public static final String BIZID    = "BIZID";
    public static final String BIZTYPE  = "BIZTYPE";
    String bizId;
    String bizType;
    int shopNum;

    public static void startShopList(Context context, int shopNum, String bizId, String bizType) {
        Intent intent = new Intent(context, GoodShopListActivity.class);
        intent.putExtra(SHOP_NUM, shopNum);
        intent.putExtra(BIZID, bizId);
        intent.putExtra(BIZTYPE, bizType);
        context.startActivity(intent);
    }

    @Override
    protected void initViews() {
        // A missing count defaults to 0, which is then shown in the title.
        shopNum = getIntent().getIntExtra(SHOP_NUM, 0);
        bizId = getIntent().getStringExtra(BIZID);
        bizType = getIntent().getStringExtra(BIZTYPE);
        initTitleView(getString(R.string.shop_list_title, shopNum), true, false);
    }

    @Override
    protected void doRefresh(int mPageNum) {
        mBaseRvPresenter.getShopList(mPageNum, bizId, bizType);
    }

    @Override
    protected ShopListAdapter getAdapter() {
        return new ShopListAdapter(this, mList);
    }

    @Override
    protected ShopListPresenter getPresenter() {
        return new ShopListPresenter(this);
    }

    @Override
    protected void onRvItemClick(int pos, CollectionShopModel item) {
        Intent intent = new Intent(this,ShopDetailActivity.class);
        intent.putExtra("shopId",item.getShopId());
        startActivity(intent);
    }
    @Override
    protected String getPageId() {
        // Biz type "20" reports page id "109003"; any other value, including the "10" used by
        // GPOrderConfirmActivity, reports "101008".
        return bizType.equals("20") ? "109003" : "101008";
    }
}
