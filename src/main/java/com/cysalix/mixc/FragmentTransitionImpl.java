/*
 * Bridges fragment transitions whose transition objects are untyped, with subclasses supplying
 * every operation on them. The concrete helpers compute a view's on-screen bounds, collect views
 * that carry transition names, and temporarily move names from outgoing to incoming shared
 * elements. Names swapped by setNameOverrides are put back by a pre-draw runnable.
 * captureTransitionNames records and clears names so the caller can restore them later.
 * runWithCancellation runs its runnable directly and ignores the signal.
 */
package com.cysalix.mixc;

import android.annotation.SuppressLint;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.RestrictTo;
import androidx.core.os.CancellationSignal;
import androidx.core.view.OneShotPreDrawListener;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import androidx.annotation.NonNull;

@SuppressLint("UnknownNullness")
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
public abstract class FragmentTransitionImpl {
    public abstract boolean canHandle(Object transition);

    public abstract Object cloneTransition(Object transition);

    public abstract Object wrapTransition(Object transition);

    public abstract void addTarget(Object transition, View view);

    public abstract void addTargets(Object transition, ArrayList<View> views);

    public abstract void scheduleHideFragmentView(Object transition, View fragmentView,
            ArrayList<View> exitingViews);

    public abstract void mergeAllTransitions(Object enterTransition,
            Object overlapTransition, ArrayList<View> overlappingViews, Object exitTransition,
            ArrayList<View> exitingViews, Object sharedElementsTransition,
            ArrayList<View> sharedElementsIn);

    public abstract void scheduleRemoveTargets(Object overallTransitionObject,
            ArrayList<View> enteringViews, ArrayList<View> sharedElementViews);

    public abstract void beginDelayedTransition(ViewGroup sceneRoot,
            Object transition);

    public abstract void setSharedElementTargets(Object transitionObject,
            View nonExistentView, ArrayList<View> sharedElementsIn);

    public abstract void setEpicenterRect(Object transition, Rect epicenter);

    public abstract void replaceTargets(Object transition,
            ArrayList<View> oldTargets, ArrayList<View> newTargets);

    public abstract Object mergeTransitionsTogether(Object exitTransition,
            Object enterTransition,
            Object sharedElementTransition);

    /**
     * Leaves bounds untouched when the view is not attached. Otherwise the view's rectangle is
     * mapped through its own matrix and then through each ancestor's scroll, matrix and position,
     * and finally offset by the root view's screen location.
     */
    public void calculateViewBounds(View view, Rect bounds) {
        if (!ViewCompat.isAttachedToWindow(view)) {
            return;
        }
        RectF rect = new RectF();
        rect.set(0, 0, view.getWidth(), view.getHeight());
        Matrix matrix = view.getMatrix();
        matrix.mapRect(rect);
        // Example: a 100×50 view at (10, 20) inside a parent at (0, 0) with scrollY 5, whose root
        // is at screen (0, 60), with identity matrices. The rect becomes (10, 20, 110, 70), then
        // (10, 15, 110, 65), then (10, 75, 110, 125).
        rect.offset(view.getLeft(), view.getTop());
        ViewParent parent = view.getParent();
        // The loop stops at the first parent that is not a View, which is the top of the
        // hierarchy.
        while (parent instanceof View) {
            View parentView = (View) parent;
            rect.offset(-parentView.getScrollX(), -parentView.getScrollY());
            matrix = parentView.getMatrix();
            matrix.mapRect(rect);
            rect.offset(parentView.getLeft(), parentView.getTop());
            parent = parentView.getParent();
        }
        int[] rootLocation = new int[2];
        view.getRootView().getLocationOnScreen(rootLocation);
        rect.offset(rootLocation[0], rootLocation[1]);
        // Each edge is rounded separately to whole pixels.
        bounds.set(Math.round(rect.left), Math.round(rect.top),
                Math.round(rect.right), Math.round(rect.bottom));
    }

    public abstract void removeTarget(Object transition, View view);

    public abstract void excludeTarget(Object transition, View view);

    public abstract Object mergeTransitionsInSequence(Object exitTransition,
            Object enterTransition, Object sharedElementTransition);

