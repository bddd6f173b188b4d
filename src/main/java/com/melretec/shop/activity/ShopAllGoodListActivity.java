/*
 * Lists group-buy goods that the caller passes through the intent as a serialized ArrayList.
 * launch packs the list, initView reads it back and sets the title, and initList binds it to a
 * list without pull-to-refresh. A tap on a row builds the group-buy detail route from that item's
 * id.
 */
package com.melretec.shop.activity;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.cysalix.lib.common.recyclerview.view.CustomRecyclerView;
import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.mixc.ShopGoodAdapter;
import com.melretec.api.launcher.ARouter;
import com.melretec.basecommonlib.model.GroupPurchaseGoodModel;
import com.melretec.basecommonlib.page.BaseActivity;
import com.melretec.shop.R;

import java.util.ArrayList;

public class ShopAllGoodListActivity extends BaseActivity implements CustomRecyclerView.OnItemClickListener {

    public static final String GOODS_KEY = "goods";

    public CustomRecyclerView recyclerView;
    public ShopGoodAdapter adapter;
    public ArrayList<GroupPurchaseGoodModel> goods = new ArrayList<>();

    /**
     * The list goes in as a Serializable extra, so its elements must be serializable for the
     * intent to be delivered.
     */
    public static final void launch(Context context, ArrayList<GroupPurchaseGoodModel> goods) {
        Intent intent = new Intent(context, ShopAllGoodListActivity.class);
        intent.putExtra(GOODS_KEY, goods);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_defualt_rv;
    }

    @Override
    public void initView() {
        // The list read from the intent replaces the empty one set at construction.
        goods = (ArrayList<GroupPurchaseGoodModel>) getIntent().getSerializableExtra(GOODS_KEY);
        initTitleView(ResourceUtils.getString(this,
                R.string.shop_groupbuy_name), true, false);
        setTitleDividerVisible(true);
        initList();
    }

    public final void initList() {
        // The adapter and onItemClick share this goods list, so a clicked position indexes the
        // same element that was drawn.
        adapter = new ShopGoodAdapter(this, goods);
        recyclerView = (CustomRecyclerView) $(R.id.recycle_mixc_home);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        recyclerView.setOnItemClickListener(this);
        // Pull-to-refresh is off because the goods come fixed from the intent.
        recyclerView.setPullRefreshEnabled(false);
    }

    @Override
    public void onItemClick(int position) {
        // The id fills the first slot and type is fixed to "0", so an item with gbId "G1" routes
        // to "/groupbuyDetail?gbId=G1&type=0".
        ARouter.newInstance().build(String.format("/groupbuyDetail?gbId=%1$s&type=%2$s", goods.get(position).getGbId(), "0")).navigation();
    }
}
