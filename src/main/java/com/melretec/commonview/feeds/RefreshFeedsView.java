/*
 * A two-column staggered feed list that owns its item list and adapter, fills them from loaded
 * pages, and keeps post like state in sync through EventBus. Construction parses layout
 * attributes, then builds the list, adapter, divider and like presenter, and registers for events;
 * onDestroy unregisters. onFeedsLoaded rebuilds or appends the list, with wrap placeholders and
 * top feeds always placed ahead of loaded cards. A like request goes through UGCLikeBizPresenter,
 * and its success event comes back through onEventMainThread to update the matching post card, its
 * visible holder or the whole list.
 */
package com.melretec.commonview.feeds;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.cysalix.lib.BaseLibApplication;
import com.cysalix.lib.common.recyclerview.adapter.BaseRecyclerViewAdapter;
import com.cysalix.lib.common.recyclerview.divider.SimpleGridDivider;
import com.cysalix.lib.common.recyclerview.view.CustomRecyclerView;
import com.cysalix.lib.model.UserInfoModel;
import com.cysalix.lib.protocal.ICountDownListener;
import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.utils.ToastUtils;
import androidx.annotation.Nullable;
import org.greenrobot.eventbus.Subscribe;
import com.cysalix.mixc.InterceptUtils;
import com.cysalix.mixc.FeedActionDelegate;
import com.cysalix.mixc.FeedsTrackListener;
import com.cysalix.mixc.FeedInterceptable;
import com.cysalix.mixc.FooterLayoutProvider;
import org.greenrobot.eventbus.EventBus;
import com.cysalix.mixc.ViewHelper;
import com.cysalix.mixc.CommentActionListener2;
import com.cysalix.mixc.FeedUgcViewHolder;
import com.cysalix.mixc.LikeEvent;
import com.cysalix.mixc.FeedsRecyclerAdapter;
import com.cysalix.mixc.NumberFormatUtils;
import com.cysalix.mixc.FeedsTrackerImpl;
import androidx.annotation.NonNull;
import com.melretec.api.launcher.ARouter;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.basecommonlib.model.FeedsEmptyModel;
import com.melretec.basecommonlib.model.FeedsInfoModel;
import com.melretec.basecommonlib.model.FeedsUgcModel;
import com.melretec.commonview.R;
import com.melretec.commonview.feeds.model.FeedModel;
import com.melretec.commonview.feeds.presenter.UGCLikeBizPresenter;

import java.util.ArrayList;
import java.util.List;

public class RefreshFeedsView extends CustomRecyclerView implements FeedActionDelegate, CommentActionListener2, FeedInterceptable {

    /**
     * The list is handed to the adapter in initLayout and changed in place here, with a notify
     * call after each change; index i here maps to adapter position getHeadersCount() + i.
     */
    public List<FeedsInfoModel> feedsInfoList;

    public FeedsRecyclerAdapter mixcFeedsViewAdapter;

    /**
     * Pixel sizes read from XML attributes and passed to the grid divider in initLayout; they stay
     * 0 when an attribute is absent or the one-argument constructor is used.
     */
    public int outPadding;

    public int horizontalPadding;

    public int verticalPadding;

    /**
     * Source tag of the last loaded FeedModel; it is empty until the first load.
     */
    public String from = "";

    /**
     * Number of placeholder rows put ahead of the cards on each reset; it is also used to detect
     * that every card has been removed.
     */
    public int wrapViewSize = 0;

    public FeedsTrackListener eventTrackAdapter;

    public UGCLikeBizPresenter likePresenter;

    /**
     * 变化通知点赞
     */
    public FooterLayoutProvider likeActionListener;

    /**
     * Set by setEmptyIcon and attached to the EMPTY item added when the last card goes; it is left
     * off when null.
     */
    public FeedsEmptyModel emptyModel;

    public ICountDownListener countDownListener;

    /**
     * The divider receives this value once, in initLayout, so changing it after construction does
     * not change the existing divider.
     */
    public boolean showTwoSpanFirstDivider = true;

    public RefreshFeedsView(@NonNull Context context) {
        super(context);
        init();
    }

