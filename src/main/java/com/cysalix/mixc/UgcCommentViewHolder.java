/*
 * Binds one comment row in a UGC list: avatar, relative time, nickname with an optional official
 * badge, and an HTML-styled body that shows a fixed string for deleted or status-4 comments.
 * initView caches the views and wires the reply button, whose click reads the comment saved by the
 * latest setData. showReplyDialog refuses deleted and status-4 comments with a toast and sends
 * logged-out users to the login route. Otherwise it opens a reply dialog carrying bizId, the
 * integer bizType and the shared CommentActionListener3.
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
import com.cysalix.lib.utils.ScreenUtils;
import com.cysalix.lib.utils.ToastUtils;
import com.cysalix.mixc.ugc.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.melretec.api.launcher.ARouter;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.commonview.multiPicFeeds.model.CommentModel;

public class UgcCommentViewHolder  extends BaseRecyclerViewHolder<CommentModel> {

    private SimpleDraweeView avatarView;
    private TextView replyerNameView;
    private TextView contentView;
    private TextView timeView;
    private TextView replyView;
    /**
     * Set by each non-null setData call. The reply click passes it on, so before the first bind it
     * is null.
     */
    private CommentModel comment;
    private String bizId;
    private int bizType;
    private CommentActionListener3 listener;


    public UgcCommentViewHolder(ViewGroup parent, int layoutId,
                                String bizId, int bizType, CommentActionListener3 listener) {
        super(parent, layoutId);
        this.bizId = bizId;
        this.bizType = bizType;
        this.listener = listener;
    }

    @Override
    public void initView() {
        contentView = $(R.id.tv_child_comment);
        timeView = $(R.id.tv_child_comment_time);
        replyView = $(R.id.tv_comment_reply);
        // The handler reads comment at click time, not when it is set up, so it always uses the
        // most recently bound model.
        replyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showReplyDialog(comment);
            }
        });
        avatarView = $(R.id.sdv_avatar);
        replyerNameView = $(R.id.comment_replyer_name);
    }

    @Override
    public void setData(CommentModel data) {
        // A null model returns early without clearing the views.
        if (data == null) {
            return;
        }
        comment = data;


        // The avatar is requested at 25dp square, with the default avatar mipmap as placeholder.
        loadImage(comment.getAvatar(),avatarView,R.mipmap.comment_default_avatar,
                new ResizeOptions(ScreenUtils.dp2px(BaseCommonLibApplication.getApp(),25),
                        ScreenUtils.dp2px(BaseCommonLibApplication.getApp(),25)));

        timeView.setText(DateFormats.formatRelativeTime(data.getCommentTime()));


        StringBuffer contentBuffer = new StringBuffer();
        String content = "";
        String contentStyleColor = "";
        // Every bind resets the reply color and selected state in one of three branches. Deleted
        // (isDelete 1) and status-4 comments show fixed resource strings in #dedede and #CCCCCC,
        // inserted without HTML escaping. Only live comments show the user's content, escaped by
        // htmlEncode so its < or & stay literal, in #666666 with the reply view selected.
        if (comment.getIsDelete() == 1) {
            replyView.setTextColor(getContext().getResources().getColor(R.color.color_cccccc));
            content = ResourceUtils.getString(getContext(), R.string.special_comment_is_deleted);
            replyView.setSelected(false);
            contentStyleColor = "#dedede";
        } else if (comment.getStatus() == 4) {
            replyView.setTextColor(getContext().getResources().getColor(R.color.color_cccccc));
            content = ResourceUtils.getString(getContext(), R.string.special_comment_is_hidden);
            replyView.setSelected(false);
            contentStyleColor = "#CCCCCC";
        } else {
            replyView.setTextColor(getContext().getResources().getColor(R.color.color_333333));
            content = TextUtils.htmlEncode(String.valueOf(comment.getCommentContent()));
            replyView.setSelected(true);
            contentStyleColor = "#666666";
        }

        replyerNameView.setText(comment.getNickname());
        if (comment.getIsOfficial() == 1) {

            Drawable iconDrawable = getContext().getResources().getDrawable(R.mipmap.icon_comment_offical);
            // setCompoundDrawables draws with the drawable's current bounds, so they are set to
            // the intrinsic size first; otherwise the badge would not appear.
            iconDrawable.setBounds(0, 0, iconDrawable.getIntrinsicWidth(), iconDrawable.getIntrinsicHeight());
            replyerNameView.setCompoundDrawables(null,null, iconDrawable,null);
        } else {
            // Clearing the drawable stops a recycled row from keeping an earlier comment's
            // official badge.
            replyerNameView.setCompoundDrawables(null, null, null, null);
        }



        // comment type 3 is a reply to another user's comment
        if (comment.getCommentType() == 3) {
            // A reply shows a fixed label in #333333, then the escaped target nickname plus a
            // colon in #606295, then the body in the state color. For example, a deleted reply to
            // Bo shows the label, Bo: and the deleted string in #dedede.
            contentBuffer.append("<FONT color='#333333'>回复</FONT>");
            contentBuffer.append("<FONT COLOR = '#606295'>");
            contentBuffer.append(TextUtils.htmlEncode(String.valueOf(comment.getCommentedNickName())));
            contentBuffer.append(":</FONT>");
            contentBuffer.append("<FONT color='");
            contentBuffer.append(contentStyleColor);
            contentBuffer.append("'>");
            contentBuffer.append(content);
            contentBuffer.append("</font>");
        } else {
            contentBuffer.append("<font color='");
            contentBuffer.append(contentStyleColor);
            contentBuffer.append("'>");
            contentBuffer.append(content);
            contentBuffer.append("</font>");

        }
        // Only an img with source icon_offical_small gets a drawable: the official badge, bounded
        // from (-3dp, -3dp) to (24dp, 12dp), 27dp wide and 15dp tall, nudged up and left. Other
        // sources return null and render no image.
        contentView.setText(Html.fromHtml(contentBuffer.toString(), new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {
                if(TextUtils.isEmpty(source)){
                    return null;
                }

                if(source.equals("icon_offical_small")){
                    Drawable drawable= BaseLibApplication.getInstance().getResources().getDrawable(R.mipmap.icon_comment_offical);
                    drawable.setBounds(DensityUtils.dip2px(BaseLibApplication.getInstance(), -3.0f), DensityUtils.dip2px(BaseLibApplication.getInstance(), -3.0f),
                            DensityUtils.dip2px(BaseLibApplication.getInstance(), 24.0f), DensityUtils.dip2px(BaseLibApplication.getInstance(), 12.0f));
                    return drawable;
                }else{
                    return null;
                }
            }
        },null));
    }

    /**
     * The state checks skip a null model, which goes straight to the login check. The listener is
     * attached only after show().
     */
    public void showReplyDialog(CommentModel data) {
        if (data != null && data.getIsDelete() == 1) {
            ToastUtils.toast(getContext(),R.string.special_comment_delete_hint);
            return;
        }
        if (data != null && data.getStatus() == 4) {
            ToastUtils.toast(getContext(),R.string.special_comment_hide_hint);
            return;
        }
        if (!UserInfoModel.isLogin(getContext())) {
            ARouter.newInstance().build("/user/login").navigation();
            return;
        }
        CommentReplyDialog dialog = new CommentReplyDialog(getContext(), bizId, bizType, data);
        dialog.show();
        dialog.setListener(listener);

    }

}
