/*
 * Renders a creator's verification badge as a row built in code. setAuthType clears the row, then
 * adds a colored tag for the official type. For the staff type it adds a tag, a brand and store
 * label and an arrow. The label takes the remaining width and passes taps to the EventCallback set
 * with setIEventCallback. Any other type value leaves the row empty.
 */
package com.cysalix.mixc.ugc.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import com.cysalix.lib.utils.ScreenUtils;
import com.cysalix.lib.view.CustomClickListener;
import com.cysalix.mixc.ugc.R;

/**
 * 认证信息显示
 */

public class UGCAuthItemView extends LinearLayout {
    //官方
    public static final int TYPE_OFFICIAL=1;
    //员工
    public static final int TYPE_STAFF=2;


    /**
     * Read at tap time, so it can be set before or after setAuthType; getEventCallback exposes it
     * statically.
     */
    public EventCallback eventCallback;
    public UGCAuthItemView(Context context) {
        this(context,null);
    }

    public UGCAuthItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public UGCAuthItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        // Chains to the four-argument LinearLayout constructor with no default style resource.
        super(context, attrs, defStyleAttr, 0);
    }

    public final TextView createTagView(String text, int textColor, int bgColor, @DrawableRes int iconResId){
        TextView textView = new TextView(getContext());
        // Each tag gets its own rectangle background filled with bgColor and rounded by 2 dp.
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(bgColor);
        bg.setShape(GradientDrawable.RECTANGLE);
        bg.setCornerRadius(ScreenUtils.dp2px(2));
        textView.setBackground(bg);
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(ScreenUtils.dp2px(4),0, ScreenUtils.dp2px(4),0);
        textView.setTextColor(textColor);
        // dp2px already returns pixels, so the size is set in COMPLEX_UNIT_PX to avoid scaling it
        // twice; the 10 dp text therefore ignores the user's font scale.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,ScreenUtils.dp2px(10));
        textView.setText(text);
        Drawable drawable=getContext().getResources().getDrawable(iconResId).mutate();
        textView.setCompoundDrawablePadding(ScreenUtils.dp2px(1));
        // setCompoundDrawables uses these bounds as given: 12 dp wide and 12 dp tall, shifted down
        // by 0.5 dp, with a 1 dp gap before the text.
        drawable.setBounds(0, ScreenUtils.dp2px(0.5f)
                ,ScreenUtils.dp2px(12),ScreenUtils.dp2px(12.5f));
        textView.setCompoundDrawables(drawable,null,null,null);
        // Fixed 18 dp height with wrap-content width.
        textView.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, ScreenUtils.dp2px(18)));
        return textView;
    }

    public final TextView createLocationView(String brandName,String storeName){
        TextView textView = new TextView(getContext());
        textView.setTextColor(Color.parseColor("#666666"));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,ScreenUtils.dp2px(10));
        // Adds the middle dot only after a brand. For example, brand B and store S give B·S, a
        // brand alone gives B· with a trailing dot, and a store alone gives S.
        StringBuilder sb=new StringBuilder("");
        if(!TextUtils.isEmpty(brandName)){
            sb.append(brandName);
            sb.append("·");
        }
        if(!TextUtils.isEmpty(storeName)){
            sb.append(storeName);
        }
        textView.setText(sb.toString());
        textView.setMaxLines(1);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        // Zero width with weight 1 lets the label fill the space between the tag and the arrow,
        // and the single line with end ellipsis trims long names.
        LayoutParams layoutParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT);
        layoutParams.weight=1;
        layoutParams.leftMargin=ScreenUtils.dp2px(4);
        layoutParams.rightMargin=ScreenUtils.dp2px(2);
        textView.setLayoutParams(layoutParams);
        // The callback is looked up on each tap, so a null callback only means the tap is ignored.
        textView.setOnClickListener(new CustomClickListener() {
            @Override
            public void onSingleClick(View v) {
                if(eventCallback!=null){
                    eventCallback.onStaffClick();
                }
            }
        });
        return textView;
    }


    public final ImageView createArrowView(){
        ImageView imageView = new ImageView(getContext());
        imageView.setImageResource(R.drawable.ugc_right_arrow);
        // The arrow has a fixed size of 2 by 4 dp.
        LayoutParams layoutParams = new LayoutParams(ScreenUtils.dp2px(2), ScreenUtils.dp2px(4));
        imageView.setLayoutParams(layoutParams);
        return imageView;
    }

    public void setAuthType(int authType,String brandName,String storeName){
            // Clearing first lets setAuthType run again on a reused view without piling up old
            // badges.
            removeAllViews();
            setGravity(Gravity.CENTER_VERTICAL);
            // The official badge shows only the tag; the brand and store names are not used for
            // it.
            if(authType==TYPE_OFFICIAL){
                //官方
                addView(createTagView("官方",Color.parseColor("#FFC527"),Color.parseColor("#0FFFC527"),R.drawable.ugc_auth_fake_icon));
            }else if(authType==TYPE_STAFF){
                addView(createTagView("店员",Color.parseColor("#0087E5"),Color.parseColor("#0F0087E5"),R.drawable.ugc_auth_icon));
                addView(createLocationView(brandName,storeName));
                addView(createArrowView());
            }
    }

    public static EventCallback getEventCallback(UGCAuthItemView itemView){
        return  itemView.eventCallback;
    }

    public void setIEventCallback(EventCallback eventCallback){
          this.eventCallback=eventCallback;
    }

    public interface EventCallback{
        void onStaffClick();
    }
}
