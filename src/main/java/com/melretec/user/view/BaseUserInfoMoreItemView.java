/*
 * A labelled row that shows a left text and a right value, and can mask the value by type when the
 * eye icon is toggled. initView inflates the row layout and finds the two texts and the icon.
 * setRightText keeps the plain value in rightText as well as showing it. toggleSecret flips the
 * icon's selected state, and refreshMaskedText then shows either rightText or a masked copy chosen
 * by hideType.
 */
package com.melretec.user.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.melretec.user.R;

public class BaseUserInfoMoreItemView extends FrameLayout {

    /**姓名*/
    public final static int HIDE_TYPE_NAME = 1;
    /**
     * 身份证
     */
    public final static int HIDE_TYPE_ID_CARD = 2;
    /**
     * 手机号
     */
    public final static int HIDE_TYPE_PHONE = 3;

    public TextView leftTextView;
    public TextView rightTextView;
    public ImageView rightIconView;
    public String rightText;
    public int hideType;

    public BaseUserInfoMoreItemView(@NonNull Context context) {
        this(context, null);
    }

    public BaseUserInfoMoreItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public BaseUserInfoMoreItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public final void initView(){
        addView(View.inflate(getContext(), R.layout.item_user_info_auth, null));
        leftTextView = (TextView) findViewById(R.id
                .iv_user_auth_left_text);
        rightTextView = (TextView) findViewById(R.id.iv_user_auth_right_text);
        rightIconView = (ImageView) findViewById(R.id.iv_user_auth_right_icon);
        // Because the icon starts selected, the first toggleSecret call deselects it and masks the
        // value; until then, text from setRightText shows unmasked.
        rightIconView.setSelected(true);//设置选中，执行refresh方法，切换后隐藏

    }

    /**
     * 点击眼睛，进行显示与隐藏
     */
    public void toggleSecret(){
        // The icon state flips even when rightText is empty, and only the text refresh is skipped;
        // an unselected icon always means masked.
        rightIconView.setSelected(!rightIconView.isSelected());
        boolean isSecret = !rightIconView.isSelected();
        if(TextUtils.isEmpty(rightText)){
            return;
        }
        refreshMaskedText(isSecret);
    }

    public String maskText(String text, int begin, int endOff){
        // Keeps the characters before begin and those in the last endOff positions, and replaces
        // every other character with one asterisk, so the length is unchanged. For "ABCDE" with
        // begin 1 and endOff 1 it returns "A***E".
        int maxIndex = text.length();
        StringBuffer name = new StringBuffer();
        for(int index = 0; index < maxIndex; index++){
            if(index < begin || index >= maxIndex - endOff){
                name.append(text.charAt(index));
            }else{
                name.append("*");
            }
        }
        return name.toString();
    }


    /**
     * 刷新 隐藏，其中隐藏良根据类型，开始 结束额不一样
     */
    public void refreshMaskedText(boolean isSecret){
        // Masking reads rightText's length, so rightText must be non-null here. For the phone
        // type, "12345678901" with begin 3 and endOff 4 becomes "123****8901". A value shorter
        // than its case's minimum leaves showText null.
        if(isSecret){
            String showText = null;
            switch (hideType){
                case HIDE_TYPE_NAME:
                    if(rightText.length() >= 2){
                        showText = maskText(rightText, 1, 0);
                    }
                    break;
                case HIDE_TYPE_ID_CARD:
                    if(rightText.length() >= 2) {
                        showText = maskText(rightText, 1, 1);
                    }
                    break;
                case HIDE_TYPE_PHONE:
                    if(rightText.length() >= 11) {
                        showText = maskText(rightText, 3, 4);
                    }
                    break;
                default:
                    showText = maskText(rightText, 1, 0);
                    break;
            }
            rightTextView.setText(showText);
        }else{
            rightTextView.setText(rightText);
        }
    }


    public void setRightIcon(int resId, int width, int height){
        rightIconView.setImageResource(resId);
        ViewGroup.LayoutParams layoutParams = rightIconView.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        rightIconView.setLayoutParams(layoutParams);
        rightIconView.setVisibility(VISIBLE);
    }

    public int getHideType() {
        return hideType;
    }

    public void setHideType(int hideType) {
        this.hideType = hideType;
    }

    public void setIvRightTextColor(int color){
        // The color argument is a color resource id, resolved through the context's resources, not
        // a raw color value.
        rightTextView.setTextColor(this.getContext().getResources().getColor(color));
    }

    public void setLeftText(String text){
        leftTextView.setText(text);
    }

    public void setRightText(String text){
        rightTextView.setText(text);
        // Storing the plain value lets later refreshes rebuild the display, since rightTextView
        // may be holding a masked copy.
        rightText = text;
    }



}
