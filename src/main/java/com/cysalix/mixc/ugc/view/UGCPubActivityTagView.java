/*
 * Tag view that inflates a single text label and shows an activity's name in it.
 */
package com.cysalix.mixc.ugc.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import com.cysalix.mixc.ugc.R;
import androidx.annotation.NonNull;
import com.melretec.commonview.multiPicFeeds.model.UGCActivityItemModel;

public class UGCPubActivityTagView extends FrameLayout {

    public TextView tagText;

    public UGCPubActivityTagView(@NonNull Context context) {
        this(context, null);
    }

    public UGCPubActivityTagView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public UGCPubActivityTagView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        addView(View.inflate(getContext(), R.layout.layout_tag_acitivity_pub, null));

        tagText = findViewById(R.id.icon_bottom_ugc_activity_text);

    }


    /**
     * Falls back to an empty string when the model is null or its name is empty. The label is
     * therefore always reset and never keeps a previous name.
     */
    public void setData(UGCActivityItemModel model) {
        String text = "";
        if (model != null && !TextUtils.isEmpty(model.getName())) {
            text = model.getName();
        }
        tagText.setText(text);

    }
}
