/*
 * Bottom-anchored, full-width dialog frame that subclasses fill with their own layout. The
 * constructor applies the dialog style and keeps the context as the host activity. setupContent
 * then inflates the shared frame, wires the close icon, sets the title, inflates the subclass
 * layout into root_view and calls onContentCreated before setting window attributes. The
 * constructor and setupContent both cast the context to BaseActivity, so any other context throws
 * ClassCastException. show() does nothing unless the host reports isAlive().
 */
package com.cysalix.mixc;

import android.app.Dialog;
import android.content.Context;

import androidx.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.melretec.basecommonlib.page.BaseActivity;
import com.melretec.park.R;

public abstract class BaseParkDialog extends Dialog {

    public TextView titleView;
    public ViewGroup contentRoot;
    public View contentView;

    public BaseActivity activity;
    /**
     * Set in the constructor, while activity is only set by setupContent, so activity stays null
     * until setupContent runs.
     */
    public BaseActivity hostActivity;

    public BaseParkDialog(@NonNull Context context) {
        super(context, R.style.dialog);
        this.hostActivity = (BaseActivity) context;
    }

    public void setupContent(@NonNull Context context, int title, int layout) {
        this.activity = (BaseActivity) context;

        setContentView(R.layout.layout_base_park_dialog);
        findViewById(R.id.img_dialog_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        titleView = findViewById(R.id.tv_title);
        // A title of 0 keeps whatever text the frame layout defines for tv_title.
        if (title != 0) {
            titleView.setText(title);
        }

        contentRoot = findViewById(R.id.root_view);
        // Inflating with attachToRoot false applies root_view's layout params to the view without
        // attaching it; addView then attaches it exactly once.
        contentView = LayoutInflater.from(getContext()).inflate(layout, contentRoot, false);
        contentRoot.addView(contentView);

        // Runs after contentView is attached, so subclasses can look up views inside it, but
        // before the window is resized to full width at the bottom.
        onContentCreated();

        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(params);
    }

    @Override
    public void show() {
        // When the host is null or not alive, the call is dropped silently and the dialog stays
        // hidden.
        if (hostActivity != null && hostActivity.isAlive()) {
            super.show();
        }
    }

    public abstract void onContentCreated();

}
