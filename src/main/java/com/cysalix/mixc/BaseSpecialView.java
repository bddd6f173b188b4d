/*
 * Base for a page shown inside a SpecialScrollView. The constructor looks up the shared
 * previous/next widgets and the content container, inflates the subclass layout into that
 * container below a top margin, and hands the layout to onViewInflated. bindData then fills the
 * page from a detail model and labels the previous/next areas from the neighbouring models. The
 * loading view decides whether getCurrentDetail exposes the bound detail. Subclasses supply the
 * layout id and the binding, and may override the no-op lifecycle hooks.
 */
package com.cysalix.mixc;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysalix.lib.utils.ScreenUtils;
import com.cysalix.lib.view.loadingview.LoadingView;
import com.melretec.special.R;
import com.melretec.special.model.SpecialDetailModel;
import com.melretec.special.model.SpecialModel;
import com.melretec.special.specialView.SpecialScrollView;

public abstract class BaseSpecialView {

    public SpecialScrollView scrollView;

    public ImageView preImage;
    public ImageView nextImage;
    public TextView preText;
    public TextView nextText;

    public LinearLayout preContainer;
    public LinearLayout nextContainer;

    public LoadingView loadingView;

    public RelativeLayout contentContainer;
    public View contentView;

    public int minHeight;
    public int defaultHeight;

    public SpecialDetailModel detailModel;

    public SpecialModel prevModel;
    public SpecialModel nextModel;

    /**
     * Calls the abstract getLayoutId and onViewInflated from inside this constructor, so both run
     * before a subclass's own field initializers and must not depend on them.
     */
    public BaseSpecialView(SpecialScrollView scrollView, LoadingView loadingView) {
        this.scrollView = scrollView;

        defaultHeight = ScreenUtils.dp2px(55);
        contentContainer = (RelativeLayout) scrollView.findViewById(R.id.rl_content_out);
        preImage = (ImageView) scrollView.findViewById(R.id.img_pre);
        nextImage = (ImageView) scrollView.findViewById(R.id.img_next);
        preText = (TextView) scrollView.findViewById(R.id.tv_pre);
        nextText = (TextView) scrollView.findViewById(R.id.tv_next);

        preContainer = (LinearLayout) scrollView.findViewById(R.id.ll_pre_out);
        nextContainer = (LinearLayout) scrollView.findViewById(R.id.ll_next_out);

        this.loadingView = loadingView;

        LayoutInflater inflater = LayoutInflater.from(contentContainer.getContext());
        contentView = inflater.inflate(getLayoutId(), contentContainer, false);

        // -1 for both sizes fills the container, and the top margin pushes the content down by
        // defaultHeight, which is 55dp converted to pixels.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, -1);
        layoutParams.topMargin = defaultHeight;
        contentView.setLayoutParams(layoutParams);

        // Index 1 places the content after the container's first child, so the layout must already
        // hold at least one child here.
        contentContainer.addView(contentView, 1);
        onViewInflated(contentView);
    }

    public abstract int getLayoutId();

    public abstract void onViewInflated(View view);

    public abstract void onBindDetail(SpecialDetailModel model);

    public void onShow() {
    }

    public void onHide() {
    }

    public void onRelease() {
    }

    public void onRefresh() {
    }

    /**
     * Zero and repeated values are ignored, so the container's minimum height is only touched when
     * it really changes, and it can't be set back to zero through this method.
     */
    public void setMinHeight(int minHeight) {
        if (minHeight == 0 || this.minHeight == minHeight) {
            return ;
        }

        this.minHeight = minHeight;
        contentContainer.setMinimumHeight(minHeight);
    }

    /**
     * Order matters here: the loading view is hidden first, onRefresh runs before the new detail
     * is bound, and the page scrolls back to the top. A null detail is still stored, but
     * onBindDetail is skipped for it. A null neighbour shows a fixed tip string instead of a
     * title.
     */
    public void bindData(SpecialDetailModel detailModel, SpecialModel preModel, SpecialModel nextModel) {
        this.detailModel = detailModel;
        hideLoading();
        onRefresh();
        scrollView.scrollTo(0, 0);
        if (detailModel != null) {
            onBindDetail(detailModel);
        }

        this.prevModel = preModel;
        this.nextModel = nextModel;

        if (preModel != null) {
            preText.setText(ellipsize(preModel.getSpecialTitle()));
        } else {
            preText.setText(R.string.special_detail_empty_pre_tip);
        }

        if (nextModel != null) {
            nextText.setText(ellipsize(nextModel.getSpecialTitle()));
        } else {
            nextText.setText(R.string.special_detail_empty_next_tip);
        }
    }

    public void setPreVisible(boolean visible) {
        preContainer.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * true asks about the next entry and false about the previous one; each is present only if the
     * last bindData received a non-null model for it.
     */
    public boolean hasSpecial(boolean next) {
        if (next) {
            return nextModel != null;
        } else {
            return prevModel != null;
        }
    }

    /**
     * Positive progress turns the previous arrow starting from 180 degrees, so 0.5 gives 270. Zero
     * or negative progress turns the next arrow instead, so -0.5 gives -90.
     */
    public void rotateArrows(float progress) {
        if (progress > 0) {
            preImage.setRotation(180 + 180 * progress);
        } else {
            nextImage.setRotation(180 * progress);
        }
    }

    /**
     * While the loading view is visible, the bound detail is withheld and null is returned.
     */
    public SpecialDetailModel getCurrentDetail() {
        if (loadingView.getVisibility() == View.VISIBLE) {
            return null;
        }

        return detailModel;
    }

    /**
     * Null becomes an empty string. Titles over 18 characters keep their first 18 and gain three
     * dots, so a 25-character title becomes 21 characters.
     */
    public final String ellipsize(String title) {
        if (title == null) {
            return "";
        }

        int limit = 18;
        if (title.length() > limit) {
            return title.substring(0, limit) + "...";
        }

        return title;
    }

    public void hideLoading() {
        loadingView.hideLoadingView();
    }

    public void showLoading() {
        loadingView.showLoadingView();
    }

    /**
     * A null message is replaced with a fixed default text before the error view is shown.
     */
    public void showError(String msg) {
        if (msg == null) {
            msg = "未知错误";
        }

        loadingView.showErrorView(msg, -1);
    }
}
