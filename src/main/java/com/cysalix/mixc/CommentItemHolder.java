/*
 * RecyclerView holder that shows one comment. setData picks a display state and builds HTML from
 * the nickname, an optional official badge, an optional reply target and the message, then renders
 * it with Html.fromHtml and an ImageGetter for the badge key. initView binds the three TextViews
 * and the reply click. After checking the comment's state and the login, the click opens
 * CommentReplyDialog2 with the bizId, bizType and listener given to the constructor.
 */
package com.cysalix.mixc;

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
import com.cysalix.lib.utils.ToastUtils;
import com.melretec.api.launcher.ARouter;
import com.melretec.commonview.multiPicFeeds.model.CommentModel;

public class CommentItemHolder extends BaseRecyclerViewHolder<CommentModel> {

    public TextView contentView, timeView, replyView;
    /**
     * Set by setData; the reply click reads it, so a tap before any data is bound passes null.
     */
    public CommentModel comment;

    public String bizId;
    public String bizType;
    public CommentActionListener listener;

    public CommentItemHolder(ViewGroup parent, int layoutId, String bizId, String bizType, CommentActionListener listener) {
        super(parent, layoutId);
        this.bizId = bizId;
        this.bizType = bizType;
        this.listener = listener;
    }

    @Override
    public void setData(CommentModel data) {
        // A null item leaves the views and the comment field as they were from the previous bind.
        if (data == null) {
            return;
        }
        comment = data;
        timeView.setText(DateFormats.formatRelativeTime(data.getCommentTime()));
        StringBuffer sb = new StringBuffer();
        String msgContent = "";
        String color = "";
        // isDelete 1 takes priority over status 4. Deleted rows show a resource string, while
        // status 4 rows still show the encoded original content in grey #CCCCCC. Both deselect the
        // reply label and grey its text; normal rows select it and use darker colours.
        if (data.getIsDelete() == 1) {
            replyView.setTextColor(getContext().getResources().getColor(com.melretec.comment.R.color.color_cccccc));
            msgContent = ResourceUtils.getString(getContext(), com.melretec.comment.R.string.special_comment_is_deleted);
            replyView.setSelected(false);
            color = "#dedede";
        } else if (data.getStatus() == 4) {
            replyView.setTextColor(getContext().getResources().getColor(com.melretec.comment.R.color.color_cccccc));
            msgContent = TextUtils.htmlEncode(String.valueOf(data.getCommentContent()));
            replyView.setSelected(false);
            color = "#CCCCCC";
        } else {
            replyView.setTextColor(getContext().getResources().getColor(com.melretec.comment.R.color.color_333333));
            // htmlEncode keeps user characters such as < and & literal inside the markup; a null
            // content becomes the text "null" via String.valueOf.
            msgContent = TextUtils.htmlEncode(String.valueOf(data.getCommentContent()));
            replyView.setSelected(true);
            color = "#666666";
        }
        //回复
        if (data.getCommentType() == 3) {
            sb.append("<FONT COLOR = '#606295'>").append(TextUtils.htmlEncode(String.valueOf(data.getNickname()))).append("</FONT>");

            if (data.getIsOfficial() == 1) {
                // The src is a key for the ImageGetter below, not a path.
                sb.append(" <img src=\"icon_offical_small\">");
            }

            sb.append("<FONT color='#333333'>").append("回复").append("</FONT>");
            sb.append("<FONT COLOR = '#606295'>").append(TextUtils.htmlEncode(String.valueOf(data.getCommentedNickName()))).append(":").append("</FONT>");
            sb.append("<FONT color='" + color + "'>").append(msgContent).append("</font>");
        } else {
            sb.append("<FONT COLOR = '#606295'>")
                .append(TextUtils.htmlEncode(String.valueOf(data.getNickname())))
                .append(":")
                .append("</FONT>");

            if (data.getIsOfficial() == 1) {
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
                        BaseLibApplication.getInstance().getResources().getDrawable(com.melretec.comment.R.mipmap.icon_comment_offical);
                    // Badge bounds are left -3, top -3, right 24, bottom 12 in dp, nudging it up
                    // and left.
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

    @Override
    public void initView() {
        contentView = (TextView) $(com.melretec.comment.R.id.tv_child_comment);
        timeView = (TextView) $(com.melretec.comment.R.id.tv_child_comment_time);
        replyView = (TextView) $(com.melretec.comment.R.id.tv_comment_reply);

        // The listener is attached once per holder, and each tap uses whatever comment the last
        // setData stored.
        replyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showReplyDialog(comment);
            }
        });
    }

    /**
     * With a null model both state checks are skipped, and only the login check runs before the
     * dialog opens. Otherwise it shows a deleted toast, a hidden toast, a login redirect to
     * /user/login, then the dialog; the comment listener is set after show().
     */
    public void showReplyDialog(CommentModel model) {
        if (model != null) {
            if (model.getIsDelete() == 1) {
                ToastUtils.toast(getContext(), com.melretec.comment.R.string.special_comment_delete_hint);
                return;
            }
            if (model.getStatus() == 4) {
                ToastUtils.toast(getContext(), com.melretec.comment.R.string.special_comment_hide_hint);
                return;
            }
        }
        //没有登录先跳转登录
        if (!UserInfoModel.isLogin(getContext())) {
            ARouter.newInstance().build("/user/login").navigation();
            return;
        }
        CommentReplyDialog2 replyDialog = new CommentReplyDialog2(getContext(), bizId, bizType, model);
        replyDialog.show();
        replyDialog.setCommentListener(listener);
    }
}