    public RefreshFeedsView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Attributes must be parsed before init because initLayout passes the parsed paddings into
        // the divider.
        parseAttributes(context, attrs);
        init();
    }

    public RefreshFeedsView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        parseAttributes(context, attrs);
        init();
    }

    /**
     * Attaches the adapter first, then tells it the header count known at that moment so it can
     * offset its positions.
     */
    public void bindAdapter() {
        setAdapter(mixcFeedsViewAdapter);
        mixcFeedsViewAdapter.setHeaderCount(getHeadersCount());
    }

    @Override
    public void notifyCountDownEnd() {
        if (countDownListener != null) {
            countDownListener.onCountDownEnd();
        }
    }

    @Override
    public void likePost(String bizId, int position) {
        // Guests are sent to the login route and no request is made; otherwise the id goes out
        // with biz type 3, and the given position fills the presenter's actionId argument.
        if (!UserInfoModel.isLogin(BaseLibApplication.getInstance())) {
            ARouter.newInstance().build("/user/login").navigation();
            return;
        }
        likePresenter.sendLikeAction(bizId, 3, position);
    }

    /**
     * Returns 0 when there are no top feeds; because getTopFeedsInfoModels returns null here, the
     * result is 0 unless a subclass overrides it.
     */
    private int getTopFeedsSize() {
        if (getTopFeedsInfoModels() == null) {
            return 0;
        }
        return getTopFeedsInfoModels().size();
    }

    @Override
    public List<FeedsInfoModel> getTopFeedsInfoModels() {
        return null;
    }

    @Override
    public FeedsTrackListener getEventTrackAdapter() {
        // Creates a FeedsTrackerImpl on first use, so callers of this getter always get a non-null
        // tracker.
        if (eventTrackAdapter == null) {
            eventTrackAdapter = new FeedsTrackerImpl();
        }
        return eventTrackAdapter;
    }

    @Override
    public String getFrom() {
        return from;
    }

    public FeedsRecyclerAdapter getMixcFeedsViewAdapter() {
        return mixcFeedsViewAdapter;
    }

    /**
     * Returns the field as it is, which stays null until getEventTrackAdapter or
     * setTrackEventAdapter fills it.
     */
    public FeedsTrackListener getTrackEventAdapter() {
        return eventTrackAdapter;
    }

    /**
     * Appends wrapViewSize placeholder items tagged undefine, then the top feeds, so that both sit
     * ahead of the loaded cards; callers clear the list first. Example: wrapViewSize 2 and no top
     * feeds put two placeholders at indexes 0 and 1.
     */
    public final void addHeaderFeeds() {
        if (wrapViewSize != 0) {
            for (int i = 0; i < wrapViewSize; i++) {
                feedsInfoList.add(new FeedsInfoModel("undefine"));
            }
        }

        if (getTopFeedsInfoModels() != null && getTopFeedsInfoModels().size() > 0) {
            feedsInfoList.addAll(getTopFeedsInfoModels());
        }
    }

    public final void parseAttributes(@NonNull Context context, @Nullable AttributeSet attrs) {
        TypedArray array = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.feed_view, 0, 0);
        int indexCount = array.getIndexCount();

        // Only attributes set in the layout appear in this loop, so unset paddings keep the field
        // value 0.
        for (int i = 0; i < indexCount; i++) {
            int attr = array.getIndex(i);
            if (attr == R.styleable.feed_view_out_padding) {
                outPadding = array.getDimensionPixelSize(attr, ResourceUtils.getDimension(getContext(), R.dimen.dp_10));
            } else if (attr == R.styleable.feed_view_horizontal_padding) {
                horizontalPadding = array.getDimensionPixelSize(attr, ResourceUtils.getDimension(getContext(), R.dimen.dp_10));
            } else if (attr == R.styleable.feed_view_vertical_padding) {
                verticalPadding = array.getDimensionPixelSize(attr, ResourceUtils.getDimension(getContext(), R.dimen.dp_10));
            } else if (attr == R.styleable.feed_view_item_decoration_color) {
                // no-op
            } else if (attr == R.styleable.feed_view_show_two_span_first_divider) {
                showTwoSpanFirstDivider = array.getBoolean(attr, true);
            }
        }
        // The TypedArray is recycled after all values are copied out and must not be read
        // afterwards.
        array.recycle();
    }

    @Override
    public void loadDataFail(String msg) {
        ViewHelper.showMessage(this, msg);
    }

    @Override
    public void loadDataSuccess(Object data) {
        ViewHelper.showData(this, data);
    }

    @Override
    public void showToast(String message) {
        ToastUtils.toast(BaseCommonLibApplication.getApp(), message);
    }

    @Override
    public void onDestroy() {
        // Pairs with EventBus.getDefault().register(this) in init.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Receives every LikeEvent posted on the default bus, such as the one UGCLikeBizPresenter
     * posts after a successful request, and forwards it.
     */
    @Subscribe
    public void onEventMainThread(LikeEvent event) {
        onLikeEvent(event);
    }

    /**
     * The presenter calls back into this view through CommentActionListener2, for example to show
     * failure toasts.
     */
    public final void initPresenter() {
        likePresenter = new UGCLikeBizPresenter(this);
    }

    @Override
    public boolean shouldIntercept() {
        return InterceptUtils.shouldIntercept(this);
    }

    /**
     * only support TYPE_POST type now
     * 只支持 TYPE_POST 类型
     */
    @Override
    public void onLikeEvent(LikeEvent event) {
        if (likeActionListener != null) {
            likeActionListener.onLikeChanged(event);
        }

        // Walks backwards so that removing index i under action 3 does not shift the items still
        // to be checked.
        for (int i = feedsInfoList.size() - 1; i >= 0; i--) {
            if (feedsInfoList.get(i).getFeedType().equals("POST")) {
                FeedsUgcModel ugcModel = feedsInfoList.get(i).getPostCard();
                if (ugcModel.getPostId().equals(event.getBizId())) {
                    // Action 2 marks the card liked and adds one, action 1 unmarks it and
                    // subtracts one, and action 3 removes the card; other ids leave the card
                    // untouched.
                    if (event.getActionId() == 2) {
                        ugcModel.setIsLike(1);
                        ugcModel.setLikeNum(ugcModel.getLikeNum() + 1);
                        ugcModel.setNeedActionAnimator(true);
                        // A list index maps to an adapter position by adding the header count, so
                        // 1 header and i = 4 give position 5; an off-screen row returns no holder
                        // and only gets the model change.
                        RecyclerView.ViewHolder viewHolder = findViewHolderForAdapterPosition(getHeadersCount() + i);
                        if (viewHolder instanceof FeedUgcViewHolder) {
                            FeedUgcViewHolder castView = (FeedUgcViewHolder) viewHolder;
                            castView.bindLike(ugcModel, true);
                        }
                    } else if (event.getActionId() == 1) {
                        ugcModel.setIsLike(0);
                        ugcModel.setLikeNum(ugcModel.getLikeNum() - 1);
                        ugcModel.setNeedActionAnimator(true);
                        RecyclerView.ViewHolder viewHolder = findViewHolderForAdapterPosition(getHeadersCount() + i);
                        if (viewHolder instanceof FeedUgcViewHolder) {
                            FeedUgcViewHolder castView = (FeedUgcViewHolder) viewHolder;
                            castView.bindLike(ugcModel, true);
                        }
                    } else if (event.getActionId() == 3) {
                        feedsInfoList.remove(i);
                        mixcFeedsViewAdapter.notifyDataSetChanged();
                    }
                }
            }
        }

        if (event.getActionId() == 3) {
            // only wrap views and top feeds are left: every card has been removed
            if (feedsInfoList.size() == wrapViewSize + getTopFeedsSize()) {
                // With wrapViewSize 2 and no top feeds, a list shrunk to 2 items gets this EMPTY
                // item as its third entry.
                FeedsInfoModel emptyFeedItem = new FeedsInfoModel("EMPTY");
                if (emptyModel != null) {
                    emptyFeedItem.setFeedsEmptyModel(emptyModel);
                }
                //เพิ่มข้อมูลรูปแบบ Empty ให้กับรายการ　FeedItem, หากไม่มี Card อื่นใน RecyclerView, มี EmptyView เท่านั้น
                feedsInfoList.add(emptyFeedItem);
            }
            mixcFeedsViewAdapter.notifyDataSetChanged();
        }
    }

    public void setCountDownListener(ICountDownListener listener) {
        countDownListener = listener;
    }

    public void setEmptyIcon(int icon) {
        emptyModel = new FeedsEmptyModel(icon);
    }

    public void setLikeActionListener(FooterLayoutProvider likeActionListener) {
        this.likeActionListener = likeActionListener;
    }

    public void setRefreshListener(CustomRecyclerView.LoadingListener loadingListener) {
        // Turns on load-more and pull-refresh, which initLayout switched off, before the listener
        // is installed.
        setLoadingMoreEnabled(true);
        setPullRefreshEnabled(true);
        setPullDownEnable(true);

        setLoadingListener(loadingListener);
    }

    public void setTrackEventAdapter(FeedsTrackListener eventTrackAdapter) {
        this.eventTrackAdapter = eventTrackAdapter;
    }

    @Override
    public void setWrapAdapter(BaseRecyclerViewAdapter wrapAdapter) {
        // Hands the extra adapter to the feeds adapter as its fallback, then rebinds so the header
        // count is passed again.
        mixcFeedsViewAdapter.setFallbackAdapter(wrapAdapter);
        bindAdapter();
    }

    @Override
    public void setWrapViewSize(int wrapViewSize) {
        this.wrapViewSize = wrapViewSize;
    }

    @Override
    public void onFeedsLoaded(FeedModel feedModel) {
        if (feedModel == null) {
            return;
        }

        // from is updated even when the page holds no items.
        from = feedModel.getFrom();
        if (feedModel.getFeedsInfoModels() != null && feedModel.getFeedsInfoModels().size() > 0) {
            //数据处理
            NumberFormatUtils.formatFeeds(feedModel.getFeedsInfoModels());
            // Page 1 replaces everything: the list is cleared, placeholders and top feeds are
            // added again, then the new cards, followed by a full refresh.
            if (feedModel.getPageNum() == 1) {
                feedsInfoList.clear();
                addHeaderFeeds();
                feedsInfoList.addAll(feedModel.getFeedsInfoModels());
                mixcFeedsViewAdapter.notifyDataSetChanged();
            } else {
                // Later pages are appended, and the inserted range is offset by the header count;
                // for example 20 items, 1 header and 10 new cards give an insert at 21 for 10
                // rows.
                int start = feedsInfoList.size();
                feedsInfoList.addAll(feedModel.getFeedsInfoModels());
                mixcFeedsViewAdapter.notifyItemRangeInserted(
                        start + getHeadersCount(),
                        feedModel.getFeedsInfoModels().size());
            }
        } else {
            // An empty page 0 or 1 resets the list to placeholders and top feeds only; an empty
            // later page changes nothing.
            if (feedModel.getPageNum() == 1 || feedModel.getPageNum() == 0) {
                feedsInfoList.clear();
                addHeaderFeeds();
                mixcFeedsViewAdapter.notifyDataSetChanged();
            }
        }
    }

    public final void initLayout() {
        // The list is created before the adapter that receives it; the grid has two vertical
        // staggered spans, with pull gestures off until setRefreshListener turns them on.
        feedsInfoList = new ArrayList<>();
        mixcFeedsViewAdapter = new FeedsRecyclerAdapter(getContext(), feedsInfoList, this);
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        addItemDecoration(new SimpleGridDivider(outPadding, horizontalPadding, verticalPadding, true, false, showTwoSpanFirstDivider));
        setLayoutManager(staggeredGridLayoutManager);
        setPullDownEnable(false);
        setPullRefreshEnabled(false);
    }

    public final void init() {
        // The list and adapter must exist before any event can arrive, so bus registration comes
        // last; onDestroy undoes it.
        initLayout();
        initPresenter();
        EventBus.getDefault().register(this);
    }
}
