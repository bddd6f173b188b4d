/*
 * Shows one special at a time inside a stack of two inflated detail pages, each with a comment
 * list, and lets the user slide up or down to the neighbouring special in a loaded list. The
 * arrays views, contents and recyclers are index-aligned, so slot 0 or 1 always names the same
 * page, and curIndex/nextIndex swap after each slide. A switch starts the slide animation, moves
 * currentPosition and calls loadSpecial; the presenter answers through onDetailLoaded or
 * onDetailError. When the last loaded special is opened and more pages exist, the detail and list
 * requests run together and onPageDataLoaded waits for both. Each loaded detail is cached in
 * details by list position, and like and comment buttons report through the presenters.
 */
package com.melretec.special.specialView;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysalix.lib.BaseLibApplication;
import com.cysalix.lib.model.UserInfoModel;
import com.cysalix.lib.utils.ToastUtils;
import com.cysalix.lib.view.loadingview.LoadingView;
import com.cysalix.mixc.BackNeedAnimListener;
import com.cysalix.mixc.BackUpDetailModelListener;
import com.cysalix.mixc.BackUpIsLikeBizListener;
import com.cysalix.mixc.CommentErrorListener;
import com.cysalix.mixc.CommentScrollCallback;
import com.cysalix.mixc.CommentSubmitListener;
import com.cysalix.mixc.DetailPageView;
import com.cysalix.mixc.EventTracker;
import com.cysalix.mixc.LoadingViewUtils;
import com.cysalix.mixc.SpecialDataListener;
import com.cysalix.mixc.SpecialDetailPresenter2;
import com.cysalix.mixc.ViewHelper;
import com.melretec.api.launcher.ARouter;
import com.melretec.comment.commentview.CommentRecyclerView;
import com.melretec.commonview.multiPicFeeds.model.CommentModel;
import com.melretec.comment.presenter.LikeBizPresenter;
import com.melretec.special.R;
import com.melretec.special.model.SpecialDetailModel;
import com.melretec.special.model.SpecialModel;
import com.melretec.special.presenter.SpecialDetailPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：带评论专题详情
 * 界面内容包括专题详情+评论列表
 * 可滑动带动画切换专题详情界面
 */
public class CommentSpecialContentView extends RelativeLayout implements CommentScrollCallback, SpecialDataListener, LoadingView.IReloadDataDelegate, View.OnClickListener, CommentErrorListener, BackUpIsLikeBizListener, BackNeedAnimListener, CommentSubmitListener {

    /**
     * Slide length in milliseconds, since ValueAnimator.setDuration takes milliseconds.
     */
    private final static int ANIMATION_DURATION = 300;
    //当前页与下一页在views中的索引
    private int curIndex = 0;
    /**
     * curIndex and nextIndex are always 0 and 1 in some order; onAnimationEnd swaps them.
     */
    private int nextIndex = 1;
    //当前激活页索引
    private int activeIndex = 0;
    //切换中
    private boolean switching = false;
    //正向切换
    private boolean switchForward = false;
    /**
     * Element i drives the page in views[i] and the list in recyclers[i]; all three arrays must
     * stay aligned.
     */
    private SpecialDetailPresenter2[] contents = new DetailPageView[2];
    private CommentSpecialDetailOutView[] views = new CommentSpecialDetailOutView[2];
    private CommentSpecialDetailOutView currentView;
    private CommentSpecialDetailOutView nextView;
    private CommentRecyclerView[] recyclers = new CommentRecyclerView[2];
    private ValueAnimator pageAnimator;
    private CommentRecyclerView commentRecycler;
    private CommentRecyclerView nextCommentRecycler;
    /**
     * True once the list presenter reports no further pages; loadSpecial then stops asking for
     * more.
     */
    private boolean isEnd = false;
    private boolean hasNext = false;
    /**
     * loadedCount counts successful answers and requestCount all answers of the current
     * detail-plus-list join; resetPageCounters zeroes both before a new join.
     */
    private int loadedCount = 0;
    private int requestCount = 0;
    private boolean loadingMore = false;
    /**
     * Keeps the latest failure message so the join can show it once both answers are in.
     */
    private String pendingMessage;
    // 页面可点击缓存
    private boolean pageEnable = true;
    private TextView nextSpecialButton;//查看下一个专题
    private TextView writeCommentButton;
    private TextView likeButton;
    private RelativeLayout bottomLayout;
    private SpecialModel currentModel;
    private SpecialDetailModel currentDetail;
    private ArrayList<SpecialModel> specialModels;
    /**
     * Holds one entry per position in specialModels, null until that special's detail arrives;
     * setSpecialModels fills it with nulls so cacheDetail can index by position.
     */
    private ArrayList<SpecialDetailModel> details;//查询过的数据缓存
    private BackNeedAnimListener backListener;
    private DetailListener dataListener;
    private BackUpDetailModelListener backDetailListener;
    private boolean showComment;//是否显示评论
    private SpecialDetailPresenter detailPresenter;
    private LikeBizPresenter likePresenter;
    // 当前缓存索引
    private int currentPosition = -1;
    private int defaultIndex = 1;


