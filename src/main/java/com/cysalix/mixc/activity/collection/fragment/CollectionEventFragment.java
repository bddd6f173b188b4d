/*
 * Event page of the collection list: it requests pages of CollectionEventModel through
 * CollectionEventPresenter and shows the event empty view when the first page is empty. A tap
 * opens the event's detail screen, unless edit mode turns the tap into a selection toggle. Deletes
 * are sent with event ids and biztype 10.
 */
package com.cysalix.mixc.activity.collection.fragment;

import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.mixc.BasePresenter;
import com.cysalix.mixc.CollectionEventAdapter;
import com.cysalix.mixc.CollectionEventPresenter;
import com.cysalix.mixc.EditableAdapter;
import com.cysalix.mixc.R;
import com.cysalix.mixc.activity.mallevent.MallEventDetailInfoActivity;
import com.cysalix.mixc.model.CollectionEventModel;

public class CollectionEventFragment extends BaseCollectionFragment<CollectionEventModel> {

    private CollectionEventPresenter mEventPresenter;
    private CollectionEventAdapter mEventAdapter;

    @Override
    public BasePresenter createPresenter() {
        // The adapter is built here over the shared mList, so getAdapter returns it before
        // initRecyclerView runs.
        mEventPresenter = new CollectionEventPresenter(this);
        mEventAdapter = new CollectionEventAdapter(getContext(), mList);
        return mEventPresenter;
    }




    @Override
    public void loadData() {
        mEventPresenter.requestData(mPageNum);
    }

    @Override
    public void loadDataEmpty() {
        super.loadDataEmpty();
        // An empty first page shows the empty view; an empty later page only ends the spinners.
        if (mPageNum == 1) {
            showEmptyView(ResourceUtils.getString(getContext(), R.string.collection_no_event), R.mipmap.list_zwsc_event);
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
        return mEventAdapter;
    }


    @Override
    public void onItemClick(int position) {
        super.onItemClick(position);
        CollectionEventModel model = mList.get(position);
        if(isEdit){
            handSelectModel(model);
        }else {
            MallEventDetailInfoActivity.gotoMallEventDetailActivity(getContext(),model.getEventId());

        }
    }

    @Override
    public String getDeleteIds() {
        // Joins the selected event ids with commas and drops the trailing comma. For example, ids
        // 5 and 9 give "5,9", in set iteration order; no selection gives an empty string.
        StringBuffer stringBuffer = new StringBuffer();
        for(CollectionEventModel collectionEventModel : mSelectList){
            stringBuffer.append(collectionEventModel.getEventId()).append(",");
        }

        if (stringBuffer.length() > 0) {
            stringBuffer.deleteCharAt(stringBuffer.length() - 1);
        }

        return stringBuffer.toString();
    }

    @Override
    public int getBiztype() {
        return 10;
    }


    @Override
    protected String getPageId() {
        return "104503";
    }
}
