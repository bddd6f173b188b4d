/*
 * Shows a bottom bar with scan-code, take-photo and select-picture buttons inside a content
 * layout, inflated and wired once in the constructor chain. Every button click goes through
 * onClick, which drops rapid repeats via ClickGuard and forwards the rest to an ActionListener.
 * The mode and hide methods change only visibility, selection and the bar background.
 * selectPicView stays visible in each of them.
 */
package com.melretec.scanpoint.activity.newscanpoint.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysalix.mixc.ClickGuard;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.melretec.scanpoint.R;

public class MakePointBottomView extends FrameLayout implements View.OnClickListener {
    private ActionListener actionListener;
    private LinearLayout contentLayout;
    private TextView scanCodeView;
    private TextView selectPicView;
    private TextView takePhotoView;

    public MakePointBottomView(@NonNull Context context) {
        this(context, null);
    }

    /**
     * INVISIBLE keeps the button's space in the row, so the remaining buttons do not shift. The
     * bar background becomes transparent.
     */
    public void hideScanCode() {
        this.contentLayout.setBackgroundResource(R.color.transparent);
        this.scanCodeView.setVisibility(View.INVISIBLE);
    }

    public void hideScanAndPhoto() {
        this.contentLayout.setBackgroundResource(R.color.transparent);
        this.scanCodeView.setVisibility(View.INVISIBLE);
        this.takePhotoView.setVisibility(View.INVISIBLE);
    }

    private void bindClickListeners() {
        this.scanCodeView.setOnClickListener(this);
        this.takePhotoView.setOnClickListener(this);
        this.selectPicView.setOnClickListener(this);
    }

    private void initView(Context context) {
        View rootView = View.inflate(context, R.layout.view_make_point_bottom, null);
        // The params are MATCH_PARENT width (-1) and WRAP_CONTENT height (-2). The lookups below
        // use this view's findViewById, which finds the children only because the root was added
        // first.
        addView(rootView, new ViewGroup.LayoutParams(-1, -2));
        this.contentLayout = (LinearLayout) findViewById(R.id.ll_point_layout);
        this.takePhotoView = (TextView) findViewById(R.id.tv_take_photo);
        this.scanCodeView = (TextView) findViewById(R.id.tv_left_scan_code);
        this.selectPicView = (TextView) findViewById(R.id.tv_select_pic);
        // The initial selection favours scan, as switchToScanMode does.
        this.scanCodeView.setSelected(true);
        this.takePhotoView.setSelected(false);
        this.contentLayout.setVisibility(View.VISIBLE);
        bindClickListeners();
    }

    /**
     * Select mode hides take-photo while keeping its space, and clears the scan selection.
     * switchToScanMode reverses both.
     */
    public void switchToSelectMode() {
        this.takePhotoView.setVisibility(View.INVISIBLE);
        this.scanCodeView.setSelected(false);
    }

    public void switchToScanMode() {
        this.takePhotoView.setVisibility(View.VISIBLE);
        this.scanCodeView.setSelected(true);
    }

    /**
     * Exposes the take-photo view itself, so callers can change it directly.
     */
    public TextView getCapturePhotoTextView() {
        return this.takePhotoView;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        int id = view.getId();
        // Taps on the same id that ClickGuard.isFastClick flags are ignored before any listener
        // lookup.
        if (ClickGuard.isFastClick(id)) {
            return;
        }
        // Dispatches by view id. With no ActionListener set, a click does nothing.
        if (id == R.id.tv_left_scan_code) {
            if (this.actionListener != null) {
                this.actionListener.onScanCodeClick();
            }
        } else if (id == R.id.tv_take_photo) {
            if (this.actionListener != null) {
                this.actionListener.onTakePhotoClick();
            }
        } else if (id == R.id.tv_select_pic && this.actionListener != null) {
            this.actionListener.onSelectPicClick();
        }
    }

    public void setActionListener(ActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public void setBottomBackgroundResource(int resId) {
        this.contentLayout.setBackgroundResource(resId);
    }

    public void setScanTextVisibility(int visibilty) {
        this.scanCodeView.setVisibility(visibilty);
    }

    public MakePointBottomView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public MakePointBottomView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    public interface ActionListener {
        void onSelectPicClick();

        void onTakePhotoClick();

        void onScanCodeClick();
    }
}
