/*
 * Detail card for one honor-list entry, built on the shared multi-picture detail view. It puts a
 * like view and then a comment view in the bottom button row, pins a flame badge to the top-right
 * corner, and fills both from the model in setData. createCommentView can be overridden to supply
 * a different comment view, and tapping the comment view opens the entry's detail route. The base
 * class decides which of these hooks run and in what order.
 */
package com.cysalix.mixc.ugc.activity.topicDetail.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.cysalix.mixc.ICommentView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.cysalix.mixc.ugc.activity.topicDetail.model.UgcHonorListItemModel;
import com.melretec.api.launcher.ARouter;
import com.melretec.commonview.view.BaseMultiPicDetailView;
import com.melretec.commonview.view.MultiPicDetailViewCommentView;

public class UgcHonorListMultiPicDetailView extends BaseMultiPicDetailView<UgcHonorListItemModel> {
    /**
     * Null until addCommentView runs; bindCommentClick checks for that.
     */
    @Nullable
    public ICommentView commentView;
    public UgcHonorListLikeView likeView;
    public UgcHonorListFlameView flameView;

    public UgcHonorListMultiPicDetailView(@NonNull Context context) {
        this(context, null);
    }

    public UgcHonorListMultiPicDetailView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public UgcHonorListMultiPicDetailView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initBottomButtons(LinearLayoutCompat container) {
        // Clears whatever the base layout put in the row, so only the like view and the comment
        // view remain, in that order.
        container.removeAllViews();
        likeView = new UgcHonorListLikeView(getContext());
        container.addView(likeView);
        addCommentView(container);
    }

    @Override
    public void bindClickListeners() {
        super.bindClickListeners();
        // The comment listener is attached only if commentView already exists at this point;
        // otherwise bindCommentClick does nothing.
        bindCommentClick();
    }

    @Override
    public void initView(Context context) {
        super.initView(context);
        ConstraintLayout.LayoutParams lp = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        flameView = new UgcHonorListFlameView(context);
        // Constraining top and right to the parent pins the wrap-content flame view to the
        // top-right corner of rootLayout.
        lp.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
        lp.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
        flameView.setLayoutParams(lp);
        rootLayout.addView(flameView);
        setUserAvatarMarginLeft(0);
    }

    @Override
    public void bindFooter(int shareCount, int commentCount) {
        commentView.setCommentNum(shareCount, commentCount);
    }

    public void addCommentView(final LinearLayoutCompat container) {
        commentView = createCommentView();
        container.addView(commentView.getView());
    }


    public ICommentView createCommentView() {
        return new MultiPicDetailViewCommentView(getContext());
    }

    public void setData(UgcHonorListItemModel model) {
        // The base data is set first; the flame count comes from getTop and the like count from
        // getRankingLikeCount.
        super.setData(model);
        setFlameData(model.getTop());
        setLikeCount(model.getRankingLikeCount());
    }

    public final void bindCommentClick() {
        if (commentView == null) {
            return;
        }
        commentView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The id is read from data at tap time, so it reflects the latest setData; for
                // example, id 42 gives "/ugc/detail?bizId=42", and the navigation carries a fixed
                // path marker.
                ARouter.newInstance().build(String.format("/ugc/detail?bizId=%1$s", data.getId()))
                        .withString("pathTagData", "pathFromCommentListMine")
                        .navigation();
            }
        });
    }

    public void setFlameData(int count) {
        flameView.setData(count);
    }

    public final void setLikeCount(long count) {
        if (likeView != null) {
            // A zero count hides the like view with INVISIBLE rather than GONE, so it keeps its
            // slot in the row; any other count, such as 5, shows it. Nothing happens before
            // initBottomButtons has created likeView.
            likeView.setVisibility(count == 0 ? View.INVISIBLE : View.VISIBLE);
            likeView.setData(count);
        }
    }

}
