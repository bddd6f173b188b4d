/*
 * Bottom popup that lists party sizes 1 to MAX_COUNT as single-choice rows. Rows and counts are
 * one apart: count n is checked at row n-1, and a click on row p reports p+1. A click dismisses
 * the popup before calling the listener.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择就餐人数的弹窗：1 到 MAX_COUNT 人，当前人数（-1 为未选）标为选中；点一项回调人数并关闭
 */
public class PersonCountPopup {

    /**
     * Sets both the number of rows built and the largest count that can be reported.
     */
    public static final int MAX_COUNT = 14;

    public final PopupWindow popupWindow;

    public PersonCountPopup(Context context, int selectedCount, OnCountSelectedListener listener) {
        List<String> items = new ArrayList<>();
        // Starts at 1, so row 0 holds one person and row 13 holds fourteen.
        for (int i = 1; i <= MAX_COUNT; i++) {
            items.add(context.getString(com.melretec.bookedreservation.R.string.br_person_count, i));
        }
        ListView listView = new ListView(context);
        listView.setBackgroundColor(0xFFFFFFFF);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_single_choice, items));
        // A count of 0 or below, such as -1 for none chosen, checks no row; selectedCount 3 checks
        // row 2.
        if (selectedCount > 0) {
            listView.setItemChecked(selectedCount - 1, true);
        }
        // Focusable is true, so the popup takes touches and the back key while it is shown.
        popupWindow = new PopupWindow(listView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // Setting a background drawable, even a transparent one, lets a touch outside or the back
        // key dismiss the popup.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        listView.setOnItemClickListener((parent, view, position, id) -> {
            popupWindow.dismiss();
            // Row 0 reports 1 and row 13 reports 14.
            listener.onCountSelected(position + 1);
        });
    }

    public void show(View anchor) {
        popupWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }

    public interface OnCountSelectedListener {
        void onCountSelected(int count);
    }
}
