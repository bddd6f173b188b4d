package com.cysalix.lib.common.swipbackhelper;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Swipe-back for activities. An activity calls {@link #onCreate}, {@link #onPostCreate} and
 * {@link #onDestroy} from its own callbacks and configures its page through
 * {@link #getCurrentPage}. Pages are kept in opening order so a swiped page can move the one
 * below it.
 */
public final class SwipeBackHelper {

    private static final List<SwipeBackPage> PAGES = new ArrayList<>();

    private SwipeBackHelper() {
    }

    /**
     * The page registered for activity, or null if it has none.
     */
    public static SwipeBackPage findHelperByActivity(Activity activity) {
        for (SwipeBackPage page : PAGES) {
            if (page.getActivity() == activity) {
                return page;
            }
        }
        return null;
    }

    /**
     * The page registered for activity. An activity that did not call {@link #onCreate} gets a
     * page that is not registered and never attached, so its settings change nothing.
     */
    public static SwipeBackPage getCurrentPage(Activity activity) {
        SwipeBackPage page = findHelperByActivity(activity);
        return page != null ? page : new SwipeBackPage(activity);
    }

    /**
     * Registers a page for activity; call from onCreate.
     */
    public static void onCreate(Activity activity) {
        SwipeBackPage page = findHelperByActivity(activity);
        if (page == null) {
            page = new SwipeBackPage(activity);
            PAGES.add(page);
        }
        page.onCreate();
    }

    /**
     * Wraps the activity's content in the swipe layout; call from onPostCreate, after onCreate.
     */
    public static void onPostCreate(Activity activity) {
        SwipeBackPage page = findHelperByActivity(activity);
        if (page == null) {
            throw new IllegalStateException("SwipeBackHelper.onCreate(activity) must be called first");
        }
        page.onPostCreate();
    }

    /**
     * Forgets the page of activity; call from onDestroy.
     */
    public static void onDestroy(Activity activity) {
        SwipeBackPage page = findHelperByActivity(activity);
        if (page != null) {
            page.onDestroy();
            PAGES.remove(page);
        }
    }

    /**
     * The page opened just before page, or null.
     */
    static SwipeBackPage getPrePage(SwipeBackPage page) {
        int index = PAGES.indexOf(page);
        return index > 0 ? PAGES.get(index - 1) : null;
    }
}
