/*
 * Binds one entry of the user's comment list: the author name, their comment text, an action
 * phrase, a business-type label, the commented content, a formatted date and a tap that opens the
 * related page. setData drives the bind and calls buildActionAndContent, which picks the action
 * phrase and content line from the entry type and listType and, for replies, also recolours
 * bizContentView. Hidden and deleted states (status 4 and 5) are drawn in a light colour, and a
 * hidden status rewrites the model's text in place.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cysalix.lib.BaseLibApplication;
import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.utils.ToastUtils;
import com.melretec.basecommonlib.utils.PublicMethod;
import com.melretec.comment.R;
import com.melretec.comment.model.MineCommentModel;

/**
 * 我的评论列表
 */
public class MineCommentHolder extends BaseRecyclerViewHolder<MineCommentModel> {

    public TextView userNameView;    //评论发布者名称
    public TextView commentContentView;           // 评论发布者回复内容
    public TextView actionView;      //操作对象
    public TextView bizTypeView;   // 评论类型
    public TextView bizContentView; // 评论业务内容
    public TextView dateView; //日期
    /**
     * 1 selects the wording for replies the user made; any other value selects the wording for
     * replies made to the user.
     */
    public int listType;
    /**
     * Loaded once per holder from R.array.comment_action and indexed directly by the entry type.
     */
    public String[] actionNames;

    public MineCommentHolder(ViewGroup parent, int layoutId, int listType) {
        super(parent, layoutId);
        this.listType = listType;
        actionNames = getContext().getResources().getStringArray(R.array.comment_action);
    }

    @Override
    public void initView() {
        userNameView = $(R.id.tv_publish_user_name);
        actionView = $(R.id.tv_action);
        bizTypeView = $(R.id.tv_biz_type);
        dateView = $(R.id.tv_date);
        commentContentView = $(R.id.tv_comment_content);
        bizContentView = $(R.id.tv_biz_content);

    }

    /**
     * 操作的内容
     */
    public final String[] buildActionAndContent(MineCommentModel data) {
        // Returns {action, content}. Types 1, 3 and 4 index actionNames by type without the length
        // check setData uses, so the array needs more entries than the largest of these types; any
        // other type gives two empty strings.
        StringBuffer action = new StringBuffer();
        StringBuffer content = new StringBuffer();


        switch (data.getType()) {
            case 1:
            case 3:

                if (data.getBizType() == 1) {      //专题评论
                    content.append("专题名称");
                    content.append("：");
                    content.append(data.getBizContent());
                } else if (data.getBizType() == 3) {   //资讯评论

                    content.append(data.getBizContent());
                }
                // Type 1 or 3 with a bizType other than 1 or 3 still gets its action name but an
                // empty content line.
                action.append(actionNames[data.getType()]);

                return new String[]{action.toString(), content.toString()};
            case 2:     // 回复评论者，

                // Status 4 replaces the model's bizContent with the hidden-comment text. The
                // replacement stays in the model, so later rebinds show the same text. The status
                // 5 check below shares the light colour; other statuses get the normal colour.
                if (data.getBizStatus() == 4) {
                    bizContentView.setTextColor(BaseLibApplication.getInstance().getResources().getColor(R.color.color_dedede));
                    data.setBizContent(BaseLibApplication.getInstance().getString(R.string.special_comment_is_hidden));
                } else if (data.getBizStatus() == 5) {
                    bizContentView.setTextColor(BaseLibApplication.getInstance().getResources().getColor(R.color.color_dedede));
                } else {
                    bizContentView.setTextColor(BaseLibApplication.getInstance().getResources().getColor(R.color.color_999999));
                }

                content.append(data.getCommentedNickname()); // 被回复者名称：
                content.append("：");
                content.append(data.getBizContent());        // 被回复者评论
                // Example: listType 1 gives the action 回复的 with content "nickname：text"; any other
                // list type gives 回复了我的 with the same content.
                if (listType == 1) {
                    action.append("回复的");
                    return new String[]{action.toString(), content.toString()};
                } else {
                    action.append("回复了我的");
                    return new String[]{action.toString(), content.toString()};
                }
            case 4:

                content.append(data.getCommentedNickname()); // 被回复者名称：
                content.append("：");
                content.append(data.getBizContent());        // 被回复者评论
                action.append(actionNames[data.getType()]);
                // Example: type 4 with listType 2 appends 我的 to actionNames[4], while listType 1
                // leaves the name as it is.
                action.append(listType == 1 ? "" : "我的");

                return new String[]{action.toString(), content.toString()};
            default:
                return new String[]{action.toString(), content.toString()};
        }
    }

