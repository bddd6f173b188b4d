/*
 * Carries only annotations that pair ActionMenuView's android:onMenuItemClick attribute with
 * setOnMenuItemClickListener; the class body is empty.
 */
package com.cysalix.mixc;

import android.widget.ActionMenuView;

import androidx.annotation.RestrictTo;

@ow({
        @nw(
                type = ActionMenuView.class,
                attribute = "android:onMenuItemClick",
                method = "setOnMenuItemClickListener")
})
@RestrictTo(RestrictTo.Scope.LIBRARY)
public class x3 {

}
