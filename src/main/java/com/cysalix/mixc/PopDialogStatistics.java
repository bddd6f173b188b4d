/*
 * Reports analytics for the home pop-up ad. A click goes through EventTracker.onClickEvent under
 * event id 6800001 with biz type, action and pop-up id, then reportPopDialogShow sends a
 * resource_click event map describing the same pop-up.
 */
package com.cysalix.mixc;

import android.text.TextUtils;

import com.cysalix.lib.BaseLibApplication;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.main.R;
import com.melretec.main.model.PopDialogInfo;

import java.util.HashMap;

/**
 * 首页弹窗广告数据统计
 */
public class PopDialogStatistics {

    /**
     * 点击事件统计
     *
     * @param popDialogInfo
     * @param action
     */
    public static void reportPopDialogClick(PopDialogInfo popDialogInfo, String action) {
        if (popDialogInfo != null) {
            HashMap<String, String> customEventMap = new HashMap<>();
            // Empty or null ids are stored as empty strings so each key is always present.
            customEventMap.put("bizType", TextUtils.isEmpty(popDialogInfo.getBizID()) ? "" : popDialogInfo.getBizID());
            customEventMap.put("action", action);
            customEventMap.put("popupID", TextUtils.isEmpty(popDialogInfo.getPopupID()) ? "" : popDialogInfo.getPopupID());

            EventTracker.onClickEvent(BaseCommonLibApplication.getInstance(), "6800001", customEventMap);
            // is_skip is 0 only for the action native; any other action, such as close, sends 1.
            reportPopDialogShow(popDialogInfo,!action.equals("native") ? 1 : 0);
        }
    }

    /**
     * 弹窗资源点击统计
     * @param popDialogInfo
     * @param is_skip 是否跳过，1是，0否
     */
    public static void reportPopDialogShow(PopDialogInfo popDialogInfo,int is_skip) {
        // popDialogInfo must be non-null here; name and image URL are added only when non-empty,
        // while the id falls back to an empty string.
        HashMap<String, Object> exposureData = new HashMap<>();
        // 资源内容名称，为空时不上报
        if(!TextUtils.isEmpty(popDialogInfo.getName())){
            exposureData.put("resource_content_name", popDialogInfo.getName());
        }
        exposureData.put("resource_ID", TextUtils.isEmpty(popDialogInfo.getPopupID()) ? "" : popDialogInfo.getPopupID());
        // Location and type labels come from string resources, so their text follows the app's
        // locale.
        exposureData.put("resource_location", BaseLibApplication.getInstance().getResources().getString(R.string.easy_view_type_home_dialog_ad));
        exposureData.put("resource_type", BaseLibApplication.getInstance().getResources().getString(R.string.easy_view_type_resource));
        // 是否跳过，1是，0否
        exposureData.put("is_skip", is_skip);
        // 图片链接，为空时不上报
        if(!TextUtils.isEmpty(popDialogInfo.getImageURL())){
            exposureData.put("resource_url", popDialogInfo.getImageURL());
        }
        EventTracker.trackEventMap("resource_click", exposureData);
    }
}
