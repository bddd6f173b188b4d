/*
 * Row for an added activity that shows either a placeholder text or an activity tag, depending on
 * whether a model is present.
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
import com.melretec.commonview.multiPicFeeds.model.UGCActivityItemModel;

/**
 * 添加的活动
 */
@Deprecated
public class UGCPubActivityLineView extends FrameLayout {

    public UGCPubActivityTagView tagView;

    public TextView placeholderText;

    public UGCPubActivityLineView(@NonNull Context context) {
        this(context, null);
    }

    public UGCPubActivityLineView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public UGCPubActivityLineView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        addView(View.inflate(getContext(), R.layout.layout_item_ugc_acitivity_view, null));

        // Placeholder text view, shown only when no model is given.
        placeholderText = findViewById(R.id.ugc_hot_location_delete);
        tagView = findViewById(R.id.ugc_pub_topic_tag_view);


    }


    /**
     * A null model shows the placeholder and hides the tag, and any other model does the reverse.
     * The tag still receives the model in both cases, and it shows empty text for null.
     */
    public void setData(UGCActivityItemModel model) {

        boolean flag = model != null;
        placeholderText.setVisibility(flag ? GONE : VISIBLE);
        tagView.setVisibility(flag ? VISIBLE : GONE);


        tagView.setData(model);

    }
}
