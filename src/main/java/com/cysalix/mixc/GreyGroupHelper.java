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
            if (group != null && (featureKey.equals(group.getGroupId()) || otherKey.equals(group.getGroupId()))) {
                return group;
            }
        }
        return null;
    }

    private static List<AppGreyGroupModel> getGroups(String code) {
        BaseCommonLibApplication app = BaseCommonLibApplication.getInstance2();
        if (app == null || app.getAppGreyInfos() == null) {
            return null;
        }
        for (AppGreyInfoModel info : app.getAppGreyInfos()) {
            if (info != null && code.equals(info.getCode())) {
                return info.getGroups();
            }
        }
        return null;
    }
}
