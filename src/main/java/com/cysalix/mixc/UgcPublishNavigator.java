/*
 * Opens one of two publish screens through the router, each guarded by the "login" interceptor.
 * The entry type is passed as the pathTagData extra, and afterwards a button-click event is logged
 * whose page and button names come from string resources. Both methods accept the same three entry
 * types: openDiscountPublish routes to /ugc/DiscountPublish and openUgcPublish routes to
 * /ugc/publish. Their only other difference is the home-page button label, where the discount
 * route logs btn_public_post_discount_event and the default route logs btn_public_post_event.
 */
package com.cysalix.mixc;

import android.text.TextUtils;

import com.cysalix.lib.utils.ResourceUtils;
import com.melretec.api.launcher.ARouter;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.commonview.R;

public class UgcPublishNavigator {

    /**
     * 路由到优惠的发布界面
     * @param type 发布的入口统计标识
     */
    public static void openDiscountPublish(String type) {
        // Null is mapped to "" because a switch on a null String throws NullPointerException. ""
        // then matches no case.
        if (TextUtils.isEmpty(type)) {
            type = "";
        }
        // Any type not listed here, including "", neither navigates nor logs an event, so the call
        // does nothing at all.
        switch (type) {
            case "pathFromHomePageToPub":
                // The extra carries exactly the matched case string, so the target screen receives
                // the entry type unchanged.
                ARouter.newInstance().build("/ugc/DiscountPublish").setInterceptorNames("login")
                        .withString("pathTagData", "pathFromHomePageToPub").navigation();
                EventTracker.trackButtonClick(ResourceUtils.getString(BaseCommonLibApplication.getInstance(), R.string.page_name_home_event),
                        ResourceUtils.getString(BaseCommonLibApplication.getInstance(), R.string.btn_public_post_discount_event));
                break;

            case "pathFromCreatorPageToPub":
                ARouter.newInstance().build("/ugc/DiscountPublish").setInterceptorNames("login")
                        .withString("pathTagData", "pathFromCreatorPageToPub").navigation();
                EventTracker.trackButtonClick(ResourceUtils.getString(BaseCommonLibApplication.getInstance(), R.string.event_mine),
                        ResourceUtils.getString(BaseCommonLibApplication.getInstance(), R.string.event_public_post));
                break;

            case "pathFromDiscoveryPageToPub":
                ARouter.newInstance().build("/ugc/DiscountPublish").setInterceptorNames("login")
                        .withString("pathTagData", "pathFromDiscoveryPageToPub").navigation();
                EventTracker.trackButtonClick(ResourceUtils.getString(BaseCommonLibApplication.getInstance(), R.string.page_name_discover_event),
                        ResourceUtils.getString(BaseCommonLibApplication.getInstance(), R.string.btn_public_post_event));
                break;
        }

    }

    /**
     * 路由到默认的发布界面
     * @param type 发布的入口统计标识
     */
    public static void openUgcPublish(String type) {
        // Same null guard as openDiscountPublish, so a null or empty type also does nothing here.
        if (TextUtils.isEmpty(type)) {
            type = "";
        }
        switch (type) {
            case "pathFromHomePageToPub":
                ARouter.newInstance().build("/ugc/publish").setInterceptorNames("login")
                        .withString("pathTagData", "pathFromHomePageToPub").navigation();
                // The home and discovery entries log the same btn_public_post_event button name
                // and differ only in the page name.
                EventTracker.trackButtonClick(ResourceUtils.getString(BaseCommonLibApplication.getInstance(), R.string.page_name_home_event),
                        ResourceUtils.getString(BaseCommonLibApplication.getInstance(), R.string.btn_public_post_event));
                break;
            case "pathFromCreatorPageToPub":
                ARouter.newInstance().build("/ugc/publish").setInterceptorNames("login")
                        .withString("pathTagData", "pathFromCreatorPageToPub").navigation();
                EventTracker.trackButtonClick(ResourceUtils.getString(BaseCommonLibApplication.getInstance(), R.string.event_mine),
                        ResourceUtils.getString(BaseCommonLibApplication.getInstance(), R.string.event_public_post));
                break;
            case "pathFromDiscoveryPageToPub":
                ARouter.newInstance().build("/ugc/publish").setInterceptorNames("login")
                        .withString("pathTagData", "pathFromDiscoveryPageToPub").navigation();
                EventTracker.trackButtonClick(ResourceUtils.getString(BaseCommonLibApplication.getInstance(), R.string.page_name_discover_event),
                        ResourceUtils.getString(BaseCommonLibApplication.getInstance(), R.string.btn_public_post_event));
                break;
        }

    }
}
