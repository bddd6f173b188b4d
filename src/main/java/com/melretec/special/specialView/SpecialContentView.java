/*
 * Shows the contents of a list of specials one at a time. Two stacked detail pages are used, one
 * on screen and one hidden, and the view slides vertically between them when the user pages
 * forward or back. Loading goes through SpecialContentPresenter, which calls back into
 * onDetailLoaded, onDetailLoadError, onSpecialListLoaded and onSpecialLoadError, and loaded
 * details are cached per list position in detailModels. When the last special in the list is shown
 * and more exist, the next batch of specials and the current detail are fetched together, and the
 * page is filled only after both callbacks arrive. curIndex, otherIndex and activeIndex decide
 * which of the two pages a load result is written to.
 */
package com.melretec.special.specialView;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysalix.lib.view.loadingview.LoadingView;
import com.cysalix.mixc.DetailPage;
import com.cysalix.mixc.DetailPageController;
import com.cysalix.mixc.PageScrollListener;
import com.cysalix.mixc.PagingListener;
import com.cysalix.mixc.R;
import com.cysalix.mixc.SpecialContentPresenter;
import com.melretec.basecommonlib.model.SpecialModel;
import com.melretec.basecommonlib.utils.StatisticsUtils;
import com.melretec.special.model.SpecialDetailModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 一个专题下的多个内容 ，预加载功能.专题的加载和内容的加载在{@link SpecialContentPresenter}
 */
public class SpecialContentView extends RelativeLayout implements LoadingView.IReloadDataDelegate, PagingListener, PageScrollListener {
    //动画
    public static final int ANIM_DURATION = 300;
    private DataListener dataListener;
    private SpecialModel currentSpecial;
    private String errorMessage;
    private SpecialContentPresenter presenter;

    /**
     * Parallel to specialModels: slot i caches the loaded detail of special i, or null until it is
     * loaded; specials added by loading more get no slot until cacheDetail adds one.
     */
    private ArrayList<SpecialDetailModel> detailModels;
    //记录两个加载页面的交替索引
    private int curIndex = 0;
    /**
     * curIndex is the page on screen and otherIndex the hidden one; they swap when a slide
     * animation ends.
     */
    private int otherIndex = 1;
    /**
     * The page that receives loading, detail and error output: the incoming page from the start of
     * a slide, then the on-screen page.
     */
    private int activeIndex = 0;
    private SpecialDetailOutView currentDetailView;
    private SpecialDetailOutView nextDetailView;
    /**
     * True while a slide runs; it blocks a second animation, makes getCurDetail return null and
     * keeps refreshCurrentDetail from turning paging back on.
     */
    private boolean switching = false;
    private boolean isForward = false;
    //这两页的Page控制
    private DetailPage[] pagePresenters = new DetailPage[2];
    //这两页的视图
    private SpecialDetailOutView[] detailViews = new SpecialDetailOutView[2];

    private ValueAnimator animator;
    private ArrayList<SpecialModel> specialModels;
    //到底了
    boolean isEnd = false;
    //成功次数
    private int successCount = 0;
    //回调次数
    private int callbackCount = 0;
    //是否正在加载更多专题
    private boolean loadingMore = false;
    private boolean pageEnable = true;
    //显示的当前专题
    private int curPosition = -1;
    //显示下一页专题的按钮
    private TextView nextSpecialView;

    /**
     * Every constructor builds both pages and the presenter, so the two-element arrays are filled
     * before any other method uses them.
     */
    public SpecialContentView(Context context) {
        super(context);
        initViews();
    }

    public SpecialContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public SpecialContentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public ArrayList<SpecialModel> getSpecialModels() {
        return specialModels;
    }

    public DataListener getDataListener() {
        return dataListener;
    }

    public void setDataListener(DataListener dataListener) {
        this.dataListener = dataListener;
    }

    public boolean isEnd() {
        return isEnd;
    }

    public void setIsEnd(boolean isEnd) {
        this.isEnd = isEnd;
    }

    public void setCurPage(int page) {
        presenter.setPage(page);
    }

    public int getCurPage() {
        return presenter.getPage();
    }

    public void setSpecialModels(ArrayList<SpecialModel> specialModels) {

        this.specialModels = specialModels;
        if (this.specialModels != null) {
            // Gives the cache one null slot per special and drops any details cached before; a
            // null list leaves detailModels as it was.
            detailModels = new ArrayList<>(this.specialModels.size());
            for (int i = 0; i < this.specialModels.size(); i++) {
                detailModels.add(null);
            }
        }
    }

