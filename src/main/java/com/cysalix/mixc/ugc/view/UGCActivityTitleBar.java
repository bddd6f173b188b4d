/*
 * Title bar with a back control and a center text. Every constructor leads into the three-argument
 * one, which calls initView once to inflate the bar layout, wire the back control to the
 * TitleBarListener and keep the center text view for setCenterText.
 */
package com.cysalix.mixc.ugc.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import com.cysalix.mixc.ugc.R;
import androidx.annotation.NonNull;

public class UGCActivityTitleBar extends FrameLayout {


    public TitleBarListener titleBarListener;
    public TextView centerTextView;

    public UGCActivityTitleBar(@NonNull Context context) {
        this(context,null);
    }

    public UGCActivityTitleBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,-1);
    }

    public UGCActivityTitleBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public final void initView() {
        View contentView=View.inflate(getContext(), R.layout.layout_title_bar_ugc_activity,null);
        // Added without params, so FrameLayout's defaults apply and the content matches the bar's
        // width and height.
        addView(contentView);
        findViewById(R.id.ugc_hot_tag_title_back).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A back tap does nothing until setTitleBarListener supplies a listener.
                if(titleBarListener!=null){
                    titleBarListener.onBackClick();
                }
            }
        });
        centerTextView=findViewById(R.id.title_ugc_photo_count);

    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
    }



    public void setCenterText(String text){
        // Depends on initView having found centerTextView, which every constructor ensures.
        centerTextView.setText(text);
    }
    public void setTitleBarListener(TitleBarListener onBackClickListener) {
            titleBarListener=onBackClickListener;
    }

    public interface TitleBarListener{
            public void onBackClick();
    }
}
