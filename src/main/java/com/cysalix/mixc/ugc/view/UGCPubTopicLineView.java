/*
 * A topic row that shows a topic tag when a topic is set and the delete view when it is not.
 * setData stores the model, flips the two views' visibility and always passes the model on to the
 * tag view, null included.
 */
package com.cysalix.mixc.ugc.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.cysalix.mixc.ugc.R;
import com.melretec.commonview.multiPicFeeds.model.UGCTopicItemModel;

/**
 * UGC发布话题标签显示方式
 *
 */

@Deprecated
public class UGCPubTopicLineView extends FrameLayout {
    public TextView deleteView;
    public UGCPubTopicTagView tagView;
    public UGCTopicItemModel topicData;

    public UGCPubTopicLineView(@NonNull Context context) {
        this(context, null);
    }

    public UGCPubTopicLineView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public UGCPubTopicLineView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        addView(inflate(getContext(), R.layout.layout_item_ugc_topic_view, null));
        deleteView = findViewById(R.id.ugc_hot_location_delete);
        tagView = findViewById(R.id.ugc_pub_topic_tag_view);
    }

    public void setData(UGCTopicItemModel data) {
        topicData = data;
        boolean hasData = data != null;
        // Null data hides the tag and shows deleteView; any non-null model does the reverse.
        deleteView.setVisibility(hasData?GONE:VISIBLE);
        tagView.setVisibility(hasData?VISIBLE:GONE);
        // Called even for null, so the hidden tag's text is reset to "" instead of keeping the
        // previous topic.
        tagView.setData(topicData);
    }
}
