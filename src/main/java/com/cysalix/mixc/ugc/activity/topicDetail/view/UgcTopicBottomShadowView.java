/*
 * Bottom bar for the topic detail page that holds a join button. The button is shown only when the
 * topic allows publishing, and taps are forwarded to a ClickListener set by the caller.
 */
package com.cysalix.mixc.ugc.activity.topicDetail.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.cysalix.mixc.ugc.R;
import com.cysalix.mixc.ugc.activity.topicDetail.model.UGCTopicDetailModel;

public class UgcTopicBottomShadowView extends FrameLayout {
    public ClickListener listener;
    public TextView joinButton;

    public UgcTopicBottomShadowView(@NonNull Context context) {
        this(context, null);
    }

    public UgcTopicBottomShadowView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public UgcTopicBottomShadowView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public final void initView() {
        // The inflated layout fills the width and wraps its height; the button lookup below needs
        // this child to be added first.
        addView(inflate(getContext(), R.layout.layout_ugc_topic_bottom_shadow, null),
                new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        joinButton = findViewById(R.id.tv_join_ugc_topic_detail);
        joinButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored before setListener is called, or after the listener is set to
                // null.
                if (listener != null) {
                    listener.onJoinClick();
                }
            }
        });

    }

    public void setData(UGCTopicDetailModel data) {
        // data must not be null. couldPub chooses between VISIBLE and GONE, so a hidden button
        // takes up no space.
        joinButton.setVisibility(data.couldPub() ? VISIBLE : GONE);
    }

    public void setListener(ClickListener listener) {
        this.listener = listener;
    }

    public interface ClickListener {
        void onJoinClick();
    }


}
