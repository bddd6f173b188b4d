/*
 * Follow post list on a MultiPicFeedsView, with a newly posted UGCDetailModel pinned at the top.
 * EventBus registration happens in initRecyclerView after the base setup and is undone in
 * onDestroy. The sticky handler consumes the event and gives it type 3. It then replaces a leading
 * item of type 1 or 3, or inserts at index 0, and hands the whole list back to the view.
 */
package com.cysalix.mixc.ugc.activity.follow.fragment.discovery;

import com.cysalix.lib.common.recyclerview.view.CustomRecyclerView;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;
import com.cysalix.mixc.ugc.activity.follow.fragment.BasePostContentListFragment;
import com.melretec.commonview.multiPicFeeds.MultiPicFeedsView;
import com.melretec.commonview.multiPicFeeds.model.UGCDetailModel;

import org.greenrobot.eventbus.ThreadMode;

/**
 * 关注-帖子列表
 */
public class FollowPostContentListFragment extends BasePostContentListFragment<MultiPicFeedsView> implements CustomRecyclerView.LoadingListener {

    @Override
    public void initRecyclerView() {
        super.initRecyclerView();
        // Paired with the EventBus call in onDestroy.
        EventBus.getDefault().register(this);
        recyclerView.setRefreshListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UGCDetailModel ugcDetailModel) {
        if (EventBus.getDefault().getStickyEvent(UGCDetailModel.class) != null) {
            EventBus.getDefault().removeStickyEvent(ugcDetailModel);
            // Type 3 is one of the two types the check below replaces, so a second post replaces
            // the first instead of stacking.
            ugcDetailModel.setType(3);
            headerModel = ugcDetailModel;
            // 注意：无内容的时候是已经添加了空的位置占位，有内容则没有空的占位，所以，必须在index=0试图更换item位置，否则无内容的情况下就多了一条
            if (detailList.size() > 0 && detailList.get(0) != null && (detailList.get(0).getType() == 1 || detailList.get(0).getType() == 3)) {
                detailList.set(0, ugcDetailModel);
            } else {
                detailList.add(0, ugcDetailModel);
            }
            recyclerView.scrollToPosition(0);
            // The full updated detailList is passed to the view, not only the new item.
            recyclerView.addItems(detailList);
        }
    }
}
