/*
 * Empty class whose annotations carry all its content: RestrictTo limits use to the library, and
 * four entries tie ExpandableListView listener attributes to setters.
 */
package com.cysalix.mixc;

import android.widget.ExpandableListView;

import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY)
@ow({
        // Each entry gives the XML attribute, the setter of the same listener, and the view class;
        // together they cover child click, group click, collapse and expand.
        @nw(attribute = "android:onChildClick", method = "setOnChildClickListener", type = ExpandableListView.class),
        @nw(attribute = "android:onGroupClick", method = "setOnGroupClickListener", type = ExpandableListView.class),
        @nw(attribute = "android:onGroupCollapse", method = "setOnGroupCollapseListener", type = ExpandableListView.class),
        @nw(attribute = "android:onGroupExpand", method = "setOnGroupExpandListener", type = ExpandableListView.class)
})
public class ExpandableListViewBindingAdapter {
}
