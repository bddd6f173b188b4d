/*
 * Registers the "/allGifts" path as a fragment route in the caller's map, so a later lookup by
 * that exact key returns the built RouterModel.
 */
package com.melretec.router;

import com.melretec.mixcmarket.fragment.MixcNewGiftFragment;
import com.melretec.router.annotation.model.RouteType;
import com.melretec.router.annotation.model.RouterModel;
import com.melretec.router.annotation.provider.IRouter;

import java.util.Map;

public class AnnotationRoute$allGifts implements IRouter {
    @Override // com.melretec.router.annotation.provider.IRouter
    public void loadData(Map<String, RouterModel> map) {
        // Tagged FRAGMENT_V4 rather than ACTIVITY; the key and the built path are the same string.
        map.put("/allGifts", RouterModel.build("/allGifts", "allGifts", MixcNewGiftFragment.class, RouteType.FRAGMENT_V4));
    }
}
