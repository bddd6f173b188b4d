package com.cysalix.lib.common.recyclerview.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.cysalix.lib.R;
import com.cysalix.lib.protocal.OnTopIntercept;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView with a pull-to-refresh header, header and foot views, and a load-more footer.
 * <p>
 * The adapter given to {@link #setAdapter(Adapter)} is wrapped; rows of the wrapper are: the
 * refresh header (position 0), the header views, the adapter's items, the foot views, the
 * load-more footer. Change notifications of the adapter reach the wrapper with their positions
 * unchanged, so a caller that notifies a single row adds the rows before it itself.
 * {@link #getAdapter()} returns the adapter as given. Item click positions are positions in
 * that adapter.
 */
public class CustomRecyclerView extends RecyclerView implements IRecycleView {

    private static final int TYPE_REFRESH_HEADER = Integer.MIN_VALUE;
    private static final int TYPE_FOOTER = Integer.MIN_VALUE + 1;
    private static final int HEADER_INIT_INDEX = Integer.MIN_VALUE + 1000;
    private static final int FOOT_INIT_INDEX = Integer.MIN_VALUE + 2000;
    private static final int RESERVED_TYPES_END = Integer.MIN_VALUE + 3000;

    private static final int FOOTER_COMPLETE = 0;
    private static final int FOOTER_LOADING = 1;
    private static final int FOOTER_NO_MORE = 2;

    protected ArrowRefreshHeader mRefreshHeader;
    /**
     * Set by nested lists whose pull header lives inside the list; see {@link OnTopIntercept}.
     */
    protected OnTopIntercept mOnTopIntercept;

    private final List<View> mHeaderViews = new ArrayList<>();
    private final List<View> mFootViews = new ArrayList<>();
    private WrapAdapter mWrapAdapter;
    private final AdapterDataObserver mDataObserver = new DataObserver();

    private LoadingListener mLoadingListener;
    private OnItemClickListener mOnItemClickListener;
    private OnItemLongClickListener mOnItemLongClickListener;

    private boolean pullRefreshEnabled = true;
    private boolean pullDownEnable = true;
    protected boolean loadingMoreEnabled = true;
    /**
     * Whether the footer says "no more" while loading more is switched off.
     */
    private boolean showNoMoreWhenDisabled = true;
    private boolean footViewVisible = true;
    private boolean scrollable = true;
    private boolean isLoadingData;
    private boolean isNoMore;

    /**
     * Footer row; its content collapses to nothing when the footer has nothing to say.
     */
    private ViewGroup mFootView;
    private View mFootContent;
    private SimpleViewSwitcher mFootProgress;
    private TextView mFootText;
    private int footerState = FOOTER_COMPLETE;
    private String noMoreText;
    private int[] footPadding;
    private int[] noMoreFootPadding;
    private int noMoreVisibility = VISIBLE;

    private float mLastY = -1;
    private float mSumOffset;

    public CustomRecyclerView(Context context) {
        this(context, null);
    }

    public CustomRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        mRefreshHeader = new ArrowRefreshHeader(getContext());
        mFootView = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.layout_loading_footer_lib_recycler, null);
        mFootView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mFootContent = mFootView.findViewById(R.id.footer_content_lib_recycler);
        mFootProgress = mFootView.findViewById(R.id.footer_progress_lib_recycler);
        mFootText = mFootView.findViewById(R.id.footer_text_lib_recycler);
        mFootProgress.setView(new RefreshLoadingView(getContext()));
        footPadding = new int[]{mFootContent.getPaddingLeft(), mFootContent.getPaddingTop(),
                mFootContent.getPaddingRight(), mFootContent.getPaddingBottom()};
        noMoreText = getContext().getString(R.string.nomore_loading);
        updateFooter();
    }

    // ---------------------------------------------------------------- listeners

    public void setLoadingListener(LoadingListener listener) {
        this.mLoadingListener = listener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        this.mOnItemLongClickListener = listener;
    }

    // ---------------------------------------------------------------- refresh header

    public void setRefreshHeader(ArrowRefreshHeader refreshHeader) {
        this.mRefreshHeader = refreshHeader;
        // The old header view sits in a holder already; a new wrapper makes new holders.
        if (mWrapAdapter != null) {
            setAdapter(mWrapAdapter.adapter);
        }
    }

    public ArrowRefreshHeader getRefreshHeader() {
        return mRefreshHeader;
    }

    /**
     * @param style -1 for the system spinner, any other value for {@link RefreshLoadingView}
     */
    public void setRefreshProgressStyle(int style) {
        if (mRefreshHeader != null) {
            mRefreshHeader.setProgressStyle(style);
        }
    }

    public void setHeaderBg(int resId) {
        mRefreshHeader.setBackgroundResource(resId);
    }

    public void setHeaderBgColor(int color) {
        mRefreshHeader.setBackgroundColor(color);
    }

    /**
     * Switches the pull-to-refresh feature on or off.
     */
    public void setPullRefreshEnabled(boolean enabled) {
        this.pullRefreshEnabled = enabled;
    }

    /**
     * Lets a page stop pulls for a while (e.g. while another part of the page takes the drag)
     * without switching the feature off.
     */
    public void setPullDownEnable(boolean enable) {
        this.pullDownEnable = enable;
    }

    public boolean getPullDownEnable() {
        return pullDownEnable;
    }

    public void refreshComplete() {
        if (mRefreshHeader != null) {
            mRefreshHeader.refreshComplete();
        }
    }

    // ---------------------------------------------------------------- load more

    /**
     * Same as {@code setLoadingMoreEnabled(enabled, true)}: once switched off the footer says there
     * is no more.
     */
    public void setLoadingMoreEnabled(boolean enabled) {
        setLoadingMoreEnabled(enabled, true);
    }

    /**
     * @param showNoMore whether the footer says "no more" while loading more is off
     */
    public void setLoadingMoreEnabled(boolean enabled, boolean showNoMore) {
        this.loadingMoreEnabled = enabled;
        this.showNoMoreWhenDisabled = showNoMore;
        if (!enabled) {
            isLoadingData = false;
        }
        updateFooter();
    }

    public void loadMoreComplete() {
        isLoadingData = false;
        updateFooter();
    }

    public void setNoMore(boolean noMore) {
        isLoadingData = false;
        isNoMore = noMore;
        updateFooter();
    }

    public void setFootViewVisible(boolean visible) {
        this.footViewVisible = visible;
        updateFooter();
    }

    /**
     * Text the footer shows when there is no more.
     */
    public void setFootTips(String tips) {
        this.noMoreText = tips;
        updateFooter();
    }

    public void setFooterTopPadding(int top) {
        footPadding[1] = top;
        updateFooter();
    }

    /**
     * Padding of the footer while it says there is no more.
     */
    public void setNoMoreFooterPadding(int left, int top, int right, int bottom) {
        noMoreFootPadding = new int[]{left, top, right, bottom};
        updateFooter();
    }

    /**
     * @param colorResId footer background colour resource
     * @param text       text shown when there is no more
     */
    public void setFooterViewBgAndText(int colorResId, String text) {
        mFootContent.setBackgroundColor(ContextCompat.getColor(getContext(), colorResId));
        setFootTips(text);
    }

    /**
     * @param style -1 for the system spinner, any other value for {@link RefreshLoadingView}
     */
    public void setLoadingMoreProgressStyle(int style) {
        mFootProgress.setView(RefreshLoadingView.createProgressView(getContext(), style));
    }

    /**
     * Visibility of the "no more" footer; GONE keeps it hidden.
     */
    protected void setNoMoreVisibility(int visibility) {
        this.noMoreVisibility = visibility;
        updateFooter();
    }

    private void updateFooter() {
        if (mFootView == null) {
            return;
        }
        if (isLoadingData) {
            footerState = FOOTER_LOADING;
        } else if (isNoMore || (!loadingMoreEnabled && showNoMoreWhenDisabled)) {
            footerState = FOOTER_NO_MORE;
        } else {
            footerState = FOOTER_COMPLETE;
        }
        boolean show;
        if (footerState == FOOTER_LOADING) {
            show = true;
            mFootProgress.setVisibility(VISIBLE);
            mFootText.setText(R.string.listview_loading);
        } else if (footerState == FOOTER_NO_MORE) {
            // An empty list shows no "no more" line.
            show = noMoreVisibility == VISIBLE && getContentCount() > 0;
            mFootProgress.setVisibility(GONE);
            mFootText.setText(noMoreText);
        } else {
            show = false;
        }
        int[] padding = footerState == FOOTER_NO_MORE && noMoreFootPadding != null ? noMoreFootPadding : footPadding;
        mFootContent.setPadding(padding[0], padding[1], padding[2], padding[3]);
        mFootContent.setVisibility(show && footViewVisible ? VISIBLE : GONE);
    }

    private int getContentCount() {
        return mWrapAdapter == null ? 0 : mWrapAdapter.adapter.getItemCount();
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state != SCROLL_STATE_IDLE || mLoadingListener == null || mWrapAdapter == null
                || isLoadingData || !loadingMoreEnabled || isNoMore) {
            return;
        }
        if (mRefreshHeader != null && mRefreshHeader.getState() >= BaseRefreshHeader.STATE_REFRESHING) {
            return;
        }
        LayoutManager layoutManager = getLayoutManager();
        if (layoutManager == null) {
            return;
        }
        int itemCount = mWrapAdapter.getItemCount();
        // Only a list longer than the screen, scrolled to the row before the footer, loads the next
        // page; the idle footer has no height, so it never counts as visible itself.
        if (layoutManager.getChildCount() > 0 && itemCount > layoutManager.getChildCount()
                && findLastVisiblePosition(layoutManager) >= itemCount - 2) {
            isLoadingData = true;
            updateFooter();
            // The footer has just grown below the last row; bring it into sight.
            post(new Runnable() {
                @Override
                public void run() {
                    if (isLoadingData && mWrapAdapter != null) {
                        scrollToPosition(mWrapAdapter.getItemCount() - 1);
                    }
                }
            });
            mLoadingListener.onLoadMore();
        }
    }

    private int findLastVisiblePosition(LayoutManager layoutManager) {
        if (layoutManager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        }
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            int[] into = ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(null);
            int last = NO_POSITION;
            for (int position : into) {
                last = Math.max(last, position);
            }
            return last;
        }
        View lastChild = layoutManager.getChildAt(layoutManager.getChildCount() - 1);
        return lastChild == null ? NO_POSITION : layoutManager.getPosition(lastChild);
    }

    // ---------------------------------------------------------------- header and foot views

    public void addHeaderView(View view) {
        mHeaderViews.add(view);
        if (mWrapAdapter != null) {
            mWrapAdapter.notifyDataSetChanged();
        }
    }

    public void addFootView(View view) {
        mFootViews.add(view);
        if (mWrapAdapter != null) {
            mWrapAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Number of rows ahead of the adapter's first item: the refresh header at position 0 and the views
     * added with {@link #addHeaderView(View)}; the adapter's item i is at position getHeadersCount() + i.
     */
    public int getHeadersCount() {
        return 1 + mHeaderViews.size();
    }

    /**
     * Rebinds one row of the adapter (a position in its list) with a payload.
     */
    public void notifyItemChanged(int position, Object payload) {
        if (mWrapAdapter != null) {
            mWrapAdapter.notifyItemChanged(position + 1 + mHeaderViews.size(), payload);
        }
    }

    // ---------------------------------------------------------------- adapter

    @Override
    public void setAdapter(Adapter adapter) {
        if (mWrapAdapter != null) {
            mWrapAdapter.adapter.unregisterAdapterDataObserver(mDataObserver);
        }
        if (adapter == null) {
            mWrapAdapter = null;
            super.setAdapter(null);
            return;
        }
        mWrapAdapter = new WrapAdapter(adapter);
        super.setAdapter(mWrapAdapter);
        adapter.registerAdapterDataObserver(mDataObserver);
        updateFooter();
    }

    /**
     * Sets the adapter again, e.g. after the layout manager changed.
     */
    public void resetAdapter(Adapter adapter) {
        setAdapter(adapter);
    }

    /**
     * @return the adapter as given to {@link #setAdapter(Adapter)}
     */
    @Override
    public Adapter getAdapter() {
        return mWrapAdapter == null ? null : mWrapAdapter.adapter;
    }

    @Override
    public void setLayoutManager(LayoutManager layout) {
        super.setLayoutManager(layout);
        if (mWrapAdapter != null) {
            mWrapAdapter.applySpanSizeLookup(layout);
        }
    }

    /**
     * Rebinds the rows now on screen, e.g. to update count-downs.
     */
    public void notifyVisibleChanged(LinearLayoutManager layoutManager, int payload) {
        if (mWrapAdapter == null || layoutManager == null) {
            return;
        }
        int first = layoutManager.findFirstVisibleItemPosition();
        int last = layoutManager.findLastVisibleItemPosition();
        if (first < 0 || last < first) {
            return;
        }
        mWrapAdapter.notifyItemRangeChanged(first, last - first + 1, payload);
    }

    // ---------------------------------------------------------------- touch

    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (!scrollable) {
            return false;
        }
        return super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!scrollable) {
            return false;
        }
        if (mLastY == -1) {
            mLastY = ev.getRawY();
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getRawY();
                mSumOffset = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = ev.getRawY() - mLastY;
                mLastY = ev.getRawY();
                if (canPull() && isOnTop()) {
                    float rate = mRefreshHeader.dragRate();
                    mSumOffset += deltaY / rate;
                    mRefreshHeader.onMove(deltaY / rate, mSumOffset);
                    boolean holdMove;
                    if (mOnTopIntercept != null) {
                        holdMove = mOnTopIntercept.isNeedInterceptMove();
                    } else {
                        holdMove = mRefreshHeader.getVisibleHeight() > mRefreshHeader.minHeaderHeight()
                                && mRefreshHeader.getState() < BaseRefreshHeader.STATE_REFRESHING;
                    }
                    // While the header is being pulled the list itself does not scroll.
                    if (holdMove) {
                        return false;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mLastY = -1;
                mSumOffset = 0;
                if (canPull() && isOnTop()) {
                    boolean canRefresh = mOnTopIntercept == null || mOnTopIntercept.isCanRefresh();
                    if (mRefreshHeader.releaseAction() && canRefresh && mLoadingListener != null) {
                        mLoadingListener.onRefresh();
                    }
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    private boolean canPull() {
        return pullRefreshEnabled && pullDownEnable && mRefreshHeader != null;
    }

    /**
     * The refresh header has a parent only while the first row is laid out, i.e. at the top.
     */
    private boolean isOnTop() {
        return mRefreshHeader.getParent() != null
                && (mOnTopIntercept == null || mOnTopIntercept.isOnTop());
    }

    // ---------------------------------------------------------------- wrapper

    private static boolean isReservedType(int viewType) {
        return viewType >= Integer.MIN_VALUE && viewType < RESERVED_TYPES_END;
    }

    private class DataObserver extends AdapterDataObserver {
        @Override
        public void onChanged() {
            if (mWrapAdapter != null) {
                mWrapAdapter.notifyDataSetChanged();
            }
            updateFooter();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            mWrapAdapter.notifyItemRangeInserted(positionStart, itemCount);
            updateFooter();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            mWrapAdapter.notifyItemRangeChanged(positionStart, itemCount);
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            mWrapAdapter.notifyItemRangeChanged(positionStart, itemCount, payload);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            mWrapAdapter.notifyItemRangeRemoved(positionStart, itemCount);
            updateFooter();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            mWrapAdapter.notifyItemMoved(fromPosition, toPosition);
        }
    }

    private static class SimpleViewHolder extends ViewHolder {
        SimpleViewHolder(View itemView) {
            super(itemView);
        }
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    private class WrapAdapter extends Adapter<ViewHolder> {

        final Adapter adapter;

        WrapAdapter(Adapter adapter) {
            this.adapter = adapter;
            setHasStableIds(adapter.hasStableIds());
        }

        int innerPosition(int position) {
            return position - 1 - mHeaderViews.size();
        }

        boolean isInner(int position) {
            int inner = innerPosition(position);
            return inner >= 0 && inner < adapter.getItemCount();
        }

        @Override
        public int getItemCount() {
            return 1 + mHeaderViews.size() + adapter.getItemCount() + mFootViews.size() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return TYPE_REFRESH_HEADER;
            }
            if (position <= mHeaderViews.size()) {
                return HEADER_INIT_INDEX + position - 1;
            }
            if (position == getItemCount() - 1) {
                return TYPE_FOOTER;
            }
            int inner = innerPosition(position);
            if (inner < adapter.getItemCount()) {
                int type = adapter.getItemViewType(inner);
                if (isReservedType(type)) {
                    throw new IllegalStateException("view type " + type + " is kept for the list's own rows");
                }
                return type;
            }
            return FOOT_INIT_INDEX + inner - adapter.getItemCount();
        }

        @Override
        public long getItemId(int position) {
            return isInner(position) ? adapter.getItemId(innerPosition(position)) : NO_ID;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view;
            if (viewType == TYPE_REFRESH_HEADER) {
                view = mRefreshHeader;
            } else if (viewType == TYPE_FOOTER) {
                view = mFootView;
            } else if (viewType >= HEADER_INIT_INDEX && viewType < FOOT_INIT_INDEX) {
                view = mHeaderViews.get(viewType - HEADER_INIT_INDEX);
            } else if (viewType >= FOOT_INIT_INDEX && viewType < RESERVED_TYPES_END) {
                view = mFootViews.get(viewType - FOOT_INIT_INDEX);
            } else {
                return adapter.onCreateViewHolder(parent, viewType);
            }
            if (view.getLayoutParams() == null) {
                view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            return new SimpleViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            onBindViewHolder(holder, position, new ArrayList<Object>());
        }

        /**
         * Binds through the adapter's bindViewHolder, so the holder's binding adapter is the
         * adapter {@link #getAdapter()} returns and getAdapterPosition() gives the row's position
         * in this list; the payloads reach it from the holder.
         */
        @Override
        public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
            if (isInner(position)) {
                adapter.bindViewHolder(holder, innerPosition(position));
                bindItemClicks(holder);
            }
        }

        /**
         * A row that handles its own click (a listener set by its holder) keeps it; the others get
         * the list's item click once, which reads the position when clicked.
         */
        private void bindItemClicks(final ViewHolder holder) {
            if (mOnItemClickListener != null && !holder.itemView.hasOnClickListeners()) {
                holder.itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position = holder.getAdapterPosition();
                        if (mOnItemClickListener != null && isInner(position)) {
                            mOnItemClickListener.onItemClick(innerPosition(position));
                        }
                    }
                });
            }
            if (mOnItemLongClickListener != null) {
                holder.itemView.setOnLongClickListener(new OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        int position = holder.getAdapterPosition();
                        return mOnItemLongClickListener != null && isInner(position)
                                && mOnItemLongClickListener.onItemClick(innerPosition(position));
                    }
                });
            }
        }

        @Override
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
            super.onAttachedToRecyclerView(recyclerView);
            adapter.onAttachedToRecyclerView(recyclerView);
            applySpanSizeLookup(recyclerView.getLayoutManager());
        }

        @Override
        public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
            adapter.onDetachedFromRecyclerView(recyclerView);
        }

        /**
         * In a grid the list's own rows take the whole width.
         */
        void applySpanSizeLookup(LayoutManager layoutManager) {
            if (layoutManager instanceof GridLayoutManager) {
                final GridLayoutManager gridManager = (GridLayoutManager) layoutManager;
                gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        return isInner(position) ? 1 : gridManager.getSpanCount();
                    }
                });
            }
        }

        @Override
        public void onViewAttachedToWindow(ViewHolder holder) {
            if (isReservedType(holder.getItemViewType())) {
                ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
                if (lp instanceof StaggeredGridLayoutManager.LayoutParams) {
                    ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
                }
            } else {
                adapter.onViewAttachedToWindow(holder);
            }
        }

        @Override
        public void onViewDetachedFromWindow(ViewHolder holder) {
            if (!isReservedType(holder.getItemViewType())) {
                adapter.onViewDetachedFromWindow(holder);
            }
        }

        @Override
        public void onViewRecycled(ViewHolder holder) {
            if (!isReservedType(holder.getItemViewType())) {
                adapter.onViewRecycled(holder);
            }
        }

        @Override
        public boolean onFailedToRecycleView(ViewHolder holder) {
            if (!isReservedType(holder.getItemViewType())) {
                return adapter.onFailedToRecycleView(holder);
            }
            return false;
        }
    }

    // ---------------------------------------------------------------- listener types

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    public interface OnItemClickListener {
        /**
         * @param position position in the adapter given to the list
         */
        void onItemClick(int position);
    }

    public interface OnItemLongClickListener {
        /**
         * @return true when the long click is consumed
         */
        boolean onItemClick(int position);
    }
}
