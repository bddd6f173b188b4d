/*
 * Extends the base multi-image detail view with a footer holding a comment widget and a like
 * widget. initBottomButtons creates both widgets through overridable factory methods.
 * bindClickListeners then attaches handlers only to widgets that already exist, so the footer must
 * be built first for clicks to work. setData and updateLikeState push the like count and liked
 * flag from the model into the like widget.
 */
package com.melretec.commonview.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.cysalix.mixc.ICommentView;
import com.cysalix.mixc.ILikeView;
import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import com.melretec.api.launcher.ARouter;
import com.melretec.commonview.multiPicFeeds.model.UGCDetailModel;

/**
 * UGC 多图详情视图，底部带评论与点赞按钮
 */
public class MultiPicDetailView<T extends UGCDetailModel> extends BaseMultiPicDetailView implements View.OnClickListener {

    @Nullable
    public ILikeView likeView;
    @Nullable
    public ICommentView commentView;

    public MultiPicDetailView(@NonNull Context context) {
        super(context);
    }

    public MultiPicDetailView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MultiPicDetailView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initBottomButtons(LinearLayoutCompat ugcFooter) {
        // Clearing lets repeated calls replace the footer contents; the comment widget is added
        // before the like widget.
        ugcFooter.removeAllViews();
        addCommentView(ugcFooter);
        addLikeView(ugcFooter);
    }

    @Override
    public void bindClickListeners() {
        // Base listeners are bound first, then the like and comment handlers.
        super.bindClickListeners();
        setLikeClickListener();
        setCommentClickListener();
    }

    @Override
    public void bindFooter(int commentCount, int likeCount) {
        // Both counts go to the comment widget, which must already have been created by
        // initBottomButtons.
        commentView.setCommentNum(commentCount, likeCount);
    }

    public void addCommentView(LinearLayoutCompat ugcFooter) {
        commentView = createCommentView();
        ugcFooter.addView(commentView.getView());
    }

    public void addLikeView(LinearLayoutCompat ugcFooter) {
        likeView = createLikeView();
        ugcFooter.addView(likeView.getView());
    }

    /**
     * Override this to substitute a different comment widget; addCommentView adds whatever view it
     * returns to the footer.
     */
    public ICommentView createCommentView() {
        return new MultiPicDetailViewCommentView(getContext());
    }

    @Override
    public void setData(UGCDetailModel data) {
        super.setData(data);
        // Passing false shows the stored like state rather than the result of a tap.
        updateLikeState(data, false);
    }

    public ILikeView createLikeView() {
        return new MultiPicDetailViewLikeView(getContext());
    }

    public final void setCommentClickListener() {
        if (commentView != null) {
            commentView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // data is the current model inherited from the base view and is read at click
                    // time, so it reflects the latest setData; an id of 42 gives
                    // /ugc/detail?bizId=42.
                    String url = String.format("/ugc/detail?bizId=%1$s"
                            , data.getId());
                    ARouter.newInstance().build(url).withString("pathTagData", "pathFromCommentListMine").navigation();
                }
            });
        }
    }

    public final void setLikeClickListener() {
        if (likeView != null) {
            likeView.setLikeViewOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Already liked (1) gives action 1, anything else gives 2. The delegate
                    // receives the model id and that action, and this handler does not change the
                    // widget itself.
                    int action = data.getIsLiked() == 1 ? 1 : 2;
                    if (delegate != null) {
                        delegate.onLikeClick(data.getId(), action);
                    }
                }
            });
        }
    }

    /**
     * Returns early when the like widget has not been created. With isAction true the liked flag
     * goes through setLikeAction, otherwise through setLikeStatus.
     */
    public void updateLikeState(UGCDetailModel data, boolean isAction) {
        if (likeView == null) {
            return;
        }

        int currentCount = data.getLikeCount();
        // Only the value 1 counts as liked.
        boolean isLiked = data.getIsLiked() == 1 ? true : false;
        likeView.setLikeNum(currentCount);
        if (isAction) {
            likeView.setLikeAction(isLiked);
        } else {
            likeView.setLikeStatus(isLiked);
        }

    }
}
