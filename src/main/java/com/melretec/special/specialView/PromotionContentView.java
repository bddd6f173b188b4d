/*
 * Shows one promotion page at a time using two SpecialDetailOutView pages and two
 * SpecialH5ContentHolder objects, paired by index, that take turns as the current and the incoming
 * page. A navigation request checks the current holder and slides both pages over 300 ms by
 * changing their RelativeLayout margins. While the slide runs, the next URL loads into the
 * incoming holder. activeIndex moves to the incoming page when the slide starts, whereas curIndex
 * and nextIndex swap only when it ends, so loading and the getters target the page coming in.
 * addPageViews must run before any other call, because both arrays start empty.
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

import com.cysalix.lib.view.loadingview.LoadingView;
import com.cysalix.mixc.LoadingViewUtils;
import com.cysalix.mixc.PageChangeListener;
import com.cysalix.mixc.SpecialH5ContentHolder;
import com.melretec.basecommonlib.utils.PublicMethod;
import com.melretec.special.R;
import com.umeng.so.model.ShareContentModel;

/**
 * 整个促销内容
 */
public class PromotionContentView extends RelativeLayout implements PageChangeListener, LoadingView.IReloadDataDelegate, SpecialH5ContentHolder.NextClickListener {

    public static final int ANIMATION_DURATION_MS = 300;

    /**
     * Slots 0 and 1 pair with the same slots in contents; nextIndex always equals (curIndex + 1) %
     * 2, since the two only ever swap.
     */
    private SpecialDetailOutView[] detailOutView = new SpecialDetailOutView[2];

    private SpecialDetailOutView curDetailOutView;
    private String curUrl;

    private int curIndex = 0;
    private int nextIndex = 1;
    /**
     * Index used by loadPromotion and the getters: nextIndex during a slide, curIndex otherwise.
     */
    private int activeIndex = 0;

    private SpecialH5ContentHolder[] contents = new SpecialH5ContentHolder[2];
    private boolean animating = false;
    /**
     * Direction of the running slide, read on every frame; true moves the current page up and
     * brings the next one in from below.
     */
    private boolean reversed = false;
    private ValueAnimator valueAnimator;

    private SpecialDetailOutView nextDetailOutView;

    public PromotionContentView(Context context) {
        super(context);
    }

    public PromotionContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PromotionContentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean switchToNext() {
        return tryNavigate(true);
    }

    @Override
    public boolean switchToPrevious() {
        return tryNavigate(false);
    }

    /**
     * getNextText reads from the outgoing holder because curIndex changes only when the animation
     * ends. startSlide must run first so that loadPromotion writes into the incoming page through
     * activeIndex.
     */
    public final boolean tryNavigate(boolean toUp) {
        boolean canNext = !animating && contents[curIndex].hasSpecial(toUp);
        if(canNext) {
            startSlide(toUp);
            String newUrl = contents[curIndex].getNextText(toUp);
            loadPromotion(newUrl);
        }
        return canNext;
    }

