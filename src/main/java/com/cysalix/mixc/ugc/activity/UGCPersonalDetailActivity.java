/*
 * Shows a creator's profile page: a header with avatar, counts, tags and a follow button sits
 * above a paged feed of that creator's posts. initView reads authorId and jumpPath from the intent
 * and builds the detail, follow and feeds presenters. It then builds the feed view with its header
 * and requests page 1. The feed presenter's callbacks fill feedsList and advance pageIndex;
 * refresh and a new intent reset it to 1. A scroll listener switches a compact avatar and name in
 * the status bar, and a bottom follow bar, on and off by scroll offset. detailPresenter.isOwner
 * decides whether the header button edits the profile or follows, and whether tapping the avatar
 * opens a picker.
 */
package com.cysalix.mixc.ugc.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.cysalix.lib.BaseLibApplication;
import com.cysalix.lib.common.recyclerview.view.CustomRecyclerView;
import com.cysalix.lib.restful.resultdata.BaseRestfulListResultData;
import com.cysalix.lib.service.IUserInfoService;
import com.cysalix.lib.utils.AddUgcAnimHelper;
import com.cysalix.lib.utils.BasePrefs;
import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.utils.ScreenUtils;
import com.cysalix.lib.utils.ToastUtils;
import com.cysalix.mixc.ExposureTracker;
import com.cysalix.mixc.LocationFormatter;
import com.cysalix.mixc.UgcListView;
import com.cysalix.mixc.UGCService;
import com.cysalix.mixc.UserSwitchEvent;
import org.greenrobot.eventbus.Subscribe;
import com.cysalix.mixc.RouterNavigator;
import com.cysalix.mixc.UrlConstants;
import com.cysalix.mixc.TagItemView;
import com.cysalix.mixc.ListDataHelper;
import com.cysalix.mixc.PagedListView2;
import com.cysalix.mixc.UgcMoreDialog;
import com.cysalix.mixc.FooterLayoutProvider;
import com.cysalix.mixc.DateFormats;
import org.greenrobot.eventbus.EventBus;
import com.cysalix.mixc.LikeEvent;
import com.cysalix.mixc.PublicTipEvent;
import com.cysalix.mixc.ugc.R;
import com.cysalix.mixc.ugc.model.UGCEmptyModel;
import com.cysalix.mixc.ugc.model.UGCUserPersonalModel;
import com.cysalix.mixc.ugc.presenter.UGCFollowOnPresenter;
import com.cysalix.mixc.ugc.presenter.UGCPersonalDetailPresenter;
import com.cysalix.mixc.ugc.view.UGCAuthItemView;
import com.cysalix.mixc.ugc.view.UGCHotTopicTagContentView;
import com.cysalix.mixc.ugc.view.UGCPersonalTagItemView;
import com.cysalix.mixc.UgcUserPersonalContract;
import com.cysalix.mixc.UgcAnalytics;
import com.facebook.drawee.view.SimpleDraweeView;
import com.melretec.api.launcher.ARouter;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.basecommonlib.model.FeedsEmptyModel;
import com.melretec.basecommonlib.model.FeedsInfoModel;
import com.melretec.basecommonlib.page.BaseActivity;
import com.melretec.basecommonlib.utils.PublicMethod;
import com.melretec.commonview.feeds.RefreshFeedsView;
import com.melretec.commonview.feeds.model.FeedModel;
import com.melretec.commonview.feeds.presenter.FeedsInfoPresenter;
import com.melretec.commonview.multiPicFeeds.model.UGCTagItemModel;
import com.melretec.commonview.view.BubbleTipLayout;
import com.melretec.router.annotation.annotation.Router;

import java.util.ArrayList;
import java.util.List;

/**
 * Profile activity that implements the list, paging, profile-view, footer and exposure callbacks
 * itself, so the presenters and the feed view call back into this one object.
 */
