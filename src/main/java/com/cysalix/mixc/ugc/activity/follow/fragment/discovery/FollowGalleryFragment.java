/*
 * Shows the follow waterfall list on a pull-to-refresh recycler view and puts a locally posted
 * UGCDetailModel at its top. EventBus registration happens only after the base initViewAndData. A
 * sticky UGCDetailModel is delivered as soon as the fragment registers, so followModels, adapter
 * and recyclerView are expected to exist by then. The handler wraps the model as a
 * TYPE_FOLLOW_LOCAL row, replaces a leading empty or local row or inserts a new one, then scrolls
 * to the top and redraws the adapter.
 */
package com.cysalix.mixc.ugc.activity.follow.fragment.discovery;

import com.cysalix.lib.common.recyclerview.view.CustomRecyclerView;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;
import com.cysalix.mixc.ugc.activity.follow.fragment.BaseGalleryFragment;
import com.cysalix.mixc.ugc.activity.follow.model.GalleryFollowModel;
import com.melretec.commonview.R;
import com.melretec.commonview.multiPicFeeds.model.UGCDetailModel;

import org.greenrobot.eventbus.ThreadMode;

/**
 * 关注瀑布流
 */
public class FollowGalleryFragment extends BaseGalleryFragment<CustomRecyclerView> implements CustomRecyclerView.LoadingListener {
    /**
     * After the base setup, so the fragment is only handed to EventBus once its views and lists exist.
     */
    @Override
    public void initViewAndData() {
        super.initViewAndData();
        EventBus.getDefault().register(this);
    }

    @Override
    public void setupRecyclerView() {
        super.setupRecyclerView();
        // Pull-to-refresh and pull-down are both switched on here; HomeFollowGalleryFragment
        // leaves them as the base sets them.
        recyclerView.setPullRefreshEnabled(true);
        recyclerView.setPullDownEnable(true);
        recyclerView.setLoadingListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_gallery_follow;
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UGCDetailModel model) {
        // Proceeds only while EventBus still reports a UGCDetailModel for this type; otherwise the
        // delivered model is ignored.
        if (EventBus.getDefault().getStickyEvent(UGCDetailModel.class) != null) {
            // Removing the sticky event consumes it, so a later registration does not insert the
            // same post a second time.
            EventBus.getDefault().removeStickyEvent(model);
            model.setLocal(true);
            headerModel = model;
            // 注意：无内容的时候是已经添加了空的位置占位，有内容则没有空的占位，所以，必须在index=0试图更换item位置，否则无内容的情况下就多了一条
            GalleryFollowModel headerDetailModel = new GalleryFollowModel(model, GalleryFollowModel.TYPE_FOLLOW_LOCAL);
            // Example: [EMPTY] becomes [LOCAL], still size 1; [LOCAL old, A] becomes [LOCAL new,
            // A], so only the newest local post is kept; [A, B] becomes [LOCAL, A, B].
            if (followModels.size() > 0 && followModels.get(0) != null && (followModels.get(0).getType() == GalleryFollowModel.TYPE_EMPTY || followModels.get(0).getType() == GalleryFollowModel.TYPE_FOLLOW_LOCAL)) {
                followModels.set(0, headerDetailModel);
            } else {
                followModels.add(0, headerDetailModel);
            }
            recyclerView.scrollToPosition(0);
            // A full notifyDataSetChanged covers both the set and the insert branches without
            // tracking which one ran.
            adapter.notifyDataSetChanged();
        }
    }
}
