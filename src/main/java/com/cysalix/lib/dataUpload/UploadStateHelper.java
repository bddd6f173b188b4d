/*
 * Keeps a once-only skip mark per page; canUpload and resetUploadTime just forward to the two
 * synchronized methods.
 */
package com.cysalix.lib.dataUpload;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * 记录各页面的上报状态：页面被标记忽略后，下一次检查返回 false 并清除标记。
 */
public class UploadStateHelper {

    /**
     * 被标记忽略下一次上报的页面，弱引用，页面销毁后自动移除
     */
    private static final Set<PageEventUploadAble> IGNORED_PAGES =
            Collections.newSetFromMap(new WeakHashMap<PageEventUploadAble, Boolean>());

    public static synchronized boolean canUploadPageEvent(PageEventUploadAble page) {
        // remove returns true only when the mark was there, so one mark blocks exactly one check.
        // Both synchronized methods share the class lock because the weak map is not thread-safe.
        return !IGNORED_PAGES.remove(page);
    }

    public static boolean canUpload(PageEventUploadAble page) {
        return canUploadPageEvent(page);
    }

    public static synchronized void setIgnoreUploadTime(PageEventUploadAble page) {
        if (page != null) {
            IGNORED_PAGES.add(page);
        }
    }

    public static void resetUploadTime(PageEventUploadAble page) {
        setIgnoreUploadTime(page);
    }
}
