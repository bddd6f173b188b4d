/*
 * Gift page of the collection list: it loads CollectionGiftModel pages through
 * CollectionGiftPresenter and shows the gift empty view for an empty first page. A tap opens the
 * gift detail screen, or toggles the item's selection in edit mode. Deletes are sent with gift ids
 * and biztype 20.
 */
package com.cysalix.mixc.activity.collection.fragment;

import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.mixc.BasePresenter;
import com.cysalix.mixc.CollectionGiftAdapter;
import com.cysalix.mixc.CollectionGiftPresenter;
import com.cysalix.mixc.EditableAdapter;
import com.cysalix.mixc.R;
import com.cysalix.mixc.activity.mixcmarket.MixcExchangeGiftDetailInfoActivity;
import com.cysalix.mixc.model.CollectionGiftModel;

public class CollectionGiftFragment extends BaseCollectionFragment<CollectionGiftModel> {

    private CollectionGiftPresenter mGiftPresenter;
    private CollectionGiftAdapter mGiftAdapter;

    @Override
    public BasePresenter createPresenter() {
        mGiftPresenter = new CollectionGiftPresenter(this);
        // The adapter wraps the shared mList, so items added or removed by the base class appear
        // after notifyDataSetChanged.
        mGiftAdapter = new CollectionGiftAdapter(getContext(),mList);
        return mGiftPresenter;
    }

    @Override
    public void loadData() {
        mGiftPresenter.requestData(mPageNum);

    }

    @Override
    public void loadDataEmpty() {
        super.loadDataEmpty();
        // Only an empty first page gets the empty view; later empty pages just stop the refresh
        // and load-more spinners.
        if (mPageNum == 1) {
            showEmptyView(ResourceUtils.getString(getContext(), R.string.collection_no_git), R.mipmap.list_zwsc);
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
        return mGiftAdapter;
    }


    @Override
    public void onItemClick(int position) {
        super.onItemClick(position);
        CollectionGiftModel model = mList.get(position);
        if(isEdit){
            handSelectModel(model);
        }else {
            MixcExchangeGiftDetailInfoActivity.gotoGiftDetailActivity(getContext(),model.getGiftId());

        }
    }

    @Override
    public String getDeleteIds() {
        // Builds a comma-separated id list with no trailing comma. For example, selected gifts 3
        // and 7 give "3,7", in HashSet order; an empty selection gives "".
        StringBuffer stringBuffer = new StringBuffer();
        for(CollectionGiftModel collectionGiftModel : mSelectList){
            stringBuffer.append(collectionGiftModel.getGiftId()).append(",");
        }

        if (stringBuffer.length() > 0) {
            stringBuffer.deleteCharAt(stringBuffer.length() - 1);
        }

        return stringBuffer.toString();
    }

    @Override
    public int getBiztype() {
        return 20;
    }


    @Override
    protected String getPageId() {
        return "104501";
    }
}
