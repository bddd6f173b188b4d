/*
 * Shows the header for a top-level comment. It inflates one layout into this frame. setData stores
 * the model, builds a minimal CommentModel carrying its id, styles the views by status and delete
 * flag, fills them, and wires the like and reply clicks. onClick blocks every action on a deleted
 * or hidden comment and otherwise hands likes and replies to the CommentActionListener.
 * setBeenPraised updates the stored model and rebinds it after a like. Set the listener with
 * setmActionListener before setData, because the like and reply clicks are wired only there.
 */
package com.melretec.comment.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cysalix.lib.BaseLibApplication;
import com.cysalix.lib.common.image.ImageLoader;
import com.cysalix.lib.model.UserInfoModel;
import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.utils.ScreenUtils;
import com.cysalix.lib.utils.ToastUtils;
import com.cysalix.mixc.CommentActionListener;
import com.cysalix.mixc.DateFormats;
import com.cysalix.mixc.LikeCountFormatter;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.melretec.api.launcher.ARouter;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.basecommonlib.utils.PublicMethod;
import com.melretec.comment.R;
import com.melretec.commonview.multiPicFeeds.model.CommentModel;
import com.melretec.comment.model.MainCommentDetailModel;

public class MainLevelCommentHeaderView extends FrameLayout implements View.OnClickListener {

    public SimpleDraweeView avatarView;
    public TextView nicknameView, contentView, timeView, likeView, likeCountView;
    public TextView replyView, likeDelegateView;
    public TextView topView, detailLinkView;

    public String bizId;
    public String bizType;

    public CommentActionListener actionListener;
    /**
     * Holds only the comment id; it is the object handed to the listener for likes and replies.
     */
    public CommentModel currentComment;

    public MainCommentDetailModel mainCommentData;

    public MainLevelCommentHeaderView(@NonNull Context context) {
        this(context, null);
    }

    public MainLevelCommentHeaderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MainLevelCommentHeaderView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public final void initViews(Context context) {
        // Inflated without a parent and added below, so the layout becomes the single child of
        // this frame.
        View headerView = View.inflate(context, R.layout.header_comment_main_detail, null);

        avatarView = headerView.findViewById(R.id.sdv_avatar);
        nicknameView = headerView.findViewById(R.id.tv_nickname);
        contentView = headerView.findViewById(R.id.tv_comment);
        timeView = headerView.findViewById(R.id.tv_comment_time);
        replyView = headerView.findViewById(R.id.tv_comment_reply);
        likeView = headerView.findViewById(R.id.tv_islike);
        likeDelegateView = headerView.findViewById(R.id.tv_islike_delegate);
        likeCountView = headerView.findViewById(R.id.tv_like_count);
        topView = headerView.findViewById(R.id.tv_top);
        detailLinkView = headerView.findViewById(R.id.click_to_special_detail);

        // The detail link is wired here for every instance, while like and reply are wired later
        // in bindClickListeners.
        detailLinkView.setOnClickListener(this);

        addView(headerView);
    }

    public void setData(MainCommentDetailModel mainCommentData) {
        this.mainCommentData = mainCommentData;

        // A null model is still stored, so later clicks show the deleted hint; no view is updated.
        if (mainCommentData == null) {
            return;
        }

        initCurrentComment(mainCommentData);
        applyStatusStyle();
        bindComment(mainCommentData);
        bindClickListeners();
    }

    public final void initCurrentComment(MainCommentDetailModel m) {
        currentComment = new CommentModel(1000);
        currentComment.setCommentId(m.getCommentId());
    }

    /**
     * 这里需要设置评论的UI状态
     */
    public final void applyStatusStyle() {
        // Status 4 is checked first, so it decides the style even when the comment is also
        // deleted. Both states disable liking and clear the selected state of the content, like
        // and reply views.
        if (mainCommentData.getStatus() == 4) {
            replyView.setTextColor(BaseLibApplication.getInstance().getResources().getColor(R.color.color_cccccc));
            contentView.setTextColor(BaseLibApplication.getInstance().getResources().getColor(R.color.color_cccccc));
            likeCountView.setTextColor(ResourceUtils.getColor(BaseCommonLibApplication.getInstance(), R.color.color_999999));
            likeView.setEnabled(false);

            contentView.setSelected(false);
            likeDelegateView.setEnabled(false);
            likeDelegateView.setSelected(false);
            replyView.setSelected(false);
        } else if (mainCommentData.getIsDelete() == 1) {
            replyView.setTextColor(BaseLibApplication.getInstance().getResources().getColor(R.color.color_cccccc));
            contentView.setTextColor(ResourceUtils.getColor(BaseCommonLibApplication.getInstance(), R.color.color_dedede));
            likeCountView.setTextColor(ResourceUtils.getColor(BaseCommonLibApplication.getInstance(), R.color.color_dedede));
            replyView.setTextColor(BaseLibApplication.getInstance().getResources().getColor(R.color.color_cccccc));

            likeView.setEnabled(false);
            likeDelegateView.setEnabled(false);

            contentView.setSelected(false);
            likeDelegateView.setSelected(false);
            replyView.setSelected(false);
        } else {
            replyView.setTextColor(BaseLibApplication.getInstance().getResources().getColor(R.color.color_333333));
            contentView.setTextColor(ResourceUtils.getColor(BaseCommonLibApplication.getInstance(), R.color.color_333333));
            likeCountView.setTextColor(ResourceUtils.getColor(BaseCommonLibApplication.getInstance(), R.color.color_999999));
            likeView.setEnabled(true);
            likeDelegateView.setEnabled(true);

            contentView.setSelected(true);
            likeDelegateView.setSelected(true);
            replyView.setSelected(true);
        }
    }

