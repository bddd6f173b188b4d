/*
 * Full-screen list of a shop's group-buy goods, handed over whole by gotoAllGoods as a
 * serializable intent extra instead of being loaded here. initView reads that extra before
 * setupList builds the adapter over the same list, and onItemClick uses the list to open a good's
 * detail page by its gbid.
 */
package com.cysalix.mixc.activity.search;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;

import com.cysalix.lib.common.recyclerview.view.CustomRecyclerView;
import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.mixc.R;
import com.cysalix.mixc.activity.BaseActivity;
import com.cysalix.mixc.activity.groupPurchase.GPGoodDetailInfoActivity;
import com.cysalix.mixc.model.GroupPurchaseGoodModel;
import com.cysalix.mixc.GoodGridAdapter;

import java.util.ArrayList;

/**
 * description : 商铺全部团购列表 <br>
 */

public class ShopAllGoodListActivity extends BaseActivity implements CustomRecyclerView.OnItemClickListener {

    private CustomRecyclerView recyclerView;

    private GoodGridAdapter    adapter;

    /**
     * Intent extra key shared by gotoAllGoods and initView.
     */
    public static final String GOODS = "goods";

    private ArrayList<GroupPurchaseGoodModel> goodList = new ArrayList<>();

    public static final void gotoAllGoods(Context context, ArrayList<GroupPurchaseGoodModel> data) {
        Intent intent = new Intent(context, ShopAllGoodListActivity.class);
        intent.putExtra(GOODS, data);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_defualt_rv;
    }

    @Override
    protected void initView() {
        // Replaces the field's initial empty list with the one passed in; it has to run before
        // setupList.
        goodList = (ArrayList<GroupPurchaseGoodModel>) getIntent().getSerializableExtra(GOODS);
        initTitleView(ResourceUtils.getString(this, R.string.shop_groupbuy_name), true, false);
        mTitleBarLayout.setBottomDriverVisible(true);
        setupList();
    }

    private void setupList() {
        adapter = new GoodGridAdapter(this, goodList);
        recyclerView = $(R.id.recycle_mixc_home);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        recyclerView.setOnItemClickListener(this);
        // The list is fixed for this screen, so pull-to-refresh is off.
        recyclerView.setPullRefreshEnabled(false);
    }

    @Override
    public void onItemClick(int position) {
        // position indexes goodList, the same list the adapter shows.
        GPGoodDetailInfoActivity.gotoGoodDetailInfoActivity(this, goodList.get(position).getGbid());
    }
}
