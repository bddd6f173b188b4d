/*
 * Shows one user-generated post with its comments below it. The post is a header view inside the
 * inherited recycler list, and comments are loaded page by page through the comment-list
 * presenter. loadData creates five more presenters, reads the post id and entry extras, wires
 * views and listeners, then asks the detail presenter for the post. Its onDetailLoaded callback
 * binds the header, title bar and bottom bar, and only then requests the first comment page.
 * Presenters report back through the interface callbacks, which update the shared detail model and
 * the list before refreshing the adapter. Like and shop-favourite requests are guarded by
 * in-flight flags that their result callbacks clear.
 */
package com.cysalix.mixc.ugc.activity;

import android.app.Activity;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cysalix.lib.BaseLibApplication;
import com.cysalix.lib.common.recyclerview.view.CustomRecyclerView;
import com.cysalix.lib.model.UserInfoModel;
import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.utils.ScreenUtils;
import com.cysalix.lib.utils.ToastUtils;
import com.cysalix.lib.view.dialog.PromptDialog;
import com.cysalix.mixc.ChildCommentDialog;
import com.cysalix.mixc.CommentActionDialog2;
import com.cysalix.mixc.CommentActionListener2;
import com.cysalix.mixc.CommentActionListener3;
import com.cysalix.mixc.CommentListAdapter;
import com.cysalix.mixc.CommentListCallback;
import com.cysalix.mixc.CommentListContract;
import com.cysalix.mixc.CommentReplyDialog;
import com.cysalix.mixc.CouponDetailView;
import com.cysalix.mixc.DetailMoreDialog;
import com.cysalix.mixc.DetailView;
import org.greenrobot.eventbus.Subscribe;
import com.cysalix.mixc.IBaseListDelegate;
import com.cysalix.mixc.LikeEvent;
import com.cysalix.mixc.UgcShareHelper;
import androidx.annotation.NonNull;
import com.cysalix.mixc.OnToggleListener;
import com.cysalix.mixc.ScreenPoint;
import com.cysalix.mixc.ShareStatistics;
import com.cysalix.mixc.UGCService;
import com.cysalix.mixc.UgcAnalytics;
import com.cysalix.mixc.UgcDeleteDialog;
import com.cysalix.mixc.UgcListView;
import com.cysalix.mixc.BottomActionListener;
import com.cysalix.mixc.ugc.model.UGCEmptyModel;
import com.cysalix.mixc.ugc.model.UGCPubSuccessModel;
import com.cysalix.mixc.ugc.presenter.UGCCommentActionPresenter;
import com.cysalix.mixc.ugc.presenter.UGCCommentListPresenter;
import com.cysalix.mixc.ugc.presenter.UGCDetailPresenter;
import com.cysalix.mixc.ugc.presenter.UGCFollowOnPresenter;
import com.cysalix.mixc.ugc.view.UGCDetailBottomActionView;
import com.cysalix.mixc.ugc.view.UGCDetailHeaderView;
import com.cysalix.mixc.ugc.view.UGCDetailTitleBar;
import com.cysalix.mixc.ugc.view.UGCQuickCommentView;
import com.melretec.api.launcher.ARouter;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.basecommonlib.R;
import com.melretec.basecommonlib.baserv.BaseRvActivity;
import com.melretec.basecommonlib.collection.CollectionActionPresenter;
import com.melretec.commonview.feeds.presenter.UGCLikeBizPresenter;
import com.melretec.commonview.multiPicFeeds.model.CommentModel;
import com.melretec.commonview.multiPicFeeds.model.UGCDetailCreatorInfoModel;
import com.melretec.commonview.multiPicFeeds.model.UGCDetailModel;
import com.melretec.commonview.multiPicFeeds.model.UGCShopDetailModel;
import com.melretec.router.annotation.annotation.Router;

import zenriVan.HeartFrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The route carries the post id as bizId, which initData reads back from the intent extras.
 */
@Router(path = "/ugc/detail?bizId=%1$s")
public class UGCDetailActivity extends BaseRvActivity<CommentModel, CommentListAdapter, UGCCommentListPresenter> implements DetailView, CommentListContract, CommentActionListener3, BottomActionListener, OnToggleListener, CommentListCallback, IBaseListDelegate, CommentActionListener2, UgcListView, CouponDetailView {

    /**
     * Owns the loaded post model; most callbacks read and mutate that model through getDetailModel
     * rather than keeping their own copy.
     */
    UGCDetailPresenter detailPresenter;

    private String ugcBizId;

    private int bizType;

    /**
     * Set when a comment page has arrived, either with items or empty, and cleared on failure; the
     * scroll listener ignores scrolling until it is true.
     */
    private boolean dataLoaded;

    /**
     * True while the first comment request from bindDetailData is outstanding; onLoadMore uses it
     * to block paging before page 1 has returned.
     */
    private boolean loading;

    private UGCDetailHeaderView detailHeaderView;

    private UGCDetailTitleBar titleBar;

    private UGCDetailBottomActionView bottomActionView;

