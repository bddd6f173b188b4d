/*
 * Single-wheel picker for an identity document type, built on the first wheel of CustomWheelView.
 * setDefaultCertificateString loads one of two string-array lists by purpose, preselects the given
 * entry and fills the wheel. Each wheel change and each listener registration reports the current
 * entry through notifyDataChange. The class keeps its own listener, separate from the one in the
 * superclass.
 */
package com.cysalix.mixc.view.pickerWheelView;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.cysalix.lib.view.pickerview.WheelView;
import com.cysalix.mixc.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * desc :选择证件选择
 */
public class CertificatesWheelView extends CustomWheelView {

    /**
     * Purpose codes for setDefaultCertificateString; any value other than BIND_CARD loads the
     * open-card list.
     */
    public static final int BIND_CARD = 1;
    public static final int OPEN_CARD = 2;

    private List<String> certificateList = new ArrayList<>();
    private int selectedIndex = 0;
    private String selectedCertificate = "";

    /**
     * Shadows the superclass listener, which stays unset here. onChanged is also overridden, so
     * results are reported only through notifyDataChange.
     */
    private WheelSelectListener listener;

    public CertificatesWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    @Override
    public void setCustomWheelSelectListener(WheelSelectListener mCustomWheelSelectListener) {
        this.listener = mCustomWheelSelectListener;
        notifyDataChange();
    }


    /**
     * @param certificateType 开卡OPEN_CARD 绑证件 BIND_CARD
     */
    public void setDefaultCertificateString(int certificateType, String defaultCertificate) {
        // Arrays.asList returns a fixed-size view of the resource array, and it replaces any list
        // loaded earlier.
        if(certificateType==BIND_CARD){
            certificateList = Arrays.asList(getResources().getStringArray(R.array.bind_card_list));
        }else{
            certificateList = Arrays.asList(getResources().getStringArray(R.array.open_card_list));
        }
        // An empty or unmatched default leaves selectedIndex as it was, which is 0 unless an
        // earlier call changed it.
        if (!TextUtils.isEmpty(defaultCertificate)) {
            for (int i = 0; i < certificateList.size(); i++) {
                String currentCertificate = certificateList.get(i);
                if (currentCertificate.equals(defaultCertificate)) {
                    this.selectedIndex = i;
                    break;
                }
            }
        }
        init();
    }

    /**
     * Runs from the CustomWheelView constructor, before this class's field initializers.
     * certificateList is therefore still null, updateFirstWheelAdapter skips it, and the wheel
     * gets its entries later from setDefaultCertificateString.
     */
    @Override
    public void initData() {
        addFirstWheel();
        setVisibleItem(7);
        init();
    }

    private void init() {
        updateFirstWheelAdapter(certificateList, selectedIndex);
        // Turns off the cycling that CustomWheelView enables on every new wheel, so the list stops
        // at both ends.
        mFirstWheelView.setCyclic(false);
    }

    /**
     * Reads the wheel's current item rather than newValue. Once this is set, selectedCertificate
     * is non-empty, so the selectedIndex fallback in notifyDataChange no longer applies.
     */
    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        this.selectedCertificate = certificateList.get(wheel.getCurrentItem());
        notifyDataChange();
    }

    @Override
    protected void notifyDataChange() {
        if (listener == null) {
            return;
        }
        // Before the user moves the wheel, the entry at selectedIndex is reported as the selection.
        if (TextUtils.isEmpty(selectedCertificate)
                && certificateList.size() > 0) {
            selectedCertificate = certificateList.get(selectedIndex < certificateList.size() ? selectedIndex : 0);
        }

        listener.onWheelSelectResult(selectedCertificate);
    }

}
