/*
 * Shows a two-page guide in a ViewPager2 with a page indicator and one confirm button. The view
 * starts hidden. setData builds the pages for a point type, and show and hideWithAnimation toggle
 * visibility with animations. The confirm button moves to the next page. On the last page it calls
 * the registered ConfirmListener instead. A page-change callback keeps currentPage and the button
 * text in step with the pager. The earn-point settings are read once at construction from a
 * service looked up by name.
 */
package com.melretec.scanpoint.activity.newscanpoint.view.pointTicketView;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.cysalix.lib.BaseLibApplication;
import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.utils.ScreenUtils;
import com.cysalix.mixc.CaptureGuideAdapter;
import com.cysalix.mixc.MallService;
import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import com.melretec.api.launcher.ARouter;
import com.melretec.basecommonlib.model.BaseMallInfoModel;
import com.melretec.scanpoint.R;
import com.melretec.scanpoint.activity.newscanpoint.model.CaptureGuideModel;
import com.melretec.scanpoint.activity.newscanpoint.model.PointGuideModel;
import com.zhpan.indicator.IndicatorView;

import java.util.ArrayList;
import java.util.List;

/**
 * @des 领积分气泡
 */
public class PointTicketView extends FrameLayout {
    public ConstraintLayout rootLayout;
    public ConstraintLayout bottomLayout;
    public ViewPager2 viewPager;

    public IndicatorView indicator;
    public TextView confirmButton;
    public Animation showAnimation;
    public Animation hideAnimation;
    public ConfirmListener confirmListener;

    /**
     * Null until setData runs; until then the confirm button does nothing.
     */
    public List<CaptureGuideModel> guideModels;
    /**
     * Written only by the page-change callback and read by the confirm button to decide between
     * advancing and confirming.
     */
    public int currentPage;
    /**
     * Fetched once in initView, so later changes in the service are not seen by buildGuideModels.
     */
    public BaseMallInfoModel.SelfHelpEarnPointModel earnPointModel;

    public String text;

    public PointTicketView(@NonNull Context context) {
        this(context, null);
    }

    public PointTicketView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public PointTicketView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    public final void initView(Context context) {
        View rootView = inflate(context, R.layout.view_ticket, null);
        // Fills this frame in both directions.
        rootView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(rootView);

        rootLayout = findViewById(R.id.cl_root);
        bottomLayout = findViewById(R.id.layout_bottom);

        viewPager = findViewById(R.id.vp_ticket);
        indicator = findViewById(R.id.view_indicator);
        confirmButton = findViewById(R.id.tv_confirm_know);

        initAnimations();

        // Hidden until show is called.
        setVisibility(View.GONE);
        MallService mallService = (MallService) ARouter.newInstance().findServiceByName("mallService");
        earnPointModel = mallService.getSelfHelpEarnPointModel();

        setupListeners();
    }

    /**
     * With the two pages from buildGuideModels, page 0 passes 0 < 1 and moves to page 1. On page 1
     * the check 1 < 1 fails, so the listener is called if one is set.
     */
    public final void setupListeners() {
        confirmButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (guideModels != null) {
                    if (currentPage < guideModels.size() - 1) {
                        viewPager.setCurrentItem(currentPage + 1);
                    } else {
                        if (confirmListener != null) {
                            confirmListener.onConfirm();
                        }
                    }
                }
            }
        });

        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Each selection also sets the button text from that page's model, which replaces
                // any text set through setConfirmText.
                currentPage = position;
                if (guideModels != null && guideModels.size() > position) {
                    confirmButton.setText(guideModels.get(position).getButtonText());
                }
            }
        });
    }

    public final void initAnimations() {
        showAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.anim_ticket_pop);

        hideAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.anim_ticket_exit);

        // Only the hide animation hides the view, and only once the animation finishes, so the
        // view stays visible while it plays.
        hideAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    public boolean isShowing() {
        return getVisibility() == VISIBLE;
    }

    /**
     * Type 3 uses the real-time subtitle; any other value uses the photo subtitle. A missing model
     * or an empty subtitle falls back to a string resource. The result always has two pages: page
     * 1 carries the guide text and "next" label, and page 2 carries only the "known" label.
     */
    public final List<CaptureGuideModel> buildGuideModels(int PointType) {
        List<CaptureGuideModel> list = new ArrayList<>();
        String text;
        if (PointType == 3) {
            if (earnPointModel != null && !TextUtils.isEmpty(earnPointModel.getRealTimePointSubtitle())) {
                text = earnPointModel.getRealTimePointSubtitle();
            } else {
                text = ResourceUtils.getString(BaseLibApplication.getInstance(), R.string.camera_code_ocr_hint_detail);
            }
        } else {
            if (earnPointModel != null && !TextUtils.isEmpty(earnPointModel.getTakePhotoPointSubtitle())) {
                text = earnPointModel.getTakePhotoPointSubtitle();
            } else {
                text = ResourceUtils.getString(BaseLibApplication.getInstance(), R.string.camera_code_hint_detail);
            }
        }
        list.add(new CaptureGuideModel(1, ResourceUtils.getString(R.string.ticket_next), new PointGuideModel(text)));
        list.add(new CaptureGuideModel(2, ResourceUtils.getString(R.string.ticket_known)));
        return list;
    }

    /**
     * Any exception from clearing is printed and swallowed.
     */
    public void clearPagerAnimation() {
        try {
            viewPager.clearAnimation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The bottom bar disappears at once, while the pager animates out. The whole view becomes GONE
     * when the animation ends.
     */
    public void hideWithAnimation() {
        viewPager.startAnimation(hideAnimation);
        bottomLayout.setVisibility(GONE);
    }

    /**
     * Jumps without smooth scrolling, and does nothing before setData or with no pages.
     */
    public void scrollToLast() {
        if (guideModels != null && guideModels.size() > 0)
            viewPager.setCurrentItem(guideModels.size() - 1, false);
    }

    /**
     * Must follow setting the adapter, since the indicator is bound to the pager's current
     * content.
     */
    public final void setupIndicator() {
        indicator.setIndicatorGap(ScreenUtils.dp2px(7.0f));
        indicator.setupWithViewPager(viewPager);
    }

    /**
     * Makes the view and bottom bar visible before starting the pager animation, so the animation
     * is seen.
     */
    public void show() {
        setVisibility(VISIBLE);
        bottomLayout.setVisibility(VISIBLE);
        viewPager.startAnimation(showAnimation);
    }

    public void setConfirmListener(ConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public void setConfirmText(String text) {
        confirmButton.setText(text);
    }

    /**
     * Creates a new adapter each call, replacing any earlier pages; the indicator is then rebound
     * to the new content.
     */
    public void setData(int pointType) {
        guideModels = buildGuideModels(pointType);
        CaptureGuideAdapter guideAdapter = new CaptureGuideAdapter(getContext(), guideModels);
        viewPager.setAdapter(guideAdapter);
        setupIndicator();
    }

    public interface ConfirmListener {
        void onConfirm();
    }
}
