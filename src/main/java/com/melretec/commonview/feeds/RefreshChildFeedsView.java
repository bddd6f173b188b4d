/*
 * Runs a two-column staggered feed as a nested-scroll child list, whose rows start with
 * wrapViewSize placeholder items and any items from getTopFeedsInfoModels. Constructors read the
 * XML attributes, build the adapter, layout manager and divider, create the like presenter and
 * register with EventBus. The adapter is not attached until setWrapAdapter or applyAdapter is
 * called. setFeedModel rebuilds the list on page 1 (placeholders, top items, then the page) and
 * appends on other pages. onLikeEvent rebinds like state on visible holders and, after a removal,
 * adds an EMPTY item when only the leading items remain.
 */
package com.melretec.commonview.feeds;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.cysalix.lib.common.recyclerview.adapter.BaseRecyclerViewAdapter;
import com.cysalix.lib.common.recyclerview.divider.SimpleGridDivider;
import com.cysalix.lib.common.recyclerview.view.CustomChildRecyclerView;
import com.cysalix.lib.protocal.ICountDownListener;
import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.utils.ToastUtils;
import androidx.annotation.Nullable;
import org.greenrobot.eventbus.Subscribe;
import com.cysalix.mixc.FeedActionDelegate;
import com.cysalix.mixc.FeedsTrackListener;
import com.cysalix.mixc.IFeedsView;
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
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.basecommonlib.model.FeedsInfoModel;
import com.melretec.basecommonlib.model.FeedsUgcModel;
import com.melretec.commonview.R;
import com.melretec.commonview.feeds.model.FeedModel;
import com.melretec.commonview.feeds.presenter.UGCLikeBizPresenter;
import com.melretec.commonview.nestscroll.NSChildRecycleView;

import java.util.ArrayList;
import java.util.List;

public class RefreshChildFeedsView extends NSChildRecycleView implements FeedActionDelegate, CommentActionListener2, IFeedsView {

    /**
     * Created in initRecyclerView, but only attached to this view by applyAdapter.
     */
    public FeedsRecyclerAdapter adapter;

    /**
     * Items are kept in this order: wrapViewSize placeholders, top items, then feed pages. Adapter
     * positions index into this list directly.
     */
    public List<FeedsInfoModel> feedsInfoModels;

    public String from = "";

    public FeedsTrackListener eventTrackAdapter;

    public int outPadding;
    public int horizontalPadding;
    public int verticalPadding;
    public UGCLikeBizPresenter likePresenter;
    public ICountDownListener countDownListener;

    /**
     * Set through setLikeActionListener. When set, it gets each like event before the list is
     * updated.
     */
    public FooterLayoutProvider likeActionListener;
    /**
     * 用以占位的item个数
     */
    public int wrapViewSize = 0;
    /**
     * 瀑布流分割线参数
     */
    public boolean showTwoSpanFirstDivider = true;

    /**
     * Returned by isEnableFeedAnim and off until setEnableFeedAnim(true) is called.
     */
    public boolean enableFeedAnim = false;

    public RefreshChildFeedsView(@NonNull Context context) {
        // Built from code, so no attributes are read, the paddings stay 0 and
        // showTwoSpanFirstDivider stays true.
        super(context);
        initChildFeedsView();
    }

