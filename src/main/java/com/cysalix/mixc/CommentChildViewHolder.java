/*
 * Shows one reply in a comment thread: avatar, nickname with an optional official badge, relative
 * time, and HTML-styled reply text whose colors depend on whether the reply is deleted, has status
 * 4 or is normal. initView must have run before setData, since setData uses the views and the
 * background animator that initView creates. setData stores the model in comment so the reply
 * button can open a reply dialog for it. showReplyDialog answers deleted or status-4 replies with
 * a toast and sends logged-out users to the login route. bizId, bizType and listener are only
 * forwarded to that dialog.
 */
package com.cysalix.mixc;

import android.animation.ObjectAnimator;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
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
import com.melretec.comment.R;
import com.melretec.commonview.multiPicFeeds.model.CommentModel;

public class CommentChildViewHolder extends BaseRecyclerViewHolder<CommentModel> {

    public String bizId;
    public String bizType;
    //评论内容
    public TextView childCommentText;
    //时间
    public TextView childCommentTime;
    //回复
    public TextView replyButton;
    //回复者头像
    public SimpleDraweeView avatarView;
    //回复者昵称
    public TextView replyerNameText;
    /**
     * Overlay whose alpha animation highlights a reply that is flagged for it.
     */
    public View backgroundView;
    public ObjectAnimator backgroundAnimator;

    /**
     * Last model bound. It stays null until setData receives a non-null value, so a click before
     * that passes null to showReplyDialog.
     */
    public CommentModel comment;
    public CommentActionListener listener;

    public CommentChildViewHolder(ViewGroup viewGroup, int layoutResId, String bizId, String bizType , CommentActionListener listener) {
        super(viewGroup, layoutResId);
        this.bizId = bizId;
        this.bizType = bizType;
        this.listener = listener;
    }

    @Override
    public void setData(CommentModel value) {
        // A null model returns early: the views keep their previous content and comment keeps its
        // previous model.
        if (value == null) {
            return;
        }
        // The flag is cleared before animating, so the highlight plays once per model and not
        // again when a recycled holder rebinds the same item.
        if (value.isShowBgAnimation()) {
            value.setShowBgAnimation(false);
            backgroundAnimator.setDuration(2000);
            backgroundAnimator.start();
        }
        comment = value;
        // Requests the avatar resized to 25 dp square, converted to pixels for the current screen
        // density.
        loadImage(value.getAvatar(), avatarView, R.mipmap.comment_default_avatar, new ResizeOptions(ScreenUtils.dp2px(BaseCommonLibApplication.getInstance(), 25), ScreenUtils.dp2px(BaseCommonLibApplication.getInstance(), 25)));
        childCommentTime.setText(DateFormats.formatRelativeTime(value.getCommentTime()));

        replyerNameText.setText(value.getNickname());
        // The else branch clears the badge so a recycled holder does not keep the icon left by an
        // official reply.
        if (value.getIsOfficial() == 1) {
            Drawable drawable = getContext().getResources().getDrawable(R.mipmap.icon_comment_offical);
            replyerNameText.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        } else {
            replyerNameText.setCompoundDrawables(null, null, null, null);
        }
        // Builds HTML for Html.fromHtml. Reply content and the replied-to nickname go through
        // htmlEncode, so characters such as < in user text show literally instead of being parsed
        // as tags.
        StringBuffer stringBuffer = new StringBuffer();
        String content = "";
        String contentColor = "#666666";
        String replayName = "回复";
        // A deleted reply takes precedence over status 4. A deleted reply shows a fixed string in
        // place of its content; status 4 keeps the content but greys it. Both cases grey out and
        // deselect the reply button.
        if (value.getIsDelete() == 1) {
            replyButton.setTextColor(getContext().getResources().getColor(R.color.color_cccccc));
            content = ResourceUtils.getString(getContext(), R.string.special_comment_is_deleted);
            replyButton.setSelected(false);
            contentColor = "#dedede";
        } else if (value.getStatus() == 4) {
            replyButton.setTextColor(getContext().getResources().getColor(R.color.color_cccccc));
            // String.valueOf makes a null content render as the text null rather than throwing.
            content = TextUtils.htmlEncode(String.valueOf(value.getCommentContent()));
            replyButton.setSelected(false);
            contentColor = "#CCCCCC";
        } else {
            replyButton.setTextColor(getContext().getResources().getColor(R.color.color_333333));
            content = TextUtils.htmlEncode(String.valueOf(value.getCommentContent()));
            replyButton.setSelected(true);
        }
        // Type 3 prefixes 回复 and the replied-to nickname with a colon, giving
        // 回复<nickname>:<content>; other types show only the content.
        if (value.getCommentType() == 3) {
            if(value.getIsOfficial() == 1){
                // The img src is a key resolved by the ImageGetter below, not a file path.
                stringBuffer.append(" <img src=\"icon_offical_small\">");
            }
            stringBuffer.append("<FONT color='#333333'>");
            stringBuffer.append(replayName);
            stringBuffer.append("</FONT>");
            stringBuffer.append("<FONT COLOR = '#606295'>");
            stringBuffer.append(TextUtils.htmlEncode(String.valueOf(value.getCommentedNickName())));
            stringBuffer.append(":");
            stringBuffer.append("</FONT>");
            stringBuffer.append("<FONT color='");
            stringBuffer.append(contentColor);
            stringBuffer.append("'>");
            stringBuffer.append(content);
            stringBuffer.append("</font>");
        } else {
            if(value.getIsOfficial() == 1){
                stringBuffer.append(" <img src=\"icon_offical_small\">");
            }
            stringBuffer.append("<font color='");
            stringBuffer.append(contentColor);
            stringBuffer.append("'>");
            stringBuffer.append(content);
            stringBuffer.append("</font>");
        }

        // Html calls this getter for each img tag. The null tag handler leaves unknown tags to
        // Html's default handling.
        childCommentText.setText(Html.fromHtml(stringBuffer.toString(), new Html.ImageGetter() {
                    @Override
                    public Drawable getDrawable(String source) {
                        if (TextUtils.isEmpty(source)) {
                            return null;
                        }
                        if (source.equals("icon_offical_small")) {
                            Drawable drawable = BaseLibApplication.getInstance().getResources().getDrawable(R.mipmap.icon_comment_offical);
                            // Html draws the drawable within these bounds. From -3 dp to 24 dp
                            // wide and -3 dp to 12 dp tall makes a 27 by 15 dp badge shifted 3 dp
                            // up and left.
                            drawable.setBounds(ScreenUtils.dp2px(BaseLibApplication.getInstance(), -3f), ScreenUtils.dp2px(BaseLibApplication.getInstance(), -3f), ScreenUtils.dp2px(BaseLibApplication.getInstance(), 24), ScreenUtils.dp2px(BaseLibApplication.getInstance(), 12));
                            return drawable;
                        }

                        return null;
                    }
                }, null)
        );

    }

