/*
 * Shows one page of the user's comment list on top of BaseRvFragment, with the list type taken
 * from the fragment arguments. The type is given to the adapter, sent with every page request and
 * used to pick the empty-state text and image. For type 2 only, each successful load also asks the
 * hosting MineCommentHomeActivity to refresh. The adapter and presenter are each created once and
 * reused on later calls.
 */
package com.melretec.special.fragment;

import com.cysalix.lib.common.recyclerview.adapter.BaseRecyclerViewAdapter;
import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.mixc.MineCommentAdapter;
import com.cysalix.mixc.MineCommentPresenter;
import com.cysalix.mixc.R;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.basecommonlib.baserv.BaseRvFragment;
import com.melretec.basecommonlib.baserv.BaseRvPresenter;
import com.melretec.special.activity.MineCommentHomeActivity;
import com.melretec.special.model.MineCommentModel;

import java.util.List;

public class MineCommentFragment extends BaseRvFragment {

    private MineCommentPresenter presenter;
    private MineCommentAdapter adapter;

    private int mineCommentType;

    @Override
    protected void onItemClick(int type, Object object) {
        bindItem(type, (MineCommentModel) object);
    }

    @Override
    protected BaseRecyclerViewAdapter initAdapter() {
        return createAdapter();
    }

    @Override
    protected BaseRvPresenter initPresenter() {
        return createPresenter();
    }

    @Override
    protected void initData() {
        // The arguments must carry mineCommentType. Until this line runs the field is 0, so an
        // adapter that the base class created earlier gets the real type here.
        mineCommentType = getArguments().getInt("mineCommentType");
        if(adapter != null) {
            adapter.setMineCommentType(mineCommentType);
        }
        addPresenter(presenter);
    }

    protected MineCommentAdapter createAdapter() {
        if (adapter == null) {
            adapter = new MineCommentAdapter(getContext(), dataList, mineCommentType);
        }
        return adapter;
    }

    protected MineCommentPresenter createPresenter(){
        if(presenter == null) {
            presenter = new MineCommentPresenter(this);
        }
        return presenter;
    }

    protected void bindItem(int type, MineCommentModel object) {

    }

    /**
     * rvPresenter is cast to MineCommentPresenter, so initPresenter must keep returning that type;
     * every page request carries the list type.
     */
    @Override
    protected void loadPageData(int page) {
        ((MineCommentPresenter) rvPresenter).loadList(page, mineCommentType);
    }

    @Override
    public void loadDataEmpty() {
        hideLoadingView();
        // Type 2 gets the receiver empty state; any other type, including 1, gets the publish one.
        if(mineCommentType == 2) {
            showEmptyView(ResourceUtils.getString(BaseCommonLibApplication.getInstance(),
                R.string.mine_comment_receiver_empty), R.mipmap.empty_mine_comment_receiver);
        }else{
            showEmptyView(ResourceUtils.getString(BaseCommonLibApplication.getInstance(),
                R.string.mine_comment_public_empty), R.mipmap.empty_mine_comment_publish);
        }
    }

    /**
     * 请求列表成功调用
     *
     * @param detailModels
     */
    @Override
    public void loadDataComplete(List detailModels) {
        super.loadDataComplete(detailModels);
        if(mineCommentType == 2) {
            // getActivity returns null once the fragment is detached, and the refresh is skipped
            // then; the cast expects the host to be MineCommentHomeActivity.
            if (getActivity() != null) {
                ((MineCommentHomeActivity) getActivity()).refreshList();
            }
        }
    }

}
