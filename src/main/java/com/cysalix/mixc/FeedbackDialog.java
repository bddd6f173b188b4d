/*
 * A bottom-anchored dialog that offers a list of feedback choices and a free-text panel, and
 * reports the result through a FeedbackListener. The constructor sets up the window and content,
 * binds the views, then wires the adapter and the listeners, so every view field is set before any
 * setter is called. The mode field switches between the list (MODE_NONE) and the input panel
 * (MODE_INPUT), toggling visibility and the soft keyboard. Tapping a row, submitting non-empty
 * text or pressing close notifies the listener and then dismisses through closeDialog.
 */
package com.cysalix.mixc;

import android.app.Dialog;
import android.content.Context;

import androidx.annotation.NonNull;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cysalix.lib.utils.UITools;
import com.cysalix.lib.view.CustomClickListener;
import com.melretec.commonview.R;

import java.util.List;

public class FeedbackDialog extends Dialog {

    /**
     * 标题文字显示视图
     */
    public TextView titleView;

    public View backButton;

    public RecyclerView selectRecycler;

    public TextView editTitleView;

    public EditText inputEditText;

    public TextView submitButton;

    public ViewGroup feedbackGroup;

    public TextView countView;

    public FeedbackAdapter adapter;

    public final int MODE_NONE = 0;

    public final int MODE_INPUT = 1;

    /**
     * setMode returns early when the mode is unchanged, so until input mode has been entered, the
     * layout's own initial visibility is what shows.
     */
    public int mode = MODE_NONE;

    /**
     * Compared with TextHelper.getCharLength of the text, not with String.length.
     */
    public int maxLength = 100;

    /**
     * Updated only in afterTextChanged and shown by updateCountText.
     */
    public int currentLength = 0;

    public FeedbackListener listener;

    public FeedbackDialog(@NonNull Context context) {
        this(context, R.style.anim_dialog);
    }

