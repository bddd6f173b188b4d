/*
 * Shows a ticket card with a title, labeled rows built from a PointTicketModel and two bottom hint
 * texts. setData builds the rows, optionally shortening the checkout time, and hands them to
 * LabelCustomView. show and hide animate the inner card, and the exit animation's end listener
 * sets this whole view GONE.
 */
package com.melretec.scanpoint.activity.newscanpoint.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.mixc.DateFormats;
import com.cysalix.mixc.DetailItem;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.melretec.commonview.view.labelView.LabelCustomView;
import com.melretec.scanpoint.R;
import com.melretec.scanpoint.model.PointTicketModel;

import java.util.ArrayList;
import java.util.List;

public class TicketDetailView extends FrameLayout {
    private Animation exitAnim;
    private TextView hintSubtitleView;
    private TextView hintView;
    private LabelCustomView labelView;
    private Animation popAnim;
    private ConstraintLayout rootLayout;
    private TextView titleView;

    public TicketDetailView(@NonNull Context context) {
        this(context, null);
    }

    private void initView(Context context) {
        View view = View.inflate(context, R.layout.view_ticket_detail, null);
        addView(view);
        this.titleView = (TextView) findViewById(R.id.tv_title);
        this.rootLayout = (ConstraintLayout) findViewById(R.id.cl_ticket);
        this.popAnim = AnimationUtils.loadAnimation(getContext(), R.anim.anim_ticket_pop);
        this.exitAnim = AnimationUtils.loadAnimation(getContext(), R.anim.anim_ticket_exit);
        // GONE is applied only after the exit animation ends, so the card stays visible while it
        // animates out.
        this.exitAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override // android.view.animation.Animation.AnimationListener
            public void onAnimationRepeat(Animation animation) {
            }

            @Override // android.view.animation.Animation.AnimationListener
            public void onAnimationStart(Animation animation) {
            }

            @Override // android.view.animation.Animation.AnimationListener
            public void onAnimationEnd(Animation animation) {
                TicketDetailView.this.setVisibility(View.GONE);
            }
        });
        this.labelView = (LabelCustomView) findViewById(R.id.label_view);
        this.hintView = (TextView) findViewById(R.id.tv_hint);
        this.hintSubtitleView = (TextView) findViewById(R.id.tv_hint_subtitle);
    }

    public void setData(PointTicketModel pointTicketModel, boolean shortTime) {
        // A null model keeps the current rows.
        if (pointTicketModel == null) {
            return;
        }
        List<DetailItem> items = buildTicketItems(pointTicketModel, shortTime);
        this.labelView.setData(items, false);
    }

    /**
     * Plays the pop animation only and never changes visibility. A view left GONE by an earlier
     * hide must be made visible by the caller.
     */
    public void show() {
        // Clearing first lets a new animation start over one still running.
        this.rootLayout.clearAnimation();
        this.rootLayout.startAnimation(this.popAnim);
    }

    public void hide() {
        this.rootLayout.clearAnimation();
        this.rootLayout.startAnimation(this.exitAnim);
    }

    public void setBottomHintSubTitle(String subTitle) {
        this.hintSubtitleView.setText(subTitle);
    }

    /**
     * Sets the upper hint text; the second hint line has its own setter.
     */
    public void setBottomHintTitle(String subTitle) {
        this.hintView.setText(subTitle);
    }

    /**
     * Rows are added in order: mall, shop, amount with a fixed unit suffix, then checkout time,
     * each only when non-empty. The model must be non-null; setData checks that.
     */
    public List<DetailItem> buildTicketItems(PointTicketModel ticketModel, boolean shortTime) {
        List<DetailItem> items = new ArrayList<>();
        if (!TextUtils.isEmpty(ticketModel.getMallName())) {
            items.add(new DetailItem(ResourceUtils.getString(R.string.ticket_mall_title), ticketModel.getMallName(), true));
        }
        if (!TextUtils.isEmpty(ticketModel.getShopName())) {
            items.add(new DetailItem(ResourceUtils.getString(R.string.ticket_shop_title), ticketModel.getShopName(), true));
        }
        if (!TextUtils.isEmpty(ticketModel.getAmountStr())) {
            items.add(new DetailItem(ResourceUtils.getString(R.string.ticket_consume_money), ticketModel.getAmountStr() + "\u5143", true));
        }
        if (!TextUtils.isEmpty(ticketModel.getSaleDateTime())) {
            String time = ticketModel.getSaleDateTime();
            // With shortTime, the raw sale time goes through
            // DateFormats.formatChineseDateShortFromDateTime; otherwise it is shown unchanged. The
            // emptiness check runs on the raw value, so the formatted result is added even if it
            // comes back empty.
            if (shortTime) {
                time = DateFormats.formatChineseDateShortFromDateTime(ticketModel.getSaleDateTime());
            }
            items.add(new DetailItem(ResourceUtils.getString(R.string.ticket_checkout_time), time, true));
        }
        return items;
    }

    public void setTitleText(String title) {
        this.titleView.setText(title);
    }

    /**
     * One value drives both hint lines, so this method never leaves them with different
     * visibility.
     */
    public void setBottomHintVisibility(int visibilty) {
        this.hintView.setVisibility(visibilty);
        this.hintSubtitleView.setVisibility(visibilty);
    }

    public TicketDetailView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    /**
     * All constructors end here, so the views and animations exist once construction returns.
     */
    public TicketDetailView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }
}
