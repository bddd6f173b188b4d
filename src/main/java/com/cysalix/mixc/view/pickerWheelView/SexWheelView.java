/*
 * Shows one non-cyclic wheel with three fixed options and reports the selected text to a listener.
 * selectedIndex picks the starting row and selectedSex holds the text last reported.
 * createFirstWheel sets both the text and the wheel from the index, and onChanged updates the text
 * after each scroll.
 */
package com.cysalix.mixc.view.pickerWheelView;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;

import com.cysalix.lib.view.pickerview.WheelView;

import java.util.ArrayList;
import java.util.List;

public class SexWheelView extends CustomWheelView{

    private List<String> sexList = new ArrayList<>();

    private WheelSelectListener selectListener;

    private int selectedIndex = 0;

    private String selectedSex = "";

    public SexWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public void setCustomWheelSelectListener(WheelSelectListener wheelSelectListener) {
        this.selectListener = wheelSelectListener;
        notifyDataChange();
    }

    /**
     * Rebuilds the options, moves selectedIndex to an exact match and redraws the wheel; with no
     * match, the previous index stays.
     */
    public void setDefaultSexString(String mDefaultSexString){
        init();
        if (!TextUtils.isEmpty(mDefaultSexString)) {
            for (int i = 0; i < sexList.size(); i++) {
                String sex = sexList.get(i);
                if (sex.equals(mDefaultSexString)) {
                    selectedIndex = i;
                    break;
                }
            }
        }
        createFirstWheel();
    }

    @Override
    public void initData() {
        addFirstWheel();
        setVisibleItem(5);
        init();
        createFirstWheel();
    }


    private void init() {
        sexList = new ArrayList<>();
        sexList.add("男");
        sexList.add("女");
        sexList.add("保密");
    }

    private void createFirstWheel(){
        // The text is set before any scroll happens, so a listener added later still gets the row
        // that is shown.
        selectedSex = sexList.get(selectedIndex);
        updateFirstWheelAdapter(sexList,selectedIndex);
        mFirstWheelView.setCyclic(false);
        Log.e("onCaching","sex:"+selectedSex);
    }

    /**
     * 滚轮停止滚动后的监听
     */
    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        selectedSex = sexList.get(wheel.getCurrentItem());
        notifyDataChange();
    }

    @Override
    public void notifyDataChange() {
        if (selectListener != null) {
            // Falls back to the first option if nothing has been chosen yet.
            if(TextUtils.isEmpty(selectedSex) && sexList.size()>0){
                selectedSex = sexList.get(0);
            }
            selectListener.onWheelSelectResult(selectedSex);
        }
    }
}
