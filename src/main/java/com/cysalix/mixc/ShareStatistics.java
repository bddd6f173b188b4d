package com.cysalix.mixc;

import android.text.TextUtils;

import java.util.HashMap;

/**
 * 详情页的收藏、分享统计
 */
public class ShareStatistics {

    /**
     * 收藏事件
     *
     * @param bizType 收藏类型（10 活动、20 礼品、30 商铺、40 专题...）
     * @param bizId   收藏内容id
     * @param bizName 收藏内容名称
     * @param action  收藏或取消收藏
     */
    public static void trackFavorite(int bizType, String bizId, String bizName, String action) {
        HashMap<String, Object> eventMap = new HashMap<>();
        eventMap.put("collect_type", bizType);
        eventMap.put("type_ID", TextUtils.isEmpty(bizId) ? "" : bizId);
        eventMap.put("type_name", TextUtils.isEmpty(bizName) ? "" : bizName);
        eventMap.put("collect_action", TextUtils.isEmpty(action) ? "" : action);
        EventTracker.trackEventMap("collect", eventMap);
    }

    /**
     * 分享事件
     *
     * @param shareType    分享类型
     * @param typeId       分享内容id
     * @param typeName     分享内容名称
     * @param shareChannel 分享渠道
     */
    public static void trackShare(String shareType, String typeId, String typeName, String shareChannel) {
        EventTracker.trackShare(shareType, shareChannel, typeId, typeName);
    }
}
