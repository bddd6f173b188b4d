/*
 * Builds a loading overlay from an inflated layout that holds an animated image, a hint text and a
 * stop button, all created once in the constructor chain. Callers toggle the hint and stop views
 * through the visibility setters. They register a LoadingDialog2.LoadingDialogListener, which
 * receives onStopClick when the stop button is tapped.
 */
package com.melretec.scanpoint.activity.newscanpoint.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cysalix.lib.view.loadingview.LoadingAnimImageView;
import com.cysalix.mixc.LoadingDialog2;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.melretec.scanpoint.R;

public class LoadingView extends FrameLayout {
    private LoadingAnimImageView loadingAnimView;
    private LoadingDialog2.LoadingDialogListener listener;
    private ConstraintLayout.LayoutParams constraintLayoutParams;
    private FrameLayout.LayoutParams frameLayoutParams;
    private TextView hintTextView;
    private ImageView stopView;

    public LoadingView(@NonNull Context context) {
        this(context, null);
    }

    /**
     * The layout is inflated without a parent, so addView gives the root default FrameLayout
     * params. Children are looked up on the root itself because it is not yet attached to this
     * view.
     */
    private void initView(Context context) {
        View root = View.inflate(context, R.layout.view_scan_point_loading, null);
        this.stopView = (ImageView) root.findViewById(R.id.iv_stop);
        this.hintTextView = (TextView) root.findViewById(R.id.tv_hint);
        this.loadingAnimView = (LoadingAnimImageView) root.findViewById(R.id.view_loading);
        this.loadingAnimView.resetAnim(R.drawable.loading_anim_star);
        this.stopView.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                // The listener is read at click time, so setListener works whether it is called
                // before or after construction. With no listener set, a tap does nothing.
                if (LoadingView.this.listener != null) {
                    LoadingView.this.listener.onStopClick();
                }
            }
        });
        addView(root);
    }

    /**
     * Takes a View visibility constant such as View.VISIBLE or View.GONE.
     */
    public void setHintTextViewVisibilty(int visibilty) {
        this.hintTextView.setVisibility(visibilty);
    }

    public void setStopViewVisibilty(int visibilty) {
        this.stopView.setVisibility(visibilty);
    }

    public void setListener(LoadingDialog2.LoadingDialogListener listener) {
        this.listener = listener;
    }

    public LoadingView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public LoadingView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public interface OnBackClickListener {
        void onBackClick();
    }
}
