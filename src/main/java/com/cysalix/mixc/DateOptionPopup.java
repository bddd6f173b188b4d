/*
 * Bottom-anchored dialog that lists string options plus a cancel row. setOptions and
 * setSelectedIndex only store values. show rebuilds every row from them, so they must be set
 * before show to take effect. Tapping an option records it as selected, dismisses the dialog and
 * then reports it. Tapping cancel dismisses and calls onCancel.
 */
package com.cysalix.mixc;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysalix.lib.utils.ScreenUtils;
import com.melretec.scanpoint.R;

/**
 * A bottom list of date options (this month, earlier...) with a cancel row; a tap on an option
 * marks it and reports its index and title.
 */
public class DateOptionPopup {
    /**
     * Receives exactly one call per tap: onCancel for the cancel row, or onOptionSelected with the
     * tapped index and its title.
     */
    public interface Callback {
        void onCancel();

        void onOptionSelected(int selectIndex, String selectedTitle);
    }

    public final Dialog dialog;
    public final LinearLayout optionLayout;
    public final Callback callback;
    /**
     * Empty by default, so show without setOptions lists only the cancel row.
     */
    public String[] options = new String[0];
    /**
     * Defaults to 0, marking the first option. An index outside the options marks none.
     */
    public int selectedIndex;

    public DateOptionPopup(Context context, Callback callback) {
        this.callback = callback;
        dialog = new Dialog(context);
        optionLayout = new LinearLayout(context);
        optionLayout.setOrientation(LinearLayout.VERTICAL);
        optionLayout.setBackgroundResource(R.color.white);
        dialog.setContentView(optionLayout);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setGravity(Gravity.BOTTOM);
        }
    }

    public void setOptions(String[] options) {
        this.options = options;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public void show() {
        // Rows are rebuilt on each show, so a reopened dialog marks whatever selectedIndex now
        // holds.
        optionLayout.removeAllViews();
        for (int i = 0; i < options.length; i++) {
            // A per-iteration copy, since the click lambda needs a final value.
            final int index = i;
            addRow(options[i], i == selectedIndex, v -> {
                // The selection is recorded and the dialog dismissed before the callback, so the
                // callback sees the new index and a closed dialog.
                selectedIndex = index;
                dialog.dismiss();
                callback.onOptionSelected(index, options[index]);
            });
        }
        // The cancel row is never marked selected and does not change selectedIndex.
        addRow(optionLayout.getContext().getString(R.string.cancel), false, v -> { dialog.dismiss(); callback.onCancel(); });
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public final void addRow(String text, boolean selected, View.OnClickListener listener) {
        TextView row = new TextView(optionLayout.getContext());
        row.setText(text);
        row.setGravity(Gravity.CENTER);
        row.setSelected(selected);
        // Only the selected row gets the highlight color. Each row is full width and 50 dp tall,
        // converted with ScreenUtils.
        row.setTextColor(optionLayout.getContext().getResources().getColor(selected ? R.color.color_fd6759 : R.color.color_333333));
        row.setOnClickListener(listener);
        optionLayout.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dp2px(50)));
    }
}
