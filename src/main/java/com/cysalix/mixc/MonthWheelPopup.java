/*
 * Shows a full-screen month picker popup and reports the chosen range to an OnSelectListener. The
 * constructor builds the PopupWindow at once, and the wheel's callback keeps the latest start
 * date, end date and selected flag in fields. The confirm button passes those fields to the
 * listener and closes the popup, while cancel and the outside view close it without calling the
 * listener.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cysalix.lib.utils.ToastUtils;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.basecommonlib.view.MonthWheelView;

import java.util.Calendar;

public class MonthWheelPopup implements View.OnClickListener {
    public Context context;
    public PopupWindow popupWindow;
    public OnSelectListener listener;
    public MonthWheelView wheelView;

    /**
     * These three stay null and false until MonthWheelView first calls onMonthSelected; each later
     * call overwrites them.
     */
    public boolean selected;
    public String startDate;
    public String endDate;

    public MonthWheelPopup(Context context, OnSelectListener listener) {
        this.context = context;
        this.listener = listener;

        initView();
    }

    public void dismiss() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * Each call builds a new content view and PopupWindow and replaces the old ones, including
     * wheelView, so date settings made on an earlier wheel are lost.
     */
    public final void initView() {
        View contentView = LayoutInflater.from(context).inflate(com.melretec.scanpoint.R.layout.view_select_ticket_record_pop, null);
        TextView btnCancel = contentView.findViewById(com.melretec.scanpoint.R.id.btn_cancel);
        TextView btnSure = contentView.findViewById(com.melretec.scanpoint.R.id.btn_sure);
        View viewOutside = contentView.findViewById(com.melretec.scanpoint.R.id.view_outside);
        wheelView = contentView.findViewById(com.melretec.scanpoint.R.id.view_wheel);

        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Focusable gives the popup input focus while it shows.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        btnCancel.setOnClickListener(this);
        btnSure.setOnClickListener(this);
        viewOutside.setOnClickListener(this);

        wheelView.setMonthWheelSelectResult(new MonthWheelView.MonthWheelSelectResult() {
            @Override
            public void onMonthSelected(String startDate, String endDate, boolean selectedFlag) {
                MonthWheelPopup.this.startDate = startDate;
                MonthWheelPopup.this.endDate = endDate;
                MonthWheelPopup.this.selected = selectedFlag;
            }
        });
    }

    /**
     * Both setters forward to wheelView and do nothing if it is null.
     */
    public void setDefaultDate(Calendar defaultDate) {
        if (wheelView != null) {
            wheelView.setDefaultDate(defaultDate);
        }
    }

    public void setDateRange(Calendar startDate, Calendar endDate) {
        if (wheelView != null) {
            wheelView.setDateRange(startDate, endDate);
        }
    }

    public void show(View parentView) {
        // The constructor always builds popupWindow, so the branch that shows it at the bottom
        // center is the normal path.
        if (popupWindow == null) {
            initView();
        } else {
            popupWindow.showAtLocation(parentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (id == com.melretec.scanpoint.R.id.btn_cancel || id == com.melretec.scanpoint.R.id.view_outside) {
            dismiss();

        } else if (id == com.melretec.scanpoint.R.id.btn_sure) {
            // Confirm needs at least one of the two dates to be non-empty: with both null, as
            // before any wheel callback, a toast is shown and the popup stays open.
            if (TextUtils.isEmpty(startDate) && TextUtils.isEmpty(endDate)) {
                ToastUtils.toast(BaseCommonLibApplication.getInstance(), com.melretec.scanpoint.R.string.please_select_month);
                return;
            }

            if (listener != null) {
                listener.onDateSelected(startDate, endDate, selected);
            }
            dismiss();
        }
    }

    public interface OnSelectListener {
        void onDateSelected(String startDate, String endDate, boolean monthSelected);
    }
}
