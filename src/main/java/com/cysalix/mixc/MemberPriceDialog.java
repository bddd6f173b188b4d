/*
 * Bottom-sheet dialog that tells a new member about a member price, with a fixed title and a tip
 * text formatted with the member info's start and end dates. The constructors pick the tip string
 * resource, store the member info and then run setupViews. setupViews also makes both the close
 * icon and the confirm button dismiss the dialog.
 */
package com.cysalix.mixc;

import android.app.Dialog;
import android.content.Context;

import androidx.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.melretec.basecommonlib.model.NewMemberInfo;

public class MemberPriceDialog extends Dialog{
    public TextView titleView;
    public TextView tipView;
    /**
     * Default tip string, replaced only when a non-zero resource id is passed to the constructor.
     */
    public int contentTipResId = com.melretec.commonview.R.string.good_detail_new_member_content_tip2;
    public NewMemberInfo memberInfo;
    public MemberPriceDialog(@NonNull Context context, NewMemberInfo memberInfo) {
        // Passing 0 keeps the default tip resource.
        this(context,memberInfo,0);
    }

    /**
     * Shared by close and confirm; field initialisers run right after super() and before the
     * constructor body, so this listener exists when setupViews attaches it.
     */
    public View.OnClickListener dismissListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dismiss();
        }
    };

    public MemberPriceDialog(@NonNull Context context, NewMemberInfo memberInfo,int contentTipResId) {
        super(context, com.melretec.commonview.R.style.anim_dialog);
        if(contentTipResId!=0){
            this.contentTipResId = contentTipResId;
        }
        // memberInfo must be non-null before setupViews runs, because it reads the start and end
        // times.
        this.memberInfo = memberInfo;
        setupViews();
    }


    public final void setupViews(){
        setContentView(com.melretec.commonview.R.layout.layout_dialog_member_price);
        // Window attributes are read, changed and written back, so the dialog spans the full width
        // at the bottom of the screen and is sized to its content.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(params);
        getWindow().setWindowAnimations(com.melretec.commonview.R.style.downSlideAnim);
        findViewById(com.melretec.commonview.R.id.img_close).setOnClickListener(dismissListener);
        findViewById(com.melretec.commonview.R.id.tv_confirm).setOnClickListener(dismissListener);
        titleView = findViewById(com.melretec.commonview.R.id.tv_title);
        tipView = findViewById(com.melretec.commonview.R.id.tip);
        titleView.setText(com.melretec.commonview.R.string.good_detail_new_member_tip);
        // The tip resource must take two format arguments: the formatted start date, then the end
        // date.
        tipView.setText(getContext().getString(contentTipResId, DateFormats.formatDotDateFromDateTime(memberInfo.getStartTime())
                , DateFormats.formatDotDateFromDateTime(memberInfo.getEndTime())));
    }
}
