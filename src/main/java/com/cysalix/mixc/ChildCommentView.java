/*
 * Renders one child comment row as a relative timestamp and a single TextView of HTML. The HTML is
 * built from the nickname, an optional official badge, an optional "回复" target and the message,
 * then parsed by Html.fromHtml with an ImageGetter for the badge. The constructor stores the model
 * and binds at once. Tapping the reply label refuses deleted or hidden comments, sends users who
 * are not logged in to /user/login, and otherwise opens CommentReplyDialog with the values from
 * setBizInfo.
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

public class ChildCommentView extends BaseCommonView {
    public Context c;
    public TextView contentView, timeView, replyView;
    public CommentModel comment;

    public String bizId;
    public int bizType;
    public CommentActionListener3 listener;

    /**
     * bindComment reads timeView, replyView and contentView, and only super(context) runs before
     * it, so those fields must be filled during the superclass constructor.
     */
    public ChildCommentView(Context context, CommentModel model) {
        super(context);
        this.c = context;
        this.comment = model;
        bindComment();
    }

    @Override
    public int getLayoutId() {
        return com.cysalix.mixc.ugc.R.layout.item_comment_child_list_ugc;
    }

    @Override
    public void initViews() {
        contentView = (TextView) findViewById(com.cysalix.mixc.ugc.R.id.tv_child_comment);
        timeView = (TextView) findViewById(com.cysalix.mixc.ugc.R.id.tv_child_comment_time);
        timeView = (TextView) findViewById(com.cysalix.mixc.ugc.R.id.tv_child_comment_time);
        replyView = (TextView) findViewById(com.cysalix.mixc.ugc.R.id.tv_comment_reply);

        replyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showReplyDialog(comment);
            }
        });
    }

    /**
     * The display state is chosen in order: isDelete 1 wins over status 4, which wins over normal.
     * Deleted and hidden rows show a resource string and deselect the reply label; normal rows
     * show the encoded content and select it. Each state picks the message colour used in the
     * markup.
     */
    public final void bindComment() {
        timeView.setText(DateFormats.formatRelativeTime(comment.getCommentTime()));
        StringBuffer sb = new StringBuffer();
        String msgContent;
        String color;
        if (comment.getIsDelete() == 1) {
            msgContent = ResourceUtils.getString(getContext(), com.cysalix.mixc.ugc.R.string.special_comment_is_deleted);
            replyView.setSelected(false);
            color = "#dedede";
        } else if (comment.getStatus() == 4) {
            msgContent = ResourceUtils.getString(getContext(), com.cysalix.mixc.ugc.R.string.special_comment_is_hidden);
            replyView.setTextColor(getContext().getResources().getColor(com.cysalix.mixc.ugc.R.color.color_cccccc));
            replyView.setSelected(false);
            color = "#CCCCCC";
        } else {
            replyView.setTextColor(getContext().getResources().getColor(com.cysalix.mixc.ugc.R.color.color_333333));
            // htmlEncode keeps user characters such as < and & literal inside the markup
            // Html.fromHtml parses; String.valueOf turns a null content into the text "null".
            msgContent = TextUtils.htmlEncode(String.valueOf(comment.getCommentContent()));
            replyView.setSelected(true);
            color = "#666666";
        }

        //回复
        if (comment.getCommentType() == 3) {
            sb.append("<FONT COLOR = '#606295'>").append(TextUtils.htmlEncode(String.valueOf(comment.getNickname()))).append("</FONT>");

            if (comment.getIsOfficial() == 1) {
                // The src value is only a key matched by the ImageGetter below, not a file path.
                sb.append(" <img src=\"icon_offical_small\">");
            }

            sb.append("<FONT color='#333333'>").append("回复").append("</FONT>");
            sb.append("<FONT COLOR = '#606295'>").append(TextUtils.htmlEncode(String.valueOf(comment.getCommentedNickName()))).append(":").append("</FONT>");
            sb.append("<FONT color='" + color + "'>").append(msgContent).append("</font>");
        } else {
            sb.append("<FONT COLOR = '#606295'>")
                    .append(TextUtils.htmlEncode(String.valueOf(comment.getNickname())))
                    .append(":")
                    .append("</FONT>");

            if (comment.getIsOfficial() == 1) {
                sb.append(" <img src=\"icon_offical_small\">");
            }
            sb.append("<font color='" + color + "'>").append(msgContent).append("</font>");
        }

        contentView.setText(Html.fromHtml(sb.toString(), new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {
                if (TextUtils.isEmpty(source)) {
                    return null;
                }
                if (source.equals("icon_offical_small")) {
                    Drawable drawable =
                            BaseLibApplication.getInstance().getResources().getDrawable(com.cysalix.mixc.ugc.R.mipmap.icon_comment_offical);
                    // Bounds are given in dp as left -3, top -3, right 24, bottom 12, shifting the
                    // badge slightly up and left of its text position.
                    drawable.setBounds(DensityUtils.dip2px(BaseLibApplication.getInstance(), -3.0F),
                            DensityUtils.dip2px(BaseLibApplication.getInstance(), -3.0F),
                            DensityUtils.dip2px(BaseLibApplication.getInstance(), 24.0F),
                            DensityUtils.dip2px(BaseLibApplication.getInstance(), 12.0F));
                    return drawable;
                }
                return null;
            }
        }, null));
    }

    /**
     * Must be called before the reply label is tapped, because showReplyDialog passes these values
     * straight into CommentReplyDialog.
     */
    public void setBizInfo(String bizId, int bizType, CommentActionListener3 listener) {
        this.bizId = bizId;
        this.bizType = bizType;
        this.listener = listener;
    }


    /**
     * Checks run in order: deleted toast, hidden toast, login redirect, then the dialog. Each
     * early exit returns without opening anything, and the listener is attached only after show().
     */
    public void showReplyDialog(CommentModel model) {
        if (model != null) {
            if (model.getIsDelete() == 1) {
                ToastUtils.toast(getContext(), com.cysalix.mixc.ugc.R.string.special_comment_delete_hint);
                return;
            }
        }
        if (model.getStatus() == 4) {
            ToastUtils.toast(getContext(), com.cysalix.mixc.ugc.R.string.special_comment_hide_hint);
            return;

        }
        //没有登录先跳转登录
        if (!UserInfoModel.isLogin(getContext())) {
            ARouter.newInstance().build("/user/login").navigation();
            return;
        }
        CommentReplyDialog replyDialog = new CommentReplyDialog(getContext(), bizId, bizType, model);
        replyDialog.show();
        replyDialog.setListener(listener);
    }

}
