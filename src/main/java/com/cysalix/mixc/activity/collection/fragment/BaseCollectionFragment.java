/*
 * Shared base for the three collection list pages. It loads pages through a subclass presenter
 * into mList, shows them in a CustomRecyclerView, and runs an edit mode in which items are checked
 * into mSelectList and deleted through CollectionActionPresenter. Subclasses supply the presenter,
 * an adapter built over this same mList, the load call, the ids to delete and a biztype. Selection
 * changes and finished loads are reported to the hosting activity through
 * SelectStateChangeListener.
 */
package com.cysalix.mixc.activity.collection.fragment;

import android.support.v7.widget.LinearLayoutManager;

import com.cysalix.lib.common.recyclerview.view.CustomRecyclerView;
import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.utils.ToastUtils;
import com.cysalix.mixc.CollectionActionListener;
import com.cysalix.mixc.CollectionActionPresenter;
import com.cysalix.mixc.EditableAdapter;
import com.cysalix.mixc.LoadDataView;
import com.cysalix.mixc.BasePresenter;
import com.cysalix.mixc.R;
import com.cysalix.mixc.activity.collection.CollectionActivity;
import com.cysalix.mixc.fragment.BaseFragment;
import com.cysalix.mixc.model.BaseCollectionModel;
import com.cysalix.mixc.model.CollectionEventModel;
import com.cysalix.mixc.model.CollectionGiftModel;
import com.cysalix.mixc.model.CollectionShopModel;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class BaseCollectionFragment<T> extends BaseFragment implements CustomRecyclerView.LoadingListener,
        CustomRecyclerView.OnItemClickListener,LoadDataView<T>, CollectionActionListener {

    protected CustomRecyclerView mCustomRecyclerView;
    /**
     * Next page to request; 1 means the next load replaces the list instead of appending to it.
     */
    protected int mPageNum = 1;
    private BasePresenter mPresenter;
    protected List<T> mList = new ArrayList<>();
    protected EditableAdapter mAdapter;
    protected boolean isEdit;
    /**
     * Items checked in edit mode. It is a HashSet, so membership relies on the model's equals and
     * hashCode.
     */
    protected Set<T> mSelectList = new HashSet<>();
    private CollectionActionPresenter mDeletePresenter;
    private SelectStateChangeListener mSelectStateListener;

    public void setmCollectionSelectStateChange(SelectStateChangeListener listener) {
        mSelectStateListener = listener;
    }

    public List getList() {
        return mList;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_exchange_record_list;
    }

    @Override
    protected void initView() {
        // Presenters come first because subclasses build their adapter in createPresenter, and
        // initRecyclerView reads that adapter through getAdapter.
        initPresenters();
        initRecyclerView();
        showLoadingView();
        loadData();
        // Lets the activity hide the edit button before any data arrives.
        updateEditVisiblity();
    }

    private void initPresenters() {
        mDeletePresenter = new CollectionActionPresenter(this);
        mPresenter = createPresenter();
    }

    public abstract BasePresenter createPresenter();

    public abstract void loadData();

    private void initRecyclerView() {
        mCustomRecyclerView = $(R.id.fragmentExchangeRecordRecycleView);
        mAdapter = getAdapter();
        mCustomRecyclerView.setAdapter(mAdapter);
        mCustomRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mCustomRecyclerView.setLoadingListener(this);
        mCustomRecyclerView.setOnItemClickListener(this);
        addDivider();
    }


    public abstract void addDivider();

    @Override
    public void onRefresh() {
        // Resetting to page 1 makes loadDataComplete clear the list before adding.
        mPageNum = 1;
        loadData();
    }

    @Override
    public void onLoadMore() {
        loadData();
    }


    @Override
    public void onReload() {
        showLoadingView();
        loadData();
    }

    @Override
    public void loadDataFail(String msg) {
        if (isFinish) {
            return;
        }
        // A failed first page replaces the list with an error view. A failed later page keeps the
        // items, stops the spinners and shows the message.
        if (mPageNum == 1) {
            showErrorView("", -1);
        } else {
            mCustomRecyclerView.loadMoreComplete();
            mCustomRecyclerView.refreshComplete();
            ToastUtils.toast(getContext(), msg);
        }
    }

    @Override
    public void setLoadMoreEnable(boolean enable){
        mCustomRecyclerView.setLoadingMoreEnabled(enable,false);
    }

    @Override
    public void loadDataComplete(List<T> list) {
        if (isFinish) {
            return;
        }
        hideLoadingView();
        mCustomRecyclerView.loadMoreComplete();
        mCustomRecyclerView.refreshComplete();

        // The presenter's page number is the page just loaded. Example: it reports 2, the items
        // are appended, and mPageNum becomes 3 for the next load-more.
        mPageNum = mPresenter.getPageNum();
        if (mPageNum == 1) {
            mList.clear();
        }
        mList.addAll(list);
        mAdapter.notifyDataSetChanged();
        mPageNum++;
        // New items arrive unchecked, so while editing the all-selected state and the count are
        // recomputed.
        if(isEdit){
            notifySelectState();
        }
       updateEditVisiblity();
    }

    /**
     * Toggles the model in or out of the selection and flips its checked flag. T must be a
     * BaseCollectionModel or the cast fails.
     */
    protected void handSelectModel(T model){
        if (mSelectList.contains(model)) {
            mSelectList.remove(model);
        } else {
            mSelectList.add(model);
        }
        BaseCollectionModel collectionModel = (BaseCollectionModel) model;
        collectionModel.setIsChecked(!collectionModel.isChecked());

        mAdapter.notifyDataSetChanged();
        notifySelectState();
    }

    protected void updateEditVisiblity() {
          if(mSelectStateListener != null){
              mSelectStateListener.editVisible();

          }
    }

    @Override
    public void loadDataEmpty() {
        // The first-page clear happens before the isFinish check.
        if (mPageNum == 1) {
            mList.clear();
        }
        if (isFinish) {
            return;
        }


        updateEditVisiblity();
    }

    public interface SelectStateChangeListener {
        void collectionSelectStateChangeListener(boolean isAllSelect);

        void selectSize(int size);

        void editVisible();
    }

    /**
     * All-selected means the counts are equal, so an empty list with nothing selected also reports
     * all selected. The selected count is sent after that in every case.
     */
    private void notifySelectState() {
        if(mSelectStateListener != null){
            if (mSelectList.size() == mList.size()) {
                mSelectStateListener.collectionSelectStateChangeListener(true);
            } else {
                mSelectStateListener.collectionSelectStateChangeListener(false);
            }

            mSelectStateListener.selectSize(mSelectList.size());
        }


    }

    /**
     * Sends the selected ids and this page's biztype. The list itself changes only in
     * collectionActionSuccess.
     */
    public void deleteSelectModels() {
        showProgressDialog(R.string.collection_edit_delete);

        mDeletePresenter.deleteCollections(getDeleteIds(), getBiztype());
    }

    public abstract EditableAdapter getAdapter();

    public abstract String getDeleteIds();

    public abstract int getBiztype();


    /**
     * Sets every item's checked flag and then adds all items to the selection or clears it to
     * match. It then refreshes the adapter and the activity's label and count.
     */
    public void selectOrUnSelectAll(boolean isSelectAll) {
        for (BaseCollectionModel baseCollectionModel : (List<BaseCollectionModel>) mList) {
            baseCollectionModel.setIsChecked(isSelectAll);
        }

        if (isSelectAll) {
            mSelectList.addAll(mList);
        } else {
            mSelectList.clear();
        }

        getAdapter().notifyDataSetChanged();
        notifySelectState();
    }

    @Override
    public void collectionActionSuccess(String msg) {
        ToastUtils.toast(getContext(), R.string.collection_edit_success);
        hideProgressDialog();

        // The empty-view text and image are chosen from the type of the first item, before the
        // selected items are removed.
        int img = 0;
        String emptyTxt = "";

        if (mSelectList != null) {
            if (mList.get(0) instanceof CollectionGiftModel) {
                emptyTxt = ResourceUtils.getString(getContext(), R.string.collection_no_git);
                img = R.mipmap.list_zwsc;
            } else if (mList.get(0) instanceof CollectionShopModel) {
                emptyTxt = ResourceUtils.getString(getContext(), R.string.collection_no_shop);
                img = R.mipmap.list_zwscdp;
            } else if (mList.get(0) instanceof CollectionEventModel) {
                emptyTxt = ResourceUtils.getString(getContext(), R.string.collection_no_event);
                img = R.mipmap.list_zwsc_event;
            }

            // Removes each deleted item from the list the adapter shows.
            for(T t : mSelectList){
                if(mList.contains(t)){
                    mList.remove(t);
                }
            }

            mSelectList.clear();
            getAdapter().notifyDataSetChanged();
        }


        // When the last item is gone, shows the empty view and clicks the activity's edit button,
        // which now reads complete, to leave edit mode.
        if (mList.size() == 0) {
            loadDataEmpty();
            showEmptyView(emptyTxt, img);

            ((CollectionActivity) getActivity()).getmTvRightEdit().performClick();
        }


        notifySelectState();
    }

    @Override
    public void collectionActionFail(String msg, String info) {
        ToastUtils.toast(getContext(), info);
        hideProgressDialog();
    }

    public void setEdit(boolean edit) {
        // Applies the mode from the activity. Leaving with items checked clears their flags, the
        // selection is always emptied, pull-to-refresh is off while editing, and the activity
        // receives the new count.
        isEdit = edit;
        if(!isEdit && mSelectList != null && mSelectList.size() > 0){
            cancelEdit();
        }

        if (mSelectList != null) {
            mSelectList.clear();
        }

        if (mAdapter != null) {
            mAdapter.setEditMode(isEdit);
        }

        mCustomRecyclerView.setPullRefreshEnabled(!edit);
        mCustomRecyclerView.refreshComplete();
        notifySelectState();
    }


    @Override
    public void onItemClick(int position) {
        if(mList.get(position) == null){
            return;
        }
    }

    public void cancelEdit() {
        for (BaseCollectionModel baseCollectionModel : (List<BaseCollectionModel>) mList) {
            baseCollectionModel.setIsChecked(false);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroyView() {
        // Both presenters are released before the view is destroyed.
        mPresenter.destroy();
        mDeletePresenter.destroy();
        super.onDestroyView();
    }

}
