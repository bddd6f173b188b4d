/*
 * Compound view that wraps a DrawableEditText and a clear button, both inflated from one layout.
 * The constructor reads the hint, hint colour and background from styled attributes before
 * initView runs, because initView applies the hint. The clear button starts hidden and only the
 * text watcher added by setEtListener makes it visible, so without that call it stays hidden.
 * Tapping it empties the text, then notifies clearListener. The remaining setters forward to the
 * inner edit text, most of them after a null check.
 */
package com.veltara.mapkit.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysalix.mixc.OnClearListener;
import com.cysalix.mixc.OnDrawableRightListener;
import com.cysalix.mixc.OnEditTextChangeListener;
import com.cysalix.mixc.OnFinishedListener;
import androidx.annotation.RequiresApi;
import com.veltara.mapkit.R;

public class ClearEditText extends RelativeLayout{

    public Context context;

    public DrawableEditText editText;
    public TextView clearView;
    public String hint;
    public int hintColor;
    public Drawable background;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // With null attrs, as passed by the single-argument constructor, each value falls back to
        // its default, so the hint is null.
        TypedArray t = context.obtainStyledAttributes(attrs, R.styleable.ClearEditText);
        hint = t.getString(R.styleable.ClearEditText_clear_hint);
        // Uses the hint_color resource when the attribute is absent.
        hintColor = t.getColor(R.styleable.ClearEditText_clear_hintcolor, context.getResources().getColor(R.color.hint_color));
        background = t.getDrawable(R.styleable.ClearEditText_clear_background);
        // All values are read before recycling, since the TypedArray must not be used afterwards.
        t.recycle();
        // Must run after the attributes are read, because initView passes the hint field to
        // setHint.
        initView();
        // View.setBackground needs API level 16, so on older versions the styled background is not
        // applied.
        if (background != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            setClearBackground(background);
        }
    }

    public final void initView() {
        // Inflating with this as the root attaches the layout's children to this RelativeLayout,
        // so the lookups below find them.
        View view = View.inflate(context, R.layout.mapkit_v_edit_clear_lay, this);
        editText = view.findViewById(R.id.et_clear);
        clearView = view.findViewById(R.id.tv_clear);
        clearView.setVisibility(GONE);
        clearView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Emptying the text fires any watcher added by setEtListener, which hides the
                // clear button again.
                editText.setText("");
                if(clearListener != null){
                    clearListener.clear();
                }
            }
        });
        setHint(hint);
    }

    /**
     * Null listeners are skipped, so passing null keeps any listener set earlier rather than
     * removing it.
     */
    public void setDrawableListeners(OnFinishedListener leftListener,
                                            final OnDrawableRightListener rightListener){
        if(editText != null){
            if(leftListener != null){
                editText.setOnDrawableLeftListener(leftListener);
            }
            if(rightListener != null) {
                editText.setOnDrawableRightListener(rightListener);
            }
        }
    }

    public String getText(){
        return editText.getText().toString();
    }

    /**
     * Set by setClearListener and called after the clear button empties the text.
     */
    public OnClearListener clearListener;

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    private void setClearBackground(Drawable drawable){
        if(editText != null){
            editText.setBackground(drawable);
        }
    }

    public void setClearListener(OnClearListener listener){
        clearListener = listener;
    }

    public void setEnable(boolean isEnable){
        if(editText != null){
            editText.setEnabled(isEnable);
            // The text colour becomes black whether the field is being enabled or disabled.
            editText.setTextColor(getResources().getColor(android.R.color.black));
        }
    }

    /**
     * Each call adds another watcher and earlier ones stay registered. Clear-button visibility is
     * updated even when the listener is null.
     */
    public void setEtListener(final OnEditTextChangeListener listener){
        if(editText != null) {
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                    if (listener != null) {
                        listener.onBeforeTextChanged(charSequence.toString(), start, count, after);
                    }
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                    String text = charSequence.toString();
                    // Show the clear button only while there is text
                    clearView.setVisibility(text.length() > 0 ? VISIBLE : GONE);
                    if (listener != null) {
                        // The before count is not forwarded; the listener receives only the text,
                        // start and count.
                        listener.onTextChanged(text, start, count);
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    if (listener != null) {
                        listener.onAfterTextChanged(editable);
                    }
                }
            });
        }
    }

    public void setHint(String hint){
        if(editText != null){
            editText.setHint(hint);
        }
    }

    public void setInputType(boolean isDigit){
        // Picks the plain number or plain text input class, with no variation or flags added.
        editText.setInputType(isDigit ? InputType.TYPE_CLASS_NUMBER : InputType.TYPE_CLASS_TEXT);
    }

    public void setText(String text){
        if(editText != null){
            editText.setText(text);
        }
    }
}
