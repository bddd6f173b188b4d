/*
 * Translucent, title-less loading dialog with an animated indicator, an optional stop button, a
 * back button and a hint text. Both constructors run setupViews, which inflates the layout, finds
 * the views and wires stop and back clicks to an optional LoadingDialogListener. showLoading and
 * dismissLoading pair showing or dismissing the dialog with toggling the animation view, and both
 * return the dialog for chaining.
 */
package com.cysalix.mixc;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.cysalix.lib.view.loadingview.LoadingAnimImageView;

public class LoadingDialog2 extends Dialog {
    public ImageView stopView;
    public ImageView backView;
    public TextView hintView;
    public LoadingAnimImageView loadingAnimView;
    /**
     * May be null, in which case stop and back clicks are ignored; it is set by the second
     * constructor or directly, since the field is public.
     */
    public LoadingDialogListener listener;

    public LoadingDialog2(Context context) {
        // This constructor leaves listener null, so stop and back clicks do nothing until it is
        // assigned.
        super(context, com.melretec.scanpoint.R.style.TranslucentDialog);
        setupViews();
    }

    public LoadingDialog2(Context context, LoadingDialogListener listener) {
        super(context, com.melretec.scanpoint.R.style.TranslucentDialog);
        this.listener = listener;
        setupViews();
    }

    public LoadingDialog2 showLoading(boolean isShowStop){
        // isShowStop true shows the stop button; false hides it with GONE so it takes no space.
        show();
        loadingAnimView.setVisibility(View.VISIBLE);
        if(isShowStop){
            stopView.setVisibility(View.VISIBLE);
        }else{
            stopView.setVisibility(View.GONE);
        }
        return this;
    }

    public LoadingDialog2 dismissLoading(){
        loadingAnimView.setVisibility(View.GONE);
        dismiss();
        return this;
    }

    /**
     * visible goes straight to setVisibility, so it should be View.VISIBLE, INVISIBLE or GONE.
     */
    public void setBackVisibility(int visible){
        backView.setVisibility(visible);
    }

    public void setHintVisibility(int visible){
        hintView.setVisibility(visible);
    }

    public final void setupViews(){
        // Touching outside the dialog does not close it.
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        // requestFeature must come before the setContentView call below, or the window rejects it.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        // A transparent background lets only the layout's own content show.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(com.melretec.scanpoint.R.layout.loading_dialog);
        stopView = findViewById(com.melretec.scanpoint.R.id.iv_stop);
        backView = findViewById(com.melretec.scanpoint.R.id.imageview_back);
        hintView = findViewById(com.melretec.scanpoint.R.id.tv_hint);
        loadingAnimView = findViewById(com.melretec.scanpoint.R.id.view_loading);
        // Loads the star animation drawable into the loading view once, at setup.
        loadingAnimView.resetAnim(com.melretec.scanpoint.R.drawable.loading_anim_star);

        stopView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener!=null){
                    listener.onStopClick();
                }
            }
        });

        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener!=null){
                    listener.onBackClick();
                }
            }
        });
    }

    public interface LoadingDialogListener{
        void onStopClick();
        void onBackClick();
    }
}
