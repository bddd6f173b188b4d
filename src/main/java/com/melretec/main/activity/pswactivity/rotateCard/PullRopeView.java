/*
 * Frame holding one full-size image that follows a vertical drag. The touch handler records the
 * raw Y on down and moves the whole view down by the distance dragged, never up. On release the
 * view springs back over 200 ms and calls the listener if the drag reached PULL_DISTANCE_DP.
 * setDataToView loads the entrance picture, with a default image.
 */
package com.melretec.main.activity.pswactivity.rotateCard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.cysalix.lib.common.image.ImageLoader;
import com.cysalix.lib.utils.ScreenUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.melretec.main.R;
import com.melretec.main.activity.pswactivity.model.PswActivityConfigModel;

/**
 * The home screen's entry to the password activity: a rope with the activity's picture. Pulling
 * it down far enough and letting go tells the listener; the rope then springs back.
 */
public class PullRopeView extends FrameLayout {

    public interface PullRopeViewActionListener {
        void onAction();
    }

    /** How far the rope must be pulled down before letting go counts. */
    public static final int PULL_DISTANCE_DP = 48;

    public SimpleDraweeView ropeImageView;
    public PullRopeViewActionListener actionListener;
    /**
     * Raw screen Y rather than view-local Y, because the view itself moves during the drag and
     * local coordinates would shift with it.
     */
    public float downY;

    public PullRopeView(Context context) {
        this(context, null);
    }

    public PullRopeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PullRopeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ropeImageView = new SimpleDraweeView(context);
        addView(ropeImageView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setDataToView(PswActivityConfigModel configModel) {
        // configModel is dereferenced directly, so it must not be null.
        ImageLoader.newInstance(getContext()).setImage(ropeImageView, configModel.getEntrancePic(), R.mipmap.bg_psw_activity_default);
    }

    public void setPullRopeViewActionListener(PullRopeViewActionListener listener) {
        this.actionListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Returning true on down claims the gesture, so the following move and up events
                // come to this view.
                downY = event.getRawY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Upward drags are clamped at 0: a 30px rise keeps the translation at 0, while a
                // 100px drop moves the view 100px.
                setTranslationY(Math.max(0f, event.getRawY() - downY));
                return true;
            case MotionEvent.ACTION_UP:
                // Measured from the down point, not from the current translation, so a drag that
                // goes up and then down counts only the net distance.
                float pulled = event.getRawY() - downY;
                animate().translationY(0f).setDuration(200L).start();
                // Compared with the pixel value ScreenUtils.dp2px returns for PULL_DISTANCE_DP;
                // the listener is optional.
                if (pulled >= ScreenUtils.dp2px(PULL_DISTANCE_DP) && actionListener != null) {
                    actionListener.onAction();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture also springs back, but never calls the listener.
                animate().translationY(0f).setDuration(200L).start();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