    public final void bindComment(MainCommentDetailModel m) {
        loadAvatar(m.getAvatar(), avatarView, R.mipmap.comment_default_avatar, new ResizeOptions(ScreenUtils.dp2px(BaseCommonLibApplication.getInstance(), 34.0F), ScreenUtils.dp2px(BaseCommonLibApplication.getInstance(),34.0F)));
        nicknameView.setText(TextUtils.isEmpty(m.getNickname()) ? "" : m.getNickname());

        // The deleted flag wins over status 4; in both other branches the raw content, or an empty
        // string, is shown.
        if (m.getIsDelete() == 1) {
            contentView.setText(ResourceUtils.getString(getContext(), R.string.special_comment_is_deleted));
        } else {
            if (m.getStatus() == 4) {
                contentView.setText(TextUtils.isEmpty(m.getCommentContent()) ? "" : m.getCommentContent());
            } else {
                contentView.setText(TextUtils.isEmpty(m.getCommentContent()) ? "" : m.getCommentContent());
            }
        }

        timeView.setText(DateFormats.formatRelativeTime(m.getCommentTime()));
        if (m.getIsPraise() == 1) {
            likeView.setSelected(true);
        } else {
            likeView.setSelected(false);
        }
        // The scale animation plays whenever the model's flag is set, which setBeenPraised does
        // before rebinding.
        if (m.isNeedAnim()) {
            likeView.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.scale_anim));
        }

        // A count of zero or less leaves the label empty rather than showing 0.
        if (m.getPraiseCount() > 0) {
            likeCountView.setText(LikeCountFormatter.formatLikeCount(m.getPraiseCount()));
        } else {
            likeCountView.setText("");
        }

        if (m.getIsTop() == 1) {
            topView.setVisibility(VISIBLE);
        } else {
            topView.setVisibility(GONE);
        }
    }


    public final void bindClickListeners() {
        // Without a listener the like and reply views stay unwired, since their handlers call the
        // listener directly.
        if (actionListener == null) {
            return;
        }
        likeDelegateView.setOnClickListener(this);
        replyView.setOnClickListener(this);
    }


    public void loadAvatar(String url, SimpleDraweeView imageView, int defaultAvatarId, ResizeOptions size){
        ImageLoader.newInstance(getContext()).setImage(imageView, url, defaultAvatarId, size);
    }

    @Override
    public void onClick(View v) {

        // These guards apply to every click, including the detail link; a missing model shows the
        // same hint as a deleted comment.
        if (mainCommentData != null) {
            if (mainCommentData.getIsDelete() == 1) {
                ToastUtils.toast(getContext(), R.string.special_comment_delete_hint);
                return;
            }

            if (mainCommentData.getStatus() == 4) {
                ToastUtils.toast(getContext(), R.string.special_comment_hide_hint);
                return;
            }
        } else {
            ToastUtils.toast(getContext(), R.string.special_comment_delete_hint);
            return;
        }


        if (v == likeDelegateView) {
            // The selected state comes from the isPraise check in bindComment, so a comment
            // already liked only shows a toast instead of sending action 2 again.
            if (likeView.isSelected()) {
                ToastUtils.toast(getContext(), R.string.special_comment_liked);
            } else {
                actionListener.onCommentAction(2, currentComment);
            }
        } else if (v == replyView) {
            //如果没有登录拦截 跳转到登陆页面   如果登陆了  直接处理
            if (!UserInfoModel.isLogin(getContext())) {
                //跳转到登陆页面
                ARouter.newInstance().build("/user/login").navigation();
            } else {
                //设置要回复的Model
                actionListener.onReplyClick(currentComment);
            }
        } else if (v == detailLinkView) {
            // Opens the model's native detail url through the shared click handler.
            PublicMethod.onCustomClick(getContext(), mainCommentData.getDetailNativeURL());
        }
    }

    /**
     * Only true has an effect: it marks the model liked, sets the animation flag and adds one to
     * the count before rebinding, so a count of 5 becomes 6 and the animation plays. setData must
     * have stored a non-null model first.
     */
    public void setBeenPraised(boolean hasBeenPraised) {
        if (hasBeenPraised) {
            mainCommentData.setIsPraise(1);
            mainCommentData.setNeedAnim(true);
            mainCommentData.setPraiseCount(mainCommentData.getPraiseCount() + 1);
            bindComment(mainCommentData);
        }
    }

    /**
     * Must run before setData for the like and reply clicks to be wired.
     */
    public void setmActionListener(CommentActionListener actionListener) {
        this.actionListener = actionListener;
    }
}
