/*
 * Writes a goods title into a TextView, with optional labels in front, each label followed by a
 * space.
 */
package com.cysalix.mixc;

import android.widget.TextView;

/**
 * Goods titles with their labels in front: new members' price and discount.
 */
public final class TextViewHelper {
    private TextViewHelper() {
    }

    public static void setTitleWithLabels(TextView view, String title, boolean newMember, boolean hasDiscount) {
        StringBuilder text = new StringBuilder();
        if (newMember) {
            text.append(view.getContext().getString(R.string.groupbuy_label_new_member)).append(' ');
        }
        if (hasDiscount) {
            text.append(view.getContext().getString(R.string.groupbuy_label_discount)).append(' ');
        }
        // With newMember true, hasDiscount false and title "Tee", the text is the new-member
        // label, a space, then "Tee". A null title leaves only the labels.
        view.setText(text.append(title == null ? "" : title));
    }
}
