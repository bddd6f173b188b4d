package com.cysalix.mixc;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.melretec.basecommonlib.R;
import com.melretec.main.activity.pswactivity.model.BasePswActivityModel;
import com.melretec.main.activity.pswactivity.view.BasePswActivityView;

/**
 * Hosts the drop-and-flip popup of the password activity: on show the card drops from above the
 * screen to its middle; when the positive (input) side is done it flips to the negative (result)
 * side. The popup's views reach the dialog through its PopupController.
 */
public class PswActivityDialog extends Dialog implements BaseDropFlipPopup.PopupController {

    public BaseDropFlipPopup popup;
    /** Holds both cards, the negative under the positive; it is what drops. */
    public FrameLayout cardLayout;
    /** True once the result side has been turned up. */
    public boolean flipped;

    public PswActivityDialog(Context context, BaseDropFlipPopup popup) {
        super(context, R.style.TransparentAroundDialogStyleNoFloat);
        this.popup = popup;
        FrameLayout rootLayout = new FrameLayout(context);
        rootLayout.setBackgroundColor(Color.parseColor("#99000000"));
        cardLayout = new FrameLayout(context);
        rootLayout.addView(cardLayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL | Gravity.TOP));
        setContentView(rootLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // Builds and measures both cards (the views get this dialog as their controller).
        popup.setDialogController(this);
        popup.attachViews(cardLayout);
        popup.notifyPrepare();
    }

    /** Shows the dialog and drops the card from above the screen to its middle. */
    @Override
    public void show() {
        super.show();
        popup.onAttached();
        cardLayout.setTranslationY(popup.getDropStartHeight());
        ObjectAnimator drop = ObjectAnimator.ofFloat(cardLayout, View.TRANSLATION_Y,
                popup.getDropStartHeight(), popup.getDropEndHeight());
        drop.setDuration(popup.getDropAnimationDurationMilliSeconds());
        drop.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                popup.onDrop();
            }
        });
        drop.start();
    }

    /** A login finished while the dialog shows: the input card submits its password again. */
    public void onLoginSuccess() {
        BasePswActivityView positiveView = popup.getPositiveView();
        if (!flipped && positiveView != null) {
            positiveView.onConfirm();
        }
    }

    /** Turns the positive card up and the negative card away, ready for a drop. */
    @Override
    public void onPrepare() {
        flipped = false;
        BasePswActivityView positiveView = popup.getPositiveView();
        BasePswActivityView negativeView = popup.getNegativeView();
        float cameraDistance = 8000 * getContext().getResources().getDisplayMetrics().density;
        if (positiveView != null) {
            positiveView.setCameraDistance(cameraDistance);
            positiveView.setVisibility(View.VISIBLE);
            positiveView.setRotationY(popup.getVisibleCardStartAngle());
        }
        if (negativeView != null) {
            negativeView.setCameraDistance(cameraDistance);
            negativeView.setVisibility(View.INVISIBLE);
            negativeView.setRotationY(popup.getInVisibleCardStartAngle());
        }
    }

    /** The result side is up. */
    @Override
    public void onFlipFinished() {
        flipped = true;
        popup.onFlip();
    }

    /**
     * The positive side is done (its result is bound): the positive card turns away over the first
     * half of the flip, then the negative card turns up over the second half.
     */
    @Override
    public void onDropFinished() {
        final BasePswActivityView positiveView = popup.getPositiveView();
        final BasePswActivityView negativeView = popup.getNegativeView();
        final long half = popup.getFlipAnimationDurationMilliSeconds() / 2;
        ObjectAnimator hide = ObjectAnimator.ofFloat(positiveView, View.ROTATION_Y,
                popup.getVisibleCardStartAngle(), popup.getVisibleCardEndAngle());
        hide.setDuration(half);
        hide.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                positiveView.setVisibility(View.INVISIBLE);
                negativeView.setVisibility(View.VISIBLE);
                ObjectAnimator turnUp = ObjectAnimator.ofFloat(negativeView, View.ROTATION_Y,
                        popup.getInVisibleCardStartAngle(), popup.getInVisibleCardEndAngle());
                turnUp.setDuration(half);
                turnUp.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        onFlipFinished();
                    }
                });
                turnUp.start();
            }
        });
        hide.start();
    }

    /** A card's close button. */
    @Override
    public void onDismiss() {
        dismiss();
    }

    /** Hands the positive side's result to the negative card. */
    @Override
    public void onBind(BasePswActivityModel data) {
        BasePswActivityView negativeView = popup.getNegativeView();
        if (negativeView != null) {
            negativeView.bindModel(data);
        }
    }

    @Override
    public void dismiss() {
        BasePswActivityView positiveView = popup.getPositiveView();
        if (positiveView != null) {
            positiveView.dismissLoading();
        }
        super.dismiss();
        popup.onDismiss();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        popup.onDetached();
    }
}