    public CommentSpecialContentView(Context context) {
        super(context);
        initViews();
    }

    public CommentSpecialContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public CommentSpecialContentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Both pages come from the same layout; the first starts visible as the current page and the
     * second waits hidden as the next one.
     */
    public void initViews() {
        CommentSpecialDetailOutView outView1 = (CommentSpecialDetailOutView) LayoutInflater.from(getContext()).inflate(R.layout.item_special_with_comment_detail, this, false);
        CommentSpecialDetailOutView outView2 = (CommentSpecialDetailOutView) LayoutInflater.from(getContext()).inflate(R.layout.item_special_with_comment_detail, this, false);
        LoadingView loadView1 = outView1.findViewById(R.id.load_view);
        LoadingView loadView2 = outView2.findViewById(R.id.load_view);
        commentRecycler = outView1.findViewById(R.id.rv_comment);
        nextCommentRecycler = outView2.findViewById(R.id.rv_comment);
        commentRecycler.setmOnCommentSubmitListener(this);
        nextCommentRecycler.setmOnCommentSubmitListener(this);
        loadView1.setReloadDataDelegate(this);
        loadView2.setReloadDataDelegate(this);
        SpecialDetailPresenter2 content1 = new DetailPageView(outView1, loadView1);
        SpecialDetailPresenter2 content2 = new DetailPageView(outView2, loadView2);
        outView2.setVisibility(View.INVISIBLE);
        // outView2 is added before outView1, so outView1 is drawn on top as the first current
        // page.
        addView(outView2, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        addView(outView1, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        outView1.setPageChangeListener(this);
        outView2.setPageChangeListener(this);
        views[0] = outView1;
        views[1] = outView2;
        currentView = outView1;
        //内容界面
        contents[0] = content1;
        contents[1] = content2;
        //评论界面
        recyclers[0] = commentRecycler;
        recyclers[1] = nextCommentRecycler;
        detailPresenter = new SpecialDetailPresenter(this);
        likePresenter = new LikeBizPresenter(this);
    }


    //获取专题列表
    private void getSpecialList() {
        detailPresenter.loadNextPage();
    }

    /**
     * Looks up the bottom-bar buttons after inflation; bindClickListeners also needs
     * commentRecycler and nextCommentRecycler, which every constructor sets through initViews
     * before this runs.
     */
    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        nextSpecialButton = findViewById(R.id.tv_next_special);
        writeCommentButton = findViewById(R.id.tv_write_comment);
        likeButton = findViewById(R.id.tv_like);
        bottomLayout = findViewById(R.id.rl_bottom);
        bindClickListeners();
    }

    private void bindClickListeners() {
        nextSpecialButton.setOnClickListener(this);
        writeCommentButton.setOnClickListener(this);
        likeButton.setOnClickListener(this);
        commentRecycler.setOnBackIsNeedAnimListener(this);
        nextCommentRecycler.setOnBackIsNeedAnimListener(this);
    }

    /**
     * Does nothing unless the current detail allows comments, so pages without comments never get
     * a comment listener.
     */
    private void attachComments() {
        if (!showComment) {
            return;
        }
        contents[activeIndex].refreshComments();
        contents[activeIndex].setListener(this);
    }

    private void resetPageCounters() {
        loadedCount = 0;
        requestCount = 0;
    }

    /**
     * Scroll callback meaning the user pulled past the end, treated as a request for the next
     * special; the return value reports whether one exists.
     */
    @Override
    public boolean isExpanded() {
        return switchPage(true);
    }

    @Override
    public boolean isCollapsed() {
        return switchPage(false);
    }

    /**
     * Passes the scroll fraction to the page that scrolled, e.g. 300 of 600 gives 0.5. The
     * division is in float, so a maxScroll of 0 gives Infinity or NaN rather than an exception.
     */
    @Override
    public void onScrollChanged(CommentSpecialDetailOutView v, int currentScroll, float maxScroll) {
        if (v == views[curIndex]) {
            contents[curIndex].rotateArrow((float) currentScroll / maxScroll);
        } else {
            contents[nextIndex].rotateArrow((float) currentScroll / maxScroll);
        }
    }


    /**
     * A second call while a slide runs is ignored, so the page indexes are never swapped twice for
     * one animation.
     */
    private void startPageAnimation(final boolean forward) {
        if (switching)
            return;
        switchForward = forward;
        switching = true;
        // With two pages the slot after curIndex is the other one, so (0 + 1) % 2 = 1 and (1 + 1)
        // % 2 = 0.
        nextView = views[(curIndex + 1) % 2];
        nextView.setVisibility(View.VISIBLE);
        currentView.setVisibility(View.VISIBLE);
        // activeIndex points at the incoming page during the slide, so the loading state and
        // detail set by loadSpecial land on the page being revealed.
        activeIndex = nextIndex;
        // The animator and its listeners are built once and reused; they read switchForward and
        // the view fields on every frame, so later slides in either direction work with the same
        // instance.
        if (pageAnimator == null) {
            pageAnimator = ValueAnimator.ofFloat(0f, 1f).setDuration(ANIMATION_DURATION);
            pageAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int height = getMeasuredHeight();
                    float factor = (float) animation.getAnimatedValue();
                    RelativeLayout.LayoutParams currentViewParams = (LayoutParams) currentView.getLayoutParams();
                    // For a forward slide with height 1000 and factor 0.5 the current page gets
                    // topMargin -500; bottomMargin is the negative of topMargin so the page keeps
                    // its full height while it moves.
                    currentViewParams.topMargin = (int) ((switchForward ? -height : height) * factor);
                    currentViewParams.bottomMargin = -currentViewParams.topMargin;
                    currentView.setLayoutParams(currentViewParams);
                    RelativeLayout.LayoutParams nextViewParams = (LayoutParams) nextView.getLayoutParams();
                    // The incoming page sits exactly one height behind the current page: forward
                    // gives 1000 + (-500) = 500, backward gives -1000 + 500 = -500, and both reach
                    // 0 at factor 1.
                    nextViewParams.topMargin = (switchForward ? height : -height) + currentViewParams.topMargin;
                    nextViewParams.bottomMargin = -nextViewParams.topMargin;
                    nextView.setLayoutParams(nextViewParams);
                }
            });

