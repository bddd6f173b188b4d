/*
 * Title bar for a photo list with a back button, a count title and a delete button. Taps on back
 * and delete go to an optional PhotoTitleBarListener. initView runs from the constructor that the
 * shorter ones chain to, so the child views exist once construction ends and the setters can be
 * called right away.
 */
package com.cysalix.mixc.ugc.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import com.cysalix.mixc.ugc.R;
import androidx.annotation.NonNull;

/**
 * 图片列表的标题栏
 */

public class UGCPhotoListTitleBar extends FrameLayout {





    public PhotoTitleBarListener titleBarListener;
    public TextView countText;
    public View deleteView;

    public UGCPhotoListTitleBar(@NonNull Context context) {
        this(context, null);
    }

    public UGCPhotoListTitleBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public UGCPhotoListTitleBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView();
    }


    public final void initView() {


        View titlebarView = View.inflate(getContext(), R.layout.layout_title_bar_photo_list, null);
        addView(titlebarView);

        View backBtn = findViewById(R.id.ugc_hot_tag_title_back);
        deleteView =  findViewById(R.id.ugc_hot_tag_title_delete);

        backBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (titleBarListener != null) {
                    titleBarListener.onBackClick();
                }
            }
        });

        countText = findViewById(R.id.title_ugc_photo_count);



        deleteView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (titleBarListener != null) {
                    titleBarListener.onDeleteClick();
                }
            }
        });
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
    }

    /**
     * The text goes into the count view, the only title view this bar holds.
     */
    public void setTitleText(String title) {
        countText.setText(title);
    }

    /**
     * Hiding uses GONE, so the delete button gives up its space in the bar.
     */
    public void setDeleteVisible(boolean visible) {
        deleteView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setTitleBarListener(PhotoTitleBarListener titleBarListener) {
        this.titleBarListener = titleBarListener;
    }

    /**
     * Both callbacks are abstract, so every listener must handle both back and delete.
     */
    public interface PhotoTitleBarListener {

        void onBackClick();

        void onDeleteClick();
    }

}
