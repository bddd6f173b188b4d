/*
 * Shop page of the collection list: it loads CollectionShopModel pages through
 * CollectionShopPresenter and shows the shop empty view for an empty first page. A tap starts
 * ShopDetailActivity with the shop id, or toggles the item's selection in edit mode. Deletes are
 * sent with shop ids and biztype 30.
 */
package com.cysalix.mixc.activity.collection.fragment;

import android.content.Intent;

import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.mixc.BasePresenter;
import com.cysalix.mixc.CollectionShopAdapter;
import com.cysalix.mixc.CollectionShopPresenter;
import com.cysalix.mixc.EditableAdapter;
import com.cysalix.mixc.R;
import com.cysalix.mixc.activity.search.ShopDetailActivity;
import com.cysalix.mixc.model.CollectionShopModel;

public class CollectionShopFragment extends BaseCollectionFragment<CollectionShopModel> {

    private CollectionShopPresenter mShopPresenter;
    private CollectionShopAdapter mShopAdapter;

    @Override
    public BasePresenter createPresenter() {
        mShopPresenter = new CollectionShopPresenter(this);
        // The adapter is created alongside the presenter over the shared mList, so the base
        // class's initRecyclerView can attach it.
        mShopAdapter = new CollectionShopAdapter(getContext(), mList);
        return mShopPresenter;
    }


    @Override
    public void loadDataEmpty() {
        super.loadDataEmpty();
        // An empty first page shows the shop empty view; an empty later page only stops the
        // spinners.
        if (mPageNum == 1) {
            showEmptyView(ResourceUtils.getString(getContext(), R.string.collection_no_shop), R.mipmap.list_zwscdp);
        } else {
            mCustomRecyclerView.loadMoreComplete();
            mCustomRecyclerView.refreshComplete();
        }
    }

    @Override
    public void addDivider() {

    }



    @Override
    public EditableAdapter getAdapter() {
        return mShopAdapter;
    }


    @Override
    public void onItemClick(int position) {
        super.onItemClick(position);
        CollectionShopModel model = mList.get(position);
        if(isEdit){
            handSelectModel(model);
        }else {
            Intent intent = new Intent(getContext(), ShopDetailActivity.class);
            // The id is passed under the "shopId" extra, so the detail screen must read that exact
            // key.
            intent.putExtra("shopId", model.getShopId());
            startActivity(intent);
        }
    }

    @Override
    public void loadData() {
        mShopPresenter.requestData(mPageNum);
    }


    @Override
    public String getDeleteIds() {
        // Comma-joins the selected shop ids and removes the final comma. For example, shops 4 and
        // 12 give "4,12", in set order; nothing selected gives an empty string.
        StringBuffer stringBuffer = new StringBuffer();
        for(CollectionShopModel collectionEventModel : mSelectList){
            stringBuffer.append(collectionEventModel.getShopId()).append(",");
        }

        if (stringBuffer.length() > 0) {
            stringBuffer.deleteCharAt(stringBuffer.length() - 1);
        }

        return stringBuffer.toString();
    }



    @Override
    public int getBiztype() {
        return 30;
    }


    @Override
    protected String getPageId() {
        return "104502";
    }
}