    public boolean isPageEnable() {
        return pageEnable;
    }

    public void setPageEnable(boolean pageEnable) {
        this.pageEnable = pageEnable;
        pagePresenters[0].setEnable(pageEnable);
        pagePresenters[1].setEnable(pageEnable);
        if (!pageEnable) {
            detailViews[0].disablePaging();
            detailViews[1].disablePaging();
        } else {
            detailViews[0].enablePaging();
            detailViews[1].enablePaging();
        }
    }

    public void initViews() {
        //加载布局
        SpecialDetailOutView one = (SpecialDetailOutView) LayoutInflater.from(getContext()).inflate(R.layout.item_special_detail, this, false);
        SpecialDetailOutView two = (SpecialDetailOutView) LayoutInflater.from(getContext()).inflate(R.layout.item_special_detail, this, false);
        SpecialScrollView scrollView1 = (SpecialScrollView) one.findViewById(R.id.sv_special_detail);
        SpecialScrollView scrollView2 = (SpecialScrollView) two.findViewById(R.id.sv_special_detail);
        LoadingView loadingView1 = (LoadingView) one.findViewById(R.id.load_view);
        LoadingView loadingView2 = (LoadingView) two.findViewById(R.id.load_view);
        loadingView1.setReloadDataDelegate(this);
        loadingView2.setReloadDataDelegate(this);
        //两个控制页面
        DetailPage page1 = new DetailPageController(scrollView1, loadingView1);
        DetailPage page2 = new DetailPageController(scrollView2, loadingView2);
        // The second page is added first and hidden, so the first page, added later, sits above it
        // and is the one shown at the start.
        addView(two, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        two.setVisibility(View.INVISIBLE);
        addView(one, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        one.setPageChangeListener(this);
        two.setPageChangeListener(this);
        detailViews[0] = one;
        detailViews[1] = two;
        currentDetailView = one;
        pagePresenters[0] = page1;
        pagePresenters[1] = page2;
        presenter = new SpecialContentPresenter(this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The next-special button is one of this layout's inflated children, so it can only be
        // found once inflation finishes; tapping it pages forward just like nextPage.
        nextSpecialView = (TextView) findViewById(R.id.tv_next_special);
        nextSpecialView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                switchPage(true);
            }
        });
    }

    /**
     * 显示指定专题
     *
     * @param position     当前位置
     * @param specialModel 显示的专题模型
     */
    public void showSpecial(int position, SpecialModel specialModel) {
        if(specialModels == null) {
            pagePresenters[0].setEnable(false);
            pagePresenters[1].setEnable(false);
        }
        this.currentSpecial = specialModel;
        // Paging stays off while loading; refreshCurrentDetail turns it back on once a detail is
        // shown.
        detailViews[0].disablePaging();
        detailViews[1].disablePaging();
        pagePresenters[activeIndex].show();

        this.curPosition = position;
        //记录是否是加载更多来的专题
        loadingMore = false;
        //没有列表位置，直接按专题加载
        if (position == -1) {
            // Position -1 means there is no list position, so the detail is always fetched by id,
            // because loadPageDetail skips the cache for -1.
            if (currentSpecial != null) {
                loadPageDetail(currentSpecial.getSpecialId(), -1);
            }
        } else if (specialModels != null) {
            resetCounters();
            // Only the last position triggers loading more: with 5 specials, position 4 does and
            // position 3 does not.
            if (position < specialModels.size() - 1) {
                loadPageDetail(currentSpecial.getSpecialId(), position);
            } else {
                //如果还有更多的专题，则直接加载
                if (!isEnd) {
                    // loadingMore sends the detail callbacks to onLoadResult too, so nothing is
                    // shown until both the list and the detail have answered; when isEnd is set,
                    // loadingMore stays false and the detail is shown as soon as it arrives.
                    loadingMore = true;
                    getSpecialList();
                }
                loadPageDetail(currentSpecial.getSpecialId(), position);
            }
        }
    }

    /**
     * 加载页面的专题
     * @param specialContentId
     * @param position
     */
    private void loadPageDetail(String specialContentId, int position) {
        // Fetches when there is no position, when the position has no cache slot yet or when the
        // slot is empty; otherwise the cached detail is passed straight to onDetailLoaded, and in
        // a combined load it counts as one of the two callbacks.
        if (position == -1 || position >= detailModels.size() || detailModels.get(position) == null) {
            presenter.loadDetail(specialContentId);
        } else {
            onDetailLoaded(detailModels.get(position));
        }
    }

