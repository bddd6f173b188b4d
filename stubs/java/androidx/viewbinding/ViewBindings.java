// Stand-in for androidx.viewbinding (the view-binding runtime, served only by Google's repository): the lookup generated bindings call.
package androidx.viewbinding;

import android.view.View;
import android.view.ViewGroup;

/** Finds a binding's views below its root. */
public final class ViewBindings {
    private ViewBindings() {
    }

    /** The root's direct child with the id, else a view with it further down, else null. */
    @SuppressWarnings("unchecked")
    public static <T extends View> T findChildViewById(View rootView, int id) {
        if (!(rootView instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) rootView;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child.getId() == id) {
                return (T) child;
            }
        }
        return rootView.findViewById(id);
    }
}
