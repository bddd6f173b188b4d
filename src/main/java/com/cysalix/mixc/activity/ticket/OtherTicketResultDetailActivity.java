/*
 * Shows one bought coupon, with its name, subtitle, consume code, a QR image and a one-dimensional
 * code image, and lets the user tap an unused coupon's code to enlarge it in a full-screen
 * overlay. initView adds the overlay, reads the status bar height and sizes, then finds views and
 * binds data. One ValueAnimator running from 0 to 1 drives both the expand (startAnimation) and
 * the collapse (onBack); each of those fills the shared start and delta fields before starting it,
 * and the update listener turns them into positions. The flags animating, expanded and
 * targetExpanded let only one animation run at a time, and a coupon status event marks the coupon
 * used and shows its status overlays.
 */
package com.cysalix.mixc.activity.ticket;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.view.dialog.CustomMessageDialog;
import com.cysalix.mixc.R;
import com.cysalix.mixc.activity.BaseActivity;
import com.cysalix.mixc.CouponStatusEvent;
import com.cysalix.mixc.ScreenUtils;
import com.cysalix.mixc.model.CouponInfoBean;
import com.cysalix.mixc.restful.resultdata.TicketResultResultData;
import com.facebook.drawee.view.SimpleDraweeView;

import org.greenrobot.eventbus.Subscribe;

/**
 * <p/>
 * 购券结果详情详情
 */
public class OtherTicketResultDetailActivity extends BaseActivity {

    private static final int ANIM_DURATION = 400;
    /**
     * Stores the result under the "model" key, which initView reads back with getSerializable.
     */
    public static void startOtherTicketResultDetail(Context context,
                                                    TicketResultResultData model) {
        Intent intent = new Intent(context, OtherTicketResultDetailActivity.class);
        intent.putExtra("model", model);
        context.startActivity(intent);
    }

    private SimpleDraweeView qrCodeImage;
    private SimpleDraweeView odCodeImage;
    private TextView subTitleView;
    private TextView nameView;
    private TextView codeNumView;
    private TextView stateTipView;
    private ImageView qrCodeFrontImage;
    private ImageView odCodeFrontImage;
    private TicketResultResultData ticketResult;
    private SimpleDraweeView qrCodeAnimImage;
    private SimpleDraweeView odCodeAnimImage;
    private FrameLayout animContainer;
    private View bgAnimView;
    private int statusBarHeight;
    /**
     * Picks which code the current or last animation moves: true for the QR image, false for the
     * one-dimensional code.
     */
    private boolean qrSelected = true;
    private int qrLargeSize;
    private int qrSmallSize;
    /**
     * Zero until the first one-dimensional expand measures odCodeImage; that width is then reused,
     * and onBack shrinks back to it.
     */
    private int odLargeWidth;
    private int odSmallHeight;
    private int screenWidth;
    private int screenHeight;
    /**
     * Set when an animation starts and cleared in onAnimationEnd; while true, code taps and back
     * presses are ignored and the scroll view swallows touches.
     */
    private boolean animating = false;
    /**
     * The delta fields are added, scaled by the animated fraction, to the start position and size,
     * so each frame gets start + delta × fraction.
     */
    private int qrDeltaX;
    private int qrDeltaY;
    private int qrDeltaSize;
    /**
     * Start position in screen coordinates from getLocationOnScreen; statusBarHeight is taken off
     * its top before it is used as an offset inside the overlay.
     */
    private int[] screenLocation = new int[2];
    private ValueAnimator animator;
    private int qrStartSize;
    private int odStartWidth;
    private int odStartHeight;
    private int odDeltaX;
    private int odDeltaY;
    private int odDeltaWidth;
    private int odDeltaHeight;
    /**
     * expanded is the settled state; targetExpanded is where the running animation is heading and
     * is copied into expanded when it ends.
     */
    private boolean expanded;
    private boolean targetExpanded;

