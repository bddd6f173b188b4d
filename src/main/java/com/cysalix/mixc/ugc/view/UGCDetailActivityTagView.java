/*
 * Shows an activity name in a text view taken from an inflated layout; a null model or an empty
 * name leaves the text empty.
 */
package com.cysalix.mixc.ugc.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import com.cysalix.mixc.ugc.R;
import com.melretec.commonview.multiPicFeeds.model.UGCActivityItemModel;

public class UGCDetailActivityTagView extends FrameLayout {

    public TextView activityTextView;

    public UGCDetailActivityTagView(@NonNull Context context) {
        this(context, null);
    }

    public UGCDetailActivityTagView(@NonNull Context context, @Nullable AttributeSet attrs) {
        // Passes -1 as defStyleAttr to the three-argument constructor, where all setup takes
        // place.
        this(context, attrs, -1);
    }

    public UGCDetailActivityTagView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        addView(View.inflate(getContext(), R.layout.layout_tag_acitivity_detail, null));

        activityTextView = findViewById(R.id.icon_bottom_ugc_activity_text);
    }

    public void setData(UGCActivityItemModel uGCActivityItemModel) {

        // Starts empty so a null model or missing name clears any previous text instead of keeping
        // it.
        String content = "";
        if (uGCActivityItemModel != null && !TextUtils.isEmpty(uGCActivityItemModel.getName())) {
            content = uGCActivityItemModel.getName();
        }

        activityTextView.setText(content);
    }

}
