package com.melretec.user.view.pickerWheelView;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.cysalix.lib.view.pickerview.CustomWheelView;
import com.cysalix.lib.view.pickerview.WheelView;
import com.melretec.user.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 证件类型选择控件。
 */

public class CertificatesWheelView extends CustomWheelView {

    /**
     * 绑定实体卡
     */
    public static final int TYPE_BIND_CARD = 1;
    /**
     * 免费开卡
     */
    public static final int TYPE_OPEN_CARD = 2;

    public List<String> cardTypes = new ArrayList<>();// 选项
    public int selectedIndex = 0;// 选项索引
    public String selectedCard = "";// 已选 数据
    public CustomWheelSelectListener selectListener;// 选择监听

    public CertificatesWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setCustomWheelSelectListener(CustomWheelSelectListener customWheelSelectListener) {
        selectListener = customWheelSelectListener;
        // Setting the listener immediately pushes the current selection, so the caller gets a
        // value before the user scrolls.
        notifyDataChange();
    }

    public final void refreshWheel() {
        updateFirstWheelAdapter(cardTypes, selectedIndex);
        mFirstWheelView.setCyclic(false);//不循环
    }

    /**
     * 根据不同的证件类型加载不同的证件列表
     *
     * @param type              证件使用的类型
     * @param defaultCertAndIndex 默认选中的证件名称
     */
    public void loadCertificateList(int type, String defaultCertAndIndex) {
        if (type == TYPE_BIND_CARD) {//绑实体卡
            // The list is replaced on each call. It is fixed-size and backed by the resource
            // array.
            cardTypes = Arrays.asList(getResources().getStringArray(R.array.bind_card_list));
        } else {//其他类型
            cardTypes = Arrays.asList(getResources().getStringArray(R.array.open_card_list));
        }

        // Matching is exact. If the name is empty or not in the list, selectedIndex keeps its
        // previous value (0 at first). selectedCard is not set here; it changes only in onChanged
        // or in the fallback below.
        if (!TextUtils.isEmpty(defaultCertAndIndex)) {
            for (int  i = 0; i < cardTypes.size(); i++) {
                if (cardTypes.get(i).equals(defaultCertAndIndex)) {
                    selectedIndex = i;
                    break;
                }
            }
        }
        refreshWheel();
    }

    @Override
    public void initData() {
        addFirstWheel();
        setVisibleItem(7);
        refreshWheel();
    }

    @Override
    public void notifyDataChange() {
        if (selectListener != null) {
            // With nothing picked, the option at selectedIndex is reported. With an empty list,
            // the listener still receives "".
            if (TextUtils.isEmpty(selectedCard) && cardTypes.size() > 0) {
                selectedCard = cardTypes.get(selectedIndex < cardTypes.size() ? selectedIndex : 0);
            }
            selectListener.onWheelSelectResult(selectedCard);
        }
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // The wheel adapter is built from cardTypes, so the current item is an index into it.
        selectedCard = cardTypes.get(wheel.getCurrentItem());
        notifyDataChange();
    }
}
