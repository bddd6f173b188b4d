/*
 * Shows a like count beside an AnimationLikeView and acts as its own ILikeView, so getView returns
 * this widget. Each constructor inflates the layout and binds both children, so the fields are
 * ready before any interface method is called. Like state, like action and click handling pass
 * straight to the AnimationLikeView; this class only formats and shows the number.
 */
package com.melretec.commonview.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cysalix.mixc.ILikeView;
import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import com.cysalix.mixc.NumberFormatUtils;
import com.melretec.commonview.R;
import com.melretec.commonview.likeView.AnimationLikeView;

public class MultiPicDetailViewLikeView extends FrameLayout implements ILikeView {
    public TextView likeNumView;
    public AnimationLikeView likeView;

    public MultiPicDetailViewLikeView(@NonNull Context context) {
        this(context, null);
    }

    public MultiPicDetailViewLikeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public MultiPicDetailViewLikeView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public MultiPicDetailViewLikeView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    @Override
    public View getView() {
        return this;
    }

    public final void initView(Context context) {
        // The layout is inflated with a null root and then added under WRAP_CONTENT params, so the
        // frame wraps its content.
        addView(View.inflate(context, R.layout.layout_item_multi_pic_like_view, null), new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        likeNumView = findViewById(R.id.ugc_detail_like_num);
        likeView = findViewById(R.id.ugc_like_view);
    }

    @Override
    public void setLikeAction(boolean like) {
        likeView.setLikeAction(like);
    }

    @Override
    public void setLikeNum(int likeNum) {
        // Zero or negative counts hide the number rather than showing it, so 0 likes leaves only
        // the like view, while 12 shows the text formatted from 12.
        if (likeNum > 0) {
            likeNumView.setVisibility(VISIBLE);
            likeNumView.setText(NumberFormatUtils.formatCount(likeNum));
        } else {
            likeNumView.setVisibility(GONE);
        }
    }

    @Override
    public void setLikeStatus(boolean like) {
        likeView.setLikeStatus(like);
    }

    @Override
    public void setLikeViewOnClickListener(OnClickListener mOnClickListener) {
        // The listener is set on the animated like view, not on this frame, so taps on the count
        // text do not reach it.
        likeView.setOnClickListener(mOnClickListener);
    }

}
