/*
 * Builds a bottom popup with a confirm label above a BRChooseTimeWheelView. The wheel's selection
 * callback stores its two strings in dayText and time, and tapping confirm closes the popup and
 * hands that pair to the listener. The window is created focusable and full width with a
 * transparent background drawable, and getPopup shows it at the bottom of the given parent.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.melretec.bookedreservation.activity.BRChooseTimeWheelView;

/**
 * 选择就餐时间的弹窗：日期与时间两个滚轮，确定时回调所选的显示文字与提交用的时间
 */
public class TimeSelectPopup {

    public final PopupWindow popupWindow;
    public final BRChooseTimeWheelView wheelView;
    public String dayText;
    public String time;

    public TimeSelectPopup(Context context, TimeSelectListener listener) {
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(0xFFFFFFFF);
        TextView confirm = new TextView(context);
        confirm.setText(com.melretec.bookedreservation.R.string.confirm);
        confirm.setGravity(Gravity.END);
        confirm.setPadding(40, 30, 40, 30);
        content.addView(confirm);
        wheelView = new BRChooseTimeWheelView(context);
        // Each wheel change overwrites both fields, so confirm reports the latest pair; nothing is
        // stored until the wheel first reports.
        wheelView.setOnBackSelectTimeListener((dayAndTime, dateTime) -> {
            dayText = dayAndTime;
            time = dateTime;
        });
        content.addView(wheelView);
        popupWindow = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        confirm.setOnClickListener(v -> {
            popupWindow.dismiss();
            // Until the wheel has reported, time is still null, so confirm then only dismisses the
            // popup without calling the listener.
            if (time != null) {
                listener.onTimeSelected(dayText, time);
            }
        });
    }

    public void getPopup(View parent) {
        popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    public interface TimeSelectListener {
        void onTimeSelected(String day, String time);
    }
}