    public RefreshChildFeedsView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Attributes are read before initChildFeedsView, so the divider sees them.
        readAttributes(context, attrs);
        initChildFeedsView();
    }

    public RefreshChildFeedsView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
        initChildFeedsView();
    }

    /**
     * 瀑布流的间隙处理策略，子类可重写
     */
    public int getGapStrategy() {
        // This is called from the constructor through initChildFeedsView, so an override runs before the
        // subclass's own fields are initialised and must not depend on them.
        return StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS;
    }


    /**
     * Null from getTopFeedsInfoModels counts as 0. onLikeEvent uses this count to tell when only
     * the leading items are left.
     */
    private int getTopFeedsSize() {
        if (getTopFeedsInfoModels() == null) {
            return 0;
        }
        return getTopFeedsInfoModels().size();
    }

    /**
     * 添加占位item及顶部数据
     */
    public final void addPlaceholderItems() {
        // 先添加 wrapViewSize 个占位 item
        if (wrapViewSize != 0) {
            // Appends rather than replaces, so callers clear the list first. Example: wrapViewSize
            // 2 and 3 top items add 5 leading entries, and feed items then start at index 5.
            for (int i = 0; i < wrapViewSize; i++) {
                feedsInfoModels.add(new FeedsInfoModel("undefine"));
            }
        }

        // 再添加顶部数据
        if (getTopFeedsInfoModels() != null && getTopFeedsInfoModels().size() > 0) {
            // getTopFeedsInfoModels is called again here rather than cached. The base version
            // returns null, so top items appear only when a subclass supplies them.
            feedsInfoModels.addAll(getTopFeedsInfoModels());
        }
    }

    /**
     * Only attributes set in the XML are visited, so paddings left out stay 0 and
     * showTwoSpanFirstDivider keeps its field default of true. This must run before initChildFeedsView, because
     * the divider copies these values once.
     */
    public final void readAttributes(@NonNull Context context, @Nullable AttributeSet attrs) {
        TypedArray typedArray = getContext().getTheme().obtainStyledAttributes(
                attrs, R.styleable.feed_view, 0, 0);
        int N = typedArray.getIndexCount();
        for (int index = 0; index < N; ++index) {
            int attr = typedArray.getIndex(index);
            if (attr == R.styleable.feed_view_out_padding) {
                outPadding = typedArray.getDimensionPixelSize(attr, ResourceUtils.getDimension(getContext(), R.dimen.dp_10));
            } else if (attr == R.styleable.feed_view_horizontal_padding) {
                horizontalPadding = typedArray.getDimensionPixelSize(attr, ResourceUtils.getDimension(getContext(), R.dimen.dp_10));
            } else if (attr == R.styleable.feed_view_vertical_padding) {
                verticalPadding = typedArray.getDimensionPixelSize(attr, ResourceUtils.getDimension(getContext(), R.dimen.dp_10));
            } else if (attr == R.styleable.feed_view_item_decoration_color) {
            } else if (attr == R.styleable.feed_view_show_two_span_first_divider) {
                showTwoSpanFirstDivider = typedArray.getBoolean(attr, true);
            }
        }
        typedArray.recycle();
    }

    public final void initPresenter() {
        // Built after the layout manager in initChildFeedsView. onLikeClick calls it without a
        // null check.
        likePresenter = new UGCLikeBizPresenter(this);
    }

    @Override
    public void onFeedCountDownEnd() {
        if (countDownListener != null) {
            countDownListener.onCountDownEnd();
        }
    }

    public final void initRecyclerView() {
        feedsInfoModels = new ArrayList<>();
        adapter = new FeedsRecyclerAdapter(getContext(), feedsInfoModels, this);
        // Any exception thrown while scrolling is caught and printed, and 0 pixels are reported as
        // scrolled, so that one scroll step is dropped instead of crashing.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL) {
            @Override
            public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
                try {
                    return super.scrollVerticallyBy(dy, recycler, state);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return 0;
            }
        };
        // getGapStrategy runs here, during construction.
        layoutManager.setGapStrategy(getGapStrategy());
        // Takes the paddings and showTwoSpanFirstDivider as they are now. The sixth argument is
        // what FeedsView's divider lacks.
        SimpleGridDivider simpleGridDivider = new SimpleGridDivider(outPadding, horizontalPadding, verticalPadding, true, false, showTwoSpanFirstDivider);
        addItemDecoration(simpleGridDivider);
        // Only the layout manager is set here. The adapter waits for applyAdapter.
        setLayoutManager(layoutManager);
    }

    @Override
    public void onLikeClick(String uid, int position) {
        // Sends the uid, the fixed action value 3 and the position to the presenter, without
        // changing the list.
        likePresenter.sendLikeAction(uid, 3, position);
    }

    /**
     * register(this) is called only when EventBus.getDefault().isRegistered(this) is false, so a repeated call doesn't repeat it.
     * onDestroy makes the same check before unregister(this).
     */
    public final void initChildFeedsView() {
        initRecyclerView();
        // The presenter comes after the list setup and before registration, so an event delivered
        // right after register finds every field in place.
        initPresenter();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public void applyAdapter() {
        // Attaches the feed adapter. setWrapAdapter calls this after setting the fallback adapter.
        setAdapter(adapter);
    }

    @Override
    public FeedsTrackListener getEventTrackAdapter() {
        // Creates a FeedsTrackerImpl lazily on first request, unless a tracker was already put in
        // the public field.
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
        return adapter;
    }

    @Override
    public List<FeedsInfoModel> getTopFeedsInfoModels() {
        // Subclasses supply top items by overriding this. Separate calls feed both the list build
        // and the size check, so they need to return lists of the same size.
        return null;
    }

    @Override
    public void loadDataFail(String code) {
        ViewHelper.showMessage(this, code);
    }

    @Override
    public void loadDataSuccess(Object data) {
        ViewHelper.showData(this, data);
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.toast(BaseCommonLibApplication.getApp(), msg);
    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe
    public void onEventMainThread(LikeEvent event) {
        onLikeEvent(event);
    }

    @Override
    public boolean isEnableFeedAnim() {
        return enableFeedAnim;
    }

    @Override
    public void onLikeEvent(LikeEvent event) {
        if (likeActionListener != null) {
            likeActionListener.handleLikeEvent(event);
        }


        // Walks from the end so removing index i doesn't shift unvisited items. Placeholders and
        // top items are in the list too, and getFeedType is called on each, so each needs a
        // non-null feed type.
        for (int i = feedsInfoModels.size() - 1; i >= 0; i--) {
            if (feedsInfoModels.get(i).getFeedType().equals("POST")) {
                FeedsUgcModel feedsUgcModel = feedsInfoModels.get(i).getPostCard();
                // There is no break after a match, so every card with this post id is updated.
                if (feedsUgcModel.getPostId().equals(event.getPostId())) {
                    if (event.getAction() == 2) {
                        feedsUgcModel.setIsLike(1);
                        feedsUgcModel.setLikeNum(feedsUgcModel.getLikeNum() + 1);
                        feedsUgcModel.setNeedActionAnimator(true);
                        // 直接更新对应 ViewHolder 的点赞状态
                        RecyclerView.ViewHolder viewHolder = findViewHolderForAdapterPosition(i);
                        if (viewHolder instanceof FeedUgcViewHolder) {
                            ((FeedUgcViewHolder) viewHolder).bindLike(feedsUgcModel, true);
                        }
                    } else if (event.getAction() == 1) {
                        feedsUgcModel.setIsLike(0);
                        feedsUgcModel.setLikeNum(feedsUgcModel.getLikeNum() - 1);
                        feedsUgcModel.setNeedActionAnimator(true);
                        // 直接更新对应 ViewHolder 的点赞状态
                        RecyclerView.ViewHolder viewHolder = findViewHolderForAdapterPosition(i);
                        if (viewHolder instanceof FeedUgcViewHolder) {
                            ((FeedUgcViewHolder) viewHolder).bindLike(feedsUgcModel, true);
                        }
                    } else if (event.getAction() == 3) {
                        feedsInfoModels.remove(i);
                        // Each removal refreshes the whole list at once, and another full refresh
                        // follows after the loop.
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        }

        // Runs for every action-3 event, matched or not. Example: with wrapViewSize 1, no top
        // items and one post removed, 1 item is left, which equals 1 + 0, so an EMPTY item is
        // appended.
        if (event.getAction() == 3) {
            if (feedsInfoModels.size() == (wrapViewSize + getTopFeedsSize())) {
                feedsInfoModels.add(new FeedsInfoModel("EMPTY"));
            }
            adapter.notifyDataSetChanged();
        }

    }

    public void setCountDownListener(ICountDownListener listener) {
        countDownListener = listener;
    }

    public void setEnableFeedAnim(boolean animEnable) {
        enableFeedAnim = animEnable;
    }

    public void setLikeActionListener(FooterLayoutProvider likeActionListener) {
        this.likeActionListener = likeActionListener;
    }

    public void setRefreshListener(CustomChildRecyclerView.LoadingListener refreshListener) {
        // Load-more is switched on before the listener is set. Both are inherited from the child
        // recycler view.
        setLoadingMoreEnabled(true);
        setLoadingListener(refreshListener);
    }

    @Override
    public void setWrapAdapter(BaseRecyclerViewAdapter baseRecyclerViewAdapter) {
        // The fallback adapter is set on the feed adapter, then the feed adapter is attached to
        // this view.
        adapter.setFallbackAdapter(baseRecyclerViewAdapter);
        applyAdapter();
    }

    @Override
    public void setWrapViewSize(int size) {
        // Takes effect at the next page-1 rebuild in setFeedModel and in the EMPTY check in
        // onLikeEvent.
        wrapViewSize = size;
    }

    @Override
    public void setFeedModel(FeedModel feedModel) {
        if (feedModel == null) {
            return;
        }
        // Taken before the empty check, so an empty page still replaces the source tag.
        from = feedModel.getFrom();
        if (feedModel.getFeedsInfoModels() != null && feedModel.getFeedsInfoModels().size() > 0) {
            // Only the incoming page is formatted, so items already in the list are not formatted
            // again.
            NumberFormatUtils.formatFeedsNum(feedModel.getFeedsInfoModels());
            if (feedModel.getPageNum() == 1) {
                feedsInfoModels.clear();
                // Placeholders and top items go in first, so the page starts at index wrapViewSize
                // plus the top item count.
                addPlaceholderItems();
                feedsInfoModels.addAll(feedModel.getFeedsInfoModels());
                adapter.notifyDataSetChanged();
            } else {
                int originSize = feedsInfoModels.size();
                feedsInfoModels.addAll(feedModel.getFeedsInfoModels());
                // Example: with 7 entries and a page of 4, positions 7 to 10 are reported
                // inserted. These are list indices with no header offset.
                adapter.notifyItemRangeInserted(originSize, feedModel.getFeedsInfoModels().size());
            }
        } else {
            // An empty page 1 or 0 leaves only the leading items, with no EMPTY item added. An
            // empty later page changes nothing.
            if (feedModel.getPageNum() == 1 || feedModel.getPageNum() == 0) {
                feedsInfoModels.clear();
                addPlaceholderItems();
                adapter.notifyDataSetChanged();
            }
        }
    }
}
