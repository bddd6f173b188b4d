/*
 * Search bar for locations with an input field, a clear button, a finish button and a clickable
 * container, all reporting to one SearchTitleListener. initViews runs from the constructor,
 * inflates the layout and wires every listener, so callbacks reach the host once
 * setTitleBarListener has supplied one. The query reaches the listener on every edit, on the
 * keyboard search action and on clear. Taps on the field and on the container both map to
 * onSearchInputClick.
 */
package com.cysalix.mixc.ugc.view;

import androidx.annotation.ColorInt;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.cysalix.mixc.ugc.R;

/**
 * 地点搜索 title bar
 */
public class UGCLocationSearchTitleBar extends FrameLayout {
    public EditText editText;
    public TextView clearView;
    public TextView finishView;
    public View searchContainer;
    public SearchTitleListener titleBarListener;

    public UGCLocationSearchTitleBar(@NonNull Context context) {
        this(context, null);
    }

    public UGCLocationSearchTitleBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public UGCLocationSearchTitleBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public final void initViews() {
        View root = View.inflate(getContext(), R.layout.layout_title_bar_search_location, null);
        addView(root);
        editText = findViewById(R.id.ugc_hot_tag_title_edit);
        searchContainer = findViewById(R.id.ugc_location_search_input_container_click);
        finishView = findViewById(R.id.ugc_hot_tag_title_finish);
        editText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (titleBarListener != null) {
                    titleBarListener.onSearchInputClick();
                }
            }
        });
        clearView = findViewById(R.id.iv_ugc_search_clear);
        clearView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // setText fires afterTextChanged, which already reports "" and hides the clear
                // button, so the calls below repeat that.
                editText.setText("");
                if (titleBarListener != null) {
                    titleBarListener.onSearchTextChanged("");
                }
                clearView.setVisibility(GONE);
            }
        });


        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires after every change, so the listener gets each partial query and not only
                // submitted ones.
                if (titleBarListener != null) {
                    titleBarListener.onSearchTextChanged(s.toString());
                }
                // The clear button shows only while the field holds text.
                clearView.setVisibility(TextUtils.isEmpty(s.toString()) ? GONE : VISIBLE);
            }
        });


        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Other IME actions are ignored.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (titleBarListener != null) {
                        titleBarListener.onSearchTextChanged(v.getText().toString());
                    }
                }
                // Returning false leaves the action unhandled, so the system's default handling
                // still runs.
                return false;
            }
        });
        finishView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (titleBarListener != null) {
                    titleBarListener.onFinishClick();
                }
            }
        });
        searchContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (titleBarListener != null) {
                    titleBarListener.onSearchInputClick();
                }
            }
        });
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

    }

    /**
     * Changes only the reference used by the hint and color setters; the listeners from initViews
     * stay on the inflated field.
     */
    public void setEtSearch(EditText editText) {
        this.editText = editText;
    }

    public void setSearchHit(String text) {
        if (editText != null) {
            editText.setHint(text);
        }
    }

    public void setSearchHitTextColor(@ColorInt int color) {
        if (editText != null) {
            editText.setHintTextColor(color);
        }
    }

    public void setSearchTextColor(@ColorInt int color) {
        if (editText != null) {
            editText.setTextColor(color);
        }
    }

    public EditText getEditTextView() {
        return editText;
    }

    public void showSearchContainer() {
        searchContainer.setVisibility(VISIBLE);
    }

    public void setTitleBarListener(SearchTitleListener listener) {
        this.titleBarListener = listener;
    }

    public interface SearchTitleListener {
        public void onSearchTextChanged(String query);

        public void onFinishClick();

        public void onSearchInputClick();
    }
}
