/*
 * Registers four parameterless routes under group "hotRecommend": three FRAGMENT_V4 entries,
 * including two child fragments, and one ACTIVITY for the full hot-recommend page.
 */
package com.melretec.router;

import com.melretec.commonview.hotrecommend.activity.HomeHotRecommendActivity;
import com.melretec.commonview.hotrecommend.fragment.HomeHotDefaultChildFragment;
import com.melretec.commonview.hotrecommend.fragment.HomeHotRecommendFragment;
import com.melretec.commonview.hotrecommend.fragment.HomeHotRefreshRecommendChildFragment;
import com.melretec.router.annotation.model.RouteType;
import com.melretec.router.annotation.model.RouterModel;
import com.melretec.router.annotation.provider.IRouter;

import java.util.Map;

public class AnnotationRoute$hotRecommend implements IRouter {

    /**
     * "/hotRecommend/child" and "/hotRecommend/childV2" are separate keys that map to different
     * fragment classes, so changing one key's class affects only that route; the bare
     * "/hotRecommend" key is likewise independent of "/hotRecommend/all".
     */
    @Override
    public void loadData(Map<String, RouterModel> map) {
        // 话题热点推荐的子fragmentV2
        map.put("/hotRecommend/childV2", RouterModel.build("/hotRecommend/childV2", "hotRecommend", HomeHotRefreshRecommendChildFragment.class, RouteType.FRAGMENT_V4));
        // 发现-潮流好物内嵌入面
        map.put("/hotRecommend", RouterModel.build("/hotRecommend", "hotRecommend", HomeHotRecommendFragment.class, RouteType.FRAGMENT_V4));
        // 热推页面
        map.put("/hotRecommend/all", RouterModel.build("/hotRecommend/all", "hotRecommend", HomeHotRecommendActivity.class, RouteType.ACTIVITY));
        // 热推的子fragment
        map.put("/hotRecommend/child", RouterModel.build("/hotRecommend/child", "hotRecommend", HomeHotDefaultChildFragment.class, RouteType.FRAGMENT_V4));
    }
}
