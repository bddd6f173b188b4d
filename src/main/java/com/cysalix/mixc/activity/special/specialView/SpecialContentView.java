/*
 * Shows one special's detail at a time using two stacked SpecialDetailOutView pages, each driven
 * by its own SpecialPageController, and swaps them with a vertical slide when the user over-drags
 * past an edge. A drag release in an outer view calls nextPage or prePage, which runs
 * startAnimation and then start for the neighbouring position. start locks both pages, shows
 * loading on the active page and asks SpecialPageLoader for the detail, unless the cache slot
 * already holds it. At the last known position it also requests more of the list, and waits for
 * both callbacks before showing anything. frontIndex, backIndex and activeIndex are shared by the
 * animation and the load callbacks, so results land on the page that is sliding in or has just
 * arrived.
 */
package com.cysalix.mixc.activity.special.specialView;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.cysalix.lib.view.loadingview.LoadingView;
import com.cysalix.mixc.R;
import com.cysalix.mixc.SpecialDataCallback;
import com.cysalix.mixc.SpecialPageLoader;
import com.cysalix.mixc.model.SpecialDetailModel;
import com.cysalix.mixc.model.SpecialModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 专题首页内容视图，包含两个视图分别用于切换时的动画
 */
public class SpecialContentView extends RelativeLayout implements LoadingView.IReloadDataDelegate, PageChangeListener,
        SpecialDataCallback {

    /**
     * Length of the slide between the two pages, in milliseconds.
     */
    public static final int ANIM_DURATION = 300; //view切换动画的时间

    /**
     * Index 0 is added last in init, so it is drawn on top and is visible first; index 1 starts
     * invisible behind it.
     */
    private SpecialDetailOutView[] detailViews; //两个代表不同视图的view

    /**
     * frontIndex and backIndex are always 0 and 1 in some order and are swapped only when a slide
     * ends; activeIndex names the page that loading, errors and details go to, and it points at
     * the back page while a slide runs.
     */
    private int frontIndex = 0; //前面显示的view
    private int backIndex = 1; //隐藏在后面的view
    private int activeIndex = 0; //当前的view

    private ValueAnimator animator; //切换的动画
    private boolean animating = false; //是否是动画中

    /**
     * Entry i drives detailViews[i]; each controller is built in init from that page's scroll view
     * and loading view.
     */
    private SpecialPageController[] pageControllers; //用于设置和更新页面显示的控制器
    private SpecialDetailOutView currentView; //当前view
    private SpecialDetailOutView nextView; //切换到的view

    private boolean forward = false; //切换方向，true表示回到上一页

    private SpecialPageLoader pageLoader; //用于加载数据的请求器

    /**
     * Holds the same list object given to setSpecialModels, so items appended by getSpecialListSuc
     * also appear in the caller's list.
     */
    private ArrayList<SpecialModel> specialModels; //当前的专题列表
    /**
     * Detail cache parallel to specialModels by position, where a null slot means not yet loaded;
     * it is sized in setSpecialModels and is not padded when the list grows, so later positions
     * are added by cacheDetail.
     */
    private ArrayList<SpecialDetailModel> specialDetailModels; //专题列表的详情数据信息模型
    private DataListener dataListener;
    boolean endOfList = false; //列表是否已经结束
    /**
     * successCount and resultCount matter only while loadingMore is true: the list request and the
     * detail request each report once, and handleResult acts on the second report.
     */
    private int successCount = 0; //成功的数量
    private int resultCount = 0;
    private SpecialModel currentModel; //当前的专题信息模型
    private String errorMessage; //错误信息
    /**
     * When true, detail and list callbacks are counted through handleResult instead of being shown
     * at once.
     */
    private boolean loadingMore = false; //当前是否是请求加载更多
    private boolean pageEnable = true; //页面是否可用
    /**
     * -1 means a detail loaded by id alone, with no place in the list and no neighbours.
     */
    private int currentPos = -1; //当前位置
    public SpecialContentView(Context context) {
        super(context);
        init();
    }

    public SpecialContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SpecialContentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    public ArrayList<SpecialModel> getSpecialModels() {
        return specialModels;
    }

    public DataListener getDataListener() {
        return dataListener;
    }

    public void setDataListener(DataListener mDataListener) {
        dataListener = mDataListener;
    }

    /**
     * 列表是否已经结束
     */
    public boolean isEnd() {
        return endOfList;
    }

    /**
     * 设置列表是否已经结束
     */
    public void setIsEnd(boolean isEnd) {
        this.endOfList = isEnd;
    }
    /**
     * 设置当前的页码
     */
    public void setCurPage(int page) {
        pageLoader.setCurPage(page);
    }

    /**
     * 获得当前的页码
     */
    public int getCurPage() {
        return pageLoader.getCurPage();
    }

    /**
     * 设置专题列表
     * @param mSpecialDetailModels 要设置的列表
     */
    public void setSpecialModels(ArrayList<SpecialModel> mSpecialDetailModels) {
        // Each slot starts null, so loadPage treats it as uncached and cacheDetail can replace it
        // by position; a null list leaves the old cache in place.
        this.specialModels = mSpecialDetailModels;
        if (mSpecialDetailModels != null) {
            specialDetailModels = new ArrayList<>(mSpecialDetailModels.size());
            for (int i = 0; i < mSpecialDetailModels.size(); i++) {
                specialDetailModels.add(null);
            }
        }
    }

    public boolean isPageEnable() {
        return pageEnable;
    }

    public void setPageEnable(boolean mPageEnable) {
        pageEnable = mPageEnable;
        // Both pages are locked or unlocked, so a disabled state also stops drags on the hidden
        // page.
        pageControllers[0].setPageEnable(mPageEnable);
        pageControllers[1].setPageEnable(mPageEnable);
        if (!mPageEnable) {
            detailViews[0].lock();
            detailViews[1].lock();
        } else {
            detailViews[0].cancelLock();
            detailViews[1].cancelLock();
        }
    }

    private void init() {
        detailViews = new SpecialDetailOutView[2];
        pageControllers = new SpecialPageController[2];
        // Both pages are inflated from the same layout without attaching and are added full size
        // below.
        SpecialDetailOutView specialDetailOutView1 = (SpecialDetailOutView) LayoutInflater.from(getContext())
                .inflate(R.layout.item_special_detail, this, false);
        SpecialDetailOutView specialDetailOutView2 = (SpecialDetailOutView) LayoutInflater.from(getContext())
                .inflate(R.layout.item_special_detail, this, false);
        SpecialScrollView specialScrollView1 = (SpecialScrollView) specialDetailOutView1
                .findViewById(R.id.sv_special_detail);
        SpecialScrollView specialScrollView2 = (SpecialScrollView) specialDetailOutView2
                .findViewById(R.id.sv_special_detail);
        LoadingView loadingView1 = (LoadingView) specialDetailOutView1.findViewById(R.id.load_view);
        LoadingView loadingView2 = (LoadingView) specialDetailOutView2.findViewById(R.id.load_view);
        // A retry tap on either page's loading view calls onReload, which restarts the load for
        // currentPos.
        loadingView1.setReloadDataDelegate(this);
        loadingView2.setReloadDataDelegate(this);
        SpecialPageController controller1 = new SpecialPageController(specialScrollView1, loadingView1);
        SpecialPageController controller2 = new SpecialPageController(specialScrollView2, loadingView2);
        specialDetailOutView2.setVisibility(View.INVISIBLE);
        // Page 2 is added first, so page 1, added after it, is drawn above it in the
        // RelativeLayout.
        addView(specialDetailOutView2, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(specialDetailOutView1, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        specialDetailOutView1.setPageChangeListener(this);
        specialDetailOutView2.setPageChangeListener(this);
        detailViews[0] = specialDetailOutView1;
        detailViews[1] = specialDetailOutView2;
        currentView = specialDetailOutView1;
        pageControllers[0] = controller1;
        pageControllers[1] = controller2;
        // The loader reports back through this view's SpecialDataCallback methods.
        pageLoader = new SpecialPageLoader(this);
    }

    /**
     * 开始加载
     * @param pos 要加载的详情的位置
     * @param model 要加载的专题列表的对应专题信息模型
     */
    public void start(int pos, SpecialModel model) {
        // With no list set, both page controllers are disabled before the load.
        if (specialModels == null) {
            pageControllers[0].setPageEnable(false);
            pageControllers[1].setPageEnable(false);
        }
        currentModel = model;
        // Both pages stay locked until unlockCurrent runs after the detail is shown, so no drag
        // can start another switch mid-load.
        detailViews[0].lock();
        detailViews[1].lock();
        pageControllers[activeIndex].showLoading();
        currentPos = pos;
        loadingMore = false;
        // pos -1 loads by the model's id only; the result is shown without caching or neighbours.
        if (pos == -1) {
            if (currentModel != null) {
                loadPage(currentModel.getSpecialId(), -1);
            }
        } else {
            // Any other position is loaded only when specialModels is set, and the counters are
            // reset each time so handleResult starts from zero.
            if (specialModels != null) {
                resetCounters();
                // Before the last item the detail is fetched alone; at the last item, unless the
                // list has ended, the next part of the list is fetched alongside, e.g. with 5
                // items and pos 4 both requests go out and handleResult waits for two results.
                if (pos < specialModels.size() - 1) {
                    loadPage(currentModel.getSpecialId(), pos);
                } else {
                    if (!endOfList) {
                        loadingMore = true;
                        getSpecialList();
                    }
                    loadPage(currentModel.getSpecialId(), pos);
                }
            }
        }
    }

    /**
     * 加载专题详情，已缓存时直接使用缓存
     */
    private void loadPage(String specialId, int pos) {
        // A cached detail is delivered through getSpecialDetailSuc at once, so it follows the same
        // show-or-count path as a loader result; the size check covers positions appended to
        // specialModels after the cache was sized.
        if (pos != -1 && pos < specialDetailModels.size()) {
            if (specialDetailModels.get(pos) != null) {
                getSpecialDetailSuc(specialDetailModels.get(pos));
                return;
            }
        }
        pageLoader.getSpecialDetail(specialId);
    }

    private void getSpecialList() {
        pageLoader.getSpecialList();
    }

    @Override
    public boolean nextPage() {
        return switchPage(false);
    }

    @Override
    public boolean prePage() {
        return switchPage(true);
    }

    /**
     * 切换页面
     * @param previous 是否是回到上一页
     * @return 是否成功
     */
    private boolean switchPage(boolean previous) {
        // Only the front page's controller decides whether a switch in that direction is allowed.
        boolean switched = pageControllers[frontIndex].canSwitchPage(previous);
        if (switched) {
            if (dataListener != null) {
                dataListener.onChangePageStart();
            }
            // The slide starts before start is called, so activeIndex already points at the
            // incoming page when start shows loading on it.
            startAnimation(previous);
            // previous true moves to currentPos + 1 and false to currentPos - 1; e.g. from 3,
            // prePage loads 4 and nextPage loads 2.
            if (previous) {
                currentPos++;
            } else {
                currentPos--;
            }
            start(currentPos, specialModels.get(currentPos));
        }
        return switched;
    }

    /**
     * 切换页面时的动画
     * @param forward 是否回到上一页
     */
    private void startAnimation(final boolean forward) {
        // While a slide runs, a further call leaves the views as they are.
        if (!animating) {
            // Stored in a field because the animator and its listeners are created once and read
            // the direction and both views from fields on every run.
            this.forward = forward;
            animating = true;
            // This is always the back page, since frontIndex and backIndex are 0 and 1.
            nextView = detailViews[(frontIndex + 1) % 2];
            nextView.setVisibility(View.VISIBLE);
            currentView.setVisibility(View.VISIBLE);
            // Loads started during the slide target the incoming page.
            activeIndex = backIndex;
            if (animator == null) {
                animator = ValueAnimator.ofFloat(0, 1).setDuration(ANIM_DURATION);
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        int height = getMeasuredHeight();
                        float progress = (float) animation.getAnimatedValue();
                        RelativeLayout.LayoutParams currentParams = (RelativeLayout.LayoutParams) currentView
                                .getLayoutParams();
                        // The outgoing page moves by a full height, up when forward is true and
                        // down otherwise; bottomMargin mirrors topMargin so the page keeps its
                        // height while shifted.
                        currentParams.topMargin = (int) ((SpecialContentView.this.forward ? -height : height) * progress);
                        currentParams.bottomMargin = -currentParams.topMargin;
                        currentView.setLayoutParams(currentParams);
                        RelativeLayout.LayoutParams nextParams = (RelativeLayout.LayoutParams) nextView
                                .getLayoutParams();
                        // The incoming page sits one height beyond the outgoing one on the
                        // opposite side and reaches 0 at the end; e.g. height 1000, progress 0.5
                        // and forward false put the current page at 500 and the next at -500.
                        nextParams.topMargin = currentParams.topMargin + (!SpecialContentView.this.forward ? -height : height);
                        nextParams.bottomMargin = -nextParams.topMargin;
                        nextView.setLayoutParams(nextParams);
                    }
                });
                animator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        // The two pages trade roles: the old front becomes the hidden back page
                        // and the new front becomes active.
                        nextView = currentView;
                        int temp = frontIndex;
                        frontIndex = backIndex;
                        backIndex = temp;
                        activeIndex = frontIndex;
                        currentView = detailViews[frontIndex];
                        currentView.setVisibility(View.VISIBLE);
                        nextView.setVisibility(View.INVISIBLE);
                        animating = false;
                        // If the detail arrived during the slide, unlockCurrent did nothing then,
                        // so the page is unlocked here.
                        if (getCurDetail() != null) {
                            unlockCurrent();
                        }
                    }
                });
            }
            animator.start();
        }
    }

    @Override
    public void offSetChange(SpecialDetailOutView spView, int offSet, float maxOffSet) {
        // Routes each page's drag offset to its own controller as a ratio; e.g. an offset of 55
        // with a max of 110 gives 0.5.
        if (spView == detailViews[frontIndex]) {
            pageControllers[frontIndex].onOffsetChange(offSet / maxOffSet);
        } else {
            pageControllers[backIndex].onOffsetChange(offSet / maxOffSet);
        }
    }

    /**
     * 处理请求回调的结果
     * @param success 是否成功
     * @param errorMsg 错误信息
     */
    private void handleResult(boolean success, String errorMsg) {
        // Used only in loading-more mode, where two results are expected: the list and the detail.
        resultCount++;
        if (success) {
            successCount++;
        } else {
            errorMessage = errorMsg;
        }
        if (resultCount == 2) {
            // successCount above 1 means both succeeded; otherwise the last error message received
            // is shown.
            if (successCount > 1) {
                unlockCurrent();
                showDetail();
            } else {
                pageControllers[activeIndex].showError(errorMessage);
            }
        }
    }

    /**
     * 重置请求回调的结果计数，在开始加载时调用
     */
    private void resetCounters() {
        successCount = 0;
        resultCount = 0;
    }

    /**
     * 移除正在展示的view的ScrollView锁
     */
    private void unlockCurrent() {
        // During a slide the unlock waits for onAnimationEnd, and while the page is disabled the
        // views stay locked.
        if (!animating && pageEnable) {
            detailViews[activeIndex].cancelLock();
        }
    }

    private void showDetail() {
        // Neighbours are the models just before and after currentPos, null at either end of the
        // list; the detail must already be cached at currentPos.
        SpecialModel preModel = null;
        if (currentPos != 0) {
            preModel = specialModels.get(currentPos - 1);
        }
        SpecialModel nextModel = null;
        if (currentPos + 1 < specialModels.size()) {
            nextModel = specialModels.get(currentPos + 1);
        }
        if (dataListener != null) {
            dataListener.onDetailDataGet(specialDetailModels.get(currentPos));
        }
        updatePageHeight();
        pageControllers[activeIndex].setDetail(specialDetailModels.get(currentPos), preModel, nextModel);
    }

    private void cacheDetail(SpecialDetailModel model) {
        // Replaces the slot at currentPos, or appends when currentPos equals the cache size, e.g.
        // a cache of 5 and position 5 adds a sixth entry.
        if (currentPos < specialDetailModels.size()) {
            specialDetailModels.remove(currentPos);
        }
        specialDetailModels.add(currentPos, model);
    }

    @Override
    public void getSpecialDetailSuc(SpecialDetailModel detailModel) {
        // Outside loading-more mode the detail is shown at once; in that mode it is only cached
        // and counted, and showDetail runs from handleResult once the list result is in too.
        if (!loadingMore) {
            // With no list or no position, the detail is shown with no neighbours and is not
            // cached.
            if (specialModels == null || specialModels.isEmpty() || currentPos == -1) {
                if (dataListener != null) {
                    dataListener.onDetailDataGet(detailModel);
                }
                updatePageHeight();
                pageControllers[activeIndex].setDetail(detailModel, null, null);
            } else {
                cacheDetail(detailModel);
                showDetail();
            }
            unlockCurrent();
        } else {
            cacheDetail(detailModel);
            handleResult(true, null);
        }
    }

    private void updatePageHeight() {
        pageControllers[activeIndex].setPageHeight(getMeasuredHeight());
    }

    @Override
    public void getSpecialDetailFailed(String errorMsg) {
        // In loading-more mode the error waits for the list result, so only one error is shown.
        if (!loadingMore) {
            pageControllers[activeIndex].showError(errorMsg);
        } else {
            handleResult(false, errorMsg);
        }
    }

    @Override
    public void getSpecialListSuc(List<SpecialModel> list, boolean end) {
        // New items are appended to the shared list, so the next neighbour exists when showDetail
        // runs; end decides whether the last item triggers another list request.
        if (list != null && !list.isEmpty()) {
            specialModels.addAll(list);
        }
        endOfList = end;
        handleResult(true, null);
    }

    @Override
    public void getSpecialListFailed(String erroMsg) {
        handleResult(false, erroMsg);
    }

    /**
     * LoadingView重试按钮点击接口的实现
     */
    @Override
    public void onReload() {
        // Retries with the same position and model, which repeats the list request too when the
        // position is the last one.
        start(currentPos, currentModel);
    }

    public SpecialDetailModel getCurDetail() {
        // Returns null during a slide, when activeIndex names the incoming page whose detail may
        // still be loading.
        if (animating) {
            return null;
        }
        return pageControllers[activeIndex].getDetail();
    }

    /**
     * Told when a switch begins and whenever a detail is about to be displayed.
     */
    public interface DataListener {
        void onChangePageStart();
        void onDetailDataGet(SpecialDetailModel model);
    }
}
