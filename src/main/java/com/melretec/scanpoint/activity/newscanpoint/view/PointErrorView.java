/*
 * Shows an error message as a title and an optional subtitle inflated from a layout. setErrorText
 * makes the view visible, hides whichever text is empty and adjusts the title's bottom margin to
 * match.
 */
package com.melretec.scanpoint.activity.newscanpoint.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysalix.lib.utils.ScreenUtils;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.melretec.scanpoint.R;

public class PointErrorView extends FrameLayout {
    private TextView subtitleErrorView;
    private TextView titleErrorView;

    public PointErrorView(@NonNull Context context) {
        this(context, null);
    }

    private void initView(Context context) {
        View view = View.inflate(context, R.layout.view_point_error, null);
        // Fills this frame both ways (-1 is MATCH_PARENT).
        view.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        addView(view);
        this.titleErrorView = (TextView) findViewById(R.id.title_error_info);
        this.subtitleErrorView = (TextView) findViewById(R.id.subtitle_error_info);
    }

    public void setErrorText(String errorTitle, String errorSubtitle) {
        setVisibility(View.VISIBLE);
        // An empty or null title hides the title view. The view itself was made visible above
        // regardless.
        if (TextUtils.isEmpty(errorTitle)) {
            this.titleErrorView.setVisibility(View.GONE);
        } else {
            this.titleErrorView.setVisibility(View.VISIBLE);
            this.titleErrorView.setText(errorTitle);
        }
        // The cast requires the title's parent in the inflated layout to be a LinearLayout.
        LinearLayout.LayoutParams titleParams = (LinearLayout.LayoutParams) this.titleErrorView.getLayoutParams();
        // Without a subtitle there is nothing to space from, so the margin drops to 0. With one,
        // the margin is 17 dp converted to pixels.
        if (TextUtils.isEmpty(errorSubtitle)) {
            this.subtitleErrorView.setVisibility(View.GONE);
            titleParams.bottomMargin = 0;
        } else {
            this.subtitleErrorView.setVisibility(View.VISIBLE);
            this.subtitleErrorView.setText(errorSubtitle);
            titleParams.bottomMargin = ScreenUtils.dp2px(17.0f);
        }
        // Reassigning the params makes the changed margin take effect in layout.
        this.titleErrorView.setLayoutParams(titleParams);
    }

    public PointErrorView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public PointErrorView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }
}
