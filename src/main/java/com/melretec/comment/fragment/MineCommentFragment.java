/*
 * Paged list screen for the user's own comments, where one fragment class serves every list kind
 * selected by `commentType`. `initData` reads the kind from arguments, `loadPage` passes it to the
 * presenter, and the adapter and empty view vary on it. When the received-comments list loads, it
 * either asks a hosting `MineCommentHomeActivity` to refresh or posts a `ReceivedMsgReadModel` on
 * EventBus.
 */
package com.melretec.comment.fragment;

import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.mixc.MineCommentAdapter;
import org.greenrobot.eventbus.EventBus;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.basecommonlib.baserv.BaseRvFragment;
import com.melretec.comment.R;
import com.melretec.comment.activity.MineCommentHomeActivity;
import com.melretec.comment.model.MineCommentModel;
import com.melretec.comment.model.ReceivedMsgReadModel;
import com.melretec.comment.presenter.MineCommentPresenter;
import com.melretec.router.annotation.annotation.Router;

import java.util.List;

/**
 * 我的-我的评论列表
 */
@Router(path = "/myComment/list")
public class MineCommentFragment extends BaseRvFragment<MineCommentModel, MineCommentAdapter, MineCommentPresenter> {

    /**
     * Set from the `mineCommentType` argument and compared against the `TYPE_*` constants in
     * `MineCommentModel`, such as `TYPE_RECEIVER`.
     */
    public int commentType;

    public MineCommentPresenter mineCommentPresenter;
    public MineCommentAdapter mineCommentAdapter;

    @Override
    public MineCommentPresenter createPresenter() {
        // Created once and cached, so `initData` registers the same instance that
        // `createPresenter` returned.
        if (mineCommentPresenter == null) {
            mineCommentPresenter = new MineCommentPresenter(this);
        }
        return mineCommentPresenter;
    }

    @Override
    public void onItemSelected(int position, MineCommentModel data) {

    }

    @Override
    public void loadPage(int mPageNum) {
        presenter.requestPage(mPageNum, commentType);
    }

    @Override
    public void loadDataComplete(List<MineCommentModel> list) {
        super.loadDataComplete(list);
        // Only the received-comments list triggers this. The host activity refreshes directly when
        // it is a `MineCommentHomeActivity`; otherwise listeners learn of it through the event.
        if (commentType == MineCommentModel.TYPE_RECEIVER){
            if (getActivity()!=null && getActivity() instanceof MineCommentHomeActivity){
                ((MineCommentHomeActivity)getActivity()).refreshData();
            }else{
                EventBus.getDefault().post(new ReceivedMsgReadModel(true));
            }
        }


    }

    @Override
    public void loadDataEmpty() {
        hideLoadingView();
        // The received-comments list gets its own text and icon; every other type falls back to
        // the published-comments empty state.
        if (commentType == MineCommentModel.TYPE_RECEIVER) {
            showEmptyView(ResourceUtils.getString(BaseCommonLibApplication.getApp(), R.string.mine_comment_receiver_empty), R.mipmap.empty_mine_comment_receiver);
        } else {
            showEmptyView(ResourceUtils.getString(BaseCommonLibApplication.getApp(), R.string.mine_comment_public_empty), R.mipmap.empty_mine_comment_publish);
        }

    }

    @Override
    public void initData() {
        // If the adapter already exists, it was built before this ran, with `commentType` still 0,
        // so the type is pushed into it here.
        commentType = getArguments().getInt("mineCommentType");
        if (mineCommentAdapter != null) {
            mineCommentAdapter.setCommentType(commentType);
        }
        addPresenter(mineCommentPresenter);
    }

    @Override
    public MineCommentAdapter createAdapter() {
        if (mineCommentAdapter == null) {
            // Takes the current `commentType`, which is the argument value when `initData` ran
            // first and 0 otherwise.
            mineCommentAdapter = new MineCommentAdapter(getContext(), items, commentType);
        }
        return mineCommentAdapter;
    }


}