    private HeartFrameLayout heartLayout;

    /**
     * Header-to-bottom-bar distance from the previous scroll event; updateQuickCommentVisibility
     * compares it with the new distance to detect crossing scrollThreshold.
     */
    private int scrollDistance;
    private int scrollThreshold;

    /**
     * Set from the intent extras and consumed once by scrollToCommentsIfNeeded after the first
     * comment result.
     */
    private boolean pendingScrollToComments = false;

    private UGCQuickCommentView quickCommentView;

    /**
     * Time and list position of the last single click, used by onItemSelected to detect a double
     * click within INTERVAL milliseconds.
     */
    private long lastClickTime;
    private int lastClickPosition;
    /**
     * Source code passed to analytics for top-level comments: 1 by default, 5 after the header
     * comment button, 4 after a quick comment. It keeps whatever value the last entry point set.
     */
    private int commentSourceType = 1;
    private static final int INTERVAL = 200;

    /**
     * Set before a like request is sent and cleared by onLikeResult or the EventBus like event;
     * while true, further like taps are ignored.
     */
    private boolean likeInProgress = false;

    /**
     * Set by toggleShopFavorite and cleared by the coupon callbacks, the not-logged-in path and
     * onDestroy; while true, no second favourite request is sent.
     */
    private boolean favoriteInProgress = false;

    private UGCLikeBizPresenter likePresenter;

    private CollectionActionPresenter collectionPresenter;

    private UGCCommentActionPresenter commentActionPresenter;

    private UGCFollowOnPresenter followPresenter;

    @Override
    public int getLayoutId() {
        return com.cysalix.mixc.ugc.R.layout.activity_layout_ugc_detail;
    }

    @Override
    public void loadData() {
        // Threshold for the quick-comment bar: about 200 dp, for example 600 px on a 3x density
        // screen.
        scrollThreshold = ScreenUtils.dp2px(200);

        // Order matters. initData calls the detail presenter, so presenters must exist first, and
        // bindListeners needs the views created by initViews. If the id is missing, initData has
        // already called finish, and no detail request is made.
        initPresenter();
        initData();
        initViews();
        bindListeners();
        if (TextUtils.isEmpty(ugcBizId)) {
            return;
        }
        loadDetail();
    }

