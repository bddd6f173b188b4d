/*
 * A frame layout that inflates a ticket card, fills its shop-name, date and amount rows from a
 * PointTicketModel, and shows or hides the card with animations. It starts GONE; show() starts the
 * show animation and makes it visible, while hide() hides the confirm button at once and starts
 * the hide animation, whose end callback sets the whole view GONE. The confirm button forwards
 * taps to an optional ConfirmListener. Layout params are read once at init, and setBottomMargin
 * edits them in place.
 */
package com.melretec.scanpoint.activity.newscanpoint.view;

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

import com.analysys.allgro.plugin.ASMProbeHelp;
import com.cysalix.mixc.DateFormatUtils;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.cysalix.mixc.ScanPointResourceIds;
import com.melretec.scanpoint.model.PointTicketModel;

/**
 * 小票视图
 */
public class TicketView extends FrameLayout {

    private TextView titleView, amountView, dateTimeView, hintView, secondHintView, shopNameView, confirmButton;
    private ConstraintLayout contentLayout, dateTimeLayout, ticketLayout, shopNameLayout, amountLayout;

    private Animation showAnimation, hideAnimation;

    /**
     * Read once in initViews so setters can edit and reapply them without fetching them again.
     */
    private FrameLayout.LayoutParams contentLayoutParams;
    private ConstraintLayout.LayoutParams ticketLayoutParams, confirmLayoutParams;

    private int defaultBottomMargin = 48;
    /**
     * Null until setConfirmListener is called; until then a confirm tap only records the click for
     * tracking.
     */
    private ConfirmListener confirmListener;

    public interface ConfirmListener {
        void onConfirm();
    }

    public TicketView(@NonNull Context context) {
        // Each constructor chains to the three-argument one, so initViews runs exactly once
        // whichever constructor the inflater or caller uses.
        this(context, null);
    }

