/*
 * Shows whether a points event sign-up or gift exchange is still processing or has failed, as a
 * centred vertical stack of icon, title and tip. Every constructor creates the three children
 * once, and updateView swaps the icon image and the texts according to the action type and the
 * status code.
 */
package com.cysalix.mixc.view;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.mixc.R;

public class PointActionStatusView extends LinearLayout {
    /**
     * Action types accepted by updateView; any other value leaves the view unchanged.
     */
    public static final int TYPE_EVENT = 1;
    public static final int TYPE_GIFT = 2;
    private TextView titleView;
    private TextView tipView;
    private ImageView statusIcon;

    public PointActionStatusView(Context context) {
        super(context);
        initViews();
    }

    public PointActionStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public PointActionStatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER);
        // Creation order is display order in the vertical layout: icon on top, then title, then
        // tip.
        createStatusIcon();
        createTitleView();
        createTipView();
    }

    private void createStatusIcon() {
        statusIcon = new ImageView(getContext());
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        statusIcon.setLayoutParams(params);
        addView(statusIcon);
    }

    private void createTitleView() {
        titleView = new TextView(getContext());
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The top margin separates the title from the icon above it.
        params.setMargins(0, ResourceUtils.getDimension(getContext(), R.dimen.value_20), 0, 0);
        titleView.setLayoutParams(params);
        titleView.setTextSize(16);
        addView(titleView);
    }

    private void createTipView() {
        tipView = new TextView(getContext());
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.setMargins(0, ResourceUtils.getDimension(getContext(), R.dimen.value_7), 0, 0);
        tipView.setLayoutParams(params);
        // Centring matters for the tip because it can span two lines in the gift failure case.
        tipView.setGravity(Gravity.CENTER);
        tipView.setTextColor(ResourceUtils.getColor(getContext(), R.color.user_info_text_default));
        tipView.setTextSize(13);
        addView(tipView);
    }

    // status: 1 处理中, 3 处理失败
    public void updateView(int type, int status, String reason) {
        // Status values other than 1 and 3 leave the icon and texts from any earlier call in
        // place.
        switch (type) {
            case TYPE_EVENT:
                if (status == 1) {
                    statusIcon.setImageResource(R.mipmap.point_handler);
                    titleView.setText(R.string.point_signUp_handlering);
                    tipView.setText(R.string.point_signUp_handlering_tip);
                } else if (status == 3) {
                    statusIcon.setImageResource(R.mipmap.point_fail);
                    titleView.setText(R.string.point_signUp_handler_fail);
                    // A failed sign-up reuses the exchange failure tip and ignores reason.
                    tipView.setText(R.string.point_exchange_handler_fail_tip);
                }
                break;
            case TYPE_GIFT:
                if (status == 1) {
                    statusIcon.setImageResource(R.mipmap.point_handler);
                    titleView.setText(R.string.point_exchange_handlering);
                    tipView.setText(R.string.point_exchange_handlering_tip);
                } else if (status == 3) {
                    statusIcon.setImageResource(R.mipmap.point_fail);
                    titleView.setText(R.string.point_exchange_handler_fail);
                    // With a reason, the tip becomes the reason, an HTML line break and the
                    // standard tip, parsed as HTML so that they show on two lines, and any markup
                    // in the reason is interpreted too; a null or empty reason gives the standard
                    // tip alone.
                    if (!TextUtils.isEmpty(reason)) {
                        StringBuffer buffer = new StringBuffer();
                        buffer.append(reason).append("<br />").append(getContext().getString(R.string.point_exchange_handler_fail_tip));
                        tipView.setText(Html.fromHtml(buffer.toString()));
                    } else
                        tipView.setText(R.string.point_exchange_handler_fail_tip);
                }
                break;
        }
    }
}
