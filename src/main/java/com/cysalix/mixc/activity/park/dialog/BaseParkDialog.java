/*
 * Base for the park dialogs: a themed Dialog whose shared frame holds a close button, a title and
 * a root_view slot into which each subclass's content layout is inflated. init builds that frame,
 * calls initView so the subclass can find its views, then pins the window to the bottom at full
 * width. show does nothing when the owning activity is not alive.
 */
package com.cysalix.mixc.activity.park.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.cysalix.mixc.R;
import com.cysalix.mixc.activity.BaseActivity;

public abstract class BaseParkDialog extends Dialog {
    protected BaseActivity mActivity;
    protected TextView mTvTitle;
    protected ViewGroup rootView;
    protected View contentView;
    protected BaseActivity activity;

    /**
     * The context must be a BaseActivity, or the cast throws ClassCastException.
     */
    public BaseParkDialog(@NonNull Context context) {
        super(context, R.style.dialog);
        activity = (BaseActivity) context;
    }

    /**
     * A titlePlc of 0 keeps the title text from the layout.
     */
    protected void init(@NonNull Context context, int titlePlc, int contentLayout) {
        mActivity = (BaseActivity) context;
        this.setContentView(R.layout.layout_base_park_dialog);
        findViewById(R.id.img_dialog_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        if (titlePlc != 0) {
            mTvTitle.setText(titlePlc);
        }
        rootView = (ViewGroup) findViewById(R.id.root_view);
        contentView = LayoutInflater.from(getContext()).inflate(contentLayout, rootView, false);
        rootView.addView(contentView);
        // initView runs after contentView is attached, so lookups made there find the content
        // views.
        initView();
        // Set after setContentView; bottom gravity with MATCH_PARENT width and WRAP_CONTENT height
        // shows the dialog as a full-width strip along the bottom of the screen.
        WindowManager.LayoutParams wl = getWindow().getAttributes();
        wl.gravity = Gravity.BOTTOM;
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(wl);
    }

    protected abstract void initView();

    @Override
    public void show() {
        // Skips showing when the activity is null or reports itself not alive, so no window opens
        // for an activity that is gone.
        if (activity != null && activity.isActivityAlive()) {
            super.show();
        }
    }
}
