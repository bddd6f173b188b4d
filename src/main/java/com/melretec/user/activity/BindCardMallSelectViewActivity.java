/*
 * Wheel-picker screen for choosing a mall during card binding; it returns its choice under the
 * "ID" result key. The default selection comes from the "typeString" extra, and setupWheelView
 * finishes the activity.
 */
package com.melretec.user.activity;

import com.melretec.basecommonlib.page.BaseWheelViewActivity;
import com.melretec.user.R;
import com.melretec.user.view.pickerWheelView.MallListWheelView;

public class BindCardMallSelectViewActivity extends BaseWheelViewActivity {

    public static final String KEY_ID = "ID";
    public static final String KEY_TYPE_STRING = "typeString";

    public String selectedValue = "";
    public MallListWheelView mallWheelView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_card_mall_select;
    }

    @Override
    public String getDefaultSelectString() {
        // When the extra is missing, the previous selectedValue is kept, initially "".
        String extra = getIntent().getStringExtra(KEY_TYPE_STRING);
        if (extra != null) {
            selectedValue = extra;
        }
        return selectedValue;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_bind_card_mall_select;
    }

    @Override
    public void onSelected(String text) {

    }

    @Override
    public void setupWheelView() {
        finish();
    }

    @Override
    public String getResultKey() {
        return KEY_ID;
    }
}
