/*
 * Binds one comment row in a RecyclerView list: avatar, relative time, nickname with an optional
 * official badge, and an HTML-styled body whose colors depend on whether the comment is deleted,
 * in status 4, or live. initView caches the child views and wires the reply button. setData must
 * then run to store the comment that the button acts on. Tapping reply goes through
 * showReplyDialog, which blocks deleted and status-4 comments, sends logged-out users to the login
 * route, and otherwise opens a reply dialog carrying bizId, bizType and the shared
 * CommentActionListener.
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
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.melretec.api.launcher.ARouter;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.comment.R;
import com.melretec.commonview.multiPicFeeds.model.CommentModel;

public class CommentViewHolder extends BaseRecyclerViewHolder<CommentModel> {

    /**
     * Holds the last comment passed to setData. The reply click reads it, so it is null until the
     * first non-null bind.
     */
    private CommentModel comment;
    private TextView timeView;
    private TextView contentView;
    private TextView replyView;
    private SimpleDraweeView avatarView;
    private TextView replyerNameView;

    /**
     * bizId and bizType are passed unchanged into every reply dialog this holder opens.
     */
    private String bizId;
    private String bizType;
    private CommentActionListener listener;

    public CommentViewHolder(ViewGroup parent, int layoutId, String bizId, String bizType, CommentActionListener listener ) {
        super(parent, layoutId);
        this.bizId = bizId;
        this.bizType = bizType;
        this.listener = listener;
    }

    @Override
    public void setData(CommentModel data) {
        // A null model returns early, leaving the views and the comment field as they were after
        // the previous bind.
        if(null == data){
            return;
        }
        this.comment = data;


        // The avatar is requested at 25dp square, with the default avatar mipmap as placeholder.
        loadImage(data.getAvatar(),avatarView,R.mipmap.comment_default_avatar,
                new ResizeOptions(ScreenUtils.dp2px(BaseCommonLibApplication.getApp(),25),
                        ScreenUtils.dp2px(BaseCommonLibApplication.getApp(),25)));


        timeView.setText(DateFormats.formatRelativeTime(data.getCommentTime()));


        StringBuffer contentBuffer = new StringBuffer();
        String content = "";
        String contentStyleColor = "";
        // Each branch sets the reply text color, the selected state and the body color together,
        // so a holder rebound to a different comment never keeps stale styling. A deleted comment
        // (isDelete 1) shows a fixed resource string in #dedede. Status 4 keeps the HTML-escaped
        // content in #CCCCCC. Any other comment shows the escaped content in #666666 with the
        // reply view selected.
        if(data.getIsDelete() == 1){
            replyView.setTextColor(getContext().getResources().getColor(R.color.color_cccccc));
            content = ResourceUtils.getString(getContext(), R.string.special_comment_is_deleted);
            replyView.setSelected(false);
            contentStyleColor = "#dedede";
        }else if(data.getStatus() == 4){
            replyView.setTextColor(getContext().getResources().getColor(R.color.color_cccccc));
            // htmlEncode escapes the user text so characters such as < or & are shown literally
            // instead of being parsed as tags by Html.fromHtml.
            content = TextUtils.htmlEncode(String.valueOf(data.getCommentContent()));
            replyView.setSelected(false);
            contentStyleColor = "#CCCCCC";
        }else{
            replyView.setTextColor(getContext().getResources().getColor(R.color.color_333333));
            content = TextUtils.htmlEncode(String.valueOf(data.getCommentContent()));
            replyView.setSelected(true);
            contentStyleColor = "#666666";
        }

        replyerNameView.setText(data.getNickname());
        if(data.getIsOfficial() == 1){

            Drawable iconDrawable = getContext().getResources().getDrawable(R.mipmap.icon_comment_offical);
            // setCompoundDrawables draws with the drawable's own bounds, so they are set to the
            // intrinsic size first; without this the badge would have zero size.
            iconDrawable.setBounds(0, 0, iconDrawable.getIntrinsicWidth(), iconDrawable.getIntrinsicHeight());
            replyerNameView.setCompoundDrawables(null,null,iconDrawable,null);
        }else {
            // Clearing the drawable keeps a badge from an earlier official comment off a
            // non-official one.
            replyerNameView.setCompoundDrawables(null,null,null,null);
        }

        // comment type 3 is a reply to another user's comment
        if(data.getCommentType() == 3) {
            // For a reply, the body reads: a fixed label in #333333, then the escaped nickname of
            // the commented user and a colon in #606295, then the content in the state color. For
            // example, a live reply to Ann saying hi gives the label, Ann: and hi in #666666.
            contentBuffer.append("<FONT color='#333333'>回复</FONT>");
            contentBuffer.append("<FONT COLOR = '#606295'>");
            contentBuffer.append(TextUtils.htmlEncode(String.valueOf(data.getCommentedNickName())));
            contentBuffer.append(":</FONT>");
            contentBuffer.append("<FONT color='");
            contentBuffer.append(contentStyleColor);
            contentBuffer.append("'>");
            contentBuffer.append(content);
            contentBuffer.append("</font>");
        }else{
            contentBuffer.append("<font color='");
            contentBuffer.append(contentStyleColor);
            contentBuffer.append("'>");
            contentBuffer.append(content);
            contentBuffer.append("</font>");

        }
        // The ImageGetter resolves only an img source named icon_offical_small. It returns the
        // official badge with bounds from (-3dp, -3dp) to (24dp, 12dp), which is 27dp by 15dp
        // shifted up and left. Any other or empty source yields null, and no tag handler is
        // passed.
        contentView.setText(Html.fromHtml(contentBuffer.toString(),new Html.ImageGetter(){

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

    @Override
    public void initView() {
        contentView = $(R.id.tv_child_comment);
        timeView = $(R.id.tv_child_comment_time);
        replyView = $(R.id.tv_comment_reply);
        replyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showReplyDialog(comment);
            }
        });
        avatarView = $(R.id.sdv_avatar);
        replyerNameView = $(R.id.comment_replyer_name);

    }

    /**
     * Checks run in order: deleted, then status 4, each showing a hint toast and stopping, then
     * login. A null model passes both state checks. The listener is attached only after show().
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
        CommentReplyDialog2 dialog = new CommentReplyDialog2(getContext(), bizId, bizType, data);
        dialog.show();
        dialog.setCommentListener(listener);

    }
}
