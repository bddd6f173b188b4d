/*
 * Finds grey groups by code in the grey info list the application holds. From the first group of a
 * code it derives whether a feature is on and a value from 1 to 3. Every public method goes
 * through getGroups, which scans the list on each call and caches nothing. getGroups returns null
 * when the app, the list or the code is missing.
 */
package com.cysalix.mixc;

import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.basecommonlib.grey.AppGreyGroupModel;
import com.melretec.basecommonlib.grey.AppGreyInfoModel;

import java.util.List;

/**
 * 灰度分组：从应用保存的灰度信息中按灰度编码取分组
 */
public class GreyGroupHelper {

    /**
     * 灰度编码 code 的第一个分组，没有时返回 null
     */
    public static AppGreyGroupModel getGroupModel(String code) {
        List<AppGreyGroupModel> groups = getGroups(code);
        // Only the first group counts; later groups for the same code are ignored.
        return groups == null || groups.isEmpty() ? null : groups.get(0);
    }

    /**
     * 灰度编码 code 中分组号为 featureKey 或 otherKey 的分组，没有时返回 null
     */
    public static AppGreyGroupModel getGroupModelByFeatures(String code, String featureKey, String otherKey) {
        List<AppGreyGroupModel> groups = getGroups(code);
        if (groups == null) {
            return null;
        }
        for (AppGreyGroupModel group : groups) {
            // featureKey and otherKey must be non-null because equals is called on them; a group
            // with a null id simply does not match.
            if (group != null && (featureKey.equals(group.getGroupId()) || otherKey.equals(group.getGroupId()))) {
                return group;
            }
        }
        return null;
    }

    /**
     * 灰度编码 code 的分组是否为新功能分组（分组号以 new 开头或为 has_feature）
     */
    public static boolean isEnabled(String code) {
        AppGreyGroupModel group = getGroupModel(code);
        if (group == null || group.getGroupId() == null) {
            return false;
        }
        // For example, an id such as "new_ui" or GREY_GROUP_KEY_HAS_FEATURE counts as enabled, and
        // any other id does not.
        return group.getGroupId().startsWith("new") || AppGreyInfoModel.GREY_GROUP_KEY_HAS_FEATURE.equals(group.getGroupId());
    }

    /**
     * 灰度编码 code 对应的版本值：新功能分组为 3，其他分组为 2，没有分组时为 1
     */
    public static int getGreyValue(String code) {
        AppGreyGroupModel group = getGroupModel(code);
        if (group == null) {
            return 1;
        }
        // isEnabled repeats the lookup. A group whose id is null gives 2, because isEnabled
        // returns false for it.
        return isEnabled(code) ? 3 : 2;
    }

    private static List<AppGreyGroupModel> getGroups(String code) {
        BaseCommonLibApplication app = BaseCommonLibApplication.getApp();
        if (app == null || app.getAppGreyInfos() == null) {
            return null;
        }
        for (AppGreyInfoModel info : app.getAppGreyInfos()) {
            // code must be non-null. The first info with a matching code wins, even if its groups
            // are null.
            if (info != null && code.equals(info.getCode())) {
                return info.getGroups();
            }
        }
        return null;
    }
}
