/*
 * Single-wheel picker whose wheel shows only items, while each result pairs the chosen item with
 * the subItems entry at the same position, joined as first&second. Both lists are read by the same
 * index whenever a value is built, so they have to line up. Each wheel change, and each newly set
 * listener, reports the current value.
 */
package com.melretec.user.view.pickerWheelView;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.cysalix.lib.view.pickerview.CustomWheelView;
import com.cysalix.lib.view.pickerview.WheelView;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表选择控件，选择结果格式为 first&second
 */

public class MallListWheelView extends CustomWheelView {
    public static final int MODE_FIRST = 1;
    public static final int MODE_SECOND = 2;

    public CustomWheelSelectListener selectListener;// 选择监听
    public List<String> subItems = new ArrayList<>();// second 选项
    public List<String> items = new ArrayList<>();// first 选项
    public int selectedIndex = 0;// 选项索引
    public String selectedValue = "";// 已选数据，格式为first&second

    public MallListWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initData() {
        addFirstWheel();
        setVisibleItem(7);
        refreshWheel();
    }

    public final void refreshWheel() {
        updateFirstWheelAdapter(items, selectedIndex);
        mFirstWheelView.setCyclic(false);//不循环
    }

    @Override
    public void notifyDataChange() {
        if (selectListener != null) {
            if (TextUtils.isEmpty(selectedValue) &&
                    items.size() > 0) {
                // With nothing chosen yet, the first pair is reported; for example, items [A] and
                // subItems [a] give "A&a".
                selectedValue = new StringBuffer().append(items.get(0))
                        .append("&").append(subItems.get(0)).toString();
            }
            selectListener.onWheelSelectResult(selectedValue);
        }
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {

        // The same wheel position picks from both lists; for example, position 1 with items [A, B]
        // and subItems [a, b] gives "B&b".
        selectedValue = new StringBuffer().append(items.get(wheel.getCurrentItem())).append("&")
                .append(subItems.get(wheel.getCurrentItem())).toString();

        notifyDataChange();
    }

    @Override
    public void setCustomWheelSelectListener(CustomWheelSelectListener customWheelSelectListener) {
        // Setting the listener reports the current or default value right away.
        selectListener = customWheelSelectListener;
        notifyDataChange();
    }

    public void setDefaultCertificateString(String defaultAddress) {
        refreshWheel();
    }

}