    public FeedbackDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);

        // Runs in the constructor, so setHint, setEditTitle and the other setters can be used
        // right after construction.
        configureViews();
    }

    public final void configureViews() {
        // Must come first: configureDialogAppearance calls setContentView, and attachViews'
        // findViewById calls need that content.
        configureDialogAppearance();
        attachViews();
    }

    public final void configureDialogAppearance() {
        Window window = getWindow();
        window.setDimAmount(0.46f);

        setContentView(R.layout.dialog_bottom_feedback);
        // Spans the full width, sizes its height to the content and anchors to the bottom of the
        // screen.
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);

        window.setWindowAnimations(R.style.downSlideAnim);

        findViewById(R.id.dialog_close).setOnClickListener(new CustomClickListener() {
            @Override
            public void onSingleClick(View v) {
                // The listener is optional; onClose is called before the dialog is dismissed.
                if (getListener() != null) {
                    getListener().onClose();
                }
                closeDialog();
            }
        });
    }

    public final void attachViews() {
        titleView = findViewById(R.id.dialog_title);
        backButton = findViewById(R.id.dialog_back);
        selectRecycler = findViewById(R.id.dialog_select_rv);

        editTitleView = findViewById(R.id.tv_edit_title);
        inputEditText = findViewById(R.id.et_feedback);
        submitButton = findViewById(R.id.btn_finish);
        feedbackGroup = findViewById(R.id.vg_feedback);
        countView = findViewById(R.id.tv_feedback_count);

        backButton.setOnClickListener(new CustomClickListener() {
            @Override
            public void onSingleClick(View v) {
                setMode(MODE_NONE);
            }
        });

        setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // A repeat count of 0 makes a held key act only once. Back is consumed only in
                // input mode, where it returns to the list. Otherwise false passes it to the
                // dialog's default back handling.
                if (keyCode == KeyEvent.KEYCODE_BACK
                        && event.getRepeatCount() == 0
                        && mode == MODE_INPUT) {
                    setMode(MODE_NONE);
                    return true;
                }
                return false;
            }
        });

        editTitleView.setOnClickListener(new CustomClickListener() {
            @Override
            public void onSingleClick(View v) {
                setMode(MODE_INPUT);
            }
        });

        // Both calls use views bound above, so they must run after the findViewById calls.
        setupAdapter();
        setupListeners();
    }

    public final void setupAdapter() {
        adapter = new FeedbackAdapter(getContext());
        selectRecycler.setAdapter(adapter);
        selectRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false) {
        });
    }

    /**
     * The adapter keeps the caller's list reference, and every row is redrawn.
     */
    public void setItems(List<FeedbackItem> dataList) {
        if (adapter != null) {
            adapter.setData(dataList);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 设置标题文字
     * @param title 标题文字
     */
    public void setTitleText(String title) {
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    public final void setupListeners() {
        inputEditText.addTextChangedListener(new TextWatcher() {

            // Saved in onTextChanged so afterTextChanged can measure the full current text.
            CharSequence changedText;

            int startSelection = 0;

            int endSelection = 0;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int count, int after) {
                changedText = s;
            }

            @Override
            public void afterTextChanged(Editable s) {
                int length = TextHelper.getCharLength(changedText);

                startSelection = inputEditText.getSelectionStart();
                endSelection = inputEditText.getSelectionEnd();

                // 超出最大长度时删除光标前的一个字符
                if (length > maxLength) {
                    length = maxLength;
                    s.delete(startSelection - 1, endSelection);
                    int tempSelection = startSelection - 1;
                    // setText runs this watcher again, which recounts the trimmed text; the cursor
                    // is then put one place before its old start.
                    inputEditText.setText(s);
                    inputEditText.setSelection(tempSelection);
                }

                currentLength = length;
                updateCountText();
            }
        });

        submitButton.setOnClickListener(new CustomClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Null or empty text keeps the dialog open and notifies no one. Whitespace-only
                // text passes, and the listener gets the text untrimmed.
                String content = inputEditText != null ? inputEditText.getText().toString() : null;
                if (TextUtils.isEmpty(content)) {
                    return;
                }

                if (listener != null) {
                    listener.onSubmit(content);
                }

                closeDialog();
            }
        });
    }

    public final void setMode(int mode) {
        // The early return stops the keyboard from being shown or hidden again when the mode has
        // not changed.
        if (this.mode == mode) {
            return;
        }

        this.mode = mode;

        if (mode == MODE_INPUT) {
            selectRecycler.setVisibility(View.GONE);

            feedbackGroup.setVisibility(View.VISIBLE);
            backButton.setVisibility(View.VISIBLE);
            submitButton.setVisibility(View.VISIBLE);

            // showKeyboard requests focus first, so the soft input targets inputEditText.
            showKeyboard();
        } else {
            selectRecycler.setVisibility(View.VISIBLE);

            feedbackGroup.setVisibility(View.GONE);
            backButton.setVisibility(View.GONE);
            submitButton.setVisibility(View.GONE);

            hideKeyboard();
        }
    }

    public final void showKeyboard() {
        // Focus must come before showSoftInput so the keyboard attaches to this field.
        inputEditText.requestFocus();
        UITools.showSoftInput(getContext(), inputEditText);
    }

    public final void hideKeyboard() {
        UITools.hideSoftInput(inputEditText);
    }

    public final void closeDialog() {
        // The close button, submit and a row tap all end here, so the soft input is always hidden
        // before dismissal.
        hideKeyboard();
        dismiss();
    }

    /**
     * Called from a row's click listener. The optional listener is notified before the dialog is
     * dismissed.
     */
    public final void onItemSelected(FeedbackItem item) {
        if (listener != null) {
            listener.onItemChosen(item);
        }
        closeDialog();
    }

    public void setHint(String hint) {
        inputEditText.setHint(hint);
    }

    public FeedbackListener getListener() {
        return listener;
    }

    public void setListener(FeedbackListener listener) {
        this.listener = listener;
    }

    /**
     * Only refreshes the counter; text already entered is not trimmed and currentLength is
     * unchanged.
     */
    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
        updateCountText();
    }

    public final void updateCountText() {
        if (countView != null) {
            // Example: 12 counted characters with the default limit show "12/100".
            countView.setText(currentLength + "/" + maxLength);
        }
    }

    public void setEditTitle(String title) {
        this.editTitleView.setText(title);
    }

    public interface FeedbackListener {
        void onItemChosen(FeedbackItem item);

        void onSubmit(String text);

        void onClose();
    }

    /**
     * Only title is shown on a row.
     */
    public static class FeedbackItem {
        public String title;
        public String detail;

        public FeedbackItem(String title) {
            this.title = title;
        }

        public FeedbackItem(String title, String detail) {
            this.title = title;
            this.detail = detail;
        }
    }

    /**
     * A non-static inner class, so its view holders can call the dialog's onItemSelected.
     */
    public class FeedbackAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public List<FeedbackItem> feedbackItems;

        public Context context;

        public FeedbackAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getItemCount() {
            // A list that was never set yields zero rows instead of an error.
            return feedbackItems != null ? feedbackItems.size() : 0;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Skips binding when the position is past the end of the list.
            if (feedbackItems != null && feedbackItems.size() > position) {
                ((FeedbackViewHolder) holder).bind(feedbackItems.get(position), position);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
                                                         int viewType) {
            // Passes the parent so the row gets its layout params, but does not attach, because
            // RecyclerView attaches the row itself.
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_feedback_item, parent, false);
            return new FeedbackViewHolder(context, view);
        }

        public void setData(List<FeedbackItem> dataList) {
            feedbackItems = dataList;
        }
    }

    public class FeedbackViewHolder extends RecyclerView.ViewHolder {
        public View rootView;

        public TextView titleView;

        public FeedbackItem item;

        public FeedbackViewHolder(Context context, View itemView) {
            super(itemView);
            rootView = itemView;
            titleView = rootView.findViewById(R.id.item_title);
        }

        /**
         * A null item returns early, so a recycled row keeps its previous title and click
         * listener.
         */
        public void bind(FeedbackItem item, int position) {
            if (item == null) {
                return;
            }

            this.item = item;
            titleView.setText(item.title);
            rootView.setOnClickListener(new CustomClickListener() {
                @Override
                public void onSingleClick(View v) {
                    // Reads the holder's item when clicked, so a recycled row reports the item it
                    // was bound to last.
                    onItemSelected(FeedbackViewHolder.this.item);
                }
            });
        }
    }
}
