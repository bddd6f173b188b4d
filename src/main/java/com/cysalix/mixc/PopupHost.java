package com.cysalix.mixc;

import android.widget.ListView;

import androidx.annotation.RestrictTo;

/**
 * A popup host indicates that a popup can exist inside it.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
public interface PopupHost {
    /**
     * @return true if the popup is showing
     */
    boolean isShowing();

    /**
     * Dismiss the popup container
     */
    void dismiss();

    /**
     * @return ListView of popup presented
     */
    ListView getListView();

    /**
     * Show the popup list.
     */
    void show();
}
