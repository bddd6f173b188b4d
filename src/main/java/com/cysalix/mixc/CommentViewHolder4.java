/*
 * Binds one parent comment into a list row: avatar, nickname, content, relative time, like state
 * and count, a top badge, and its child comments with an optional check-more row. setData is the
 * entry point. It stores the model in the comment field and then runs updateLikeState,
 * bindContent, bindChildComments and bindListeners in that order, because later steps read that
 * field and the checkMoreView created earlier. Taps on the like and reply views come back through
 * onClick. onClick stops deleted or status-4 comments with a toast before calling the
 * CommentActionListener.
 */
package com.cysalix.mixc;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysalix.lib.BaseLibApplication;
import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.cysalix.lib.model.UserInfoModel;
import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.utils.ScreenUtils;
import com.cysalix.lib.utils.ToastUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.melretec.api.launcher.ARouter;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.commonview.multiPicFeeds.model.CommentModel;

import java.util.List;

/**
 * 评论父评论item视图holder
 *
 */

public class CommentViewHolder4  extends BaseRecyclerViewHolder<CommentModel> implements View.OnClickListener {
    public SimpleDraweeView avatarView;
    public TextView nicknameView;
    public TextView contentView;
    public TextView timeView;
    public TextView replyView;

    /**
     * 点赞
     */
    public TextView likeView;
    /**
     * Receives like taps, since bindListeners registers this holder on it; likeView only holds the
     * selected and enabled state that onClick reads.
     */
    public TextView likeDelegateView;

    /**
     * 点赞数
     */
    public TextView likeCountView;

    /**
     * Set by setData before any other bind step; onClick and the container and check-more
     * listeners read it at tap time, not when they were registered.
     */
    public CommentModel comment;

    public LinearLayout childContainer;

    public TextView topView;

    /**
     * Created by bindChildComments only when getChildCommentSize() is above 2; bindListeners wires
     * it only when it is non-null.
     */
    public View checkMoreView;
    /**
     * Caps the first pass in bindChildComments: with 5 children and the value 2, only indices 0
     * and 1 are added there.
     */
    public int maxChildCount = 2;

    public CommentActionListener actionListener;
    public String bizId;
    public String bizType;

    public int anchorIndex;

    /**
     * The listener and both biz values are handed to every CommentChildHolder that addChildComment
     * builds.
     */
    public CommentViewHolder4(ViewGroup parent, int layoutResId, CommentActionListener actionListener, String bizId, String bizType) {
        super(parent, layoutResId);
        this.actionListener = actionListener;
        this.bizId = bizId;
        this.bizType = bizType;
    }

    @Override
    public void initView() {
        avatarView = (SimpleDraweeView) $(com.melretec.comment.R.id.sdv_avatar);
        nicknameView = (TextView) $(com.melretec.comment.R.id.tv_nickname);
        contentView = (TextView) $(com.melretec.comment.R.id.tv_comment);
        timeView = (TextView) $(com.melretec.comment.R.id.tv_comment_time);
        replyView = (TextView) $(com.melretec.comment.R.id.tv_comment_reply);
        likeView = (TextView) $(com.melretec.comment.R.id.tv_islike);
        likeDelegateView = (TextView) $(com.melretec.comment.R.id.tv_islike_delegate);
        likeCountView = (TextView) $(com.melretec.comment.R.id.tv_like_count);
        childContainer = (LinearLayout) $(com.melretec.comment.R.id.ll_child_comment);
        topView = (TextView) $(com.melretec.comment.R.id.tv_top);
    }

