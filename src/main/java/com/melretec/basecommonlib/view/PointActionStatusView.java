/*
 * Vertical, centered status panel made of an icon, a title and a tip line, built in each
 * constructor by initView. setStatus picks images and string resources from an action type
 * (sign-up, exchange or order) and a status. Only the handling and failed statuses change
 * anything, so STATUS_SUCCESS or an unknown type leaves the previous content shown.
 */
package com.melretec.basecommonlib.view;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysalix.lib.utils.ResourceUtils;
import com.melretec.basecommonlib.R;

/**
 * 积分活动状态信息显示
 *
 */
public class PointActionStatusView extends LinearLayout {

  public static final int TYPE_SIGN_UP = 1;
  public static final int TYPE_EXCHANGE = 2;
  public static final int TYPE_ORDER = 3;

  public static final int STATUS_HANDLING = 1;
  public static final int STATUS_SUCCESS = 2;
  public static final int STATUS_FAILED = 3;

  public ImageView statusIcon;
  public TextView titleView;
  public TextView tipView;

  public PointActionStatusView(Context context) {
    super(context);
    initView();
  }

  public PointActionStatusView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initView();
  }

  public PointActionStatusView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView();
  }

  public final void initIcon() {
    statusIcon = new ImageView(getContext());
    LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    statusIcon.setLayoutParams(params);
    addView(statusIcon);
  }

  public final void initTip() {
    tipView = new TextView(getContext());
    LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    // The top margin from R.dimen.value_7 sets the tip's gap below the title.
    params.setMargins(0, ResourceUtils.getDimension(getContext(), R.dimen.value_7), 0, 0);
    tipView.setLayoutParams(params);
    tipView.setGravity(Gravity.CENTER);
    tipView.setTextColor(ResourceUtils.getColor(getContext(), R.color.user_info_text_default));
    // setTextSize(float) takes sp units.
    tipView.setTextSize(13);
    addView(tipView);
  }

  public final void initTitle() {
    titleView = new TextView(getContext());
    LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    params.setMargins(0, ResourceUtils.getDimension(getContext(), R.dimen.value_20), 0, 0);
    titleView.setLayoutParams(params);
    titleView.setTextSize(16);
    addView(titleView);
  }

  public final void initView() {
    setOrientation(VERTICAL);
    setGravity(Gravity.CENTER);
    // The order of the add calls sets the vertical order: icon, then title, then tip.
    initIcon();
    initTitle();
    initTip();
  }

  public void setStatus(int type, int status, String message) {
    // Each branch sets the icon, the title and the tip together, so the three stay consistent for
    // one type and status.
    if (type == TYPE_SIGN_UP) {
      if (status == STATUS_HANDLING) {
        statusIcon.setImageResource(R.mipmap.point_handler);
        titleView.setText(R.string.point_signUp_handlering);
        tipView.setText(R.string.point_signUp_handlering_tip);
      } else if (status == STATUS_FAILED) {
        statusIcon.setImageResource(R.mipmap.point_fail);
        titleView.setText(R.string.point_signUp_handler_fail);
        tipView.setText(R.string.point_exchange_handler_fail_tip);
      }
    } else if (type == TYPE_ORDER) {
      if (status == STATUS_HANDLING) {
        statusIcon.setImageResource(R.mipmap.idea_event_handle);
        titleView.setText(R.string.point_order_handlering);
        tipView.setText(R.string.point_order_handlering_tip);
      } else if (status == STATUS_FAILED) {
        statusIcon.setImageResource(R.mipmap.idea_event_book_fail);
        titleView.setText(R.string.point_book_fail);
        tipView.setText(R.string.point_exchange_handler_fail_tip);
      }
    } else if (type == TYPE_EXCHANGE) {
      if (status == STATUS_HANDLING) {
        statusIcon.setImageResource(R.mipmap.point_handler);
        titleView.setText(R.string.point_exchange_handlering);
        tipView.setText(R.string.point_exchange_handlering_tip);
      } else if (status == STATUS_FAILED) {
        statusIcon.setImageResource(R.mipmap.point_fail);
        titleView.setText(R.string.point_exchange_handler_fail);
        // Only an exchange failure shows message. It is joined to the standard tip with an HTML
        // line break and parsed by Html.fromHtml, so any markup in message is rendered rather than
        // shown as text. A null or empty message shows the standard tip alone.
        if (!TextUtils.isEmpty(message)) {
          StringBuffer sb = new StringBuffer();
          sb.append(message).append("<br />")
              .append(getContext().getString(R.string.point_exchange_handler_fail_tip));
          tipView.setText(Html.fromHtml(sb.toString()));
        } else {
          tipView.setText(R.string.point_exchange_handler_fail_tip);
        }
      }
    }
  }


}
