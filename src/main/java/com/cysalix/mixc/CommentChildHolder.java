/*
 * Shows one reply in a comment thread as a single styled HTML line, and opens a reply dialog from
 * its reply button. The constructor stores the comment and binds it at once, so the views that
 * bindContent reads must already exist by then. bindContent chooses the text and color from the
 * deleted or hidden state, escapes user text, and adds an inline official badge through an image
 * getter. setBizInfo supplies the business ids and listener that replyToComment passes to the
 * dialog, so it should be called before any reply.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.cysalix.lib.BaseLibApplication;
import com.cysalix.lib.model.UserInfoModel;
import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.utils.ToastUtils;
import com.melretec.api.launcher.ARouter;
import com.melretec.commonview.multiPicFeeds.model.CommentModel;

public class CommentChildHolder extends BaseCommonView {

    public TextView contentView;
    public TextView timeView;
    public TextView replyView;
    public CommentModel comment;
    public Context hostContext;
    /**
     * bizId and bizType are set by setBizInfo and passed to the reply dialog; they stay null until
     * that call.
     */
    public String bizId;
    public String bizType;
    public CommentActionListener listener;

    public CommentChildHolder(Context context, CommentModel comment) {
        super(context);
        this.hostContext = context;
        this.comment = comment;
        bindContent();
    }

    @Override
    public int getLayoutId() {
        return com.melretec.comment.R.layout.item_comment_child_list;
    }

    @Override
    public void initViews() {
        contentView = (TextView) findViewById(com.melretec.comment.R.id.tv_child_comment);
        timeView = (TextView) findViewById(com.melretec.comment.R.id.tv_child_comment_time);
        timeView = (TextView) findViewById(com.melretec.comment.R.id.tv_child_comment_time);
        replyView = (TextView) findViewById(com.melretec.comment.R.id.tv_comment_reply);
        // Reply clicks always act on the comment this holder was built with.
        replyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                replyToComment(comment);
            }
        });
    }

    /**
     * isDelete 1 replaces the text with a deleted notice in #dedede. Status 4 keeps the text but
     * greys it (#CCCCCC) and the reply button. Any other state uses #666666 with a dark, selected
     * reply button.
     */
    public final void bindContent() {

        timeView.setText(DateFormats.formatRelativeTime(comment.getCommentTime()));
        StringBuffer sb = new StringBuffer();
        String color = "#666666";
        //根据评论的删除或隐藏状态,对中间的评论内容进行文案的处理,如果是非被删除或隐藏的正常状态,不处理
        String commentContent = "";
        if (comment.getIsDelete() == 1) {
            commentContent = ResourceUtils.getString(getContext(), com.melretec.comment.R.string.special_comment_is_deleted);
            replyView.setSelected(false);
            color = "#dedede";
        } else if (comment.getStatus() == 4) {
            commentContent = comment.getCommentContent();
            replyView.setTextColor(getContext().getResources().getColor(com.melretec.comment.R.color.color_cccccc));
            replyView.setSelected(false);
            color = "#CCCCCC";
        } else {
            replyView.setTextColor(getContext().getResources().getColor(com.melretec.comment.R.color.color_333333));
            commentContent = comment.getCommentContent();
            replyView.setSelected(true);
        }
        // Type 3 renders as "nickname 回复 target: content" and every other type as "nickname:
        // content". In type 3 the badge follows the nickname before 回复; in other types it follows
        // the colon.
        if (comment.getCommentType() == 3) {
            sb.append("<FONT COLOR = '#606295'>");
            sb.append(encodeText(comment.getNickname()));
            sb.append("</FONT>");
            if (comment.getIsOfficial() == 1) {
                // The src is a key that the image getter below matches, not a file path.
                sb.append(" <img src=\"icon_offical_small\">");
            }

            sb.append("<FONT color='#333333'>回复</FONT>");
            sb.append("<FONT COLOR = '#606295'>");
            sb.append(encodeText(comment.getCommentedNickName()));
            sb.append(":");
            sb.append("</FONT>");
            sb.append("<FONT color='");
            sb.append(color);
            sb.append("'>");
            sb.append(encodeText(commentContent));
            sb.append("</font>");
        } else {
            sb.append("<FONT COLOR = '#606295'>");
            sb.append(encodeText(comment.getNickname()));
            sb.append(":");
            sb.append("</FONT>");

            if (comment.getIsOfficial() == 1) {
                sb.append(" <img src=\"icon_offical_small\">");
            }

            sb.append("<font color='");
            sb.append(color);
            sb.append("'>");
            sb.append(encodeText(commentContent));
            sb.append("</font>");

        }

        //2、显示
        Html.ImageGetter imageGetter = new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {
                if (TextUtils.isEmpty(source)) {
                    return null;
                }
                Drawable drawable = null;
                // Only the badge key yields a drawable. Its bounds run from -3dp to 24dp across
                // and -3dp to 12dp down, so it is 27dp by 15dp and shifted up and left of the text
                // position.
                if (source.equals("icon_offical_small")) {
                    drawable = BaseLibApplication.getInstance().getResources().getDrawable(com.melretec.comment.R.mipmap.icon_comment_offical);
                    drawable.setBounds(
                            DensityUtils.dp2px(BaseLibApplication.getInstance(), -3.0F), DensityUtils.dp2px(BaseLibApplication.getInstance(), -3.0F),
                            DensityUtils.dp2px(BaseLibApplication.getInstance(), 24.0F),
                            DensityUtils.dp2px(BaseLibApplication.getInstance(), 12.0F));
                    return drawable;
                }
                return null;
            }
        };
        // With a null tag handler, Html.fromHtml applies its own default handling to tags it does
        // not support.
        contentView.setText(Html.fromHtml(sb.toString(), imageGetter, null));
    }

    /**
     * Escapes HTML so nicknames and content that contain markup appear as text. String.valueOf
     * turns null into the word "null" instead of failing.
     */
    private static String encodeText(String text) {
        return TextUtils.htmlEncode(String.valueOf(text));
    }

    public void setBizInfo(String bizId, String bizType, CommentActionListener listener) {
        this.bizId = bizId;
        this.bizType = bizType;
        this.listener = listener;
    }

    /**
     * Checks run in order: deleted, then hidden (status 4), then login. Each one stops with a
     * toast or the login route before any dialog is built. A null model skips the first two checks
     * and reaches the dialog if logged in.
     */
    public void replyToComment(CommentModel commentModel) {
        if (commentModel != null && commentModel.getIsDelete() == 1) {
            ToastUtils.toast(getContext(), com.melretec.comment.R.string.special_comment_delete_hint);
            return;
        }
        //如果是隐藏状态,提示用户
        if (commentModel != null && commentModel.getStatus() == 4) {
            ToastUtils.toast(getContext(), com.melretec.comment.R.string.special_comment_hide_hint);
            return;
        }
        if (!UserInfoModel.isLogin(getContext())) {
            ARouter.newInstance().build("/user/login").navigation();
            return;
        }
        CommentReplyDialog2 dialog = new CommentReplyDialog2(getContext(), bizId, bizType, commentModel);
        dialog.show();
        // The listener comes from setBizInfo, may be null, and is attached after show().
        dialog.setCommentListener(listener);
    }
}
