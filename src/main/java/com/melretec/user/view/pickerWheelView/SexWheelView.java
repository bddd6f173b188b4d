/*
 * Two-option sex picker. initSexList fills the fixed list, and refresh stores the option at
 * selectedIndex and binds the wheel to that index. The listener is told the chosen value on each
 * wheel change and when it is first set. A default is picked by exact text through
 * setDefaultSexString.
 */
package com.melretec.user.view.pickerWheelView;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;

import com.cysalix.lib.view.pickerview.CustomWheelView;
import com.cysalix.lib.view.pickerview.WheelView;

import java.util.ArrayList;
import java.util.List;

/**
 * 性别选择控件，继承CustomWheelView。
 */

public class SexWheelView extends CustomWheelView {

    public List<String> sexList = new ArrayList<>();// 选项
    public int selectedIndex = 0;// 选项索引
    public String selectedSex = "";// 已选 性别数据
    public CustomWheelSelectListener selectListener;// 选择监听

    public SexWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setCustomWheelSelectListener(CustomWheelSelectListener customWheelSelectListener) {
        selectListener = customWheelSelectListener;
        notifyDataChange();
    }

    public final void refresh() {
        // selectedSex is taken from selectedIndex before binding, so a listener set later reports
        // the option shown rather than falling back to the first one; selectedIndex must lie
        // inside sexList.
        selectedSex = sexList.get(selectedIndex);
        updateFirstWheelAdapter(sexList, selectedIndex);
        mFirstWheelView.setCyclic(false);//不循环
        Log.e("onCaching", "sex:" + selectedSex);
    }

    public final void initSexList() {
        sexList = new ArrayList<>();
        sexList.add("男");
        sexList.add("女");
    }

    @Override
    public void initData() {
        addFirstWheel();
        setVisibleItem(5);
        initSexList();
        refresh();
    }

    @Override
    public void notifyDataChange() {
        if (selectListener != null) {
            if (TextUtils.isEmpty(selectedSex) && sexList.size() > 0) {
                selectedSex = sexList.get(0);
            }
            selectListener.onWheelSelectResult(selectedSex);
        }
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        selectedSex = sexList.get(wheel.getCurrentItem());
        notifyDataChange();
    }

    public void setDefaultSexString(String defaultSex) {
        // The list is rebuilt first, so matching works even before initData. A default that
        // matches neither option leaves selectedIndex unchanged: an index of 1 stays 1 and refresh
        // reselects that option.
        initSexList();
        if (! TextUtils.isEmpty(defaultSex)) {
            for (int i = 0; i < sexList.size(); i++) {
                if (sexList.get(i).equals(defaultSex)) {
                    selectedIndex = i;
                    break;
                }
            }
        }
        refresh();
    }
}
