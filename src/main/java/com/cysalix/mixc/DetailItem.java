/*
 * Holds the data a row is drawn from and draws nothing itself. Every constructor chains down to
 * the two-argument one, which fixes value for the item's whole life. Label, sub value, the
 * single-line flag, arrow, divider and expandability stay changeable through setters. setLocation
 * splits a "province,city" string once and stores both parts, so getProName and getCityName read
 * them without parsing again.
 */
package com.cysalix.mixc;

import android.text.SpannableString;
import android.view.View;

/**
 * One row of a LabelCustomView: a label and its value, with the value's optional styling, a
 * second value, an icon and a click action.
 */
public class DetailItem {

    private String label;
    /**
     * Final, so the shown value can only change by building a new item, while the label can be
     * replaced through setTitle.
     */
    private final String value;
    private SpannableString spannableValue;
    private int valueColor;
    private boolean valueSingleLine;
    private boolean wordBreakStrategy;
    private String subValue;
    private boolean subValueSingleLine;
    private int iconResId;
    private View.OnClickListener onClickListener;
    /**
     * These three display flags start as true, so a row has an arrow, can expand and shows its
     * divider unless a setter turns that off.
     */
    private boolean showArrow = true;
    private boolean expandable = true;
    private boolean showDivider = true;
    private String location;
    private String proName;
    private String cityName;

    public DetailItem(String label, String value) {
        this.label = label;
        this.value = value;
    }

    public DetailItem(String label, String value, boolean valueSingleLine) {
        this(label, value);
        this.valueSingleLine = valueSingleLine;
    }

    public DetailItem(String label, String value, String subValue) {
        this(label, value);
        this.subValue = subValue;
    }

    public DetailItem(String label, String value, int iconResId, View.OnClickListener onClickListener) {
        this(label, value);
        this.iconResId = iconResId;
        this.onClickListener = onClickListener;
    }

    public DetailItem(String label, String value, int iconResId, View.OnClickListener onClickListener, boolean valueSingleLine) {
        this(label, value, iconResId, onClickListener);
        this.valueSingleLine = valueSingleLine;
    }

    /**
     * Only this constructor sets valueColor; every other one leaves it at 0.
     */
    public DetailItem(String label, String value, boolean valueSingleLine, int valueColor) {
        this(label, value, valueSingleLine);
        this.valueColor = valueColor;
    }

    public DetailItem(String label, String value, boolean valueSingleLine, SpannableString spannableValue) {
        this(label, value, valueSingleLine);
        this.spannableValue = spannableValue;
    }

    public void setTitle(String title) {
        this.label = title;
    }

    /**
     * Writes the same field that the three-argument String constructor fills.
     */
    public void setSubContent(String subContent) {
        this.subValue = subContent;
    }

    public void setShowArrow(boolean showArrow) {
        this.showArrow = showArrow;
    }

    /** false keeps the divider above this row hidden. */
    public void setShowDivider(boolean showDivider) {
        this.showDivider = showDivider;
    }

    public boolean isShowDivider() {
        return showDivider;
    }

    public void setExpandable(boolean expandable) {
        this.expandable = expandable;
    }

    /** "province,city" of the place the row is about. */
    public void setLocation(String location) {
        this.location = location;
        // The limit of 2 keeps any later commas in the city part: "Guangdong,Shenzhen,Nanshan"
        // gives province "Guangdong" and city "Shenzhen,Nanshan". A string without a comma gives
        // only a province, and null clears both parts.
        String[] parts = location == null ? new String[0] : location.split(",", 2);
        this.proName = parts.length > 0 ? parts[0] : null;
        this.cityName = parts.length > 1 ? parts[1] : null;
    }

    public String getProName() {
        return proName;
    }

    public String getCityName() {
        return cityName;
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
