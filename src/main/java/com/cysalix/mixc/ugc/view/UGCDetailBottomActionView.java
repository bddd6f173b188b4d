/*
 * Bottom bar of the detail screen with write-comment, like and share controls. Every click is
 * passed to ActionListener, and the like count is read back from the model that the listener
 * returns through getDetailModel. setData sets the like state and share count from a model, and
 * refreshLikeState plays the like action and then redraws the count. setListener must be called
 * before any click or like refresh, since these calls use the listener without checking for null.
 */
package com.cysalix.mixc.ugc.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import com.cysalix.mixc.NumberFormatter;
import com.cysalix.mixc.ugc.R;
import com.melretec.commonview.likeView.AnimationLikeView;
import com.melretec.commonview.multiPicFeeds.model.UGCDetailModel;

/**
 * 说明：社区详情底部评论点赞分享
 */
public class UGCDetailBottomActionView extends FrameLayout {
    public ActionListener listener;
    public TextView writeCommentView;
    public TextView likeCountView;
    public ImageView shareView;
    public TextView shareCountView;
    public AnimationLikeView likeView;

    public UGCDetailBottomActionView(@NonNull Context context) {
        this(context, null);
    }

    public UGCDetailBottomActionView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public UGCDetailBottomActionView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        addView(View.inflate(getContext(), R.layout.layout_ugc_detail_bottom_action, null));
        writeCommentView = findViewById(R.id.tv_write_comment);
        likeCountView = findViewById(R.id.ugc_detail_like_num);
        shareCountView = findViewById(R.id.ugc_detail_share_num);
        likeView = findViewById(R.id.ugc_like_view);
        shareView = findViewById(R.id.ugc_detail_tv_share);

        writeCommentView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each click handler reads the listener field when the click happens, so a
                // listener set later is still used.
                listener.onWriteCommentClick();
            }
        });

        likeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onLikeClick();
            }
        });

        shareView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onShareClick();
            }
        });
    }


    /**
     * Reads the count from the listener's current model rather than a stored copy, so that model
     * must already hold the updated count.
     */
    public void updateLikeCount() {
        if (listener.getDetailModel().getLikeCount() <= 0) {
            // INVISIBLE keeps the count's space in the layout, while the share count below uses
            // GONE and removes its space.
            likeCountView.setVisibility(INVISIBLE);
        } else {
            likeCountView.setVisibility(VISIBLE);
            likeCountView.setText(NumberFormatter.formatCount(listener.getDetailModel().getLikeCount(), false));
        }
    }

    public ActionListener getListener() {
        return listener;
    }

    /***
     * 点赞
     * @param isLike
     */
    public void refreshLikeState(boolean isLike) {
        // Plays the like action before redrawing the count from the model.
        setLikeAction(isLike);
        updateLikeCount();
    }

    public void setData(UGCDetailModel data) {
        //点赞状态
        setLikeStatus(data.getIsLiked() == 1);
        // Sets the share count visibility and, when shown, its text.
        if (data.getShareCount() <= 0) {
            // A count of zero or less hides the share count.
            shareCountView.setVisibility(GONE);
        } else {
            shareCountView.setVisibility(VISIBLE);
            shareCountView.setText(NumberFormatter.formatCount(data.getShareCount(), false));
        }
    }

    public void setLikeStatus(boolean likeStatus) {
        likeView.setLikeStatus(likeStatus);
    }

    public void setLikeAction(boolean isLike) {
        likeView.setLikeAction(isLike);
    }

    public void setListener(ActionListener listener) {
        this.listener = listener;
    }

    public interface ActionListener {
        UGCDetailModel getDetailModel();

        void onWriteCommentClick();

        void onLikeClick();

        void onShareClick();
    }
}