    public TicketView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public TicketView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Runs in the constructor so every view and animation field is set before any public
        // method can be called.
        initViews(context);
    }

    /**
     * 以动画隐藏小票
     */
    public void hide() {
        // Cancels a show animation that may still be running, so the hide animation starts
        // cleanly.
        ticketLayout.clearAnimation();
        // The button is hidden at once, not animated, so it cannot be tapped while the card slides
        // away.
        confirmButton.setVisibility(GONE);
        // The view stays VISIBLE until onAnimationEnd sets it GONE, so isShowing still returns
        // true during the hide animation.
        ticketLayout.startAnimation(hideAnimation);
    }

    private void initViews(Context context) {
        // Inflated with no root, so the match-parent params are set by hand before the view is
        // added as the only child.
        View view = inflate(context, ScanPointResourceIds.ScanPointLayoutIds.view_ticket, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        addView(view);

        // These lookups search this view's children, so they succeed only because the inflated
        // layout was already added.
        contentLayout = findViewById(ScanPointResourceIds.ScanPointViewIds.cl_content);
        titleView = findViewById(ScanPointResourceIds.ScanPointViewIds.tv_title);
        ticketLayout = findViewById(ScanPointResourceIds.ScanPointViewIds.cl_ticket);

        showAnimation = AnimationUtils.loadAnimation(getContext(), ScanPointResourceIds.ScanPointAnimIds.ticket_show);
        hideAnimation = AnimationUtils.loadAnimation(getContext(), ScanPointResourceIds.ScanPointAnimIds.ticket_hide);
        hideAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Hides the whole TicketView, not just the animated card, which is what makes
                // isShowing turn false.
                setVisibility(GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        shopNameView = findViewById(ScanPointResourceIds.ScanPointViewIds.tv_shop_name);
        shopNameLayout = findViewById(ScanPointResourceIds.ScanPointViewIds.cl_shop_name);
        amountLayout = findViewById(ScanPointResourceIds.ScanPointViewIds.cl_amount);
        dateTimeLayout = findViewById(ScanPointResourceIds.ScanPointViewIds.cl_date_time);
        amountView = findViewById(ScanPointResourceIds.ScanPointViewIds.tv_amount);
        dateTimeView = findViewById(ScanPointResourceIds.ScanPointViewIds.tv_date_time);
        hintView = findViewById(ScanPointResourceIds.ScanPointViewIds.tv_hint);
        secondHintView = findViewById(ScanPointResourceIds.ScanPointViewIds.tv_second_hint);

        confirmButton = findViewById(ScanPointResourceIds.ScanPointViewIds.tv_confirm);
        confirmButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (confirmListener != null) {
                    confirmListener.onConfirm();
                }
                // Tracking failures are swallowed, so they can never break the confirm tap.
                try {
                    ASMProbeHelp.getInstance().trackViewOnClick(v, false);
                } catch (Throwable ignored) {
                }
            }
        });

        // The casts depend on the parent types in the inflated layout: the content layout must sit
        // in a FrameLayout, and the ticket and button in a ConstraintLayout, or a
        // ClassCastException is thrown here.
        contentLayoutParams = (FrameLayout.LayoutParams) contentLayout.getLayoutParams();
        ticketLayoutParams = (ConstraintLayout.LayoutParams) ticketLayout.getLayoutParams();
        confirmLayoutParams = (ConstraintLayout.LayoutParams) confirmButton.getLayoutParams();

        // Starts hidden; callers must call show() to display the ticket.
        setVisibility(GONE);
    }

    public boolean isShowing() {
        // Only VISIBLE counts as showing; INVISIBLE and GONE both return false.
        return getVisibility() == VISIBLE;
    }

    public void show() {
        ticketLayout.clearAnimation();
        ticketLayout.startAnimation(showAnimation);
        // Restores the button that hide() set to GONE.
        confirmButton.setVisibility(VISIBLE);
        setVisibility(VISIBLE);
    }

    public void setBottomHintVisibility(int visibility){
        // Both hint lines always share one visibility value (VISIBLE, INVISIBLE or GONE).
        hintView.setVisibility(visibility);
        secondHintView.setVisibility(visibility);
    }

    public void setBottomMargin(int bottomMargin) {
        // The value is in pixels; reassigning the params requests a new layout so the margin takes
        // effect.
        contentLayoutParams.bottomMargin = bottomMargin;
        contentLayout.setLayoutParams(contentLayoutParams);
    }

    public void setConfirmListener(ConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public void setConfirmText(String confirmText) {
        confirmButton.setText(confirmText);
    }

    public void setConfirmTranslationY(float translationY) {
        // Shifts the button in pixels from its laid-out position without changing the layout.
        confirmButton.setTranslationY(translationY);
    }

    public void setData(PointTicketModel data) {
        // Null input leaves the previously shown content unchanged.
        if (data == null) {
            return;
        }
        // Each row is shown only when its field is non-empty; otherwise the whole row, including
        // its label, is set GONE.
        if (!TextUtils.isEmpty(data.getShopName())) {
            shopNameLayout.setVisibility(VISIBLE);
            shopNameView.setText(data.getShopName());
        } else {
            shopNameLayout.setVisibility(GONE);
        }
        if (!TextUtils.isEmpty(data.getSaleDateTime())) {
            dateTimeLayout.setVisibility(VISIBLE);
            // A value equal to the placeholder string resource is shown as is; any other value
            // goes through DateFormatUtils.formatDate.
            if(data.getSaleDateTime().equals(getContext().getString(ScanPointResourceIds.ScanPointStringIds.sale_date_time_placeholder))){
                dateTimeView.setText(data.getSaleDateTime());
            }else {
                dateTimeView.setText(DateFormatUtils.formatDate(data.getSaleDateTime()));
            }
        } else {
            dateTimeLayout.setVisibility(GONE);
        }
        if (!TextUtils.isEmpty(data.getAmountStr())) {
            amountLayout.setVisibility(VISIBLE);
            // The amount text is shown exactly as given, with no formatting here.
            amountView.setText(data.getAmountStr());
        } else {
            amountLayout.setVisibility(GONE);
        }
    }

    public void setTitleText(String title){
        titleView.setText(title);
    }
}