    /**
     * 增加一条子评论
     * @param child
     */
    public final void addChildComment(CommentModel child){
        // Each child row gets the same biz values and listener, so child actions reach the same
        // CommentActionListener as the parent row's.
        CommentChildHolder childHolder = new CommentChildHolder(getContext(), child);
        childHolder.setBizInfo(bizId, bizType, actionListener);
        View childView = childHolder.getView();
        if(childView != null){
            childContainer.addView(childView);
            // The container listener is replaced on every added child, and any tap on the child
            // area opens the parent comment through onCommentClick.
            childContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (actionListener != null) {
                        actionListener.onCommentClick(comment);
                    }
                }
            });
        }
    }

    /**
     * 绑定内容
     * @param comment
     */
    public final void bindContent(CommentModel comment){
        resetViews();

        // The avatar is decoded at 34dp square and falls back to the default avatar mipmap.
        loadImage(comment.getAvatar(), avatarView, com.melretec.comment.R.mipmap.comment_default_avatar, new ResizeOptions(ScreenUtils.dp2px(BaseCommonLibApplication.getApp(), 34.0F), ScreenUtils.dp2px(BaseCommonLibApplication.getApp(), 34.0F)));
        nicknameView.setText(TextUtils.isEmpty(comment.getNickname()) ? "" : comment.getNickname());


        // Deletion is tested first, so a deleted comment that also has status 4 shows the deleted
        // text; the other two branches set the same text.
        if (comment.getIsDelete() == 1) {
            //友好提示,"评论已删除"
            contentView.setText(ResourceUtils.getString(getContext(), com.melretec.comment.R.string.special_comment_is_deleted));
        } else if (comment.getStatus() == 4) {
            //特殊评论子评论
            contentView.setText(TextUtils.isEmpty(comment.getCommentContent()) ? "" : comment.getCommentContent());
        } else {
            //普通评论子评论
            contentView.setText(TextUtils.isEmpty(comment.getCommentContent()) ? "" : comment.getCommentContent());
        }


        timeView.setText(DateFormats.formatRelativeTime(comment.getCommentTime()));
        // The field this.comment is the same object as the parameter, because setData assigns the
        // field first. If not praised, a hidden (status 4) or deleted comment deselects and
        // disables the like view.
        if (comment.getIsPraise() == 1) {
            likeView.setSelected(true);
        } else if (this.comment.getStatus() != 4 && this.comment.getIsDelete() != 1) {
            likeView.setSelected(false);
        } else {
            // updateLikeState runs before this method and enables likeView for status 4, so this
            // later setEnabled(false) leaves a non-praised status-4 row disabled, while a praised
            // one stays enabled.
            likeView.setSelected(false);
            likeView.setEnabled(false);
        }
        // The flag is not cleared here, so every bind while it is set replays the scale animation.
        if (comment.isNeedAnim()) {
            Animation anim = AnimationUtils.loadAnimation(getContext(), com.melretec.comment.R.anim.scale_anim);
            likeView.startAnimation(anim);
        }

        // Zero or negative counts show an empty label instead of 0.
        if (comment.getPraiseCount() > 0) {
            likeCountView.setText(LikeCountFormatter.formatLikeCount(comment.getPraiseCount()));
        } else {
            likeCountView.setText("");
        }

        if (comment.getIsTop() == 1) {
            topView.setVisibility(View.VISIBLE);
        } else {
            topView.setVisibility(View.GONE);
        }
    }

    public final void bindChildComments(CommentModel comment){

        List<CommentModel> childComments = comment.getChildComments();
        if (childComments != null && childComments.size() > 0) {
            childContainer.setVisibility(View.VISIBLE);
            // The container is emptied before re-adding, so a recycled row never keeps children
            // from its previous comment.
            childContainer.removeAllViews();

            // The loop bound is min(size, maxChildCount): 1 child gives one row, and 4 children
            // give two.
            int size = childComments.size();

            /**
             * 添加默认子评论
             */
            for (int i = 0; i < (size > maxChildCount ? maxChildCount : size); i++) {
                addChildComment(childComments.get(i));
            }

            /**
             * 添加了手动添加的评论
             */
            if (comment.getChildCommentSize() > 2) {
                // The gate is the model's child count, not the list size, and the scan starts at
                // index 2 whatever maxChildCount is. Past the first rows, only self-added or
                // force-shown children appear. Example: 4 loaded children, only index 3
                // self-added, and a count of 10 give rows 0, 1 and 3, then the check-more row.
                for (int i = 2; i < childComments.size(); i++) {
                    if (childComments.get(i).isSelfCacheAdd() || childComments.get(i).isForceShowSelf()) {
                        Log.v("添加了手动添加的评论", "添加了手动添加的评论");
                        addChildComment(childComments.get(i));
                    }
                }

                /**
                 * 添加查看更多view
                 */
                checkMoreView = View.inflate(getContext(), com.melretec.comment.R.layout.view_check_more_comment, null);
                if (checkMoreView != null) {
                    childContainer.addView(checkMoreView);
                }
            }



        } else {
            // A null or empty list hides the container and skips the check-more row.
            childContainer.setVisibility(View.GONE);
        }
    }


    /**
     * Sets colors and enabled/selected state from the comment field. Status 4 is tested before
     * deletion, so a comment with both takes the first branch. Only the last branch selects
     * likeDelegateView and replyView.
     */
    public final void updateLikeState(){
        if (this.comment.getStatus() == 4) {
            replyView.setTextColor(BaseLibApplication.getInstance().getResources().getColor(com.melretec.comment.R.color.color_cccccc));
            this.contentView.setTextColor(BaseLibApplication.getInstance().getResources().getColor(com.melretec.comment.R.color.color_cccccc));
            likeCountView.setTextColor(ResourceUtils.getColor(BaseCommonLibApplication.getApp(),
                    com.melretec.comment.R.color.color_999999));
            likeView.setEnabled(true);
            likeDelegateView.setEnabled(true);
            likeDelegateView.setSelected(false);
            replyView.setSelected(false);
        } else if (this.comment.getIsDelete() == 1) {
            //被删除置灰
            replyView.setTextColor(BaseLibApplication.getInstance().getResources().getColor(com.melretec.comment.R.color.color_cccccc));
            this.contentView.setTextColor(ResourceUtils.getColor(BaseCommonLibApplication.getApp(),
                    com.melretec.comment.R.color.color_dedede));
            likeCountView.setTextColor(ResourceUtils.getColor(BaseCommonLibApplication.getApp(),
                    com.melretec.comment.R.color.color_dedede));
            replyView.setTextColor(BaseLibApplication.getInstance().getResources().getColor(com.melretec.comment.R.color.color_cccccc));
            likeView.setEnabled(false);
            likeDelegateView.setSelected(false);
            likeDelegateView.setEnabled(false);
            replyView.setSelected(false);
        } else {
            replyView.setTextColor(BaseLibApplication.getInstance().getResources().getColor(com.melretec.comment.R.color.color_333333));
            this.contentView.setTextColor(ResourceUtils.getColor(BaseCommonLibApplication.getApp(),
                    com.melretec.comment.R.color.color_333333));
            likeCountView.setTextColor(ResourceUtils.getColor(BaseCommonLibApplication.getApp(),
                    com.melretec.comment.R.color.color_999999));
            likeView.setEnabled(true);
            likeDelegateView.setSelected(true);
            likeDelegateView.setEnabled(true);
            replyView.setSelected(true);
        }
    }

    public final void resetViews() {

    }

    @Override
    public void onClick(View view) {
        // A null comment gets the same deleted hint as a deleted one.
        if(comment == null || comment.getIsDelete() == 1){
            ToastUtils.toast(getContext(), com.melretec.comment.R.string.special_comment_delete_hint);
            return ;
        }
        if (this.comment.getStatus() == 4) {
            ToastUtils.toast(getContext(), com.melretec.comment.R.string.special_comment_hide_hint);
            return;
        }
        if (view == likeDelegateView) {
            // An already selected like only shows a toast; otherwise action code 2 is sent with
            // the comment.
            if (likeView.isSelected()) {
                ToastUtils.toast(getContext(), com.melretec.comment.R.string.special_comment_liked);
            } else {
                // No null check is needed here, because bindListeners registers this holder only
                // when actionListener is non-null.
                actionListener.onCommentAction(2, comment);
            }
        } else if (view == replyView) {
            // Logged-out users are routed to /user/login, and onReplyClick is not called.
            if (!UserInfoModel.isLogin(getContext())) {
                ARouter.newInstance().build("/user/login")
                        .navigation();
                return;
            }
            actionListener.onReplyClick(comment);
        }
    }

    public final void bindListeners(){

        // Without a listener, no view gets a click handler, including the like and reply views.
        if(actionListener == null)
            return ;

        if(checkMoreView != null){
            checkMoreView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    actionListener.onCommentClick(comment);
                }
            });
        }

        likeDelegateView.setOnClickListener(this);
        replyView.setOnClickListener(this);
    }

    @Override
    public void setData(CommentModel data) {
        // Null data is ignored, and the row keeps whatever was bound before.
        if(data == null){
            return;
        }
        // The field must be set before updateLikeState and bindContent read it, and
        // bindChildComments must create checkMoreView before bindListeners wires it.
        this.comment = data;
        updateLikeState();
        bindContent(data);
        bindChildComments(data);
        bindListeners();
    }
}
