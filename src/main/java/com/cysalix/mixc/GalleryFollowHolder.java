/*
 * Binds a GalleryFollowModel to a paging GalleryFollowView inside a list, sizes the gallery to fit
 * between the app's tab bars and keeps follow buttons in step with follow changes. The holder
 * registers itself on the default EventBus when built and unregisters in onDestroy. Each
 * FollowEvent with state 1 or 2 is matched by creator id against the list last passed to setData,
 * and a match updates both the model's flag and the button on that page.
 */
package com.cysalix.mixc;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import android.view.ViewGroup;
import androidx.annotation.LayoutRes;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.cysalix.lib.utils.ScreenUtils;
import com.cysalix.lib.view.gallery.listener.OnRefreshListener;
import com.cysalix.mixc.ugc.R;
import com.cysalix.mixc.ugc.activity.follow.model.GalleryFollowModel;
import com.cysalix.mixc.ugc.model.UGCRecommendModel;
import com.cysalix.mixc.ugc.view.GalleryFollowView;
import com.cysalix.mixc.ugc.model.UGCUserPersonalModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 关注翻页Holder
 */
public class GalleryFollowHolder extends BaseRecyclerViewHolder<GalleryFollowModel> {
    public static final String FOLLOW_GALLERY_HOLDER_TAG = "FollowGalleryHolder";
    public GalleryFollowView galleryView;

    public List<UGCRecommendModel> recommendModels = new ArrayList<>();

    public GalleryFollowHolder(ViewGroup parent, @LayoutRes int layoutRes, OnRefreshListener listener, FollowActionListener followActionListener) {
        // galleryView is used right after this call, so it must already be assigned by initView
        // when the base constructor returns.
        super(parent, layoutRes);
        galleryView.setRefreshListener(listener);
        galleryView.setFollowActionListener(followActionListener);
        EventBus.getDefault().register(GalleryFollowHolder.this);
    }

    public void updateFollowState(FollowEvent event, List<UGCRecommendModel> dataList) {
        // Page i of the gallery is taken to show data item i; when that child view does not exist,
        // neither the model nor the button is changed.
        for (int i = dataList.size() - 1; i >= 0; i--) {
            UGCUserPersonalModel creatorInfoModel = dataList.get(i).getCreatorInfo();
            //更新数据和关注按钮的UI
            if (creatorInfoModel.getCreatorId() != null && creatorInfoModel.getCreatorId().equals(event.getCreatorId())) {
                if (galleryView != null && galleryView.getChildAt(i) != null) {
                    TextView follow = (TextView) galleryView.getChildAt(i).findViewById(R.id.tv_follow);
                    // State 1 means followed; any other state reaching here, which the event
                    // filter limits to 2, means not followed.
                    boolean isFollowed = event.getFollowState() == 1;

                    creatorInfoModel.setFollow(isFollowed);
                    galleryView.setFollowState(isFollowed, follow);
                }
            }
        }
    }

    @Override
    public void initView() {
        galleryView = (GalleryFollowView) $(R.id.follow_gallery_view);
        adjustLayoutSize();
        int pageMargin = ScreenUtils.dp2px(10.0F);
        galleryView.setPageMargin(pageMargin);
    }

    public final int getGalleryMaxHeight() {

        // Subtracts the top tab, hint view and bottom tab heights from the screen height to get
        // the room left for the gallery.
        int topHeight = DimensionUtils.getTopTabLayoutHeight();
        int hintViewHeight = DimensionUtils.getHintViewHeight();
        int bottomTabHeight = DimensionUtils.getBottomTabHeight();
        int maxHeight = ScreenUtils.getScreenH() - topHeight - hintViewHeight - bottomTabHeight;

        return maxHeight;
    }

    public void adjustLayoutSize() {
        // Page width is the screen width minus 50 dp on each side, turned into a height at the
        // 280:472 ratio. On a 1080 px wide screen where 50 dp is 150 px, a width of 780 gives a
        // height of 1314.
        int view1Height = (int) (((ScreenUtils.getScreenW() - ScreenUtils.dp2px(50.0F) * 2) / 280f) * 472f);
        int maxHeight = getGalleryMaxHeight() - ScreenUtils.dp2px(50.0F);
        if (view1Height > maxHeight) {
            // When the page is too tall, the height is capped and the width rescaled to keep
            // 280:472, so a cap of 1200 gives a width of 711. The four constraints of 0 centre it
            // in the parent.
            ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams((int) ((maxHeight / 472f) * 280f), maxHeight);
            params.setMargins(ScreenUtils.dp2px(50.0F), 0, ScreenUtils.dp2px(50.0F), 0);
            params.leftToLeft = 0;
            params.rightToRight = 0;
            params.bottomToBottom = 0;
            params.topToTop = 0;
            galleryView.setLayoutParams(params);
        }
    }

    @Override
    public void setData(GalleryFollowModel item) {
        // Replacing the list here makes later follow events search the current page data.
        recommendModels = item.getUgcRecommendModels();
        galleryView.updateData(recommendModels);
    }

    public void setLoadMoreEnabled(boolean enabled) {
        galleryView.setLoadMoreEnable(enabled);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(GalleryFollowHolder.this);
    }

    @Subscribe
    public void onEventMainThread(FollowEvent event) {
        // Events with any state other than 1 or 2 are ignored.
        if (event != null && (event.getFollowState() == 1 || event.getFollowState() == 2)) {
            updateFollowState(event, recommendModels);
        }
    }
}
