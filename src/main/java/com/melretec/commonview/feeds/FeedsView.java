/*
 * Shows a two-column staggered feed list inside a FrameLayout, with an empty-state view stacked
 * over it. Each constructor reads the padding attributes, then builds the list, adapter, divider,
 * like presenter and empty view, and registers the view with EventBus. bindFeedModel fills the
 * shared feedsInfoModels list page by page and switches between the list and the empty view. Like
 * events reach onLikeEvent from EventBus or from callers of the delegate. That method edits the
 * same list in place and notifies the adapter.
 */
package com.melretec.commonview.feeds;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.cysalix.lib.common.recyclerview.divider.SimpleGridDivider;
import com.cysalix.lib.common.recyclerview.view.CustomRecyclerView;
import com.cysalix.lib.protocal.ICountDownListener;
import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.utils.ToastUtils;
import androidx.annotation.Nullable;
import org.greenrobot.eventbus.Subscribe;
import com.cysalix.mixc.FeedAnimDefaults;
import com.cysalix.mixc.FeedActionDelegate;
import com.cysalix.mixc.FeedsTrackListener;
import com.cysalix.mixc.FooterLayoutProvider;
import org.greenrobot.eventbus.EventBus;
import com.cysalix.mixc.ViewHelper;
import com.cysalix.mixc.CommentActionListener2;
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

import java.util.ArrayList;
import java.util.List;

public class FeedsView extends FrameLayout implements CommentActionListener2, FeedActionDelegate {
    public CustomRecyclerView recyclerView;
    public View emptyView;
    /**
     * Divider spacings in pixels, filled by readAttributes. initRecyclerView copies them into the
     * divider once, so changing these fields later has no effect on spacing.
     */
    public int outPadding;
    public int horizontalPadding;
    public int verticalPadding;
    public FeedsRecyclerAdapter adapter;
    public StaggeredGridLayoutManager layoutManager;
    /**
     * The same list object is passed to the adapter's constructor. This class only changes it in
     * place with clear, addAll and remove, never by reassigning it.
     */
    public List<FeedsInfoModel> feedsInfoModels;
    /**
     * Overwritten by every non-null FeedModel passed to bindFeedModel, even one with no items, and
     * handed out through getFrom.
     */
    public String from = "";
    public FeedsTrackListener eventTrackAdapter;
    public ICountDownListener countDownListener;
    /**
     * Created in initRecyclerView with this view as its argument. onLikeClick depends on it being
     * set.
     */
    public UGCLikeBizPresenter likePresenter;
    /**
     * Set through setHolderDelegate. When set, it receives each like event before the list is
     * touched.
     */
    public FooterLayoutProvider likeActionListener;

    public FeedsView(@NonNull Context context) {
        // Built from code, so no attributes are read and all three paddings stay 0.
        super(context);
        init();
    }

