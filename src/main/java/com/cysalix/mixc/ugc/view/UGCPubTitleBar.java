/*
 * A title bar for the publish screen that forwards taps to one TitleBarListener. Two back
 * controls, an icon and a text, both report onBackClick, and the right bar reports
 * onRightBarClick. Every handler checks the listener for null, so taps before setTitleBarListener
 * are ignored. The other methods only change the title text, the follow button's background and
 * which back control is visible.
 */
package com.cysalix.mixc.ugc.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.cysalix.mixc.ugc.R;

/**
 * UGC发布标题栏
 *
 */
public class UGCPubTitleBar extends FrameLayout {
    public View backView;
    public TextView backTextView;
    public TextView titleView;
    public ConstraintLayout rightBar;
    public TextView followView;
    public TitleBarListener titleBarListener;

    public UGCPubTitleBar(@NonNull Context context) {
        this(context, null);
    }

    public UGCPubTitleBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public UGCPubTitleBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public final void initViews() {
        View view = inflate(getContext(), R.layout.layout_title_bar_ugc_pub, null);
        addView(view);
        // Must run after addView, because findViewById searches only children already attached;
        // called earlier, the lookups return null and setOnClickListener throws.
        bindBackClicks();

        titleView = findViewById(R.id.title_ugc_photo_count);
        rightBar = findViewById(R.id.ugc_detail_title_right_bar);
        followView = findViewById(R.id.ugc_hot_tag_title_follow);
        // The click is taken on the whole right bar container, not on followView alone.
        rightBar.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (titleBarListener != null) {
                    titleBarListener.onRightBarClick();
                }
            }
        });
    }

    /**
     * 绑定左上角返回点击事件
     */
    public final void bindBackClicks() {
        backView = findViewById(R.id.ugc_hot_tag_title_back);
        backView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (titleBarListener != null) {
                    titleBarListener.onBackClick();
                }
            }
        });
        // The text variant of the back control reports the same onBackClick as the icon, so
        // listeners cannot tell them apart.
        backTextView = findViewById(R.id.ugc_hot_tag_title_back_text);
        backTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (titleBarListener != null) {
                    titleBarListener.onBackClick();
                }
            }
        });
    }

    public void setFollowEnabled(boolean canFollow) {
        // Only the background changes; followView stays clickable either way, and taps still
        // arrive through rightBar.
        followView.setBackgroundResource(canFollow ? R.drawable.bg_shape_follow_pub_title_enable : R.drawable.bg_shape_follow_pub_title_unable);
    }

    /**
     * Exactly one back control is shown: true shows the text and hides the icon, false does the
     * reverse.
     */
    public void setBackVisible(boolean visible){
        backTextView.setVisibility(visible?VISIBLE:GONE);
        backView.setVisibility(visible?GONE:VISIBLE);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
    }

    public void setCenterText(String title) {
        titleView.setText(title);
    }

    public void setTitleBarListener(TitleBarListener listener) {
        this.titleBarListener = listener;
    }

    /**
     * Callbacks are delivered on the UI thread from click handlers; the listener is held strongly
     * until replaced.
     */
    public interface TitleBarListener {
        void onBackClick();

        void onRightBarClick();
    }
}