    @Override
    public void onEmpty(int type) {
        super.onEmpty(type);
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    @Subscribe
    public void onEventMainThread(LikeEvent event) {
        // Clears the in-flight flag for any incoming like event, even one for another post;
        // onLikeEvent then filters by biz type and id.
        likeInProgress = false;
        onLikeEvent(event);
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void onResume() {
        // Clears the inherited firstResume flag before the base class handles the resume.
        firstResume = false;
        super.onResume();
    }

    @Override
    public void onReload() {
        // A retry reloads only the post. The comment list follows because onDetailLoaded calls
        // bindDetailData, which requests a page.
        showLoadingView();
        detailPresenter.loadDetail();
    }

    @Override
    public void showToastHint(String value) {
        ToastUtils.toast(this, value);
    }

    /**
     * 显示 toast
     */
    @Override
    public void showToastWarning(String value) {
        ToastUtils.toast(this, value);
    }

    @Override
    public void showFailMessage(String msg) {
        ToastUtils.toast(this, msg);
    }

    /**
     * Success path for a comment page. The page number is taken from the presenter and then
     * advanced, so after page 1 arrives pageNum becomes 2 for the next loadPage.
     */
    @Override
    public void loadDataComplete(List<CommentModel> models) {
        loading = false;
        dataLoaded = true;
        // Only the first page decides whether comments exist. hasComments is never reset, so a
        // later empty check cannot clear it.
        if (pageNum == 1) {
            if (models.size() > 0) {
                hasComments = true;
            }
            updateQuickCommentView(hasComments);
        }

        // Runs on the first result as well as later pages, but the pending flag makes the scroll
        // happen only once.
        scrollToCommentsIfNeeded();
        customRecyclerView.loadMoreComplete();
        customRecyclerView.refreshComplete();

        pageNum = presenter.getPageNum();

        adapter.notifyDataSetChanged();

        pageNum++;
        // The presenter's source-type value holds the comment count here (bindDetailData seeds it
        // from the model), so the header shows that count.
        detailHeaderView.setCommentCount(presenter.getSourceType());
    }

    @Override
    public void loadDataEmpty() {
        hideLoadingView();
        loading = false;
        dataLoaded = true;
        detailHeaderView.setCommentCount(presenter.getSourceType());

        // On an empty first page the list is emptied and the presenter adds its loading item.
        // handleCommentSuccess later removes that item when the first comment is posted.
        if (this.pageNum == 1) {
            list.clear();
            presenter.addLoadingItem();

            if (hasQuickComments()) {
                // 有快捷评论时调整空结果的底部内容边距
                adjustEmptyFooter();
            }

            adapter.notifyDataSetChanged();
        }

        customRecyclerView.loadMoreComplete();
        customRecyclerView.refreshComplete();

        scrollToCommentsIfNeeded();

        // An empty result always hides the quick-comment bar's comment state by passing false,
        // whatever hasComments holds.
        updateQuickCommentView(false);
    }

    @Override
    public void loadDataFail(String msg) {
        loading = false;
        // Cleared so the scroll listener stops driving the quick-comment bar after a failed page.
        dataLoaded = false;
        customRecyclerView.loadMoreComplete();
        customRecyclerView.refreshComplete();

        ToastUtils.toast(this, msg);
    }

    @Override
    public void setLoadMoreEnable(boolean canLoadMore) {
        customRecyclerView.setLoadingMoreEnabled(canLoadMore);

        // With no further pages, the footer shows the no-more hint on white with 20 dp top and 50
        // dp bottom padding. adjustEmptyFooter overrides this padding for empty lists with quick
        // comments.
        if (!canLoadMore) {
            customRecyclerView.setFooterViewBgAndText(com.cysalix.mixc.ugc.R.color.white, ResourceUtils.getString(BaseLibApplication.getInstance(), com.cysalix.mixc.ugc.R.string.recycler_view_no_more_hint));
            customRecyclerView.setNoMoreFooterPadding(0, ScreenUtils.dp2px(BaseCommonLibApplication.getApp(), 20), 0, ScreenUtils.dp2px(BaseCommonLibApplication.getApp(), 50));
        }
    }

    @Override
    public void onLoadMore() {
        //如果当前是第一页数据并且请求还没有完成，屏蔽加载更多
        if (pageNum == 1 && loading){
            return;
        }
        super.onLoadMore();
    }

    @Override
    public void loadPage(int page) {
        // bizType is fixed to 3 in initData, so every page request uses that type and the post id.
        presenter.requestPage(page, bizType, ugcBizId);
    }

    @Override
    public void onItemSelected(int position, CommentModel model) {
        // 同一位置的两次点击间隔小于 INTERVAL 时视为双击
        long currentTimeMillis = System.currentTimeMillis();
        // Example: clicks at 1000 ms and 1150 ms on the same row differ by 150 < 200, so a
        // double-click like fires. lastClickTime is not updated in that branch, so the window
        // stays anchored to the first click. A quick click on another row is ignored without
        // starting a new window.
        if (currentTimeMillis - lastClickTime < INTERVAL) {
            if (lastClickPosition == position) {
                doubleClickLike();
            }
        } else {
            lastClickTime = currentTimeMillis;
            lastClickPosition = position;
        }
    }

    @Override
    public UGCCommentListPresenter createPresenter() {
        // The presenter shares the inherited list with the adapter, so presenter edits followed by
        // notifyDataSetChanged are what update the screen.
        return new UGCCommentListPresenter(this, list);
    }

    @Override
    public void onReplyAdded(String body, String loadBizId, int bizType, CommentModel result) {
        // Replies added from a child-comment dialog are tracked with source 2, counted, and
        // broadcast as action 1 with this post's id and type.
        UgcAnalytics.trackComment(detailPresenter.getDetailModel(), result, 2);
        updateCommentCount();
        presenter.postCommentEvent(result, 1, ugcBizId, this.bizType);
    }

    @Override
    public void onCommentSubmitted(String value, String id, int type, CommentModel parent) {
        // A null parent means a top-level comment; otherwise the parent's id is sent so the reply
        // is attached under it.
        commentActionPresenter.addComment(value, parent == null ? null : parent.getCommentId(), id, type);
    }

    @Override
    public void showEmptyList(UGCEmptyModel model) {
        // Marks the creator as not followed in the shared model and turns off the follow state in
        // the title bar. showEmptyState below does the reverse.
        if (detailPresenter.getDetailModel() != null && detailPresenter.getDetailModel().getCreatorInfo() != null) {
            detailPresenter.getDetailModel().getCreatorInfo().setFollow(false);
        }
        titleBar.setFocusShowViewStatus(false);
    }

    @Override
    public void showEmptyState(UGCEmptyModel model) {
        if (detailPresenter.getDetailModel() != null && detailPresenter.getDetailModel().getCreatorInfo() != null) {
            detailPresenter.getDetailModel().getCreatorInfo().setFollow(true);
        }
        titleBar.setFocusShowViewStatus(true);
    }

    @Override
    public void onProgressFinished(String desc) {
        hideProgressDialog();
    }

    /**
     * Result of the delete started from showDeleteDialog: the progress dialog is closed and the
     * page finishes.
     */
    @Override
    public void onDeleteSuccess(UGCPubSuccessModel model) {
        hideProgressDialog();
        ToastUtils.toast(this, "删除成功");
        finish();
    }

    @Override
    public void showMessage(String msg) {
        ToastUtils.toast(msg);
    }

    @Override
    public void showCouponError(String actionType) {
        // Clears the in-flight flag first so the next location tap can send a request. For
        // "favorite" the shop is marked favourite with count plus one and the collect popup is
        // shown; any other action marks it not favourite with count minus one.
        favoriteInProgress = false;
        if (actionType.equals("favorite")) {
            detailPresenter.getDetailModel().getShopInfo().setIsFavorite(1);
            detailPresenter.getDetailModel().getShopInfo().setFavoriteCount(detailPresenter.getDetailModel().getShopInfo().getFavoriteCount() + 1);
            showCollectPopup();
        } else {
            ToastUtils.toast(this, com.cysalix.mixc.ugc.R.string.collection_unfavorite_success);
            detailPresenter.getDetailModel().getShopInfo().setIsFavorite(0);
            detailPresenter.getDetailModel().getShopInfo().setFavoriteCount(detailPresenter.getDetailModel().getShopInfo().getFavoriteCount() - 1);
        }

        detailHeaderView.expandLocation();
    }

    @Override
    public void showCouponInfo(String couponModelInfo, String actionType) {
        favoriteInProgress = false;
        ToastUtils.toast(this, actionType);
    }

    /**
     * 显示集点气泡
     */
    public void showCollectPopup() {
        if (destroyed) {
            return;
        }

        // The popup is offset by the bottom bar height plus 19 dp, so it is placed above that bar.
        // It is skipped once the activity is destroyed.
        detailPresenter.showCollectSuccessPopup(this, detailHeaderView, bottomActionView.getHeight() + ScreenUtils.dp2px(this, 19f));
    }

    @Override
    public void showError(String value) {
        ToastUtils.toast(value);
    }

    @Override
    public void onCommentsLoaded(SparseArray<List<CommentModel>> spcs, String commentId) {

    }

    @Override
    public void onPrimaryActionSuccess(CommentModel commentModel) {
        // Like-type action on a comment: the presenter updates the comment in the shared list,
        // then the adapter redraws.
        presenter.praiseComment(commentModel);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onSecondaryActionSuccess(CommentModel commentModel) {
        // A comment without an id cannot be matched in the list, so nothing is removed or
        // broadcast.
        if (commentModel == null || TextUtils.isEmpty(commentModel.getCommentId())) {
            return;
        }
        presenter.removeComment(commentModel);
        adapter.notifyDataSetChanged();
        // Action code 2 is broadcast for a removal, while additions use 1.
        presenter.postCommentEvent(commentModel, 2, ugcBizId, bizType);
    }

    @Override
    public void onAddCommentSuccess(boolean isTopLevelComment, CommentModel commentModel, String parentCommentId) {
        handleCommentSuccess(isTopLevelComment, commentModel, parentCommentId);
    }

    public void handleCommentSuccess(boolean isTopLevelComment, CommentModel commentModel, String parentCommentId) {
        if (commentModel == null) {
            return;
        }

        // Comment type 1 is inserted as a top-level comment using the current commentSourceType
        // for analytics. Any other type is attached under parentCommentId and tracked with source
        // 2.
        if (commentModel.getCommentType() == 1) {
            UgcAnalytics.trackComment(detailPresenter.getDetailModel(), commentModel, commentSourceType);
            presenter.insertComment(commentModel);
            ToastUtils.toast(this, com.cysalix.mixc.ugc.R.string.special_comment_success);
        } else {
            UgcAnalytics.trackComment(detailPresenter.getDetailModel(), commentModel, 2);
            presenter.addChildComment(commentModel, parentCommentId);
            ToastUtils.toast(BaseLibApplication.getInstance(), com.cysalix.mixc.ugc.R.string.special_comment_reply_success);
        }

        // Removes the placeholder added by loadDataEmpty, so the first comment on an empty post
        // replaces it.
        presenter.removeLoadingItem();
        updateCommentCount();
        presenter.postCommentEvent(commentModel, 1, ugcBizId, bizType);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onToggled(boolean isCheck) {

    }

    @Override
    public void onDetailLoaded(UGCDetailModel model) {
        // The model is not used from the argument; bindDetailData reads it back from
        // detailPresenter.
        bindDetailData();
    }

    @Override
    public void onDetailError(int errorCode, String errorMsg) {
        hideLoadingView();
        // For error code 30301 the header shows a mask with the message and the bottom bar and
        // author area are hidden. Any other code shows the full error view.
        if (errorCode == 30301) {
            detailHeaderView.showMask(errorMsg);
            bottomActionView.setVisibility(View.GONE);
            titleBar.setUserContainerVisible(false);
        } else {
            showErrorView(errorMsg, -1);
        }

    }

    @Override
    public void onLikeResult(String msg) {
        likeInProgress = false;
        ToastUtils.toast(this, msg);
    }

    private boolean hasComments = false;

    // 是否有快捷评论
    private boolean hasQuickComments() {
        // False when the detail supplied a null or empty quick-comment list; this gates the scroll
        // listener and the footer adjustment.
        return quickComments != null && quickComments.size() > 0;
    }

    private List<String> quickComments = new ArrayList<>();

    protected void readIntentExtras() {
        // Either an actionType extra of 1 or entry from the user's own comment list makes the
        // first comment load scroll past the header.
        if (getIntent().getIntExtra("actionType", 0) == 1) {
            pendingScrollToComments = true;
        }

        String pathTagDataFrom = getIntent().getStringExtra("pathTagData");
        if (TextUtils.isEmpty(pathTagDataFrom)) {
            return;
        }

        // 从我的点评列表进入时，滚动到评论区
        if (pathTagDataFrom.equals("pathFromCommentListMine")) {
            pendingScrollToComments = true;
        }
    }

    public void bindDetailData() {
        hideLoadingView();
        UGCDetailModel detailModel = detailPresenter.getDetailModel();
        // The creator check goes through a service looked up by name from the router rather than a
        // direct dependency.
        UGCService ugcService = (UGCService) ARouter.newInstance().findServiceByName("mxicUGCService");

        if (detailModel == null) {
            return;
        }

        // Seeds the presenter's count value with the post's comment count. updateCommentCount
        // increments it, for example 12 to 13 after posting.
        presenter.setSourceType(detailModel.getCommentCount());

        detailHeaderView.setData(bizType, ugcBizId, detailModel);
        bottomActionView.setData(detailModel);
        bottomActionView.updateLikeCount();

        titleBar.setData(detailModel);

        if (!TextUtils.isEmpty(detailModel.getCreatorId())) {
            // When the service reports the viewer as the creator, the title bar switches to delete
            // mode and the location "more" entry is hidden.
            boolean followed = ugcService.isCurrentCreator(detailModel.getCreatorId());

            titleBar.setDeleteMode(followed);
            detailHeaderView.setLocationMoreVisible(!followed);
        }

        // The bottom action bar is shown only for statuses that UgcShareHelper treats as
        // shareable.
        if (UgcShareHelper.isShareableType(detailModel.getStatus())) {
            bottomActionView.setVisibility(View.VISIBLE);
        } else {
            bottomActionView.setVisibility(View.GONE);
        }

        quickComments = detailModel.getQuicklyCommentList();

        // 加载评论列表
        loading = true;
        loadPage(pageNum);
    }

    private void updateCommentCount() {
        presenter.setSourceType(presenter.getSourceType() + 1);
        detailHeaderView.setCommentCount(presenter.getSourceType());
    }

    private void initPresenter() {
        likePresenter = new UGCLikeBizPresenter(this);
        collectionPresenter = new CollectionActionPresenter(this);
        detailPresenter = new UGCDetailPresenter(this);
        commentActionPresenter = new UGCCommentActionPresenter(this);
        followPresenter = new UGCFollowOnPresenter(this);
    }

    private void initData() {
        ugcBizId = getIntent().getStringExtra("bizId");
        // The type sent with every comment, like and page request for this screen is fixed at 3.
        bizType = 3;

        readIntentExtras();
        // finish does not stop the rest of loadData; loadData itself checks the id again before
        // loading the post.
        if (TextUtils.isEmpty(ugcBizId)) {
            ToastUtils.toast(this, "业务id异常");
            finish();
        }

        // bizId and titleRes are inherited fields that the base activity reads.
        titleRes = com.cysalix.mixc.ugc.R.string.ugc_datastatistics_ugc_detail;
        bizId = ugcBizId;
        detailPresenter.setDetailId(ugcBizId);
        detailPresenter.setSourceType(bizType);
    }

    @Override
    public CommentListAdapter createAdapter() {
        return new CommentListAdapter(this, list, this, ugcBizId, bizType);
    }

    private void initViews() {
        detailHeaderView = new UGCDetailHeaderView(this);
        titleBar = (UGCDetailTitleBar) $(com.cysalix.mixc.ugc.R.id.ugc_detail_title_bar);
        // The post content is a header of the recycler, so it scrolls with the comments and counts
        // as a list position.
        customRecyclerView.addHeaderView(detailHeaderView);
        bottomActionView = (UGCDetailBottomActionView) $(com.cysalix.mixc.ugc.R.id.bottom_ugc_container);
        quickCommentView = (UGCQuickCommentView) $(com.cysalix.mixc.ugc.R.id.quick_comment);
        heartLayout = (HeartFrameLayout) $(com.cysalix.mixc.ugc.R.id.ugc_detail_heart_layout);
        // Pull-to-refresh is off; comments only grow through load-more and local inserts.
        customRecyclerView.setPullRefreshEnabled(false);
    }

    private void bindListeners() {
        detailHeaderView.setDetailViewListener(new UGCDetailHeaderView.DetailViewListener() {
            @Override
            public void onHeartClick() {
                doubleClickLike();
            }

            @Override
            public void onCommentClick() {
                // Comments opened from the header are tracked with source 5; the bottom bar's
                // write button leaves the previous source in place.
                commentSourceType = 5;
                openCommentReply();
            }

            @Override
            public void onLocationClick() {
                toggleShopFavorite();
            }
        });

        titleBar.setTitleBarListener(new UGCDetailTitleBar.TitleBarListener() {
            @Override
            public void onBackClick() {
                UGCDetailActivity.this.finish();
            }

            @Override
            public void onAvatarClick(UGCDetailCreatorInfoModel model) {
                if (model == null) {
                    return;
                }

                ARouter.newInstance().build(String.format("/ugc/author/detail?authorId=%1$s", model.getCreatorId())).navigation();
            }

            @Override
            public void onFollowClick(boolean isFollowOn) {
                UGCDetailModel model = detailPresenter.getDetailModel();

                if (model == null) {
                    return;
                }

                // Only the unfollow direction sends a request from here.
                if (!isFollowOn) {
                    followPresenter.unfollow(model.getCreatorId());
                }
            }

            @Override
            public void onDeleteClick() {
                new DetailMoreDialog(UGCDetailActivity.this, new DetailMoreDialog.OnDeleteListener() {
                    @Override
                    public void onDelete() {
                        showDeleteDialog();
                    }
                }, "删除").show();
            }
        });

        customRecyclerView.setOnItemLongClickListener(new CustomRecyclerView.OnItemLongClickListener() {
            @Override
            public boolean onItemClick(int position) {
                CommentModel model = presenter.getComment(position);

                // Only comments that are not deleted and carry an id get the action dialog.
                // Returning false leaves the event to other handlers.
                if (model != null && model.getIsDelete() == 0 && !TextUtils.isEmpty(model.getCommentId())) {
                    showCommentActionDialog(model);
                }

                return false;
            }
        });

        customRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView customRecyclerView, int newState) {
                super.onScrollStateChanged(customRecyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView customRecyclerView, int dx, int dy) {
                super.onScrolled(customRecyclerView, dx, dy);

                // Quick-comment handling runs only after comments have loaded and the post has
                // quick comments.
                if (!dataLoaded || !hasQuickComments()) {
                    return;
                }

                // 获取线性 layoutManager
                LinearLayoutManager layoutManager = (LinearLayoutManager) customRecyclerView.getLayoutManager();
                if (layoutManager == null) {
                    return;
                }

                Rect headerRect = new Rect();
                detailHeaderView.getGlobalVisibleRect(headerRect);
                Rect bottomRect = new Rect();
                bottomActionView.getGlobalVisibleRect(bottomRect);
                // If either view is fully off screen, its visible rect bottom is not positive and
                // the event is skipped.
                if (bottomRect.bottom <= 0 || headerRect.bottom <= 0) {
                    return;
                }

                // The gap grows as the header scrolls up, for example 300 px near the top and 700
                // px after scrolling, which crosses a 600 px threshold.
                int distance = bottomRect.bottom - headerRect.bottom;
                if (distance <= 0) {
                    return;
                }

                // 已经到了底部
                if (!UGCDetailActivity.this.customRecyclerView.canScrollVertically(1)) {
                    quickCommentView.show();
                    scrollDistance = distance;
                    return;
                }

                View v = layoutManager.findViewByPosition(layoutManager.findFirstVisibleItemPosition());

                // Threshold crossings are only evaluated while the header is still the first
                // visible item. Once it scrolls out, the bar keeps its state.
                if (v instanceof UGCDetailHeaderView) {
                    updateQuickCommentVisibility(distance);
                }

                scrollDistance = distance;
            }
        });
        bottomActionView.setListener(new UGCDetailBottomActionView.ActionListener() {
            @Override
            public void onWriteCommentClick() {
                openCommentReply();
            }

            @Override
            public void onLikeClick() {
                // A tap during an outstanding like request is dropped, so only one request is in
                // flight at a time.
                if (likeInProgress) {
                    return;
                }
                toggleLike("常规喜欢");
            }

            @Override
            public void onShareClick() {
                if (detailPresenter.getDetailModel() == null) {
                    return;
                }

                // Statuses that UgcShareHelper reports as visible type show a hint toast instead
                // of opening sharing.
                if (UgcShareHelper.isVisibleType(detailPresenter.getDetailModel().getStatus())) {
                    ToastUtils.toast(com.cysalix.mixc.ugc.R.string.share_toast_hint);
                } else {
                    UgcShareHelper.share(detailPresenter.getDetailModel(), getActivity(), null);
                }
            }

            @Override
            public UGCDetailModel getDetailModel() {
                return detailPresenter.getDetailModel();
            }
        });

        heartLayout.setHeartFrameLayoutListener(new HeartFrameLayout.HeartFrameLayoutListener() {
            @Override
            public ScreenPoint getHeartPoint() {
                // The heart animation is anchored at the screen centre, matching doubleClickLike.
                return new ScreenPoint(ScreenUtils.getScreenW() / 2, ScreenUtils.getScreenH() / 2);
            }

            @Override
            public boolean isHeartEnabled() {
                return true;
            }

            @Override
            public boolean checkLogin() {
                // Not logged in blocks the heart gesture and sends the user to the login route.
                if (!UserInfoModel.isLogin(UGCDetailActivity.this)) {
                    ToastUtils.toast("请先登录");
                    ARouter.newInstance().build("/user/login").navigation();
                    return false;
                }
                return true;
            }
        });
    }

    /**
     * 展示评论操作弹窗
     */
    private void showCommentActionDialog(CommentModel model) {
        CommentActionDialog2 dialog = new CommentActionDialog2(this, model,1);
        dialog.show();
        // The activity receives the dialog's callbacks, such as onPrimaryActionSuccess and
        // onSecondaryActionSuccess.
        dialog.setActionListener(this);
    }

    private void scrollToCommentsIfNeeded() {
        if (pendingScrollToComments) {
            // 延迟滑动到评论区，向下滚动头部的高度
            customRecyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    customRecyclerView.scrollBy(0, detailHeaderView.getHeight());
                }
            }, 300);

            pendingScrollToComments = false;
        }
    }

    @Override
    public void onDestroy() {
        // Cleanup runs after the base destroy. detailHeaderView is null-checked, but
        // quickCommentView is assumed to exist because initViews ran.
        super.onDestroy();
        favoriteInProgress = false;
        detailPresenter.onPageDestroy();
        // 取消动画
        if (detailHeaderView != null) {
            detailHeaderView.cancelShopTopTagAnimation();
        }
        quickCommentView.cancelAnimations();
    }

    @Override
    public void onCommentSent(String content) {
        if (UserInfoModel.isLogin(this)) {
            // Quick comments are always top-level, so no parent id is passed, and they are tracked
            // with source 4.
            commentSourceType = 4;
            commentActionPresenter.addComment(content, null, ugcBizId, bizType);
        } else {
            ARouter.newInstance().build("/user/login").navigation();
        }
    }

    /**
     * 滚动时更新快捷栏显示
     */
    private void updateQuickCommentVisibility(int distance) {
        // Acts only on a crossing. Example with a 600 px threshold: 550 then 620 shows the bar,
        // 620 then 580 hides it, and 620 then 700 changes nothing.
        if (distance >= scrollThreshold && scrollDistance < scrollThreshold) {
            quickCommentView.show();
        } else if (distance < scrollThreshold && scrollDistance >= scrollThreshold) {
            quickCommentView.hide();
        }
    }

    private void updateQuickCommentView(boolean hasComment) {
        // Hidden first, and shown after 100 ms only if the list cannot scroll further down,
        // meaning the user is at the end or the content fits.
        quickCommentView.setVisibility(View.GONE);
        if (hasQuickComments()) {
            quickCommentView.setData(hasComment, quickComments, this);
            customRecyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!customRecyclerView.canScrollVertically(1)) {
                        quickCommentView.setVisibility(View.VISIBLE);
                    }
                }
            }, 100);
        }
    }

    @Override
    public void onCommentLike(CommentModel model) {
        showCommentActionDialog(model);
    }

    @Override
    public void onCommentReply(CommentModel model) {
        if (UserInfoModel.isLogin(this)) {
            showCommentReplyDialog(model);
        } else {
            ARouter.newInstance().build("/user/login").navigation();
        }
    }

    public void showCommentReplyDialog(CommentModel parent) {
        CommentReplyDialog dialog = new CommentReplyDialog(UGCDetailActivity.this, ugcBizId, bizType, parent);
        dialog.show();
        dialog.setListener(UGCDetailActivity.this);
    }

    @Override
    public void onCommentDelete(int type, CommentModel model) {
        if (!UserInfoModel.isLogin(this)) {
            ARouter.newInstance().build("/user/login").navigation();
            return;
        }

        // 跳出通用删除
        if (type == 1) {
            PromptDialog dialog = new PromptDialog(this);
            dialog.setContent(com.cysalix.mixc.ugc.R.string.delete_comment_hint);
            dialog.setCancelBtnColor(ResourceUtils.getColor(this, com.cysalix.mixc.ugc.R.color.color_999999));
            dialog.showCancelBtn(com.cysalix.mixc.ugc.R.string.cancel, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.showSureBtn(com.cysalix.mixc.ugc.R.string.confirm, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    commentActionPresenter.doCommentAction(type, model.getCommentId(), ugcBizId, bizType);
                }
            });
            dialog.show();
        } else {
            commentActionPresenter.doCommentAction(type, model.getCommentId(), ugcBizId, bizType);

            UgcAnalytics.trackLike(detailPresenter.getDetailModel(), this, model.getCommentContent());
        }
    }

    @Override
    public void onCommentReport(CommentModel model) {
        ChildCommentDialog dialog = new ChildCommentDialog(this, model, ugcBizId, bizType, 0);
        dialog.show();
        dialog.setCallback(this);
        dialog.setDismissListener(this);
        dialog.setReplyListener(this);
    }

    @Override
    public void onLikeEvent(LikeEvent event) {
        // Ignores events for other posts or types. Action id 2 means liked; any other id means
        // unliked.
        if (event.getBizType() != bizType || !event.getBizId().equals(ugcBizId)) {
            return;
        }

        if (event.getActionId() == 2) {
            updateLikeState(true);
        } else {
            updateLikeState(false);
        }
    }

    /**
     * 删除
     */
    private void showDeleteDialog() {
        // The delete confirmation opens 200 ms after the more-dialog's delete choice. On confirm,
        // the presenter's publishDetail call leads to onDeleteSuccess.
        detailHeaderView.postDelayed(new Runnable() {
            @Override
            public void run() {
                UgcDeleteDialog dialog = new UgcDeleteDialog(UGCDetailActivity.this, new UgcDeleteDialog.DeleteConfirmListener() {
                    @Override
                    public void onConfirm() {
                        showProgressDialog("请稍后");
                        detailPresenter.publishDetail();
                    }
                });
                dialog.show();
            }
        }, 200);
    }

    private void doubleClickLike() {
        // Logged-out users and taps during a pending like do nothing, with no heart shown.
        if (!UserInfoModel.isLogin(this)) {
            return;
        }

        if (likeInProgress) {
            return;
        }

        heartLayout.showHeart(new ScreenPoint(ScreenUtils.getScreenW() / 2, ScreenUtils.getScreenH() / 2));

        UGCDetailModel model = detailPresenter.getDetailModel();
        // The heart animation plays on every double click, but a request is sent only when the
        // post is not already liked, so a double click never unlikes.
        if (model != null && !model.judgeLiked()) {
            toggleLike("双击喜欢");
        }
    }

    /**
     * 喜欢或取消喜欢
     */
    private void toggleLike(String from) {
        if (!UserInfoModel.isLogin(this)) {
            ARouter.newInstance().build("/user/login").navigation();
            return;
        }

        UGCDetailModel model = detailPresenter.getDetailModel();

        // The post's like flag decides the direction: 1 (already liked) sends action 1 tracked as
        // cancel_mark, anything else sends 2 tracked as mark. A missing model counts as not liked.
        int actionType = (model != null ? model.getIsLiked() : 0) == 1 ? 1 : 2;

        if (actionType == 1) {
            UgcAnalytics.trackFavour(model, getActivity(), "cancel_mark", from);
        } else {
            UgcAnalytics.trackFavour(model, getActivity(), "mark", from);
        }

        likeInProgress = true;
        likePresenter.sendLikeAction(ugcBizId, bizType, actionType);
    }

    private void updateLikeState(boolean like) {
        UGCDetailModel detailModel = detailPresenter.getDetailModel();
        if (detailModel != null) {
            detailModel.setIsLiked(like ? 1 : 0);
            // Adjusts the cached count locally without reloading, for example 5 becomes 6 on like
            // or 4 on unlike.
            detailModel.setLikeCount(detailModel.getLikeCount() + (like ? 1 : -1));
        }

        bottomActionView.refreshLikeState(like);
    }

    private void loadDetail() {
        detailPresenter.loadDetail();
    }

    private void openCommentReply() {
        if (!UserInfoModel.isLogin(this)) {
            ARouter.newInstance().build("/user/login").navigation();
            return;
        }

        // A null parent makes the reply dialog post a top-level comment.
        showCommentReplyDialog(null);
    }

    /**
     * 收藏或取消收藏门店
     */
    private void toggleShopFavorite() {
        if (!UserInfoModel.isLogin(this)) {
            // The flag is cleared so a favourite can be attempted again after logging in.
            favoriteInProgress = false;
            ARouter.newInstance().build("/user/login").navigation();
            return;
        }

        if (detailPresenter.getDetailModel() == null) {
            return;
        }

        UGCDetailModel detailModel =detailPresenter.getDetailModel();
        String actionType;
        String action = ResourceUtils.getString(BaseCommonLibApplication.getApp(), R.string.easy_collection_favorite);
        // The current favourite state picks both the request action and the text used for
        // analytics.
        if (detailModel.getShopInfo().getIsFavorite() == 1) {
            actionType = "unFavorite";
            action = ResourceUtils.getString(BaseCommonLibApplication.getApp(), R.string.easy_collection_unfavorite);
        } else {
            actionType = "favorite";
        }

        UGCShopDetailModel shopDetailModel = detailModel.getShopInfo();

        // The request is sent only when none is pending, yet the flag is set and the tap is
        // tracked on every call, so taps during a pending request are tracked but not sent.
        if (!favoriteInProgress) {
            collectionPresenter.toggleFavorite(actionType, 30, shopDetailModel.getShopId());
        }

        favoriteInProgress = true;

        ShareStatistics.trackFavorite(30, shopDetailModel.getShopId(), shopDetailModel.getShopName(), action);
    }

    private void adjustEmptyFooter() {
        // Used only for an empty first page with quick comments: 55 dp top and 85 dp bottom footer
        // padding instead of the 20/50 from setLoadMoreEnable.
        customRecyclerView.setNoMoreFooterPadding(0, ScreenUtils.dp2px(BaseCommonLibApplication.getApp(), 55), 0, ScreenUtils.dp2px(BaseCommonLibApplication.getApp(), 85));
    }
}
