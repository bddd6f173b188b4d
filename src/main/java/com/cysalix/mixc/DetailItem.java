package com.cysalix.mixc;

import android.text.SpannableString;
import android.view.View;

/**
 * One row of a LabelCustomView: a label and its value, with the value's optional styling, a
 * second value, an icon and a click action.
 */
public class DetailItem {

    private final String label;
    private final String value;
    private SpannableString spannableValue;
    private int valueColor;
    private boolean valueSingleLine;
    private boolean wordBreakStrategy;
    private String subValue;
    private boolean subValueSingleLine;
    private int iconResId;
    private View.OnClickListener onClickListener;

    public DetailItem(String label, String value) {
        this.label = label;
        this.value = value;
    }

    public String getLabel() {
        return label;
    }

    public String getValue() {
        return value;
    }

    public SpannableString getSpannableValue() {
        return spannableValue;
    }

    /**
     * 0 means the view's own value colour.
     */
    public int getValueColor() {
        return valueColor;
    }

    public boolean isValueSingleLine() {
        return valueSingleLine;
    }

    public void setValueSingleLine(boolean valueSingleLine) {
        this.valueSingleLine = valueSingleLine;
    }

    public boolean isWordBreakStrategy() {
        return wordBreakStrategy;
    }

    public String getSubValue() {
        return subValue;
    }

    public boolean isSubValueSingleLine() {
        return subValueSingleLine;
    }

    public int getIconResId() {
        return iconResId;
    }

    public View.OnClickListener getOnClickListener() {
        return onClickListener;
    }
}
