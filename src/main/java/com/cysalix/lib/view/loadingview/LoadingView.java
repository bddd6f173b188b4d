/*
 * A vertical, centered LinearLayout that switches one container between loading, large-progress,
 * empty, error and login-prompt states. The constructors build the child tree once: a top
 * ImageView, then an inner vertical layout holding an animated loading image, a large progress
 * bar, a tip text, a loading text and an outlined button. The show methods call resetAllSubView to
 * hide every child, then reveal only the children their state needs. User actions reach the host
 * through IReloadDataDelegate: tapping the error image calls onReload, and the login button calls
 * onLoadViewLogin.
 */
package com.cysalix.lib.view.loadingview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cysalix.lib.R;
import com.cysalix.lib.utils.NetTools;
import com.cysalix.lib.utils.ScreenUtils;
import com.cysalix.lib.utils.StringUtil;
import com.cysalix.lib.view.CustomClickListener;

public class LoadingView extends LinearLayout {

    /**
     * Size in dp. initView converts it to pixels for the new-style animation, and the empty and
     * error views use it to make the loading image a square.
     */
    private static final int DEFAULT_IMAGEVIEW_HEIGHT = 76;
    /**
     * Created in initView and read by several public methods without a null check, so it is
     * non-null after either constructor.
     */
    private LoadingAnimImageView mLoadingImageView;
    private TextView mLoadingTextView;
    private LinearLayout mProgressLayout;
    private ProgressBar mLargerProgressBar;
    private TextView mTvButton;
    private TextView mTipTextView;
    private ImageView mImageView;
    /**
     * May be null. Every call site checks it at click time, so a delegate set after a show call
     * still receives the callbacks.
     */
    private IReloadDataDelegate reloadDataDelegate;
    /**
     * Picks the loading animation drawable and whether the loading image gets a fixed square size
     * or wraps its content. Only the attrs constructor and useNewLoadingAnim set it.
     */
    private boolean mAnimNewType = false;
    private int defaultLoadingHeight;

    public LoadingView(Context context) {
        super(context);
        initView();
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The attribute must be read before initView, because createLoadingImageView reads
        // mAnimNewType while building the image.
        TypedArray t = context.obtainStyledAttributes(attrs, R.styleable.BaseLib_LoadingView);
        mAnimNewType = t.getBoolean(R.styleable.BaseLib_LoadingView_anim_new_type, false);
        t.recycle();
        initView();
    }

    /**
     * Builds the outlined button: 30dp horizontal and 6dp vertical padding, 10dp top margin, and a
     * GradientDrawable with only a 1dp stroke in the text colour.
     */
    private TextView createButton() {
        mTvButton = new TextView(getContext());
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        layoutParams.topMargin = ScreenUtils.dp2px(10);
        int vPadding = ScreenUtils.dp2px(6);
        int hPadding = ScreenUtils.dp2px(30);
        mTvButton.setPadding(hPadding, vPadding, hPadding, vPadding);
        mTvButton.setLayoutParams(layoutParams);
        mTvButton.setTextColor(getResources().getColor(R.color.text_color_222222));
        mTvButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        GradientDrawable gd = new GradientDrawable();
        gd.setStroke(ScreenUtils.dp2px(1),getResources().getColor(R.color.text_color_222222));
        mTvButton.setBackground(gd);
        return mTvButton;
    }

    private ImageView createImageView() {
        mImageView = new ImageView(getContext());
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        mImageView.setLayoutParams(layoutParams);
        return mImageView;
    }

