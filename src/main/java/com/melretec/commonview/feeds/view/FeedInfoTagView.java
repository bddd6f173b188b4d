/*
 * Hosts a small tag layout inside a FrameLayout and keeps its TextView in a public field, so
 * callers can set the tag label through setTagText.
 */
package com.melretec.commonview.feeds.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import com.melretec.commonview.R;

public class FeedInfoTagView extends FrameLayout {

    public TextView tagText;

    public FeedInfoTagView(@NonNull Context context) {
        this(context,null);
    }

    public FeedInfoTagView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context,attrs,0);
    }
    public FeedInfoTagView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout is inflated with no parent and then added as this frame's child, so the
        // findViewById lookup below searches inside that child.
        View root=View.inflate(getContext(), R.layout.item_layout_feed_info_tag,null);
        addView(root);
        tagText=findViewById(R.id.item_layout_feed_info_tag);
    }


    public void setTagText(String tagStr){
        tagText.setText(tagStr);
    }
}
