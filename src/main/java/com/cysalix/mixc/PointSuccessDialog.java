/*
 * Builds a transparent, untitled dialog with two action texts and a recommendation banner. Both
 * constructors run initView, which inflates the layout and wires the clicks, then initBannerView,
 * which sizes the banner, then initPresenter, which starts the banner load; results return through
 * showBanners or hideBanners. show plays the pop animation on the root layout and dismiss clears
 * it. Only the two-argument constructor sets the listener, so clicks do nothing when it is null.
 */
package com.cysalix.mixc;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cysalix.lib.utils.ScreenUtils;
import com.cysalix.lib.view.autoscrollbannerview.AutoBannerModel;
import com.cysalix.lib.view.autoscrollbannerview.AutoScrollBannerView;
import com.melretec.basecommonlib.utils.PublicMethod;
import com.melretec.commonview.view.RoundRadiusLayout;
import com.melretec.scanpoint.R;
import com.melretec.scanpoint.presenter.PointRecommendBannerPresenter;

import java.util.List;

public class PointSuccessDialog extends Dialog implements BannerClickCallback {

    public ConstraintLayout rootLayout;
    public TextView continueMakePointText;
    public TextView historyText;
    public Animation popAnimation;
    public PointRecommendBannerPresenter bannerPresenter;

    public TextView shopNameText;
    public AutoScrollBannerView bannerView;
    public RoundRadiusLayout bannerLayout;

    /**
     * Stays null with the single-argument constructor; both click handlers check for that.
     */
    public OnPointDialogListener listener;


    public interface OnPointDialogListener {
        public void onContinueMakePoint();

        public void onViewHistory();
    }

    public PointSuccessDialog(Context context, OnPointDialogListener listener) {
        super(context, R.style.TranslucentDialog);
        this.listener = listener;
        initView();
        afterInit();
    }

    public PointSuccessDialog(Context context) {
        super(context, R.style.TranslucentDialog);
        initView();
        afterInit();
    }

    /**
     * Runs after initView in both constructors and has no body.
     */
    public final void afterInit() {

    }

    public final void initView() {
        // Touching outside the dialog does not close it; the user must pick an action or use back.
        this.setCanceledOnTouchOutside(false);
        Window window = getWindow();
        // requestFeature must come before setContentView; Android throws if a window feature is
        // requested after content is added.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        setContentView(R.layout.upload_success_dialog);

        rootLayout = (ConstraintLayout) findViewById(R.id.cl_root);
        shopNameText = (TextView) findViewById(R.id.tv_shop_name);
        // Loaded once and reused on every show.
        popAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.anim_ticket_pop);
        continueMakePointText = (TextView) findViewById(R.id.tv_continur_make_point);
        continueMakePointText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onContinueMakePoint();
                }
            }
        });

        historyText = (TextView) findViewById(R.id.tv_history);
        historyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onViewHistory();
                }
            }
        });

        initBannerView();
    }

    /**
     * Relies on setContentView having run, since every view is looked up from the inflated layout.
     */
    public final void initBannerView() {
        bannerView = (AutoScrollBannerView) findViewById(R.id.banner);

        bannerLayout = (RoundRadiusLayout) findViewById(R.id.banner_layout);
        ConstraintLayout.LayoutParams rllp = (ConstraintLayout.LayoutParams) bannerLayout.getLayoutParams();
        // Height follows a 335:130 width-to-height ratio of the screen width, truncated to int; a
        // 1080 px wide screen gives 1080 * 130 / 335 = 419.1, so 419 px.
        int bannerHeight = (int) (ScreenUtils.getScreenW() * 130f / 335f);
        rllp.height = bannerHeight;
        bannerLayout.setLayoutParams(rllp);
        // Rounds the banner container corners by 4 dp converted to pixels.
        bannerLayout.setRadius(ScreenUtils.dp2px(getContext(), 4f));

        // The banner view gets the same height as its container so its pages fill it.
        bannerView.setBannerHeight(bannerHeight);

        bannerView.setAutoScrollBannerClickListener(new AutoScrollBannerView.AutoScrollBannerClickListener() {
            @Override
            public void onBannerClicked(AutoBannerModel model) {
                PublicMethod.onCustomClick(getContext(), model.getUrl());
            }

            @Override
            public void onBannerIndexSelect(AutoBannerModel model, int pos) {
                // Here this is the anonymous click listener, not the dialog.
                AutoBannerUtils.notifyBannerClick(this, model, pos);
            }
        });

        initPresenter();
    }

    public final void initPresenter() {
        // The presenter reports back to this dialog; the load starts during construction, before
        // show is ever called.
        bannerPresenter = new PointRecommendBannerPresenter(this);
        bannerPresenter.loadPointSuccessBanner("pictBanner");
    }

    @Override
    public void show() {
        // Animation is started before super.show so the pop plays as the dialog appears.
        rootLayout.startAnimation(popAnimation);
        super.show();
    }

    @Override
    public void dismiss() {
        // Clearing first stops a running pop animation from outliving the dialog.
        rootLayout.clearAnimation();
        super.dismiss();
    }


    @Override
    public void loadDataSuccess(Object data) {
        ViewHelper.showData(this, data);
    }

    @Override
    public void loadDataFail(String data) {
        ViewHelper.showMessage(this, data);
    }

    @Override
    public void showBanners(List<AutoBannerModel> bannerModels) {
        // The view and its rounded container are toggled together so no empty frame is left
        // visible.
        bannerView.setVisibility(View.VISIBLE);
        bannerLayout.setVisibility(View.VISIBLE);
        bannerView.setBanners(bannerModels);
    }

    @Override
    public void hideBanners(String error) {
        bannerView.setVisibility(View.GONE);
        bannerLayout.setVisibility(View.GONE);
    }
}