    private ProgressBar createLargeProgressBar() {
        mLargerProgressBar = new ProgressBar(getContext());
        // Height comes from a dimension resource while the width wraps, so the spinner's vertical
        // size is fixed by resources.
        int height = getResources().getDimensionPixelOffset(R.dimen.loadingview_large_progress_h);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, height);
        mLargerProgressBar.setLayoutParams(layoutParams);
        return mLargerProgressBar;
    }

    /**
     * With the new animation type, the image is swapped to loading_anim_new and sized as a square
     * of defaultLoadingHeight. Otherwise it wraps its content. initView must set
     * defaultLoadingHeight before this runs.
     */
    private LoadingAnimImageView createLoadingImageView() {
        mLoadingImageView = new LoadingAnimImageView(getContext());
        if (mAnimNewType) {
            mLoadingImageView.resetAnim(R.drawable.loading_anim_new);
        }
        LayoutParams layoutParams = new LayoutParams(mAnimNewType ? defaultLoadingHeight : LayoutParams.WRAP_CONTENT,
                mAnimNewType ? defaultLoadingHeight : LayoutParams.WRAP_CONTENT);
        mLoadingImageView.setLayoutParams(layoutParams);
        return mLoadingImageView;
    }

    private TextView createLoadingTextView() {
        mLoadingTextView = new TextView(getContext());
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        // A raw 10 pixels, not a dp conversion, because LayoutParams margins are in pixels.
        layoutParams.topMargin = 10;
        mLoadingTextView.setLayoutParams(layoutParams);
        mLoadingTextView.setTextColor(getResources().getColor(R.color.text_color_black_292929));
        mLoadingTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        return mLoadingTextView;
    }

    /**
     * The order of addView calls fixes the top-to-bottom stacking: loading image, progress bar,
     * tip text, loading text, button.
     */
    private LinearLayout createProgressLayout() {
        mProgressLayout = new LinearLayout(getContext());
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        mProgressLayout.setOrientation(LinearLayout.VERTICAL);
        mProgressLayout.setLayoutParams(layoutParams);
        mProgressLayout.addView(createLoadingImageView());
        mProgressLayout.addView(createLargeProgressBar());
        mProgressLayout.addView(createTipTextView());
        mProgressLayout.addView(createLoadingTextView());
        mProgressLayout.addView(createButton());

        return mProgressLayout;
    }

    private TextView createTipTextView() {
        mTipTextView = new TextView(getContext());
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        // Also raw pixels. setEmptyViewCenterOffset replaces this margin.
        layoutParams.topMargin = 20;
        mTipTextView.setGravity(Gravity.CENTER);
        mTipTextView.setLayoutParams(layoutParams);
        mTipTextView.setTextColor(getResources().getColor(R.color.list_item_name_text_color));
        mTipTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        return mTipTextView;
    }

    private void hideImageView() {
        mImageView.setVisibility(View.GONE);
    }

    private void initView() {
        // Computed before any child is created because createLoadingImageView reads it.
        defaultLoadingHeight = ScreenUtils.dp2px(getContext(), DEFAULT_IMAGEVIEW_HEIGHT);
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER);
        // The standalone image sits above the whole progress layout, so empty and error
        // illustrations appear above their tip text.
        addView(createImageView());
        addView(createProgressLayout());
    }

    /**
     * Hides all six children and drops the button's listener, so a login handler from
     * showDefaultView cannot fire in a later state. It leaves the container's own visibility and
     * the image's listener alone, so callers set those themselves.
     */
    private void resetAllSubView() {
        if (mImageView != null) {
            mImageView.setVisibility(View.GONE);
        }
        if (mLoadingImageView != null) {
            mLoadingImageView.setVisibility(View.GONE);
        }
        if (mLargerProgressBar != null) {
            mLargerProgressBar.setVisibility(View.GONE);
        }
        if (mTipTextView != null) {
            mTipTextView.setVisibility(View.GONE);
        }
        if (mLoadingTextView != null) {
            mLoadingTextView.setVisibility(View.GONE);
        }
        if (mTvButton != null) {
            mTvButton.setVisibility(View.GONE);
            mTvButton.setOnClickListener(null);
        }
    }

    public IReloadDataDelegate getReloadDataDelegate() {
        return reloadDataDelegate;
    }

    /**
     * Hides the container and resets every child, so the next show call starts from a blank state.
     */
    public void hideLoadingView() {
        setVisibility(View.GONE);
        resetAllSubView();
        mLoadingImageView.setVisibility(View.GONE);
    }

    /**
     * Sets the container colour and leaves only the loading image visible, without changing the
     * container's own visibility.
     */
    public void setBG(int color) {
        setBackgroundColor(color);
        resetAllSubView();
        mLoadingImageView.setVisibility(View.VISIBLE);
    }

    /**
     * Replaces the image's params with plain wrap-content ones, which drops the CENTER gravity set
     * at creation. The tip text gets new params with the given margins in pixels. Note the
     * argument order: bottom first, then top.
     */
    public void setEmptyViewCenterOffset(int bottomMargin, int topMargin) {
        if (mImageView != null) {
            LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            mImageView.setLayoutParams(layoutParams);
        }
        if (mTipTextView != null) {
            LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.CENTER;
            layoutParams.bottomMargin = bottomMargin;
            layoutParams.topMargin = topMargin;
            mTipTextView.setLayoutParams(layoutParams);
        }
    }

    public void setReloadDataDelegate(IReloadDataDelegate reloadDataDelegate) {
        this.reloadDataDelegate = reloadDataDelegate;
    }

    /**
     * Takes a colour resource id, not a colour value; it is resolved through getResources. The
     * show methods set the tip colour again, so a value set here lasts only until the next
     * showDefaultView, showEmptyView or showErrorView call.
     */
    public void setTipTextColor(int color) {
        mTipTextView.setTextColor(getResources().getColor(color));
        mLoadingTextView.setTextColor(getResources().getColor(color));
    }

    /**
     * The one-argument setTextSize uses scaled sp units, whereas creation used dip.
     */
    public void setTipTextSize(int size) {
        mTipTextView.setTextSize(size);
    }

    /**
     * A resID of -1 selects the retry drawable. The drawable is set as the image background, not
     * its source. The button stays hidden by the reset unless isNeedLogin is true.
     */
    public void showDefaultView(String msg, int resID, boolean isNeedLogin) {
        resetAllSubView();
        setVisibility(View.VISIBLE);
        mTipTextView.setVisibility(View.VISIBLE);
        mTipTextView.setText(StringUtil.null2Length0(msg));
        mTipTextView.setTextColor(getResources().getColor(R.color.text_color_black_292929));
        mImageView.setVisibility(View.VISIBLE);
        mImageView.setOnClickListener(null);
        if (resID == -1) {
            mImageView.setBackgroundResource(R.drawable.wait_view_retry);
        } else {
            mImageView.setBackgroundResource(resID);
        }
        if (isNeedLogin) {
            mTvButton.setVisibility(View.VISIBLE);
            mTvButton.setText("请登录");
            // The listener is attached on every call with isNeedLogin true, and resetAllSubView
            // removes it on the next state change.
            mTvButton.setOnClickListener(new CustomClickListener() {
                @Override
                public void onSingleClick(View v) {
                    if (getReloadDataDelegate() != null) {
                        getReloadDataDelegate().onLoadViewLogin();
                    }
                }
            });
        }
    }

    /**
     * Resizes the loading image to a 76dp square before the reset, even though it stays hidden
     * here. The size persists until showLoadingView recomputes it. A -1 resID falls back to
     * no_data, and a null or empty msg falls back to has_no_data.
     */
    public void showEmptyView(String msg, int resID) {
        int height = ScreenUtils.dp2px(getContext(), DEFAULT_IMAGEVIEW_HEIGHT);
        LayoutParams layoutParams = (LayoutParams) mLoadingImageView.getLayoutParams();
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.height = height;
        layoutParams.width = height;
        mLoadingImageView.setLayoutParams(layoutParams);

        resetAllSubView();
        setVisibility(View.VISIBLE);
        mTipTextView.setVisibility(View.VISIBLE);

        mImageView.setVisibility(View.VISIBLE);
        int noResId = resID == -1 ? R.drawable.no_data : resID;
        mImageView.setBackgroundResource(noResId);
        mImageView.setOnClickListener(null);

        String content = TextUtils.isEmpty(msg) ? getResources().getString(R.string.has_no_data) : msg;
        mTipTextView.setText(content);
        mTipTextView.setTextColor(getResources().getColor(R.color.text_grey));
    }

    /**
     * When error is null or empty, the message depends on network availability at call time:
     * net_error_retry when offline, ptrl_refresh_fail otherwise. The loading image is resized as
     * in showEmptyView.
     */
    public void showErrorView(String error, int errorres) {
        int height = ScreenUtils.dp2px(getContext(), DEFAULT_IMAGEVIEW_HEIGHT);
        LayoutParams layoutParams = (LayoutParams) mLoadingImageView.getLayoutParams();
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.height = height;
        layoutParams.width = height;
        mLoadingImageView.setLayoutParams(layoutParams);

        resetAllSubView();
        setVisibility(View.VISIBLE);
        String content = error;
        if (TextUtils.isEmpty(error)) {

            if (!NetTools.isNetworkAvailable(getContext())) {
                content = getResources().getString(R.string.net_error_retry);
            } else {
                content = getResources().getString(R.string.ptrl_refresh_fail);
            }

        }
        mTipTextView.setText(content);
        mTipTextView.setVisibility(View.VISIBLE);

        mImageView.setVisibility(View.VISIBLE);
        if (errorres == -1) {
            mImageView.setBackgroundResource(R.drawable.wait_view_retry);
        } else {
            mImageView.setBackgroundResource(errorres);
        }
        // On tap, switches to a loading look: the animated image is shown, the tip text reads
        // loading_wait, and the error image is hidden so it cannot be tapped twice. It then asks
        // the delegate to reload. The container's own click listener is cleared as well.
        mImageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mLargerProgressBar.setVisibility(View.GONE);
                mLoadingImageView.setVisibility(View.VISIBLE);
                mLoadingTextView.setVisibility(View.GONE);
                mTipTextView.setText(R.string.loading_wait);
                mImageView.setVisibility(View.GONE);
                LoadingView.this.setOnClickListener(null);
                if (getReloadDataDelegate() != null) {
                    getReloadDataDelegate().onReload();
                }
            }
        });
        mTipTextView.setTextColor(getResources().getColor(R.color.text_color_black_292929));
    }

    /**
     * showProgress is not read. The result is the error view minus its image, so only the tip text
     * shows and there is no tap-to-retry target.
     */
    public void showErrorView(String error, int errorRes, boolean showProgress) {
        showErrorView(error, errorRes);
        hideImageView();
    }

    /**
     * Only the progress bar stays visible among the children.
     */
    public void showLargeWaitting() {
        resetAllSubView();
        mLargerProgressBar.setVisibility(View.VISIBLE);
        setVisibility(View.VISIBLE);
    }

    /**
     * Recomputes the loading image size from mAnimNewType, undoing the 76dp square left by the
     * empty or error views. For example, with the old animation it goes back to WRAP_CONTENT on
     * both axes.
     */
    public void showLoadingView() {
        LayoutParams layoutParams = (LayoutParams) mLoadingImageView.getLayoutParams();
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.height = mAnimNewType ? defaultLoadingHeight : LayoutParams.WRAP_CONTENT;
        layoutParams.width = mAnimNewType ? defaultLoadingHeight : LayoutParams.WRAP_CONTENT;
        mLoadingImageView.setLayoutParams(layoutParams);

        resetAllSubView();
        mLoadingImageView.setVisibility(View.VISIBLE);
        setVisibility(View.VISIBLE);
        mLoadingTextView.setVisibility(View.VISIBLE);
        mLoadingTextView.setText(R.string.loading_wait);
    }

    /**
     * Switches the animation drawable at runtime. Turning it on also sets a background colour, but
     * turning it off does not restore the background. The image size follows the new flag only on
     * the next showLoadingView call.
     */
    public void useNewLoadingAnim(boolean useNew) {
        mAnimNewType = useNew;
        if (mAnimNewType) {
            setBackgroundResource(R.color.color_f4f5fa);
        }
        int resid = mAnimNewType ? R.drawable.loading_anim_new : R.drawable.loading_anim;
        mLoadingImageView.resetAnim(resid);
    }

    /**
     * Callbacks for user actions: onReload comes from tapping the error image, and onLoadViewLogin
     * from the login button.
     */
    public interface IReloadDataDelegate {
        void onReload();

        void onLoadViewLogin();

    }


}
