/*
 * Top bar for the topic detail page that fades in as the page scrolls. onScrollChanged maps the
 * scroll offset to the background alpha and title alpha and picks dark or light back and share
 * icons. At the top it uses the model stored by setData. Taps on the back icon and on the share
 * container are forwarded to the TitleBarListener when one is set.
 */
package com.cysalix.mixc.ugc.activity.topicDetail.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.cysalix.mixc.ugc.R;
import com.cysalix.mixc.ugc.activity.topicDetail.model.UGCTopicDetailModel;

public class UGCTopicDetailTitleBar extends FrameLayout {
    public ConstraintLayout titleBarLayout;
    public ImageView backIcon;
    public TextView titleView;
    public ImageView shareIcon;
    public int barHeight;
    public TitleBarListener listener;
    public UGCTopicDetailModel detailModel;

    public UGCTopicDetailTitleBar(@NonNull Context context) {
        this(context, null);
    }

    public UGCTopicDetailTitleBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public UGCTopicDetailTitleBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public final void initView() {
        View baseView = View.inflate(getContext(), R.layout.bar_top_ugc_topic_detail, null);
        // Pixel distance over which the fade runs; offsets at or past it give a fully opaque bar.
        barHeight = getContext().getResources().getDimensionPixelOffset(R.dimen.activity_ugc_topic_detail_top_bar_height);
        addView(baseView);
        backIcon = findViewById(R.id.icon_left_back);
        titleBarLayout = findViewById(R.id.layout_title_bar_topic);
        titleView = findViewById(R.id.tv_title);
        shareIcon = findViewById(R.id.icon_right_ugc_share);
        titleBarLayout.setBackgroundResource(R.drawable.bg_topic_bar_detail);
        // The bar starts fully transparent; this changes the alpha of the background drawable
        // itself, which onScrollChanged keeps adjusting.
        titleBarLayout.getBackground().setAlpha(0);
        // The listener sits on the share icon's container, not the icon, so the whole container
        // area responds.
        findViewById(R.id.icon_right_ugc_share_cotainer).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onShareClick();
                }
            }
        });

        backIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onBackClick();
                }
            }
        });

    }

    public int getTitleBarHeight() {
        return barHeight;
    }

    /**
     * The branches cover 0, between 0 and barHeight, and barHeight or more; a negative scrollY
     * matches none and leaves the bar unchanged. With barHeight 120, scrollY 60 gives background
     * alpha 60 of 255 and title alpha 0.5; 119 still gives 119, then 120 jumps to 255.
     */
    public void onScrollChanged(int scrollY) {
        if (scrollY == 0) {
            titleBarLayout.getBackground().setAlpha(0);
            titleView.setAlpha(0.f);
            // At the very top the dark icons show only when there is no model or it has no cover;
            // over a cover the light ones show.
            setTitleBarIconBackground(detailModel == null || !detailModel.hasCoverImage());
        }
        if (scrollY > 0 && scrollY < barHeight) {
            setTitleBarIconBackground(true);
            titleBarLayout.getBackground().setAlpha(scrollY);
            titleView.setAlpha((scrollY * 1.f) / barHeight);
        }
        if (scrollY >= barHeight) {
            titleBarLayout.getBackground().setAlpha(255);
            setTitleBarIconBackground(true);
            titleView.setAlpha(1.f);
        }
    }

    public void setData(UGCTopicDetailModel detailModel) {
        this.detailModel = detailModel;
        // Passes the inverse of hasCoverImage, so a topic with a cover starts with white icons.
        setTitleBarIconBackground(!detailModel.hasCoverImage());
        setTitleText(getContext().getResources().getString(R.string.ugc_pub_title_add_title_prefix, detailModel.getTitle()));
    }

    /**
     * Despite the parameter name, true selects the black icons and false the white ones.
     */
    public void setTitleBarIconBackground(boolean hasCoverImage) {
        if (hasCoverImage) {  // 没有 有封面
            backIcon.setImageResource(R.mipmap.icon_back_ugc_topic_black);
            shareIcon.setBackgroundResource(R.mipmap.icon_ugc_topic_detail_share_black);
        } else {
            backIcon.setImageResource(R.mipmap.icon_back_ugc_topic_white);
            shareIcon.setBackgroundResource(R.mipmap.icon_ugc_topic_detail_share_white);
        }
    }

    public void setTitleBarListener(TitleBarListener listener) {
        this.listener = listener;
    }

    public void setTitleText(String title) {
        titleView.setText(title);
    }

    public interface TitleBarListener {
        void onBackClick();
        void onShareClick();
    }

}
