/*
 * Bottom-anchored dialog offering save and cancel actions. It inflates its content, wires both
 * buttons to itself, and stretches its window to the full screen width. Choosing save closes the
 * dialog and then reports the stored image path to the OnSaveListener given at construction.
 */
package com.selsaria.pictureselector.activity;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.cysalix.lib.utils.ScreenUtils;
import androidx.annotation.NonNull;
import com.selsaria.pictureselector.R;

public class PhotoActionDialog extends Dialog implements View.OnClickListener {
    public interface OnSaveListener {
        void onSave(String path);
    }

    public String imagePath;
    public TextView saveView;
    public TextView cancelView;
    public OnSaveListener listener;

    public PhotoActionDialog(@NonNull Context context, String imagePath, OnSaveListener listener) {
        super(context, R.style.dialog);
        this.imagePath = imagePath;
        this.listener = listener;

        // Must run before the window attributes are touched, so the content view is already set
        // when gravity and width are applied.
        setupDialog();

        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        // Full screen width combined with bottom gravity makes the dialog span the bottom edge.
        params.width = ScreenUtils.getScreenW();
        window.setAttributes(params);
    }

    public final void setupDialog() {
        // Inflation comes first, because bindClickListeners needs the saveView and cancelView
        // fields that inflateContent assigns.
        inflateContent();
        bindClickListeners();
    }

    public final void bindClickListeners() {
        saveView.setOnClickListener(this);
        cancelView.setOnClickListener(this);
    }

    public final void inflateContent() {
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.dialog_photo_action, null);
        setContentView(inflate);
        saveView = inflate.findViewById(R.id.tv_save);
        cancelView = inflate.findViewById(R.id.tv_cancel);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_save) {
            // The dialog is dismissed before the listener runs, so any permission prompt the
            // listener triggers is not shown over it.
            dismiss();
            listener.onSave(imagePath);
        } else if (id == R.id.tv_cancel) {
            dismiss();
        }
    }
}