@Router(path = "/ugc/author/detail?authorId=%1$s")
public class UGCPersonalDetailActivity extends BaseActivity implements CustomRecyclerView.LoadingListener,
        PagedListView2<FeedsInfoModel>, UgcUserPersonalContract.UserPersonalView<UGCUserPersonalModel>, FooterLayoutProvider, ExposureTracker.ExposureListener, UgcListView {


    public TextView followBottomText;

    public TextView followActionText;

    public TextView locationText;

    public TextView likeCountText;

    public TextView userDesText;

    public TextView userNameText;

    public TextView authNameText;

    public SimpleDraweeView avatarView;
    public SimpleDraweeView statusBarAvatarView;

    public TextView statusBarNameText;

    public TextView fansCountText;

    public TextView followCountText;

    public ImageView backImageView;

    public ConstraintLayout headerLayout;

    public ConstraintLayout followLayout;

    public ConstraintLayout fansLayout;

    public ConstraintLayout likeLayout;

    public UGCAuthItemView authItemView;

    public RelativeLayout followBottomLayout;

    public View headerView;

    /**
     * Created once in initView with the authorId of that moment; requests pages by the number
     * passed in from pageIndex.
     */
    public FeedsInfoPresenter feedsPresenter;

    /**
     * Local copy of every feed item loaded so far; cleared on a first-page load and read again
     * when the page is destroyed.
     */
    public List<FeedsInfoModel> feedsList;

    /**
     * One-based number of the next page to request. loadDataComplete increments it after each
     * response, and refresh or a new intent sets it back to 1.
     */
    public int pageIndex = 1;

    public ExposureTracker scrollHelper;

    public AddUgcAnimHelper addUgcAnimHelper;
    public BubbleTipLayout bubbleTipLayout;

    public UGCHotTopicTagContentView tagContentView;

    /**
     * Set only by loadDataSuccess and null until then; toggleFollow reads its name for tracking
     * and skips tracking while it is null or unnamed.
     */
    public UGCUserPersonalModel userModel;

    /**
     * initView overwrites this empty default, and a user switch replaces it again. If the intent
     * lacks the extra, getStringExtra yields null here.
     */
    public String authorId = "";

    public UGCPersonalDetailPresenter detailPresenter;
    public UGCFollowOnPresenter followPresenter;

    public SimpleDraweeView addUgcView;
    /**
     * 跳转来源，值为 1 时返回会处理首页提示标记
     */
    public int jumpPath;

    @Override
    public int getLayoutId() {
        return R.layout.activity_ugc_personal_detail;
    }

    @Override
    public int contentMode() {
        return 2;
    }

    /**
     * The contract getters below hand the presenter the views it fills. The pairing follows the
     * returned field, not the getter's name: for example getLocationView returns authNameText and
     * getNameView returns locationText.
     */
    @Override
    public ConstraintLayout getContainerLayout() {
        return likeLayout;
    }

    @Override
    public TextView getDescriptionView() {
        return userNameText;
    }

    @Override
    public TextView getLocationView() {
        return authNameText;
    }

    @Override
    public TextView getPostCountView() {
        return likeCountText;
    }

    @Override
    public TextView getJoinCountView() {
        return fansCountText;
    }

    @Override
    public TextView getTagView() {
        return userDesText;
    }

    @Override
    public TextView getLevelView() {
        return followActionText;
    }

    @Override
    public TextView getLikeCountView() {
        return followBottomText;
    }

    @Override
    public TextView getNameView() {
        return locationText;
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    @Override
    public SimpleDraweeView getCoverView() {
        return addUgcView;
    }

    @Override
    public void initView() {
        // Both extras must be read before anything else, because the presenters and the header
        // built below depend on authorId and on ownership.
        authorId = getIntent().getStringExtra("authorId");
        jumpPath = getIntent().getIntExtra("jumpPath", 0);
        feedsList = new ArrayList<>();
        // detailPresenter must exist before initFeedsView runs, because createHeaderView calls
        // detailPresenter.isOwner to choose between the edit button and the follow button.
        detailPresenter = new UGCPersonalDetailPresenter(this);
        followPresenter = new UGCFollowOnPresenter(this);
        // getCreatorId() is read before setAuthorId; the feeds presenter keeps this authorId
        // from construction on.
        feedsPresenter = new FeedsInfoPresenter(this, 3, authorId, detailPresenter.getCreatorId());
        detailPresenter.setAuthorId(authorId);
        initFeedsView();
        // titleRes is set after the header is built; this works because the fans and follow click
        // handlers read titleRes only when tapped.
        if (detailPresenter.isOwner()) {
            titleRes = R.string.personal_detail_owner_page_name;
        } else {
            titleRes = R.string.personal_detail_not_owner_page_name;
        }
        // bizId takes the same author id that the presenters use for this page.
        bizId = authorId;
        loadFeedsPage();
    }

    /**
     * Opens the picker only through the router call. The chosen image comes back through
     * onActivityResult, which handles request code 7 with a photoUrls extra.
     */
    public final void openAvatarPicker() {
        RouterNavigator.openSelectListAlt(this, 1, 1, null);
    }

    public final void loadFeedsPage() {
        feedsPresenter.requestPage(pageIndex);
    }

    public final void initFeedsView() {
        // The loading view stays up until a load callback calls hideLoadingView. On an empty first
        // page, loadDataEmpty does not hide it.
        showLoadingView();
        feedsView = (RefreshFeedsView) $(R.id.view_feeds);
        addUgcView = (SimpleDraweeView) $(R.id.iv_home_add_ugc);
        followBottomText = (TextView) $(R.id.tv_follow_bottom);
        followBottomLayout = (RelativeLayout) $(R.id.rl_follow_bottom);
        followBottomText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleFollow(followBottomText, true);
            }
        });
        statusBarAvatarView = (SimpleDraweeView) $(R.id.status_bar_user_avatar);
        statusBarAvatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (detailPresenter.isOwner()) {
                    openAvatarPicker();
                }
            }
        });
        statusBarNameText = (TextView) $(R.id.status_bar_user_name);
        backImageView = (ImageView) $(R.id.iv_back);
        backImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBack();
            }
        });
        // The header must be added before bindAdapter so that it becomes part of the bound list;
        // the scroll code below then treats position 1 as the first position worth measuring.
        feedsView.setRefreshListener(this);
        headerView = createHeaderView();
        feedsView.addHeaderView(headerView);
        feedsView.bindAdapter();
        feedsView.setFooterTopPadding(ScreenUtils.dp2px(BaseCommonLibApplication.getApp(), 114));
        feedsView.setLikeActionListener(this);
        // ExposureTracker is bound to the feed view with this activity as its listener;
        // onItemExposure is currently empty.
        scrollHelper = new ExposureTracker();
        scrollHelper.bind(feedsView, this);
        addUgcAnimHelper = new AddUgcAnimHelper();
        feedsView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // IDLE, DRAGGING and SETTLING are all of RecyclerView's scroll states, so this
                // runs on every state change: it rechecks visible items and updates the add
                // button's animation.
                if (newState == RecyclerView.SCROLL_STATE_IDLE || newState == RecyclerView.SCROLL_STATE_DRAGGING || newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    scrollHelper.checkVisibleItems();
                    addUgcAnimHelper.handleAddUgcAnim(newState, addUgcView);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                addUgcAnimHelper.handleAddUgcUpdateBackground(addUgcView, dy);
                StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
                if (layoutManager == null) {
                    return;
                }
                // A staggered grid reports one first-visible position per span, and getMinPosition
                // reduces them to one position. For example, spans at [3, 2] give 2.
                int[] firstVisibleItem = layoutManager.findFirstVisibleItemPositions(null);
                if (firstVisibleItem == null || firstVisibleItem.length < 1) {
                    return;
                }
                int firstItem = LocationFormatter.getMinPosition(firstVisibleItem);
                // While position 1 is the first visible item, its top offset serves as the scroll
                // distance. For example, a top of -300 gives scrollY 300, which drives both bars
                // through their thresholds.
                if (firstItem == 1) {
                    View view = layoutManager.findViewByPosition(firstItem);
                    int scrollY = Math.abs(view.getTop());
                    updateFollowBottomVisibility(scrollY);
                    updateStatusBarVisibility(scrollY);
                }
                // Once the list is past position 1, the thresholds no longer matter: the
                // status-bar views are shown outright. The bottom bar is shown only to a visitor
                // whose header button still reads the follow string.
                if (firstItem > 1) {
                    if (!detailPresenter.isOwner() && followActionText.getText().equals(ResourceUtils.getString(BaseCommonLibApplication.getApp(), R.string.follow))) {
                        followBottomLayout.setVisibility(View.VISIBLE);
                    }
                    statusBarNameText.setVisibility(View.VISIBLE);
                    statusBarAvatarView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * The bottom bar is hidden for the owner, or once the header button no longer shows the follow
     * text. Otherwise it appears 10 px before the header scrolls fully out. For example, with a
     * measured height of 600 it shows from scrollY 590.
     */
    public final void updateFollowBottomVisibility(int scrollY) {
        if (detailPresenter.isOwner() || !followActionText.getText().equals(ResourceUtils.getString(BaseCommonLibApplication.getApp(), R.string.follow))) {
            followBottomLayout.setVisibility(View.GONE);
            return;
        }
        if (scrollY >= (headerView.getMeasuredHeight() - 10)) {
            followBottomLayout.setVisibility(View.VISIBLE);
        } else {
            followBottomLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The threshold is the avatar height plus the header's top padding dimension. For example, 200
     * + 48 gives 248, so scrollY 249 shows the compact name and avatar and 248 hides them.
     */
    public final void updateStatusBarVisibility(int scrollY) {
        if (scrollY > (int) (avatarView.getHeight() + getResources().getDimension(R.dimen.activity_personal_header_padding_top))) {
            statusBarNameText.setVisibility(View.VISIBLE);
            statusBarAvatarView.setVisibility(View.VISIBLE);
        } else {
            statusBarNameText.setVisibility(View.GONE);
            statusBarAvatarView.setVisibility(View.GONE);
        }
    }

    @Override
    public SimpleDraweeView getAvatarView() {
        return statusBarAvatarView;
    }

    /**
     * The presenter's author id is set before loading, so the info load uses this userId.
     */
    public final void refreshUserInfo(String userId) {
        detailPresenter.setAuthorId(userId);
        detailPresenter.loadPersonalInfo();
    }

    public View createHeaderView() {
        // The header is inflated with no parent, so it has no layout params; full width and
        // wrap-content height (-1, -2) are set by hand before it is added to the list.
        View headerView = LayoutInflater.from(this).inflate(R.layout.view_ugc_persional_header_new, null);
        headerView.setLayoutParams(new FrameLayout.LayoutParams(-1, -2));
        avatarView = (SimpleDraweeView) headerView.findViewById(R.id.iv_user_avatar);
        tagContentView = headerView.findViewById(R.id.ugc_detail_tags);
        tagContentView.setShowItemDelete(false);
        tagContentView.setTitleContainerVisible(false);
        tagContentView.setNeedTagContainerBottomPadding(false);
        userNameText = (TextView) headerView.findViewById(R.id.tv_user_name);
        userNameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        authItemView = (UGCAuthItemView) headerView.findViewById(R.id.vg_authitem);
        locationText = (TextView) headerView.findViewById(R.id.tv_location);
        likeCountText = (TextView) headerView.findViewById(R.id.tv_like_count);
        likeLayout = (ConstraintLayout) headerView.findViewById(R.id.layout_like);
        userDesText = (TextView) headerView.findViewById(R.id.iv_user_des);
        fansCountText = (TextView) headerView.findViewById(R.id.tv_fans_count);
        followCountText = (TextView) headerView.findViewById(R.id.tv_follow_count);
        followLayout = (ConstraintLayout) headerView.findViewById(R.id.layout_follow);
        fansLayout = (ConstraintLayout) headerView.findViewById(R.id.layout_fans);
        bubbleTipLayout = (BubbleTipLayout) headerView.findViewById(R.id.bubble_tip_layout);
        authItemView.setIEventCallback(new UGCAuthItemView.EventCallback() {
            @Override
            public void onStaffClick() {
                // The callback can fire from the header while detailPresenter is unset, so it
                // returns early. It opens the shop only for a non-empty shop number, but tracks
                // the click either way.
                if (detailPresenter == null) {
                    return;
                }

                String shopNo = detailPresenter.getShopNo();
                if (!TextUtils.isEmpty(shopNo)) {
                    RouterNavigator.openShopDetail(shopNo);
                }

                UgcAnalytics.trackButtonClick(ResourceUtils.getString(R.string.ugc_track_creator_main), "认证店铺");
            }
        });
        // Tag items in this header are always UGCPersonalTagItemView. Deleting and title clicks
        // are turned off above, so their callbacks do nothing.
        tagContentView.setContentViewListener(new UGCHotTopicTagContentView.ContentListener() {
            @Override
            public TagItemView createItemView(UGCTagItemModel itemModel, ViewGroup.LayoutParams params) {
                return new UGCPersonalTagItemView(UGCPersonalDetailActivity.this);
            }

            @Override
            public void onItemDeleted(UGCTagItemModel model) {

            }

            @Override
            public void onTitleClick() {

            }
        });
        fansLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UgcAnalytics.trackButtonClick(BaseLibApplication.getInstance().getResources().getString(titleRes), BaseLibApplication.getInstance().getResources().getString(R.string.fans_entrance));
                // Both list entries open the same user-list route with authorId; type 2 is used
                // from the fans count and type 1 from the follow count.
                ARouter.newInstance().build(String.format("/follow/userList?creatorId=%1$s&type=%2$s", authorId, 2)).navigation();
            }
        });
        followLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UgcAnalytics.trackButtonClick(BaseLibApplication.getInstance().getResources().getString(titleRes), BaseLibApplication.getInstance().getResources().getString(R.string.follow_entrance));
                ARouter.newInstance().build(String.format("/follow/userList?creatorId=%1$s&type=%2$s", authorId, 1)).navigation();
            }
        });
        followActionText = headerView.findViewById(R.id.tv_follow_action);
        avatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (detailPresenter.isOwner()) {
                    openAvatarPicker();
                }
            }
        });
        // For the owner, the header button becomes a profile-edit button with its own look and
        // opens openMallPage. Visitors get the follow toggle instead, with the header button as
        // its target.
        if (detailPresenter.isOwner()) {
            followActionText.setBackgroundResource(R.drawable.bg_unfollow_corner);
            followActionText.setTextColor(getResources().getColor(R.color.black));
            followActionText.setText("资料编辑");
            followActionText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openMallPage();
                }
            });
        } else {
            followActionText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggleFollow(followActionText, false);
                }
            });
        }
        authNameText = (TextView) headerView.findViewById(R.id.tv_auth_name);
        // Runs while the header is built, so it needs bubbleTipLayout, found a few lines above.
        showFollowBubbleTip();
        return headerView;
    }

    /**
     * listPageFollow tells the bottom bar (true) from the header button (false); it picks the
     * tracking label and how the tapped view is handled afterwards. A button showing the follow
     * string calls followPresenter.unfollow at once and tracks "follow". Any other text first asks
     * for confirmation in a UgcMoreDialog; only its delete callback calls followPresenter.follow
     * and tracks "cancel_follow". showMessage, showError, showEmptyState and showEmptyList make
     * only followActionText clickable again, so the header button is the one disabled here while a
     * request is pending.
     */
    public void toggleFollow(final TextView followTextView, final boolean listPageFollow) {
        String eventName = "";
        if (listPageFollow) {
            eventName = ResourceUtils.getString(BaseCommonLibApplication.getApp(), R.string.creator_list_page);
        } else {
            eventName = ResourceUtils.getString(BaseCommonLibApplication.getApp(), R.string.creator_top_bar);
        }
        if (followTextView.getText().equals(ResourceUtils.getString(BaseCommonLibApplication.getApp(), R.string.follow))) {
            followPresenter.unfollow(authorId);
            if (userModel != null && !TextUtils.isEmpty(userModel.getName())) {
                UgcAnalytics.trackFollow(eventName, authorId, userModel.getName(), "follow");
            }
            // The bottom bar stays clickable and is hidden at once, because the header button is
            // the one whose text decides whether the bar returns.
            if (listPageFollow) {
                followTextView.setClickable(true);
                followBottomLayout.setVisibility(View.GONE);
            } else {
                followTextView.setClickable(false);
            }
        } else {
            final String finalEventName = eventName;
            UgcMoreDialog dialog = new UgcMoreDialog(UGCPersonalDetailActivity.this, new UgcMoreDialog.DeleteListener() {
                @Override
                public void onDelete() {
                    followPresenter.follow(authorId);
                    if (userModel != null && !TextUtils.isEmpty(userModel.getName())) {
                        UgcAnalytics.trackFollow(finalEventName, authorId, userModel.getName(), "cancel_follow");
                    }
                    followTextView.setClickable(false);
                }
            }, ResourceUtils.getString(BaseCommonLibApplication.getApp(), R.string.ugc_creater_unfollow));
            dialog.show();
        }
    }

    @Override
    public void onBack() {
        super.onBack();
        // The preference flag makes this fire once per install: the first qualifying back press
        // saves true and posts PublicTipEvent, and later ones skip both.
        if (jumpPath == 1) {
            if (!BasePrefs.getBoolean(BaseCommonLibApplication.getApp(), "has_show_public_tip_home", false)) {
                BasePrefs.saveBoolean(BaseCommonLibApplication.getApp(), "has_show_public_tip_home", true);
                EventBus.getDefault().post(new PublicTipEvent());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This runs after super.onDestroy, reading the adapter and feedsList that are still held.
        // feedsView is used without a null check at the end, which relies on initView having run.
        notifyFeedsCountOnDestroy();
        if (addUgcAnimHelper != null) {
            addUgcAnimHelper.onDestroy();
        }
        feedsView.onDestroy();
    }

    public final void notifyFeedsCountOnDestroy() {
        if (feedsView != null && feedsView.getAdapter() != null) {
            // The count passed on is the adapter's item count plus the local list size. For
            // example, an adapter holding 12 items with 10 cached feeds reports 22.
            int size = feedsView.getAdapter().getItemCount();
            if (feedsList != null) {
                size = size + feedsList.size();
            }
            notifyAdapterOnDestroy(size, feedsView);
        }
    }

    public RefreshFeedsView feedsView;

    @Subscribe
    public void onEventMainThread(UserSwitchEvent event) {
        // A user switch points this page at the current creator, found through the named
        // UGCService, and reloads the profile info only; the feed list is not re-requested here.
        authorId = ((UGCService) ARouter.newInstance().findServiceByName("mxicUGCService")).getCreatorId();
        detailPresenter.setAuthorId(authorId);
        detailPresenter.loadPersonalInfo();
    }

    @Override
    public void onLoadMore() {
        loadFeedsPage();
    }

    @Override
    public void onRefresh() {
        // The page is reset before the request, so the response counts as page 1 and replaces
        // feedsList rather than appending to it.
        pageIndex = 1;
        refreshUserInfo(authorId);
        loadFeedsPage();
    }


    @Override
    public void onItemExposure(boolean isExposure, int pos) {
    }

    @Override
    public void loadDataEmpty() {
        feedsView.loadMoreComplete();
        feedsView.refreshComplete();
        if (pageIndex == 1) {
            feedsList.clear();
            FeedsInfoModel emptyModel = new FeedsInfoModel("EMPTY");
            if (detailPresenter.isOwner()) {
                emptyModel.setFeedsEmptyModel(new FeedsEmptyModel(R.mipmap.icon_not_creator));
            }
            feedsList.add(emptyModel);
            showFeedModel(new FeedModel(ResourceUtils.getString(BaseCommonLibApplication.getApp(), R.string.ugc_personal), pageIndex, feedsList));
        }
    }

    @Override
    public void loadDataFail(String msg) {
        hideLoadingView();
        // A failed first page swaps the content for the error view; a failed later page keeps what
        // is shown and only toasts the message.
        if (pageIndex == 1) {
            feedsView.refreshComplete();
            showErrorView(msg, -1);
        } else {
            ToastUtils.toast(BaseCommonLibApplication.getApp(), msg);
            feedsView.loadMoreComplete();
            feedsView.refreshComplete();
        }
    }

    @Override
    public void loadDataSuccess(Object object) {
        if (object instanceof UGCUserPersonalModel) {
            userModel = (UGCUserPersonalModel) object;
        }
        hideLoadingView();
    }

    /**
     * pageIndex advances after every call, including a null or empty list. For example, page 3
     * returning nothing still moves the next request to page 4. Page 1 replaces feedsList and
     * later pages append, but only the current page's items go into the FeedModel handed to the
     * view.
     */
    @Override
    public void loadDataComplete(List<FeedsInfoModel> model) {
        hideLoadingView();
        feedsView.loadMoreComplete();
        feedsView.refreshComplete();
        if (model != null && model.size() > 0) {
            if (pageIndex == 1) {
                feedsList.clear();
                feedsList.addAll(model);
            } else {
                feedsList.addAll(model);
            }
            FeedModel feedModel = new FeedModel(ResourceUtils.getString(BaseCommonLibApplication.getApp(), R.string.ugc_personal), pageIndex, model);
            showFeedModel(feedModel);
        }
        pageIndex++;
    }

    @Override
    public TextView getFollowCountView() {
        return statusBarNameText;
    }

    @Override
    public TextView getFansCountView() {
        return followCountText;
    }

    @Override
    public UGCHotTopicTagContentView getHotTopicTagView() {
        return tagContentView;
    }

    @Override
    public void onCameraGranted(int action) {
        openAvatarPicker();
    }

    @Override
    public UGCAuthItemView getAuthItemView() {
        return authItemView;
    }

    public final void reloadPageData() {
        // The permission request is inherited. When it is granted, onCameraGranted opens the
        // avatar picker.
        requestCameraPermission();
    }

    @Override
    public void onReload() {
        // This retries the current pageIndex rather than page 1, so a failed first load is
        // repeated as page 1.
        showLoadingView();
        loadFeedsPage();
    }

    public void showFeedModel(FeedModel model) {
                feedsView.onFeedsLoaded(model);
    }

    @Override
    public void showMessage(String msg) {
        followActionText.setClickable(true);
        ToastUtils.toast(this, msg);
    }

    @Override
    public void showError(String msg) {
        followActionText.setClickable(true);
        ToastUtils.toast(this, msg);
    }

    /**
     * Adds one to the fans count shown, for example "12" becomes "13", then asks the presenter to
     * update the button with true. Empty text is left unchanged, and non-numeric text is caught
     * before setText.
     */
    @Override
    public void showEmptyState(UGCEmptyModel model) {
        followActionText.setClickable(true);
        try {
            if (!TextUtils.isEmpty(fansCountText.getText())) {
                int newCount = Integer.parseInt(fansCountText.getText().toString()) + 1;
                fansCountText.setText("" + newCount);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        detailPresenter.updateFollowButton(true);
    }

    /**
     * The mirror of showEmptyState: it updates the button with false and subtracts one from the
     * fans count shown, for example "12" becomes "11". Empty or non-numeric text is left as it is.
     */
    @Override
    public void showEmptyList(UGCEmptyModel model) {
        followActionText.setClickable(true);
        detailPresenter.updateFollowButton(false);
        try {
            if (!TextUtils.isEmpty(fansCountText.getText())) {
                int newCount = Integer.parseInt(fansCountText.getText().toString()) - 1;
                fansCountText.setText(String.valueOf(newCount));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public final void showFollowBubbleTip() {
        // Only the owner gets the bubble. The saved value is a millisecond timestamp stored as a
        // string, with "0" when none is saved. The tip also needs the current time to be later
        // than the saved one.
        if (!detailPresenter.isOwner()) {
            return;
        }

        Long timeNow = System.currentTimeMillis();
        String saveDate = BasePrefs.getString(BaseCommonLibApplication.getApp(), "open_ugc_personal_date", "0");
        try {
            // 与上次打开不在同一天时显示气泡提示
            if (!DateFormats.isSameDayByMillis("" + timeNow, saveDate)) {
                if (timeNow > Long.parseLong(saveDate)) {
                    bubbleTipLayout.showTip(ResourceUtils.getString(BaseCommonLibApplication.getApp(), R.string.creator_detail_bubble_tip_text), 5000);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The current time is saved whether or not the tip showed, and even after a parse error,
        // so the tip can show at most once per day.
        BasePrefs.saveString(BaseCommonLibApplication.getApp(), "open_ugc_personal_date", timeNow + "");
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // This reloads page 1 for the authorId already held and scrolls to the top; the new
        // intent's extras are not read here.
        pageIndex = 1;
        loadFeedsPage();
        feedsView.scrollToPosition(0);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the first URL returned is used. The avatar is shown through
        // detailPresenter.loadAvatar only after the user-info service reports success; on failure
        // the service's message is shown as a toast.
        if (resultCode == Activity.RESULT_OK && requestCode == 7 && data != null) {
            if (data.hasExtra("photoUrls")) {
                ArrayList<String> pics = data.getStringArrayListExtra("photoUrls");
                if (pics != null && pics.size() > 0) {
                    String avatarUrl = pics.get(0);
                    if (!TextUtils.isEmpty(avatarUrl)) {
                        final IUserInfoService userInfoService = (IUserInfoService) ARouter.newInstance().findServiceByName("userInfo");
                        userInfoService.updateUserAvatar(avatarUrl, new IUserInfoService.IUpdateUserInfo() {
                            @Override
                            public void updateUserAvatarStatus(boolean success, String url, String msg) {
                                if (success) {
                                    detailPresenter.loadAvatar(url);
                                } else {
                                    ToastUtils.toast(msg);
                                }
                            }
                        });
                    }
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // refreshUserInfo already starts a profile load, so each resume triggers loadPersonalInfo
        // twice.
        refreshUserInfo(authorId);
        detailPresenter.loadPersonalInfo();
    }

    @Override
    public void onGetFullListData(BaseRestfulListResultData listData) {
        ListDataHelper.handleFullListData(this, listData);
    }

    public void openMallPage() {
        // The profile-edit URL is built by formatting PROFILE_EDIT_URL with the mall number stored
        // in preferences.
        String mallNo = BasePrefs.getString(BaseCommonLibApplication.getApp(), "mallNo", "");
        PublicMethod.onCustomClick(this, String.format(UrlConstants.PROFILE_EDIT_URL, mallNo));
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void onLikeEvent(LikeEvent event) {
        // Type 2 adds one to the like count shown and type 1 subtracts one; other types are
        // ignored. For example, "5" becomes "6" on type 2. If the text cannot be parsed the count
        // starts from 0, giving "1" or "-1".
        if (event.getType() == 2 || event.getType() == 1) {
            int likeCount = 0;
            try {
                if (!TextUtils.isEmpty(likeCountText.getText())) {
                    likeCount = Integer.parseInt(likeCountText.getText().toString());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (event.getType() == 2) {
                likeCount++;
            } else {
                likeCount--;
            }
            likeCountText.setText(likeCount + "");
        }
    }

    @Override
    public void setLoadMoreEnable(boolean enable) {
        feedsView.setLoadingMoreEnabled(enable);
        // Turning paging off restores the footer's top padding to the same 114 dp set in
        // initFeedsView.
        if (!enable) {
            feedsView.setFooterTopPadding(ScreenUtils.dp2px(BaseCommonLibApplication.getApp(), 114));
        }
    }

    @Override
    public SimpleDraweeView getBackgroundView() {
        return avatarView;
    }

    @Override
    public void onActionPerformed(int action) {
        // Every action value opens the profile-edit page.
        openMallPage();
    }
}
