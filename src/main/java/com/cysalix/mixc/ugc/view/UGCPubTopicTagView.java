/*
 * A tag that shows a topic's title on the publish screen. The constructor inflates the tag layout
 * and caches its text view, and setData writes the title into it.
 */
package com.cysalix.mixc.ugc.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.cysalix.mixc.ugc.R;
import com.melretec.commonview.multiPicFeeds.model.UGCTopicItemModel;

/**
 * UGC 发布 - 话题入口标签显示
 *
 */

public class UGCPubTopicTagView extends FrameLayout {

    public TextView titleTextView;

    public UGCPubTopicTagView(@NonNull Context context) {
        this(context,null);
    }

    public UGCPubTopicTagView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,-1);
    }

    public UGCPubTopicTagView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        addView(inflate(getContext(), R.layout.layout_tag_topic_pub,null));

        titleTextView = findViewById(R.id.icon_bottom_ugc_activity_text);
    }

    /**
     * Null data or a null or empty title both yield "", so the text is always overwritten and a
     * previous title never lingers.
     */
    public void setData(UGCTopicItemModel data) {
        String title = "";
        if (data != null && !TextUtils.isEmpty(data.getTitle())){
            title = data.getTitle();
        }
        titleTextView.setText(title);
    }
}
