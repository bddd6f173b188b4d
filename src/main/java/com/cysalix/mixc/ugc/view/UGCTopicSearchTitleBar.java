/*
 * A topic search title bar that reports to one TopicSearchTitleBarListener. It has a text field, a
 * clear control and a finish button, but no back control, so the listener has no back callback.
 * Each edit to the field, including the clear button's, goes to onSearchTextChanged and toggles
 * the clear control, while taps on the field go to onSearchClick. Every callback is skipped while
 * no listener is set.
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
 * 话题分类标题栏（与其余页面不同）
 *
 */
public class UGCTopicSearchTitleBar extends FrameLayout {
    public TopicSearchTitleBarListener titleBarListener;
    public EditText searchEdit;
    public TextView finishView;
    public TextView clearView;

    public UGCTopicSearchTitleBar(@NonNull Context context) {
        this(context, null);
    }

    public UGCTopicSearchTitleBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public UGCTopicSearchTitleBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public final void initViews() {
        View view = inflate(getContext(), R.layout.layout_title_bar_search_topic, null);
        addView(view);
        // Field and finish IDs are looked up inside the topic-specific layout inflated just above.
        searchEdit = findViewById(R.id.ugc_hot_tag_title_edit);
        finishView = findViewById(R.id.ugc_hot_tag_title_finish);
        // Tapping the field is reported on its own, apart from any text change.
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
                // When the field held text, clearing it here also fires afterTextChanged, so
                // listeners may receive "" twice for one tap.
                getSearchEdit(UGCTopicSearchTitleBar.this).setText("");
                if (titleBarListener!=null){
                    titleBarListener.onSearchTextChanged("");
                }
                // Hidden immediately here, and hidden again by afterTextChanged when that fires.
                getClearView(UGCTopicSearchTitleBar.this).setVisibility(GONE);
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
                // Visibility is recomputed from the new text each time, so the clear control shows
                // only while the field is non-empty.
                getClearView(UGCTopicSearchTitleBar.this).setVisibility(TextUtils.isEmpty(s.toString())?GONE:VISIBLE);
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

    public void setRightButtonText(String text){
        finishView.setText(text);
    }

    public void setRightButtonTextColor(int color){
        finishView.setTextColor(color);
    }

    public void setSearchTitleHintText(String text){
        searchEdit.setHint(text);
    }

    public void setTitleBarListener(TopicSearchTitleBarListener listener) {
        this.titleBarListener = listener;
    }

    /**
     * Used by the anonymous handlers to reach this bar's field through the outer instance.
     */
    public static EditText getSearchEdit(UGCTopicSearchTitleBar bar) {
        return bar.searchEdit;
    }

    public static TextView getClearView(UGCTopicSearchTitleBar bar) {
        return bar.clearView;
    }

    /**
     * Unlike SearchTitleBarListener, this interface has no onBackClick, since this bar shows no
     * back control.
     */
    public interface TopicSearchTitleBarListener {
        void onFinishClick();

        void onSearchTextChanged(String text);
        
        void onSearchClick();
    }
}
