// Stand-in for androidx.viewbinding (the view-binding runtime, served only by Google's repository): the type generated bindings implement.
package androidx.viewbinding;

import android.view.View;

/** A binding of a layout's views: its root view. */
public interface ViewBinding {
    View getRoot();
}