    public final void startSlide(boolean toUp) {
       if(animating) {
           return;
       }
       reversed = toUp;
       animating = true;
       // The incoming page is made visible at the start so it is drawn while it slides in.
       nextDetailOutView = detailOutView[(curIndex + 1) % 2];
       nextDetailOutView.setVisibility(View.VISIBLE);
       curDetailOutView.setVisibility(View.VISIBLE);
       activeIndex = nextIndex;
        // The animator and its listeners are built once and reused; they read the fields on every
        // frame, so each later slide uses that slide's direction and pages.
        if(valueAnimator == null) {
            valueAnimator = ValueAnimator.ofFloat(0,1).setDuration(ANIMATION_DURATION_MS);
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int height = getMeasuredHeight();
                    float posPercent =  (float)animation.getAnimatedValue();


                    RelativeLayout.LayoutParams lp1 = (RelativeLayout.LayoutParams)curDetailOutView.getLayoutParams();

                    // Example with height 1000, reversed and value 0.25: the current page's top
                    // margin is -250 and the next page's is 1000-250 = 750, so the next page
                    // enters from below. The opposite bottom margins keep each page one full
                    // height tall.
                    int direction = reversed ? -1 : 1;
                    int distance = direction * height;
                    // The compound assignment truncates the product to int.
                    distance *= posPercent;
                    lp1.topMargin = distance;
                    lp1.bottomMargin = -distance;
                    curDetailOutView.setLayoutParams(lp1);

                    RelativeLayout.LayoutParams lp2 = (RelativeLayout.LayoutParams)nextDetailOutView.getLayoutParams();

                    direction = reversed ? 1 : -1;
                    distance = direction * height;
                    distance += lp1.topMargin;
                    lp2.topMargin = distance;
                    lp2.bottomMargin = -distance;
                    nextDetailOutView.setLayoutParams(lp2);

                }
            });

            valueAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // Swaps roles: the page that slid out becomes the hidden next page, and the
                    // new current page has its scroll lock cleared.
                    nextDetailOutView = curDetailOutView;
                    int prevIndex = curIndex;
                    curIndex =nextIndex;
                    nextIndex = prevIndex;
                    activeIndex = curIndex;
                    curDetailOutView = detailOutView[curIndex];
                    curDetailOutView.setVisibility(View.VISIBLE);
                    nextDetailOutView.setVisibility(View.INVISIBLE);
                    animating = false;
                    detailOutView[activeIndex].unlockScroll();
                }
            });
        }
       valueAnimator.start();
    }


    public void addPageViews(SpecialH5ContentHolder.NextListener nextListener) {
        SpecialDetailOutView v1 = (SpecialDetailOutView) LayoutInflater.from(getContext()).inflate(R.layout.item_special_detail, this, false);
        SpecialDetailOutView v2 = (SpecialDetailOutView) LayoutInflater.from(getContext()).inflate(R.layout.item_special_detail, this, false);
        SpecialScrollView sv1 = v1.findViewById(R.id.sv_special_detail);
        SpecialScrollView sv2 = v2.findViewById(R.id.sv_special_detail);
        LoadingView ll1 = v1.findViewById(R.id.load_view);
        LoadingView ll2 = v2.findViewById(R.id.load_view);
        ll1.setReloadDataDelegate(this);
        ll2.setReloadDataDelegate(this);
        SpecialH5ContentHolder sc1 = new SpecialH5ContentHolder(sv1, ll1, nextListener,  this);
        SpecialH5ContentHolder sc2 = new SpecialH5ContentHolder(sv2, ll2, nextListener,  this);
        // v2 is added first and starts invisible, so v1, added later, is drawn on top as the first
        // current page.
        v2.setVisibility(View.INVISIBLE);
        addView(v2,LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(v1, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        detailOutView[0] = v1;
        v1.setPageChangeListener(this);
        v2.setPageChangeListener(this);
        detailOutView[1] = v2;
        curDetailOutView = v1;
        contents[0] = sc1;
        contents[1] = sc2;
    }

    @Override
    public void onNextClick() {
        // Slides upward and loads the current holder's next text into the incoming page, without
        // the hasSpecial check that tryNavigate makes.
        startSlide(true);
        String newUrl = contents[curIndex].getNextText(true);
        loadPromotion(newUrl);
    }


    /**
     * Reports the active holder's nextActionEnabled as 1 or 0.
     */
    public int getCurFavorite() {
        return contents[activeIndex].nextActionEnabled ? 1 : 0;
    }

    public void setCurFavorite(boolean favorite) {
        contents[activeIndex].nextActionEnabled = favorite;
    }

    public String getCurPromotionId() {
        return contents[activeIndex].nextActionUrl;
    }

    public ShareContentModel getCurShareContent() {
        return contents[activeIndex].shareContent;
    }

    /**
     * Acts on both holders, whether or not they are visible.
     */
    public void pauseAll() {
        for (int i = 0; i < contents.length; i++) {
           contents[i].onHide();
        }
    }

    public void resumeAll() {
        for (int i = 0; i < contents.length; i++) {
            contents[i].onShow();
        }
    }

    public void releaseAll() {
        for (int i = 0; i < contents.length; i++) {
            contents[i].onRelease();
        }
    }

    public final void onPageSwitched() {

    }

    /**
     * The processed URL is kept in curUrl for onReload. The other page's web view is stopped so
     * that only the active page loads, and onPageSwitched runs last with an empty body.
     */
    public void loadPromotion(String url) {
        this.curUrl = PublicMethod.addBaseParams(url);
        contents[activeIndex].showLoading();
        contents[(activeIndex + 1) % 2].stopWebView();
        contents[activeIndex].resetAndLoad(curUrl);
        onPageSwitched();
    }

    @Override
    public void onReload() {
        // Passes the stored URL, already processed once, back through loadPromotion, so
        // addBaseParams runs on it again.
        loadPromotion(curUrl);
    }


    @Override
    public void onLoadViewLogin() {
        LoadingViewUtils.setReloadDelegate(this);
    }

    //拖动进度
    @Override
    public void onPageDrag(SpecialDetailOutView outView, int pageTrans, float defaultHeight) {
        // Each page reports its own drag, and the ratio goes to that page's holder: an offset of
        // 80 over a height of 160 gives 0.5. The int is promoted to float, so the division is not
        // truncated.
        if(outView == detailOutView[curIndex]) {
            contents[curIndex].rotateArrows(pageTrans / defaultHeight);
        } else {
            contents[nextIndex].rotateArrows(pageTrans / defaultHeight);
        }
    }
}
