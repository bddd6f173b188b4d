/*
 * Bottom sheet offering reply, delete and cancel actions for one comment. The constructor inflates
 * the views, binds this as their click listener and sets visibility, then positions the window at
 * the bottom at full screen width. Each action dismisses first and then reports to the
 * CommentActionListener3 set through setActionListener.
 */
package com.cysalix.mixc;

import androidx.annotation.NonNull;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.cysalix.lib.model.UserInfoModel;
import com.cysalix.lib.utils.ScreenUtils;
import com.cysalix.mixc.ugc.R;
import com.melretec.api.utils.LogUtil;
import com.melretec.commonview.multiPicFeeds.model.CommentModel;

public class CommentActionDialog2 extends Dialog implements View.OnClickListener{

    public TextView replyView;
    public TextView deleteView;
    public TextView cancelView;

    public CommentModel comment;
    public CommentActionListener3 actionListener;
    public int actionType;

    public CommentActionDialog2(@NonNull Context context, CommentModel comment, int action) {
        super(context, R.style.dialog);
        this.comment = comment;
        actionType = action;

        init();

        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = ScreenUtils.getScreenW();
        window.setAttributes(lp);
    }

    public final void refreshVisibility(){

        if(comment==null){
            return;
        }
        //只有登录后才能删除自己的回复
        if(UserInfoModel.isLogin(getContext())){
            String value = UserInfoModel.getNativeUserId();
            // Delete shows only for a logged-in user whose native id equals the comment's user id,
            // and only when getIsDelete is 0; every other case hides it.
            if(value.equals(comment.getUserId()) && comment.getIsDelete()==0){
                LogUtil.e("userId="+value);
                deleteView.setVisibility(View.VISIBLE);
            }
            else {
                deleteView.setVisibility(View.GONE);
            }
        }
        else {
            deleteView.setVisibility(View.GONE);
        }

        // Action types 1 and 2 both show reply; any other value leaves it as the layout declares.
        if(actionType==2){
            replyView.setVisibility(View.VISIBLE);
        }
        else if(actionType==1){
            replyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Order matters: the views must be found before listeners are bound and visibility is set, or
     * both steps would hit null fields.
     */
    public final void init(){
        initViews();
        bindClickListeners();
        refreshVisibility();
    }

    public final void bindClickListeners() {
        replyView.setOnClickListener(this);
        deleteView.setOnClickListener(this);
        cancelView.setOnClickListener(this);
    }

    public final void initViews() {
        Context context = getContext();
        LayoutInflater iniflater = LayoutInflater.from(context);
        View view = iniflater.inflate(R.layout.dialog_comment_action,null);
        setContentView(view);

        replyView = (TextView) view.findViewById(R.id.tv_reply);
        deleteView = (TextView) view.findViewById(R.id.tv_delete);
        cancelView = (TextView) view.findViewById(R.id.tv_cancel);
    }

    public void setActionListener(CommentActionListener3 actionListeners) {
        this.actionListener = actionListeners;
    }

    @Override
    public void onClick(View v) {
        // Without a listener no button responds, including cancel, so the dialog stays open on any
        // tap.
        if(this.actionListener==null){
            return;
        }
        int id = v.getId();
        if(id==R.id.tv_reply){
            dismiss();
            this.actionListener.onCommentReply(comment);
        }
        else if(id==R.id.tv_delete){
            dismiss();
            // The delete callback always gets 1 as its first argument, together with the comment.
            this.actionListener.onCommentDelete(1,comment);
        }
        else if(id==R.id.tv_cancel){
            dismiss();
        }
    }
}
