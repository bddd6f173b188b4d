/*
 * Shows a comment icon with a formatted comment count inflated from a layout, and serves as its
 * own ICommentView, so getView returns this widget. Each constructor path ends in the
 * three-argument one, which inflates and binds the children at once, so the public view fields are
 * set before any setter runs. setCommentNum sets visibility at two levels: the whole widget by
 * content type, then the count text by the number.
 */
package com.melretec.commonview.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.cysalix.mixc.ICommentView;
import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import com.cysalix.mixc.NumberFormatUtils;
import com.cysalix.mixc.UgcShareHelper;
import com.melretec.commonview.R;

public class MultiPicDetailViewCommentView extends FrameLayout implements ICommentView {
    public ImageView ivComment;
    public TextView tvCommentNumber;

    public MultiPicDetailViewCommentView(@NonNull Context context) {
        this(context, null);
    }

    public MultiPicDetailViewCommentView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public MultiPicDetailViewCommentView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @Override
    public View getView() {
        return this;
    }

    public final void initView(Context context) {
        // The inflated layout is added under WRAP_CONTENT params, so the frame sizes itself to its
        // content.
        addView(View.inflate(context, R.layout.layout_view_comment_multi_pic, null), new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        ivComment = findViewById(R.id.iv_comment);
        tvCommentNumber = findViewById(R.id.tv_comment_number);

    }

    @Override
    public void setCommentNum(int commentNum, int ugcType) {
        // Types rejected by isShareableType hide the whole widget, so commentNum 5 with such a
        // type shows nothing; an accepted type with commentNum 0 shows the icon but not the count.
        if (UgcShareHelper.isShareableType(ugcType)) {
            setVisibility(VISIBLE);
            if (commentNum > 0) {
                tvCommentNumber.setVisibility(VISIBLE);
                tvCommentNumber.setText(NumberFormatUtils.formatCount(commentNum));
            } else {
                tvCommentNumber.setVisibility(GONE);
            }
        } else {
            setVisibility(View.GONE);
        }
    }

}
