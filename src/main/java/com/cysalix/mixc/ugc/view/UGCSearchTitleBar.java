/*
 * A search title bar with back, text field, clear and finish controls that reports to one
 * SearchTitleBarListener. Each edit to the field, including the one made by the clear button,
 * reaches onSearchTextChanged and also shows or hides the clear control. The two static getters
 * let the anonymous handlers reach the outer instance's fields. Every callback is skipped while no
 * listener is set.
 */
package com.cysalix.mixc.ugc.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.cysalix.mixc.ugc.R;

/**
 * 标题栏
 *
 */
public class UGCSearchTitleBar extends FrameLayout {
    public SearchTitleBarListener titleBarListener;
    public EditText searchEdit;
    public TextView finishView;
    public TextView clearView;

    public UGCSearchTitleBar(@NonNull Context context) {
        this(context, null);
    }

    public UGCSearchTitleBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public UGCSearchTitleBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public final void initViews() {
        View view = inflate(getContext(), R.layout.layout_title_bar_search, null);
        addView(view);
        // Kept as a local because only its click handler needs it.
        View backView = findViewById(R.id.ugc_hot_tag_title_back);
        searchEdit = findViewById(R.id.ugc_hot_tag_title_edit);
        finishView = findViewById(R.id.ugc_hot_tag_title_finish);
        // Taps on the field are reported separately from typing, through onSearchClick.
        searchEdit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (titleBarListener!=null){
                    titleBarListener.onSearchClick();
                }
            }
        });
        clearView = findViewById(R.id.iv_ugc_search_clear);
        clearView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // setText("") also fires afterTextChanged below when the field held text, so the
                // listener can receive onSearchTextChanged("") twice for one tap.
                getSearchEdit(UGCSearchTitleBar.this).setText("");
                if (titleBarListener!=null){
                    titleBarListener.onSearchTextChanged("");
                }
                // The clear control hides itself right away, even though afterTextChanged would
                // hide it too.
                getClearView(UGCSearchTitleBar.this).setVisibility(GONE);
            }
        });
        backView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (titleBarListener!=null){
                    titleBarListener.onBackClick();
                }
            }
        });
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (titleBarListener!=null){
                    titleBarListener.onSearchTextChanged(s.toString());
                }
                // Checked on every edit, so the clear control is visible only while the field has
                // text.
                getClearView(UGCSearchTitleBar.this).setVisibility(TextUtils.isEmpty(s.toString())?GONE:VISIBLE);
            }
        });
        finishView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (titleBarListener!=null){
                    titleBarListener.onFinishClick();
                }
            }
        });
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
    }

    /**
     * Only the label and colour of finishView are set here; its click still goes to onFinishClick.
     */
    public void setRightButtonText(String text){
        finishView.setText(text);
    }

    public void setRightButtonTextColor(int color){
        finishView.setTextColor(color);
    }

    public void setSearchTitleHintText(String text){
        searchEdit.setHint(text);
    }

    public void setTitleBarListener(SearchTitleBarListener listener) {
        this.titleBarListener = listener;
    }

    /**
     * Lets anonymous listeners reach the field through the outer instance.
     */
    public static EditText getSearchEdit(UGCSearchTitleBar bar) {
        return bar.searchEdit;
    }

    public static TextView getClearView(UGCSearchTitleBar bar) {
        return bar.clearView;
    }

    /**
     * onSearchClick is for taps on the field, and onSearchTextChanged is for each change in its
     * content.
     */
    public interface SearchTitleBarListener {
        void onBackClick();

        void onFinishClick();

        void onSearchTextChanged(String text);
        
        void onSearchClick();
    }
}
