package com.cysalix.lib.activity;

import java.util.HashSet;
import java.util.Set;

/**
 * 记录已经弹出的对话框式 Activity（按类名），避免同类提示重复弹出
 */
public class DialogActivityManager {

    private static final Set<String> sDialogActivities = new HashSet<>();

    private DialogActivityManager() {
    }

    /**
     * 记录一个已弹出的对话框 Activity
     *
     * @param name 对话框 Activity 的类名
     */
    public static synchronized void addDialogActivity(String name) {
        sDialogActivities.add(name);
    }

    /**
     * @param name 对话框 Activity 的类名
     * @return 是否已记录
     */
    public static synchronized boolean hasDialogActivity(String name) {
        return sDialogActivities.contains(name);
    }
}