    @Override
    public void setData(final MineCommentModel data) {
        userNameView.setText(data.getUserName());
        if (TextUtils.isEmpty(data.getCommentContent())) {
            //评论内容为空时隐藏控件，避免占据位置
            commentContentView.setVisibility(View.GONE);
        } else {
            //设置隐藏和删除内容的本地显示，只对评论内容
            if (data.getCommentStatus() == 4) {
                commentContentView.setTextColor(BaseLibApplication.getInstance().getResources().getColor(R.color.color_dedede));
                // The replacement is stored in the model, and the setText below reads it back from
                // there.
                data.setCommentContent(BaseLibApplication.getInstance().getString(R.string.special_comment_is_hidden));
            } else if (data.getCommentStatus() == 5) {
                commentContentView.setTextColor(BaseLibApplication.getInstance().getResources().getColor(R.color.color_dedede));
            } else {
                commentContentView.setTextColor(BaseLibApplication.getInstance().getResources().getColor(R.color.color_999999));
            }
            commentContentView.setText(data.getCommentContent());
            commentContentView.setVisibility(View.VISIBLE);

        }

        // The guard avoids an out-of-range index; the text set here is overwritten by the action
        // phrase a few lines further down.
        if (data.getType() < actionNames.length) {
            actionView.setText(actionNames[data.getType()]);

        } else {
            actionView.setText("");
        }

        String bizType;
        String biz_type_activity_information = ResourceUtils.getString(getContext(), R.string.biz_type_comment);
        // Type 3 labels bizType 1 with biz_type_special, bizType 3 with an empty label and
        // anything else with biz_type_comment; every other type uses biz_type_comment.
        if (data.getType() == 3) {

            if (data.getBizType() == 1) {
                bizType = ResourceUtils.getString(getContext(), R.string.biz_type_special);
            } else if (data.getBizType() != 3) {
                bizType = biz_type_activity_information;
            } else {
                bizType = "";
            }
        } else {
            bizType = biz_type_activity_information;
        }

        bizTypeView.setText(bizType);

        // Runs after the status handling above and before the texts are set; for type 2 it also
        // recolours bizContentView and may rewrite data's bizContent.
        final String[] actionAndContent = buildActionAndContent(data);
        actionView.setText(actionAndContent[0]);
        bizContentView.setText(actionAndContent[1]);
        dateView.setText(DateFormats.formatSmartDate(data.getCreateTime()));
        bizContentView.setOnClickListener(new View.OnClickListener() {//相应点击操作
            @Override
            public void onClick(View view) {
                // Hidden and deleted targets only show a hint toast and open nothing.
                if (data.getBizStatus() == 4) {
                    ToastUtils.toast(getContext(), R.string.special_comment_hide_hint);
                    return;
                }
                if (data.getBizStatus() == 5) {
                    ToastUtils.toast(getContext(), R.string.special_comment_delete_hint);
                    return;
                }
                if (!TextUtils.isEmpty(data.getNativeURL())) {
                    String url = data.getNativeURL();
                    // Every type except 3 gets pathTagData=pathFromCommentListMine added to the
                    // link, type 3 opens the link unchanged, and an empty link makes the tap do
                    // nothing.
                    if (data.getType() != 3) {
                        url = PublicMethod.addParamsToUrl(data.getNativeURL(), "pathTagData", "pathFromCommentListMine");
                    }
                    PublicMethod.onCustomClick(getContext(), url);
                }
            }
        });
    }
}
