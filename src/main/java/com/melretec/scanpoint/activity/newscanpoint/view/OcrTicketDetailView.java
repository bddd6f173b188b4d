/*
 * Shows a ticket card whose rows come from a PointTicketModel, with a pop animation on show and an
 * exit animation on hide. setData turns the model into labeled rows for LabelCustomView and skips
 * empty fields. show and hide animate the inner root layout, and the exit animation's end listener
 * is what finally sets this view GONE.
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
import com.cysalix.mixc.DetailItem;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.melretec.commonview.view.labelView.LabelCustomView;
import com.melretec.scanpoint.R;
import com.melretec.scanpoint.model.PointTicketModel;

import java.util.ArrayList;
import java.util.List;

public class OcrTicketDetailView extends FrameLayout {
    private Animation exitAnim;
    private LabelCustomView labelView;
    private Animation popAnim;
    private ConstraintLayout rootLayout;
    private TextView titleView;

    public OcrTicketDetailView(@NonNull Context context) {
        this(context, null);
    }

    private void initView(Context context) {
        View view = View.inflate(context, R.layout.view_ocr_ticket_detail, null);
        addView(view);
        this.rootLayout = (ConstraintLayout) findViewById(R.id.cl_root);
        this.titleView = (TextView) findViewById(R.id.tv_title);
        this.labelView = (LabelCustomView) findViewById(R.id.label_view);
        this.popAnim = AnimationUtils.loadAnimation(getContext(), R.anim.anim_ticket_pop);
        this.exitAnim = AnimationUtils.loadAnimation(getContext(), R.anim.anim_ticket_exit);
        // Visibility changes only when the exit animation finishes, so the card stays on screen
        // while it plays out.
        this.exitAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override // android.view.animation.Animation.AnimationListener
            public void onAnimationRepeat(Animation animation) {
            }

            @Override // android.view.animation.Animation.AnimationListener
            public void onAnimationStart(Animation animation) {
            }

            @Override // android.view.animation.Animation.AnimationListener
            public void onAnimationEnd(Animation animation) {
                OcrTicketDetailView.this.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Also returns true during the exit animation, because GONE is set only when that animation
     * ends.
     */
    public boolean isShowing() {
        return getVisibility() == View.VISIBLE;
    }

    public void show() {
        // Clearing first lets the pop restart from its beginning even while another animation is
        // still running.
        this.rootLayout.clearAnimation();
        this.rootLayout.startAnimation(this.popAnim);
        // Undoes the GONE set at the end of a previous hide.
        setVisibility(View.VISIBLE);
    }

    public void hide() {
        this.rootLayout.clearAnimation();
        this.rootLayout.startAnimation(this.exitAnim);
    }

    /**
     * Rows are added in a fixed order (mall, shop, amount, checkout time), and only for non-empty
     * values. The amount gets a fixed unit suffix appended. Example: a model with only mall name
     * and amount yields two rows. The model must be non-null; setData screens out null.
     */
    public List<DetailItem> buildTicketItems(PointTicketModel ticketModel) {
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
            items.add(new DetailItem(ResourceUtils.getString(R.string.ticket_checkout_time), ticketModel.getSaleDateTime(), true));
        }
        return items;
    }

    public void setData(PointTicketModel pointTicketModel) {
        // A null model leaves the current rows in place.
        if (pointTicketModel == null) {
            return;
        }
        List<DetailItem> items = buildTicketItems(pointTicketModel);
        this.labelView.setData(items, false);
    }

    public void setTitleText(String title) {
        this.titleView.setText(title);
    }

    public OcrTicketDetailView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    /**
     * Every constructor ends here, so the children and both animations are ready once construction
     * returns.
     */
    public OcrTicketDetailView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }
}