    @Override
    public void initView() {
        childCommentText = (TextView) $(R.id.tv_child_comment);
        childCommentTime = (TextView) $(R.id.tv_child_comment_time);
        replyButton = (TextView) $(R.id.tv_comment_reply);
        // Reads comment at click time, so the dialog always targets the model currently bound to
        // this recycled holder.
        replyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showReplyDialog(comment);
            }
        });


        avatarView = (SimpleDraweeView) $(R.id.sdv_avatar);
        replyerNameText = (TextView) $(R.id.comment_replyer_name);
        backgroundView = (View) $(R.id.comment_list_item_background);
        // Four evenly spaced keyframes hold alpha at 1 for two thirds of the run, then fade. At
        // setData's 2000 ms that is about 1333 ms shown and 667 ms fading.
        backgroundAnimator = ObjectAnimator.ofFloat(backgroundView, "alpha", 1f, 1f, 1f, 0f);

    }

    /**
     * A null model skips the state checks and, after the login check, still opens the dialog with
     * null.
     */
    public void showReplyDialog(final CommentModel commentModel) {
        if (commentModel != null) {
            if (commentModel.getIsDelete() == 1) {
                ToastUtils.toast(getContext(), R.string.special_comment_delete_hint);
                return;
            }
            if (commentModel.getStatus() == 4) {
                ToastUtils.toast(getContext(), R.string.special_comment_hide_hint);
                return;
            }
        }
        // Login is checked after the state checks, so a logged-out user tapping a deleted reply
        // sees the toast, not the login screen.
        if (!UserInfoModel.isLogin(getContext())) {
            ARouter.newInstance().build("/user/login").navigation();
            return;
        }
        CommentReplyDialog2 commentReplyDialog2 = new CommentReplyDialog2(getContext(), bizId, bizType,commentModel);
        commentReplyDialog2.show();
        commentReplyDialog2.setCommentListener(listener);
    }

}