    public FeedsView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // readAttributes has to run before init, because initRecyclerView passes the padding
        // values to the divider.
        readAttributes(context, attrs);
        init();
    }

    public FeedsView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
        init();
    }

    /**
     * This is the counterpart of the EventBus.getDefault().register(this) call made in init. Nothing in this class
     * calls it, so the owner has to.
     */
    public void unregisterEventBus() {
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onFeedCountDownEnd() {
        if(countDownListener != null){
            countDownListener.onCountDownEnd();
        }
    }

    public void bindFeedModel(FeedModel feedModel) {
        if(feedModel == null){
            return;
        }
        // The source tag is taken before the empty check, so an empty page still replaces it.
        from = feedModel.getFrom();
        if (feedModel.getFeedsInfoModels() != null && feedModel.getFeedsInfoModels().size() > 0) {
            recyclerView.setVisibility(VISIBLE);
            emptyView.setVisibility(GONE);
            // Only the incoming page is formatted, before it is copied in, so items already in the
            // list are not formatted again.
            NumberFormatUtils.formatFeedsNum(feedModel.getFeedsInfoModels());
            int position = 0;
            // Page 1 replaces the whole list. Any other page number that carries items is
            // appended.
            if (feedModel.getPageNum() == 1) {
                feedsInfoModels.clear();
                feedsInfoModels.addAll(feedModel.getFeedsInfoModels());
                adapter.notifyDataSetChanged();
            } else {
                // Example: with 10 items shown, 2 header rows and 6 new items, position is 10, and
                // rows 12 through 17 are reported inserted (start 2+10, count 16-10).
                position = feedsInfoModels.size();
                feedsInfoModels.addAll(feedModel.getFeedsInfoModels());
                adapter.notifyItemRangeInserted(recyclerView.getHeadersCount() + position, feedsInfoModels.size() - position);
            }
        } else {
            // An empty page 1 or 0 shows the empty view. An empty later page changes neither
            // visibility nor feedsInfoModels, so the items already loaded stay.
            if (feedModel.getPageNum() == 1 || feedModel.getPageNum() == 0) {
                recyclerView.setVisibility(GONE);
                emptyView.setVisibility(VISIBLE);
            }
        }
    }

    @Override
    public void onLikeClick(String uid, int position) {
        // Passes the uid, the fixed action value 3 and the tapped position to the presenter. The
        // list itself is not changed here.
        likePresenter.sendLikeAction(uid, 3, position);
    }


    public final void readAttributes(@NonNull Context context, @Nullable AttributeSet attrs) {
        TypedArray typedArray = getContext().getTheme().obtainStyledAttributes(
                attrs, R.styleable.feed_view, 0, 0);
        // Only attributes present in the XML are visited, so a padding left out keeps 0 and the
        // dp_10 value serves only as the fallback argument.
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
            }
        }
        // Recycled once the loop ends. The TypedArray must not be read after this.
        typedArray.recycle();
    }


    public final void addEmptyView() {
        // Inflated with a null parent, so the layout file's root layout_ params are not applied,
        // and addView gives the view FrameLayout's default params.
        emptyView = LayoutInflater.from(getContext()).inflate(R.layout.item_feeds_empty, null);
        // Starts hidden. Only an empty page 1 or 0 in bindFeedModel shows it.
        emptyView.setVisibility(GONE);
        addView(emptyView);
    }

    @Override
    public FeedsTrackListener getEventTrackAdapter() {
        // Creates a FeedsTrackerImpl lazily on first request, unless a tracker was already put in
        // the public field.
        if(eventTrackAdapter == null){
            eventTrackAdapter = new FeedsTrackerImpl();
        }
        return eventTrackAdapter;
     }

    public RecyclerView getFeedRecyclerView() {
        return recyclerView;
    }

    @Override
    public String getFrom() {
        return from;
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

    @Subscribe
    public void onEventMainThread(LikeEvent event) {
        onLikeEvent(event);
    }

    @Override
    public boolean isEnableFeedAnim() {
        // The decision is left to FeedAnimDefaults, which receives this view.
        return FeedAnimDefaults.isEnableFeedAnim(this);
    }

    /**
     * The listener gets the event first. The loop walks from the end so that removing index i
     * doesn't shift the items still to be visited. For a matching post, action 2 sets liked and
     * adds one, action 1 clears it and subtracts one, and action 3 removes the card. The list's
     * rows start after its refresh header and header views, so notified rows are offset by those.
     */
    @Override
    public void onLikeEvent(LikeEvent event) {
        if (likeActionListener != null) {
            likeActionListener.handleLikeEvent(event);
        }

        for (int i = feedsInfoModels.size() - 1; i >= 0; i--) {
            // Only POST cards are checked, but getFeedType is called on every item, so each item
            // needs a non-null feed type.
            if (feedsInfoModels.get(i).getFeedType().equals("POST")) {
                FeedsUgcModel feedsUgcModel = feedsInfoModels.get(i).getPostCard();
                // There is no break after a match, so every card in the list with this post id is
                // updated.
                if (feedsUgcModel.getPostId().equals(event.getPostId())) {
                    if (event.getAction() == 2) {
                        feedsUgcModel.setIsLike(1);
                        // Example: likeNum 41 becomes 42, and an action 1 event takes it back to
                        // 41. The count has no upper or lower bound applied.
                        feedsUgcModel.setLikeNum(feedsUgcModel.getLikeNum() + 1);
                        feedsUgcModel.setNeedActionAnimator(true);
                        adapter.notifyItemChanged(recyclerView.getHeadersCount() + i);
                    } else if (event.getAction() == 1) {
                        feedsUgcModel.setIsLike(0);
                        feedsUgcModel.setLikeNum(feedsUgcModel.getLikeNum() - 1);
                        feedsUgcModel.setNeedActionAnimator(true);
                        adapter.notifyItemChanged(recyclerView.getHeadersCount() + i);
                    } else if (event.getAction() == 3) {
                        feedsInfoModels.remove(i);
                        adapter.notifyItemRemoved(recyclerView.getHeadersCount() + i);
                        // Rows after the removed one have shifted up, so any that remain are
                        // rebound. Example: with 5 items and 2 headers, removing i=1 removes row
                        // 3, then reports 3 rows changed starting at row 3.
                        if (i < feedsInfoModels.size()) {
                            adapter.notifyItemRangeChanged(recyclerView.getHeadersCount() + i, feedsInfoModels.size() - i);
                        }
                    }
                }
            }
        }
    }



    public void setCountDownListener(ICountDownListener listener){
        countDownListener = listener;
    }

    public void setFeedRecyclerPool(RecyclerView.RecycledViewPool pool) {
        // Every constructor runs initRecyclerView, which sets layoutManager, so this check passes
        // for any constructed view.
        if (layoutManager != null) {
            recyclerView.setRecycledViewPool(pool);
        }
    }

    public void setHolderDelegate(FooterLayoutProvider holderDelegate) {
        this.likeActionListener = holderDelegate;
    }

    public final void initRecyclerView() {
        // Uses the padding fields as they stand now, which is why readAttributes runs first.
        recyclerView =  new CustomRecyclerView(getContext());
        feedsInfoModels = new ArrayList<>();
        adapter = new FeedsRecyclerAdapter(getContext(), feedsInfoModels, this);
        // Two columns laid out vertically, with items placed into whichever column fits.
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        SimpleGridDivider simpleGridDivider = new SimpleGridDivider(outPadding, horizontalPadding, verticalPadding, true, false);
        recyclerView.addItemDecoration(simpleGridDivider);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // Keeps up to 20 off-screen item views before they are handed to the recycled view pool.
        recyclerView.setItemViewCacheSize(20);
        // The list does not dispatch nested scroll events, leaving scrolling to the surrounding
        // layout.
        recyclerView.setNestedScrollingEnabled(false);
        likePresenter = new UGCLikeBizPresenter(this);
        addView(recyclerView);
    }


    /**
     * The list is added before the empty view so the empty view sits on top. EventBus.getDefault().register(this) comes
     * last, after every field the handlers use exists.
     */
    public final void init() {
        initRecyclerView();
        addEmptyView();
        EventBus.getDefault().register(this);
    }

}