    /**
     * Entry i of the result is the former name of views.get(i), and null entries are kept. Each
     * view's name is cleared after it is read.
     */
    public ArrayList<String> captureTransitionNames(ArrayList<View> views) {
        ArrayList<String> names = new ArrayList<>();
        int count = views.size();
        for (int i = 0; i < count; i++) {
            View view = views.get(i);
            names.add(ViewCompat.getTransitionName(view));
            ViewCompat.setTransitionName(view, null);
        }
        return names;
    }

    public void runWithCancellation(
            @NonNull Fragment fragment,
            @NonNull Object transition,
            @NonNull CancellationSignal cancellationSignal,
            @NonNull Runnable runnable
    ) {
        // Runs synchronously on the caller's thread. The fragment, transition and signal are not
        // used here.
        runnable.run();
    }

    public static boolean isNullOrEmpty(List list) {
        return list == null || list.isEmpty();
    }

    /**
     * Appends named views to viewList. Entries already present before the call count as known and
     * are never added twice.
     */
    public static void addTransitioningViews(List<View> viewList, View view) {
        int count = viewList.size();
        // If view is already in the list, nothing below it is collected either.
        if (containsTransitionView(viewList, view, count)) {
            return;
        }
        // Only a view with a transition name is added.
        if (ViewCompat.getTransitionName(view) != null) {
            viewList.add(view);
        }
        // The loop walks only entries appended during this call, including ones added inside the
        // loop, so groups are scanned level by level. A child is scanned only if it was itself
        // added, so nothing beneath an unnamed view is reached, including when view itself has no
        // name.
        for (int i = count; i < viewList.size(); i++) {
            View v = viewList.get(i);
            if (v instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) v;
                int startCount = viewGroup.getChildCount();
                for (int j = 0; j < startCount; j++) {
                    View child = viewGroup.getChildAt(j);
                    if (!containsTransitionView(viewList, child, count)
                            && ViewCompat.getTransitionName(child) != null) {
                        viewList.add(child);
                    }
                }
            }
        }
    }

    /**
     * Compares by identity over only the first startIndex entries.
     */
    public static boolean containsTransitionView(List<View> views, View view, int startIndex) {
        for (int i = 0; i < startIndex; i++) {
            View name = views.get(i);
            if (name == view) {
                return true;
            }
        }
        return false;
    }

    /**
     * A utility to help with the swapping the existing view for
     * shared element.
     */
    public void setNameOverrides(final View sceneRoot,
            final ArrayList<View> sharedElementsOut,
            final ArrayList<View> sharedElementsIn,
            final ArrayList<String> inNames,
            final Map<String, String> nameOverrides) {

        // The count comes from sharedElementsIn. sharedElementsOut and inNames must have at least
        // that many entries, paired by index. nameOverrides must map every non-null outgoing name.
        final int numSharedElements = sharedElementsIn.size();
        final ArrayList<String> outNames = new ArrayList<>();
        for (int i = 0; i < numSharedElements; i++) {
            View view = sharedElementsOut.get(i);
            String name = ViewCompat.getTransitionName(view);
            outNames.add(name);
            // Each outgoing view's name is cleared and given to the incoming view whose inNames
            // entry equals the override. Example: an out view named "a", overrides {"a"→"b"} and
            // inNames ["b"] give incoming view 0 the name "a".
            if (name != null) {
                ViewCompat.setTransitionName(view, null);
                String inName = nameOverrides.get(name);
                for (int j = 0; j < numSharedElements; j++) {
                    if (inName.equals(inNames.get(j))) {
                        ViewCompat.setTransitionName(sharedElementsIn.get(j), name);
                        // Only the first incoming view with a matching name takes the outgoing
                        // name.
                        break;
                    }
                }
            }
        }

        // Restores the original names: inNames for the incoming views and the recorded outNames,
        // including nulls, for the outgoing ones.
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < numSharedElements; i++) {
                    ViewCompat.setTransitionName(sharedElementsIn.get(i), inNames.get(i));
                    ViewCompat.setTransitionName(sharedElementsOut.get(i), outNames.get(i));
                }
            }
        };

        // The restore runs once, just before sceneRoot's next draw.
        OneShotPreDrawListener.add(sceneRoot, runnable);
    }
}