    @Override
    protected boolean useEvent() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_other_ticket_result_info;
    }

    @Override
    protected void initView() {
        ticketResult = (TicketResultResultData) getIntent().getExtras().getSerializable("model");
        initTitleView("", true, false);
        mTitleBarLayout.setBackgroundResource(R.color.transparent);
        mTitleBarLayout.setBackImg(R.mipmap.icon_scan_point_normal);
        mLoadingView.setBackgroundResource(R.color.ticket_result_bg);
        mDefaultBg = R.color.ticket_result_bg;
        // The overlay fills the root view (-1 for width and height); the cast requires the root to
        // be a RelativeLayout.
        animContainer = (FrameLayout) LayoutInflater.from(this)
                .inflate(R.layout.layout_ticket_result_detail_anim_code, null);
        ((RelativeLayout) mView).addView(animContainer, -1, -1);
        // A finger-down anywhere on the overlay while expanded calls onBackPressed; returning
        // false still lets the touch reach the views below.
        animContainer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (expanded) {
                        onBackPressed();
                    }
                }
                return false;
            }
        });
        // If the platform dimension is not found, statusBarHeight stays 0 and positions are used
        // without that offset.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        setupAnimator();
        // findViews must run before bindData, which writes into the views it looks up.
        findViews();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE); //防止截屏
        bindData();
    }

    private void setupAnimator() {
        screenWidth = ScreenUtils.getScreenWidth(this);
        screenHeight = ScreenUtils.getScreenHeight(this);
        qrSmallSize = ScreenUtils.dp2px(this, 120.0F);
        qrLargeSize = ScreenUtils.dp2px(this, 150.0F);
        odSmallHeight = ScreenUtils.dp2px(this, 80.0F);
        animator = ValueAnimator.ofFloat(0, 1).setDuration(ANIM_DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                // Example: with qrStartSize 450, qrDeltaSize 270 and a fraction of 0.5, the width
                // becomes 585 and the height is set equal to it, so the QR image stays square.
                float animatedValue = (Float) valueAnimator.getAnimatedValue();
                if (qrSelected) {
                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) qrCodeAnimImage.getLayoutParams();
                    params.leftMargin = (int) (screenLocation[0] + qrDeltaX * animatedValue);
                    params.topMargin = (int) (screenLocation[1] - statusBarHeight + qrDeltaY * animatedValue);
                    params.width = (int) (qrStartSize + qrDeltaSize * animatedValue);
                    params.height = params.width;
                    qrCodeAnimImage.setLayoutParams(params);
                } else {
                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) odCodeAnimImage.getLayoutParams();
                    params.width = (int) (odStartWidth + odDeltaWidth * animatedValue);
                    params.height = (int) (odStartHeight + odDeltaHeight * animatedValue);
                    odCodeAnimImage.setLayoutParams(params);
                    // The one-dimensional code is placed by translation rather than margins, so
                    // its layout position stays fixed and only the drawn position moves.
                    odCodeAnimImage.setTranslationX(screenLocation[0] + odDeltaX * animatedValue);
                    odCodeAnimImage.setTranslationY(screenLocation[1] - statusBarHeight + odDeltaY * animatedValue);
                    // Rotates about the top-left pivot set in startAnimation: 0° to 90° on expand
                    // and 90° back to 0° on collapse.
                    odCodeAnimImage.setRotation(targetExpanded ? 90 * animatedValue : (1 - animatedValue) * 90);
                }
                // The background fades in while expanding and out while collapsing.
                bgAnimView.setAlpha(targetExpanded ? animatedValue : 1 - animatedValue);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Also runs when the animator is cancelled, so a cancelled run still clears
                // animating.
                expanded = targetExpanded;
                // After a collapse the static image is shown again and its overlay copy hidden,
                // which ends the swap started in startAnimation; swipe-back, turned off for the
                // expand, is turned on again.
                if (!expanded) {
                    if (qrSelected) {
                        qrCodeImage.setVisibility(View.VISIBLE);
                        qrCodeAnimImage.setVisibility(View.INVISIBLE);
                    } else {
                        odCodeImage.setVisibility(View.VISIBLE);
                        odCodeAnimImage.setVisibility(View.INVISIBLE);
                    }
                    setSwipeBackEnable(true);
                }
                animating = false;
            }
        });
    }

    /**
     * Each code is loaded twice, into the static view and into its overlay copy, so the enlarged
     * copy shows the same image.
     */
    private void bindData() {
        CouponInfoBean couponInfoBean = ticketResult.getCouponInfo();
        nameView.setText(couponInfoBean.getName());
        subTitleView.setText(couponInfoBean.getSubTitle());
        codeNumView.setText(ticketResult.getConsumeInfo().getConsumeCode());
        loadImage(odCodeImage, getString(R.string.image_base64, ticketResult.getConsumeInfo().getOneDimenCode()));
        loadImage(qrCodeImage, getString(R.string.image_base64, ticketResult.getConsumeInfo().getQrCodeUrl()));
        loadImage(odCodeAnimImage, getString(R.string.image_base64, ticketResult.getConsumeInfo().getOneDimenCode()));
        loadImage(qrCodeAnimImage, getString(R.string.image_base64, ticketResult.getConsumeInfo().getQrCodeUrl()));
        updateTicketStatus();
    }

    /**
     * Status "unused" hides the cover images and the tip; any other status shows them, with "used"
     * giving the used tip and every other value the expired tip.
     */
    private void updateTicketStatus() {
        if (ticketResult.getConsumeInfo().getStatus().equals("unused")) {
            qrCodeFrontImage.setVisibility(View.GONE);
            odCodeFrontImage.setVisibility(View.GONE);
            stateTipView.setVisibility(View.GONE);
        } else {
            qrCodeFrontImage.setVisibility(View.VISIBLE);
            odCodeFrontImage.setVisibility(View.VISIBLE);
            stateTipView.setVisibility(View.VISIBLE);
            stateTipView.setText(ticketResult.getConsumeInfo().getStatus().equals("used") ? R.string.ticket_used_tip : R.string.ticket_expired_tip);
        }
    }

    private void findViews() {
        subTitleView = (TextView) $(R.id.tv_ticket_title);
        nameView = (TextView) $(R.id.tv_ticket_name);
        qrCodeImage = (SimpleDraweeView) $(R.id.img_qrcode);
        odCodeImage = (SimpleDraweeView) $(R.id.img_odcode);
        codeNumView = (TextView) $(R.id.tv_code_num);
        stateTipView = (TextView) $(R.id.tv_state_tip);
        qrCodeFrontImage = (ImageView) $(R.id.img_qrcode_front);
        odCodeFrontImage = (ImageView) $(R.id.img_odcode_front);
        qrCodeAnimImage = (SimpleDraweeView) $(R.id.img_qrcode_anim);
        odCodeAnimImage = (SimpleDraweeView) $(R.id.img_odcode_anim);
        bgAnimView = $(R.id.bg_anim);
        // Returning animating consumes touches during an animation, so the page cannot scroll
        // while the overlay positions, taken from screen locations, are in use.
        findViewById(R.id.scrollview).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return animating;
            }
        });
    }

    @Override
    public void onBack() {
        if (expanded) {
            if (!animating) {
                animating = true;
                targetExpanded = false;
                animator.cancel();
                // The old screenLocation, where the static image sat, is saved as the end point
                // before screenLocation is overwritten with the overlay's current spot, which the
                // update listener uses as the start.
                int startLeft = screenLocation[0];
                int startTop = screenLocation[1] - statusBarHeight;
                if (qrSelected) {
                    qrCodeAnimImage.setVisibility(View.VISIBLE);
                    qrCodeAnimImage.getLocationOnScreen(screenLocation);
                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) qrCodeAnimImage.getLayoutParams();
                    qrStartSize = params.width;
                    // The QR image shrinks back to qrLargeSize and moves from its current margins
                    // to the saved spot.
                    qrDeltaSize = qrLargeSize - qrStartSize;
                    qrDeltaX = startLeft - params.leftMargin;
                    qrDeltaY = startTop - params.topMargin;
                    animator.start();
                } else {
                    odCodeAnimImage.setVisibility(View.VISIBLE);
                    odCodeAnimImage.getLocationOnScreen(screenLocation);
                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) odCodeAnimImage.getLayoutParams();
                    odStartWidth = params.width;
                    odStartHeight = params.height;
                    // The one-dimensional code shrinks back to odLargeWidth × odSmallHeight, its
                    // deltas measured from its current translation.
                    odDeltaWidth = odLargeWidth - odStartWidth;
                    odDeltaHeight = odSmallHeight - odStartHeight;
                    odDeltaX = (int) (startLeft - odCodeAnimImage.getTranslationX());
                    odDeltaY = (int) (startTop - odCodeAnimImage.getTranslationY());
                    animator.start();
                }
            }
        } else if (!animating) {
            super.onBack();
        }
    }

    /**
     * Both click handlers only choose which code to enlarge; startAnimation applies the checks.
     */
    public void onQrCodeClick(View view) {
        startAnimation(true);
    }

    public void onOdCodeClick(View view) {
        startAnimation(false);
    }

    private void startAnimation(boolean isQr) {
        // Only unused coupons can be enlarged; when ticketResult is null the check is skipped.
        if (ticketResult != null && !ticketResult.getConsumeInfo().getStatus().equals("unused")) {
            return;
        }
        // Ignored while an animation runs or a code is already expanded.
        if ((!animating) && (!expanded)) {
            animating = true;
            qrSelected = isQr;
            setSwipeBackEnable(false);
            targetExpanded = true;
            if (qrSelected) {
                // The overlay copy is placed over the static image, at the same size and at its
                // screen position minus the status bar, before the static one is hidden.
                qrCodeImage.getLocationOnScreen(screenLocation);
                qrCodeAnimImage.setVisibility(View.VISIBLE);
                qrCodeImage.setVisibility(View.INVISIBLE);
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) qrCodeAnimImage.getLayoutParams();
                params.width = qrCodeImage.getWidth();
                params.height = qrCodeImage.getHeight();
                params.topMargin = screenLocation[1] - statusBarHeight;
                params.leftMargin = screenLocation[0];
                qrCodeAnimImage.setLayoutParams(params);
                // The animation starts from qrLargeSize, not from the measured width set just
                // above.
                qrStartSize = qrLargeSize;
                // Enlarged size is screenWidth minus qrSmallSize, never below qrLargeSize.
                // Example: 1080 px wide, qrSmallSize 360 and qrLargeSize 450 give a ratio of 1.6
                // and a target of 720; a ratio under 1 is raised to 1 and the size stays 450.
                float ratio = (float) (screenWidth - qrSmallSize) / qrLargeSize;
                if (ratio < 1) {
                    ratio = 1;
                }
                int targetSize = (int) (ratio * qrLargeSize);
                qrDeltaSize = targetSize - qrStartSize;
                // End left is screenLocation[0] plus this delta. Example: a centred 450 px image
                // starts at 315, delta 180 − 315 = −135 ends it at 180, and (1080 − 720) / 2 = 180
                // centres the 720 px image when qrSmallSize is twice 60dp.
                qrDeltaX = ScreenUtils.dp2px(this, 60.0F) - ((screenWidth - qrLargeSize) / 2);
                // End top is (screenHeight − targetSize) / 2, since the start top is
                // params.topMargin.
                qrDeltaY = (screenHeight - targetSize) / 2 - params.topMargin;
                animator.start();
            } else {
                odCodeImage.getLocationOnScreen(screenLocation);
                odCodeAnimImage.setVisibility(View.VISIBLE);
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) odCodeAnimImage.getLayoutParams();
                // The static width is measured once and kept, so later expands start from the same
                // size.
                if (odLargeWidth == 0) {
                    odLargeWidth = odCodeImage.getWidth();
                }
                params.width = odLargeWidth;
                params.height = odSmallHeight;
                odCodeImage.setVisibility(View.INVISIBLE);
                odCodeAnimImage.setLayoutParams(params);
                // Keeps the aspect ratio of the collapsed code. Example: 900 × 240 gives 3.75;
                // with screenHeight 1920 and 200dp = 600 px, the target is 1320 wide and 352 high.
                float ratio = (float) params.width / params.height;
                int targetWidth = screenHeight - ScreenUtils.dp2px(this, 200.0F);
                int targetHeight = (int) (targetWidth / ratio);
                odCodeAnimImage.setTranslationX(screenLocation[0]);
                odCodeAnimImage.setTranslationY(screenLocation[1] - statusBarHeight);
                // A top-left pivot makes translation and rotation both refer to that corner; after
                // 90° the width runs downward and the height extends to the left of it.
                odCodeAnimImage.setPivotX(0);
                odCodeAnimImage.setPivotY(0);
                odStartWidth = params.width;
                odStartHeight = params.height;
                odDeltaWidth = targetWidth - odStartWidth;
                odDeltaHeight = targetHeight - odStartHeight;
                // So the corner ends at the right edge of a band targetHeight wide centred across
                // the screen: with 1080 and 352 it ends at x 716, covering 364 to 716, and the
                // width is centred vertically.
                odDeltaX = screenWidth - (screenWidth - targetHeight) / 2 - screenLocation[0];
                odDeltaY = (screenHeight - targetWidth) / 2 - (screenLocation[1] - statusBarHeight);
                animator.start();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops animation callbacks from touching views after destroy.
        animator.cancel();
    }

    @Subscribe
    public void onEventMainThread(CouponStatusEvent messageEvent) {
        if (messageEvent == null) {
            return;
        }
        // Only status 1 is handled: the coupon is marked "used", the cover images and tip appear,
        // a dialog is shown, and startAnimation will now refuse to enlarge it.
        if (messageEvent.getMessage().getMsgExtraParams().getCouponStatus() == 1) {
            ticketResult.getConsumeInfo().setStatus("used");
            updateTicketStatus();
            CustomMessageDialog dialog = new CustomMessageDialog(this);
            dialog.setContentMessage(ResourceUtils.getString(this, R.string.coupon_coupon));
            dialog.setBottomMessage(ResourceUtils.getString(this, R.string.know));
            dialog.show();
        }
    }

}
