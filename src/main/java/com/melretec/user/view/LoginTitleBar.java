/*
 * Header bar with a title and left and right icons. Each icon's click is forwarded to a listener
 * stored in a field and looked up at click time, so listeners can be set or replaced at any point
 * after construction, and a missing listener makes the tap do nothing.
 */
package com.melretec.user.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.melretec.user.R;

public class LoginTitleBar extends RelativeLayout {
    public TextView titleView;
    public ImageView leftIcon;
    public ImageView rightIcon;
    public OnClickListener leftClickListener;
    public OnClickListener rightClickListener;
    
    public LoginTitleBar(@NonNull Context context) {
        this(context, null);
    }

    public LoginTitleBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoginTitleBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);

    }

    /**
     * 初始化组件视图
     */
    public final void initView(Context context) {
        // Inflated into this view, so the ids below are found among its children.
        LayoutInflater.from(context).inflate(R.layout.layout_login_titlebar, this, true);
        // 初始化控件
        titleView = findViewById(R.id.tv_header_title);
        leftIcon = findViewById(R.id.iv_header_left);
        rightIcon = findViewById(R.id.iv_header_right);
        leftIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read on every click, so a listener set after construction still takes effect,
                // and null ignores the tap.
                if (getLeftClickListener() != null) {
                    getLeftClickListener().onClick(v);
                }
            }
        });
        
        rightIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getRightClickListener() != null) {
                    getRightClickListener().onClick(v);
                }
            }
        });
    }
    
    /**
     * 设置左侧按钮点击功能
     */
    public void setLeftClickListener(OnClickListener leftClickListener) {
        this.leftClickListener = leftClickListener;
    }
    
    /**
     * Takes a View visibility value such as View.VISIBLE, View.INVISIBLE or View.GONE; only the
     * left icon has such a setter here.
     */
    public void setLeftVisibility(int visibility){
        if (leftIcon != null) {
            leftIcon.setVisibility(visibility);
        }
    }
    private OnClickListener getLeftClickListener() {
        return leftClickListener;
    }

    /**
     * 设置右侧按钮点击功能
     */
    public void setRightClickListener(OnClickListener rightClickListener) {
        this.rightClickListener = rightClickListener;
    }

    private OnClickListener getRightClickListener() {
        return rightClickListener;
    }

    /**
     * 设置中心标题
     */
    public void setTitle(String title) {
        if (titleView != null) {
            titleView.setText(title);
        }
    }
    
    
    
}
