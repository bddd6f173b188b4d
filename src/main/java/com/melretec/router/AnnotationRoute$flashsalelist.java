/*
 * Adds the fragment route "/flashsalelist" to the caller's map, tagged FRAGMENT_V4. The key and
 * the built path are identical, and the group matches the segment.
 */
package com.melretec.router;

import com.melretec.groupbuy.fragment.FlashSaleFragment;
import com.melretec.router.annotation.model.RouteType;
import com.melretec.router.annotation.model.RouterModel;
import com.melretec.router.annotation.provider.IRouter;

import java.util.Map;

public class AnnotationRoute$flashsalelist implements IRouter {
    @Override // com.melretec.router.annotation.provider.IRouter
    public void loadData(Map<String, RouterModel> map) {
        map.put("/flashsalelist", RouterModel.build("/flashsalelist", "flashsalelist", FlashSaleFragment.class, RouteType.FRAGMENT_V4));
    }
}
