/*
 * Builds a row of icon, title and subtitle from a layout and fills it from the img_src, title and
 * sub_title XML attributes. The constructor first reads those attributes into fields and only then
 * calls initView, which inflates the layout, binds the views and pushes the stored values into
 * them. That order matters because initView reads the fields.
 */
package com.melretec.commonview.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import com.melretec.commonview.R;

public class PubItemView extends FrameLayout {
    public static final int NO_RESOURCE = -1;
    public int iconResId = NO_RESOURCE;
    public ImageView iconView;
    public String title;
    public TextView titleView;
    public String subTitle;
    public TextView subTitleView;

    public PubItemView(@NonNull Context context) {
        this(context, null);
    }

    public PubItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, NO_RESOURCE);
    }

    public PubItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // With zero for both the default style attribute and the default style resource, no
        // default style is applied; the array is recycled once the three values have been copied
        // out.
        TypedArray array = context.getTheme().obtainStyledAttributes(attrs, com.cysalix.lib.R.styleable.PubItemView, 0, 0);
        // When img_src is absent, the fallback drawable is used, so the icon is still set in that
        // case.
        iconResId = array.getResourceId(R.styleable.PubItemView_img_src, R.drawable.drawable_bea481);
        title = array.getString(R.styleable.PubItemView_title);
        subTitle = array.getString(R.styleable.PubItemView_sub_title);
        array.recycle();
        initView();
    }

    public final void initView() {
        addView(View.inflate(getContext(), R.layout.pub_item_view, null));
        iconView = (ImageView) findViewById(R.id.iv_icon);
        titleView = (TextView) findViewById(R.id.tv_title);
        subTitleView = (TextView) findViewById(R.id.tv_sub_title);
        if (iconResId != NO_RESOURCE) {
            iconView.setImageResource(iconResId);
        }
        // A missing or empty title or subtitle leaves the text from the inflated layout unchanged.
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
        if (!TextUtils.isEmpty(subTitle)) {
            subTitleView.setText(subTitle);
        }
    }
}
