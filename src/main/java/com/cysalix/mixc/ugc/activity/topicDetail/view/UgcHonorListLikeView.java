/*
 * Shows a like count for an honor list entry, formatted by NumberFormatUtils.formatCount, in a
 * layout inflated once in the constructor.
 */
package com.cysalix.mixc.ugc.activity.topicDetail.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.cysalix.mixc.NumberFormatUtils;
import com.cysalix.mixc.ugc.R;

public class UgcHonorListLikeView extends FrameLayout {

    public TextView likeNumView;

    public UgcHonorListLikeView(@NonNull Context context) {
        this(context, null);
    }

    public UgcHonorListLikeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public UgcHonorListLikeView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context) {
        View baseView = View.inflate(context, R.layout.layout_item_honor_list_like_view, null);
        // -2 is WRAP_CONTENT, so the inflated layout takes only the size of its content in both
        // directions.
        addView(baseView, new FrameLayout.LayoutParams(-2, -2));
        likeNumView = findViewById(R.id.ugc_detail_like_num);
    }

    /**
     * Takes a long, so large counts reach the formatter without narrowing; each call replaces the
     * previous text.
     */
    public void setData(long likeNum) {
        likeNumView.setText(NumberFormatUtils.formatCount(likeNum));
    }
}
