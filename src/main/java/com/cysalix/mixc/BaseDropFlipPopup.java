/*
 * Manages the two card views of a popup that drops in and flips between them, along with its drop
 * offsets, durations and rotation angles. Subclasses supply the cards through createPositiveView
 * and createNegativeView. setDialogController stores the controller and at once measures both
 * cards, and the taller card decides where the drop starts and ends. attachViews adds the cards to
 * a container, notifyPrepare forwards to the controller, and subclasses can override the empty on*
 * hooks.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.cysalix.lib.utils.ScreenUtils;
import com.melretec.main.activity.pswactivity.model.BasePswActivityModel;
import com.melretec.main.activity.pswactivity.view.BasePswActivityView;

/**
 * 弹窗控制器
 */
public abstract class BaseDropFlipPopup {
    //下拉动画开始
    public int dropStartHeight = -500;
    //下拉动画结束
    public int dropEndHeight = 500;
    //下拉动画持续时间
    public int dropAnimationDurationMilliSeconds = 500;
    //翻转动画持续时间
    public int flipAnimationDurationMilliSeconds = 500;

    /**
     * By default the shown card gets a 0 to 90 degree range and the hidden card gets -90 to 0, so
     * each turns a quarter turn.
     */
    public float visibleCardStartAngle = 0;
    public float visibleCardEndAngle = 90;

    public float inVisibleCardStartAngle = -90;
    public float inVisibleCardEndAngle = 0;

    public PopupController dialogController;

    public Context context;

    public BasePswActivityView positiveView;

    public BasePswActivityView negativeView;

    public BaseDropFlipPopup(Context context) {
        this.context = context;
    }

    public void setInVisibleCardEndAngle(float inVisibleCardEndAngle) {
        this.inVisibleCardEndAngle = inVisibleCardEndAngle;
    }

    public void setInVisibleCardStartAngle(float inVisibleCardStartAngle) {
        this.inVisibleCardStartAngle = inVisibleCardStartAngle;
    }

    public void setNegativeView(BasePswActivityView negativeView) {
        this.negativeView = negativeView;
    }

    public void setPositiveView(BasePswActivityView positiveView) {
        this.positiveView = positiveView;
    }

    /**
     * Adds the negative card before the positive one, so a default ViewGroup draws the positive
     * card above it; a null container or card is skipped.
     */
    public void attachViews(ViewGroup views) {
        if (views == null) {
            return;
        }

        if (negativeView != null) {
            views.addView(negativeView);
        }

        if (positiveView != null) {
            views.addView(positiveView);
        }
    }

    public void setVisibleCardEndAngle(float visibleCardEndAngle) {
        this.visibleCardEndAngle = visibleCardEndAngle;
    }

    public void setVisibleCardStartAngle(float visibleCardStartAngle) {
        this.visibleCardStartAngle = visibleCardStartAngle;
    }

    public PopupController getDialogController() {
        return dialogController;
    }

    public int getDropAnimationDurationMilliSeconds() {
        return dropAnimationDurationMilliSeconds;
    }

    public int getDropEndHeight() {
        return dropEndHeight;
    }

    public int getDropStartHeight() {
        return dropStartHeight;
    }

    public int getFlipAnimationDurationMilliSeconds() {
        return flipAnimationDurationMilliSeconds;
    }

    public float getInVisibleCardEndAngle() {
        return inVisibleCardEndAngle;
    }

    public float getInVisibleCardStartAngle() {
        return inVisibleCardStartAngle;
    }

    public BasePswActivityView getNegativeView() {
        return negativeView;
    }

    public BasePswActivityView getPositiveView() {
        return positiveView;
    }

    public float getVisibleCardEndAngle() {
        return visibleCardEndAngle;
    }

    public float getVisibleCardStartAngle() {
        return visibleCardStartAngle;
    }

    /**
     * Replaces any cards set through the setters with freshly created ones, which must not be null
     * since both are measured at once.
     */
    public void measureCards() {
        positiveView = createPositiveView();
        negativeView = createNegativeView();

        // (1 << 30) - 1 is the largest size a MeasureSpec can hold, because the top two bits store
        // the mode, so AT_MOST lets each card take its natural size.
        int widthSpec = View.MeasureSpec.makeMeasureSpec((1 << 30) - 1, View.MeasureSpec.AT_MOST);
        int heightSpec = View.MeasureSpec.makeMeasureSpec((1 << 30) - 1, View.MeasureSpec.AT_MOST);

        positiveView.measure(widthSpec, heightSpec);
        negativeView.measure(widthSpec, heightSpec);

        Log.d("高度:", String.valueOf(positiveView.getMeasuredHeight()));


        // When the heights are equal the negative card is chosen, which gives the same height
        // either way.
        View maxHeightView = positiveView.getMeasuredHeight() > negativeView.getMeasuredHeight() ? positiveView : negativeView;
        applyCardHeight(maxHeightView.getMeasuredHeight());

    }

    public abstract BasePswActivityView createPositiveView();

    public abstract BasePswActivityView createNegativeView();


    public void onAttached() {

    }

    public void onFlip() {

    }

    public void onDrop() {

    }

    public void onDismiss() {

    }

    public void onDetached() {

    }

    /**
     * Requires setDialogController to have been called first, because the controller is used
     * without a null check.
     */
    public void notifyPrepare() {
        getDialogController().onPrepare();
    }


    /**
     * The drop starts with the card fully above the top edge and ends at half the height left once
     * the card and status bar are subtracted. For a 2000 px screen, an 80 px status bar and a 600
     * px card, start is -600 and end is (2000 - 600 - 80) / 2 = 660.
     */
    public final void applyCardHeight(int maxHeight) {

        int statusBarHeight = ScreenUtils.getStatusBarHeight(context);

        this.dropStartHeight = -maxHeight;
        this.dropEndHeight = (ScreenUtils.getScreenH() - maxHeight - statusBarHeight) / 2;
    }

    public void setDialogController(PopupController dialogController) {
        this.dialogController = dialogController;
        //测量两个个子试图的大小
        measureCards();
    }

    public void setDropAnimationDurationMilliSeconds(int dropAnimationDurationMilliSeconds) {
        this.dropAnimationDurationMilliSeconds = dropAnimationDurationMilliSeconds;
    }

    public void setDropEndHeight(int dropEndHeight) {
        this.dropEndHeight = dropEndHeight;
    }

    public void setDropStartHeight(int dropStartHeight) {
        this.dropStartHeight = dropStartHeight;
    }


    public void setFlipAnimationDurationMilliSeconds(int flipAnimationDurationMilliSeconds) {
        this.flipAnimationDurationMilliSeconds = flipAnimationDurationMilliSeconds;
    }

    /**
     * Callbacks that receive the popup's stages; in this class only onPrepare is invoked, from
     * notifyPrepare.
     */
    public interface PopupController {
        void onPrepare();

        void onFlipFinished();

        void onDropFinished();

        void onDismiss();

        void onBind(BasePswActivityModel data);
    }
}
