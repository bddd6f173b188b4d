package com.cysalix.mixc;

import android.view.View;

/**
 * One entry of the publish pages' bottom tag bar: its icon, name, click and whether it is enabled.
 */
public class UgcPubTagItem {
    private final int iconResId;
    private final String name;
    private final View.OnClickListener onClickListener;
    private boolean enabled = true;

    public UgcPubTagItem(int iconResId, String name, View.OnClickListener onClickListener) {
        this.iconResId = iconResId;
        this.name = name;
        this.onClickListener = onClickListener;
    }

    public int getIconResId() {
        return iconResId;
    }

    public String getName() {
        return name;
    }

    public View.OnClickListener getOnClickListener() {
        return onClickListener;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