            // At the end the outgoing page becomes the hidden next page, the slots swap, and
            // activeIndex returns to curIndex.
            pageAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    nextView = currentView;
                    int tmp = curIndex;
                    curIndex = nextIndex;
                    nextIndex = tmp;
                    activeIndex = curIndex;
                    currentView = views[curIndex];
                    currentView.setVisibility(View.VISIBLE);
                    nextView.setVisibility(View.INVISIBLE);
                    switching = false;
                    // getCurDetail returns null while switching is true, so switching is cleared
                    // first; scrolling is unlocked only if the new page already has its detail,
                    // otherwise onDetailLoaded does it.
                    if (getCurDetail() != null) {
                        refreshViewState();
                    }
                }
            });
        }

        pageAnimator.start();
    }


    public boolean isPageEnable() {
        return pageEnable;
    }

    // 外部设置页面是否可点击
    public void setPageEnable(boolean enable) {
        // Applies to both pages at once so the hidden page matches when it slides in; locking here
        // also overrides any earlier refreshViewState.
        pageEnable = enable;
        contents[0].setPreVisible(pageEnable);
        contents[1].setPreVisible(pageEnable);
        if (!pageEnable) {
            views[0].lockScroll();
            views[1].lockScroll();
        } else {
            views[0].unlockScroll();
            views[1].unlockScroll();
        }
    }


    /**
     * Only the active page is unlocked, and never mid-slide or while the page is disabled;
     * loadSpecial locks both pages again on each load.
     */
    private void refreshViewState() {
        if (!switching && pageEnable) {
            views[activeIndex].unlockScroll();
        }
    }

    /**
     * Retries the last loadSpecial with the same position and model.
     */
    @Override
    public void onReload() {
        loadSpecial(currentPosition, currentModel);
    }

    @Override
    public void loadDataFail(String s) {
        ViewHelper.showMessage(this, s);
    }

    @Override
    public void loadDataSuccess(Object o) {
        ViewHelper.showData(this, o);
    }

    @Override
    public void onLoadViewLogin() {
        LoadingViewUtils.setReloadDelegate(this);
    }

    @Override
    public void showToast(String s) {
        ToastUtils.toast(getContext(), s);
    }


    //底部按钮点击事件
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_next_special) {
            switchPage(true);
        } else if (id == R.id.tv_write_comment) {
            // Not-logged-in users are routed to the login page and nothing else happens.
            if (!UserInfoModel.isLogin(getContext())) {
                ARouter.newInstance().build("/user/login").navigation();
                return;
            }
            // Opens comment input on the active page and reports the comment action with the first
            // comment label.
            contents[activeIndex].onCommentAdded(null);
            detailPresenter.reportComment(currentDetail, BaseLibApplication.getInstance().getResources().getString(R.string.easy_view_type_share_type_comment_one));
        } else if (id == R.id.tv_like) {
            if (!UserInfoModel.isLogin(getContext())) {
                ARouter.newInstance().build("/user/login").navigation();
                return;
            }
            // An already-liked special only shows a toast; a like is sent and reported only when a
            // detail is loaded.
            if (currentDetail != null && currentDetail.getIsLike() == 1) {
                ToastUtils.toast(getContext(), R.string.special_comment_liked_biz);
                return;
            }
            if (currentDetail != null) {
                likePresenter.likeBiz(currentDetail.getSpecialId(), "1");
                detailPresenter.reportLike(currentDetail);
            }

        }
    }


    //页面切换(isNext true下一页，否则执行上一页）
    private boolean switchPage(boolean isNext) {
        // Asks the current page whether a neighbour exists in the given direction; that answer is
        // returned even when a running slide blocks the switch.
        boolean valid = contents[curIndex].hasAdjacentSpecial(isNext);
        if (valid && !switching) {
            // Logs a click event with a different code for each direction.
            EventTracker.onClickEvent(getContext(), isNext ? "1700005" : "1700004");
            if (dataListener != null) {
                dataListener.onPageSwitched();
            }
            // The animation starts before the load so activeIndex already names the incoming page
            // when loadSpecial shows loading on it.
            startPageAnimation(isNext);
            // 切换索引
            if (isNext) {
                currentPosition++;
            } else {
                currentPosition--;
            }
            // Reads the new position from specialModels, so this path needs a non-null list that
            // covers the new position.
            loadSpecial(currentPosition, specialModels.get(currentPosition));
        }
        return valid;
    }

    //获取当前专题页数
    public int getCurPage() {
        return detailPresenter.getPageNum();
    }

    //设置当前专题页数
    public void setCurPage(int page) {
        detailPresenter.setPageNum(page);
    }

    /**
     * <p>
     * 设置数据监听。
     * 外部可用数据监听做功能关联
     */
    public void setDataListener(DetailListener dataListener) {
        this.dataListener = dataListener;
    }

    public DetailListener getDataListener() {
        return dataListener;
    }


    /**
     * <p>
     * 获取专题详情
     */
    private void requestDetail(int pageType, String specialId, int cacheIndex) {
        detailPresenter.loadDetail(pageType, specialId);
    }

    @Override
    public void onListError(String s) {
        onPageDataLoaded(false, s);
    }

    /**
     * New specials are appended to the list, but details is not grown here; cacheDetail adds the
     * matching entry when that position is first cached.
     */
    @Override
    public void onSpecialListLoaded(List<SpecialModel> datas, boolean isEnd) {
        if (datas != null && !datas.isEmpty()) {
            specialModels.addAll(datas);
        }
        this.isEnd = isEnd;
        onPageDataLoaded(true, null);
    }

    @Override
    public void onLiked() {
        applyLike(true);
    }

    //初始化专题列表
    public void setSpecialModels(ArrayList<SpecialModel> specialModels) {
        // A null list leaves details unset, which suits the single-special path where
        // currentPosition stays -1.
        this.specialModels = specialModels;

        if (specialModels != null) {
            details = new ArrayList<>(specialModels.size());
            for (int i = 0; i < specialModels.size(); i++) {
                details.add(null);
            }
        }
    }

    public ArrayList<SpecialModel> getSpecialModels() {
        return specialModels;
    }


    @Override
    public void onDetailLoaded(SpecialDetailModel detail) {
        // A detail arrival always shows the bar first; the comment check below may hide it again.
        if (bottomLayout.getVisibility() == View.INVISIBLE || bottomLayout.getVisibility() == View.GONE) {
            bottomLayout.setVisibility(View.VISIBLE);
        }
        this.currentDetail = detail;
        if (backDetailListener != null) {
            backDetailListener.onBackUpDetailModel(currentDetail);
        }
        // loadingMore is set only when loadSpecial opened the last loaded special and asked for
        // another page; then this answer is just one half of the join in onPageDataLoaded.
        if (loadingMore == false) {
            // With a list and a valid position the detail is cached and shown with its neighbours;
            // otherwise it is shown alone with no previous or next special.
            if (specialModels != null && !specialModels.isEmpty() && currentPosition != -1) {
                cacheDetail(currentDetail);
                showCachedDetail();
            } else {
                if (dataListener != null) {
                    dataListener.onDetailChanged(currentDetail);
                }
                measureCurrentHeight();
                updateLikeState();
                contents[activeIndex].setDetail(currentDetail, null, null);
            }
            // An isShowComment value of 1 enables comments; any other value hides the bottom bar
            // and turns off load-more on the active list.
            showComment = currentDetail.getIsShowComment() == 1;
            if (showComment) {
                attachComments();
                bottomLayout.setVisibility(View.VISIBLE);
            } else {
                //专题没有评论部分，不可上拉加载，隐藏底部栏
                recyclers[activeIndex].setLoadMoreEnable(false);
                recyclers[activeIndex].refreshComments();
                bottomLayout.setVisibility(View.GONE);
                // Zeroing the bottom margin lets the list fill the space left by the hidden bottom
                // bar.
                LayoutParams params = (LayoutParams) recyclers[activeIndex].getLayoutParams();
                params.bottomMargin = 0;
                recyclers[activeIndex].setLayoutParams(params);
            }
            refreshViewState();
        } else {
            cacheDetail(currentDetail);
            onPageDataLoaded(true, null);
        }
    }

    //加载专题数据（index缓存索引,model对应参数）
    public void loadSpecial(int index, SpecialModel model) {
        // Without a list there are no neighbours, so neighbour previews on both pages are hidden.
        if (specialModels == null) {
            contents[0].setPreVisible(false);
            contents[1].setPreVisible(false);
        }
        currentModel = model;
        // Both pages stay locked until the detail arrives and refreshViewState unlocks the active
        // one.
        views[0].lockScroll();
        views[1].lockScroll();
        // Shows loading on the active page, which during a slide is the incoming page.
        contents[activeIndex].showLoading();
        currentPosition = index;
        loadingMore = false;
        // Position -1 means a single special outside any list; it loads only when a model is given
        // and never shows the next button.
        if (currentPosition == -1) {
            if (currentModel != null) {
                requestDetail(currentModel.getPageType(), currentModel.getSpecialId(), index);
            }
            nextSpecialButton.setVisibility(View.GONE);
        } else {
            if (specialModels == null)
                return;
            // The counters must be zeroed before the requests go out, since the join in
            // onPageDataLoaded counts answers to 2.
            resetPageCounters();
            if (currentPosition < specialModels.size() - 1) {
                requestDetail(currentModel.getPageType(), currentModel.getSpecialId(), index);
            } else {
                requestDetail(currentModel.getPageType(), currentModel.getSpecialId(), index);
                // Opening the last loaded special while more pages exist fetches the next page as
                // well, so the next neighbour is known when the page is shown.
                if (!isEnd) {
                    loadingMore = true;
                    // 触发加载下一页数据
                    getSpecialList();
                }
            }
        }
    }

    public void destroyPages() {
        for (int i = 0; i < contents.length; i++) {
            contents[i].onAttached();
        }
    }

    /**
     * UI更新点赞按钮状态
     */
    private void updateLikeState() {
        if (currentDetail != null && currentDetail.getIsLike() == 1) {
            likeButton.setSelected(true);
            return;
        }
        likeButton.setSelected(false);
    }

    /**
     * 详情与列表两个请求都返回后更新界面
     */
    private void onPageDataLoaded(boolean refreshSuccess, String message) {
        // Each answer, success or failure, counts once; for example a detail success and a list
        // failure give requestCount 2 and loadedCount 1, which shows the error.
        requestCount++;
        if (refreshSuccess) {
            loadedCount++;
        } else {
            pendingMessage = message;
        }
        // 两个请求都成功才显示内容
        if (requestCount == 2) {
            // loadedCount above 1 with two answers means both requests succeeded.
            if (loadedCount > 1) {
                refreshViewState();
                showCachedDetail();
                attachComments();
                bottomLayout.setVisibility(View.VISIBLE);
            } else {
                // Shows the message from the most recent failure in this join.
                contents[activeIndex].showError(pendingMessage);
                bottomLayout.setVisibility(View.GONE);
            }
        }
    }

    //存储加载的专题数据
    private void cacheDetail(SpecialDetailModel detail) {
        // An existing slot is replaced. If currentPosition equals details.size() the add appends;
        // a larger position makes ArrayList.add throw IndexOutOfBoundsException.
        if (currentPosition < details.size()) {
            details.remove(currentPosition);
        }
        details.add(currentPosition, detail);
    }

    //显示缓存专题
    private void showCachedDetail() {
        // Position 0 has no previous special and the last position has no next one; in a list of
        // 3, position 2 gives a null next and hasNext false.
        SpecialModel preSpecial = currentPosition == 0 ? null : specialModels.get(currentPosition - 1);
        SpecialModel nextSpecial = (currentPosition + 1 < specialModels.size()) ? specialModels.get(currentPosition + 1) : null;
        if (dataListener != null) {
            dataListener.onDetailChanged(details.get(currentPosition));

        }
        measureCurrentHeight();
        // hasNext decides whether onPageVisible may show the next-special button.
        hasNext = nextSpecial != null;
        //查看专题查看是否点赞
        if (details.get(currentPosition) != null && details.get(currentPosition).getIsLike() == 1) {
            likeButton.setSelected(true);
        } else {
            likeButton.setSelected(false);
        }
        contents[activeIndex].setDetail(details.get(currentPosition), preSpecial, nextSpecial);
    }

    // 丈量可视区域高度，用于适配详情代码的内容高度
    private void measureCurrentHeight() {
        contents[activeIndex].setCommentMinHeight(getMeasuredHeight());
    }

    //设置详情
    public void setCurDetail(SpecialDetailModel curDetail) {
        contents[activeIndex].onDetailUpdated(curDetail);
    }

    //获取当前详情数据
    public SpecialDetailModel getCurDetail() {
        // Returns null during a slide because activeIndex then names a page whose detail may not
        // be loaded yet.
        if (switching)
            return null;
        return contents[activeIndex].getCurrentDetail();
    }

    //设置是否是尾页
    public void setIsEnd(boolean isEnd) {
        this.isEnd = isEnd;
    }

    public boolean getIsEnd() {
        return isEnd;
    }

    @Override
    public void onDetailError(String message) {
        // Outside the join the error goes straight to the active page and hides both the bottom
        // bar and the next button; inside it, the error counts as one failed answer.
        if (loadingMore == false) {
            contents[activeIndex].showError(message);
            bottomLayout.setVisibility(View.GONE);
            nextSpecialButton.setVisibility(View.GONE);
        } else {
            onPageDataLoaded(false, message);
        }
    }

    @Override
    public void onPageVisible(boolean visiblity) {
        // Visibility changes reach backListener only for details whose pageType is 2.
        if (currentDetail != null && currentDetail.getPageType() == 2) {
            if (backListener != null) {
                backListener.onPageVisible(visiblity);
            }
        }

        // The next button shows only while the page is visible and a next special is known.
        if (visiblity && hasNext) {
            nextSpecialButton.setVisibility(View.VISIBLE);
        } else {
            nextSpecialButton.setVisibility(View.GONE);
        }
    }


    public void setOnBackIsNeedAnimListener(BackNeedAnimListener backListener) {
        this.backListener = backListener;
    }

    /**
     * 接口回调通知详情内容当前专题数据
     */
    public interface DetailListener {
        /**
         * 专题数据改变
         *
         * @param detail 专题数据
         */
        void onDetailChanged(SpecialDetailModel detail);

        /**
         * 页面切换
         */
        void onPageSwitched();
    }


    public void setOnBackUpDetailModelListener(BackUpDetailModelListener backListener) {
        this.backDetailListener = backListener;
    }

    /**
     * 专题点赞成功回调
     */
    @Override
    public void onBizLikeChanged(boolean withAnim) {
        applyLike(withAnim);
    }


    /**
     * 评论成功
     */
    @Override
    public void onSubmit(String bizId, String bizType, String objType, CommentModel model) {
        if (model == null) {
            detailPresenter.reportComment(currentDetail, BaseLibApplication.getInstance().getResources().getString(R.string.easy_view_type_share_type_comment_one));
        } else {
            detailPresenter.reportComment(currentDetail, BaseLibApplication.getInstance().getResources().getString(R.string.easy_view_type_share_type_comment_two));
        }
    }

    /**
     * Marks both the detail and the active comment list as liked. The button is always shown as
     * selected, and the scale animation always plays.
     */
    private void applyLike(boolean withAnim) {
        // Without a loaded detail only the button state and animation change.
        if (currentDetail != null) {
            currentDetail.setIsLike(1);
            recyclers[activeIndex].setBizIsLike(1);
        }
        likeButton.setSelected(true);
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.scale_anim);
        likeButton.startAnimation(animation);
    }

}