    /**
     * 加载专题列表
     */
    private void getSpecialList() {
        presenter.loadSpecialList();
    }

    @Override
    public boolean previousPage() {
        return switchPage(false);
    }

    @Override
    public boolean nextPage() {
        return switchPage(true);
    }

    private boolean switchPage(boolean isNext) {
        // The current page's presenter decides whether a switch is allowed; if it refuses, nothing
        // else changes and false is returned.
        boolean isSuccess = pagePresenters[curIndex].switchPage(isNext);
        if (isSuccess) {
            StatisticsUtils.onClickEvent(getContext(), !isNext ? "1700004"
                : "1700005");


            if (dataListener != null) {
                dataListener.onPageSwitch();
            }
            // The animation starts before showSpecial, so activeIndex already points to the
            // incoming page when the load begins.
            startSwitchAnimation(isNext);

            if (isNext) {
                curPosition++;
            } else {
                curPosition--;
            }
            showSpecial(curPosition, specialModels.get(curPosition));

        }
        return isSuccess;
    }

    //开始切换
    private void startSwitchAnimation(boolean forward) {
        if (!switching) {
            isForward = forward;
            switching = true;
            nextDetailView = detailViews[(curIndex + 1) % 2];
            nextDetailView.setVisibility(View.VISIBLE);
            currentDetailView.setVisibility(View.VISIBLE);

            activeIndex = otherIndex;

            // A single animator is built once and reused; its listeners read isForward and the two
            // page fields on every run, not values captured when it was created.
            if (animator == null) {

                animator = ValueAnimator.ofFloat(0, 1).setDuration(ANIM_DURATION);
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        int height = getMeasuredHeight();
                        float progress = (float) animation.getAnimatedValue();

                        RelativeLayout.LayoutParams currentMarginLayoutParams = (RelativeLayout.LayoutParams) currentDetailView.getLayoutParams();
                        // Both pages move together one view height apart, and each bottom margin
                        // mirrors its top margin so the page keeps its height. With height 1000
                        // going forward at progress 0.5, the current page's top is -500 and the
                        // next one's is 500; at 1 they are at -1000 and 0.
                        currentMarginLayoutParams.topMargin = (int) (progress * (isForward ? -height : height));
                        currentMarginLayoutParams.bottomMargin = -currentMarginLayoutParams.topMargin;
                        currentDetailView.setLayoutParams(currentMarginLayoutParams);

                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) nextDetailView.getLayoutParams();
                        int offset = isForward ? height : -height;
                        params.topMargin = currentMarginLayoutParams.topMargin + offset;
                        params.bottomMargin = -params.topMargin;
                        nextDetailView.setLayoutParams(params);
                    }
                });
                animator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        // The outgoing page becomes the hidden one and the indices swap, so
                        // activeIndex and curIndex again name the same page, which is now visible.
                        nextDetailView = currentDetailView;
                        int index = curIndex;
                        curIndex = otherIndex;
                        otherIndex = index;
                        activeIndex = curIndex;
                        currentDetailView = detailViews[curIndex];
                        currentDetailView.setVisibility(VISIBLE);
                        nextDetailView.setVisibility(View.INVISIBLE);
                        switching = false;

                        // Paging was held off during the slide; it is turned back on only if the
                        // incoming page already has its detail.
                        if(getCurDetail() != null) {
                            refreshCurrentDetail();
                        }
                    }
                });
            }
            animator.start();
        }
    }

    @Override
    public void onPageScroll(SpecialDetailOutView specialOfferDetailView, int offset, float progress) {
        // Scroll reports go to the presenter of whichever page sent them; offset / progress is
        // float division, so a progress of 0 gives infinity or NaN and not an exception.
        if (specialOfferDetailView == detailViews[curIndex]) {
            pagePresenters[curIndex].onScroll(offset / progress);
        } else {
            pagePresenters[otherIndex].onScroll(offset / progress);
        }
    }

    private void onLoadResult(boolean isSuccess, String errorMessage) {
        // Each round expects two callbacks, the special list and the current detail, counted from
        // zero after resetCounters.
        callbackCount++;
        if (isSuccess) {
            successCount++;
        } else {
            this.errorMessage = errorMessage;
        }
        //两个都请求完毕时，才回调
        if (callbackCount == 2) {
            // A successCount above 1 means both calls succeeded; if either one failed, the last
            // failure message is shown instead of the detail.
            if (successCount > 1) {
                refreshCurrentDetail();
                showDetailWithNeighbors();
            } else {
                pagePresenters[activeIndex].showError(this.errorMessage);
            }
        }
    }

    private void resetCounters() {
        successCount = 0;
        callbackCount = 0;
    }

    /**
     * 设置当前专题的加载状况
     */
    private void refreshCurrentDetail() {
        if (!switching && pageEnable) {
            detailViews[activeIndex].enablePaging();
        }
    }

    /**
     * 加载当前专题及前一页和后一页
     */
    private void showDetailWithNeighbors() {

        // Neighbours are null at the ends: position 0 has no previous special, and the last
        // position has no next one until loading more appends specials.
        SpecialModel oldSpecial = curPosition == 0 ? null : specialModels.get(curPosition - 1);
        SpecialModel nextSpecial = curPosition + 1 < specialModels.size() ? specialModels.get(curPosition + 1) : null;

        if (dataListener != null) {
            dataListener.onDetailChanged(detailModels.get(curPosition));
        }
        syncPageHeight();
        pagePresenters[activeIndex].showDetail(detailModels.get(curPosition), oldSpecial, nextSpecial);
    }

    /**
     * 缓存当前位置的页面数据
     *
     * @param specialDetail
     */
    private void cacheDetail(SpecialDetailModel specialDetail) {
        // Replaces the slot in place: with 3 slots and curPosition 1, the old entry is removed and
        // the new one is inserted at 1; with curPosition 3, nothing is removed and the list grows
        // to 4.
        if (curPosition < detailModels.size()) {
            detailModels.remove(curPosition);
        }
        detailModels.add(curPosition, specialDetail);
    }

    /**
     * 加载专题成功
     *
     * @param specialDetail 当前专题信息
     */
    @Override
    public void onDetailLoaded(SpecialDetailModel specialDetail) {

        //判断是否在加载更多
        if (!loadingMore) {
            //有列表才继续
            if (specialModels != null && !specialModels.isEmpty() && curPosition != -1) {
                cacheDetail(specialDetail);
                showDetailWithNeighbors();
            } else {
                // Without a list or a position, the detail is shown alone with no neighbours.
                if (dataListener != null) {
                    dataListener.onDetailChanged(specialDetail);
                }
                syncPageHeight();
                pagePresenters[activeIndex].showDetail(specialDetail, null, null);
            }
            refreshCurrentDetail();
        } else {
            // In a combined load the detail is only cached here; onLoadResult shows it once the
            // list has also answered.
            cacheDetail(specialDetail);
            onLoadResult(true, null);
        }
    }

    /**
     * 调同步view的高度，使用measuredHeight进行同步
     */
    private void syncPageHeight() {
        // Hands the active page the same measured height that the slide animation moves the pages
        // by.
        pagePresenters[activeIndex].setHeight(getMeasuredHeight());
    }

    @Override
    public void onDetailLoadError(String errorMessage) {
        //判断是否在加载更多，在加载更多就回调
        if (!loadingMore) {
            pagePresenters[activeIndex].showError(errorMessage);
        } else {
            onLoadResult(false, errorMessage);
        }
    }

    @Override
    public void onSpecialListLoaded(List<SpecialModel> specialModelList, boolean end) {
        if (specialModelList != null && !specialModelList.isEmpty()) {
            // New specials are appended to the list but detailModels is not extended; cacheDetail
            // adds their slots later.
            specialModels.addAll(specialModelList);
        }
        // end replaces isEnd, so once the last batch has arrived, showing the last special no
        // longer loads more.
        isEnd = end;
        onLoadResult(true, null);
    }

    @Override
    public void onSpecialLoadError(String errorMessage) {
        onLoadResult(false, errorMessage);
    }

    @Override
    public void onReload() {
        // Triggered by a LoadingView reload; it runs showSpecial again for the same position and
        // special, using the cache if it is filled.
        showSpecial(curPosition, currentSpecial);
    }


    public interface DataListener {
        public void onPageSwitch();

        public void onDetailChanged(SpecialDetailModel detailModel);
    }

    public SpecialDetailModel getCurDetail() {
        if (switching) {
            return null;
        } else {
            return pagePresenters[activeIndex].getDetail();
        }
    }

    public void releasePages() {
        for (int i = 0; i < pagePresenters.length; i++) {
            pagePresenters[i].release();
        }
    }
}
