/*
 * Registers the ugc group's navigation table by having loadData write one RouterModel per path
 * into a caller-supplied map keyed by that path. Each entry pairs the path with the Activity or
 * Fragment class to open and with a RouteType telling the router how to treat that class. The
 * class holds no fields, so its whole effect is the entries it leaves in datas. Five of the paths
 * take a parameter, and for those the stored template differs from the map key.
 */
package com.melretec.router;

import com.cysalix.mixc.ugc.activity.UGCActivityListActivity;
import com.cysalix.mixc.ugc.activity.UGCAddNewContentActivity;
import com.cysalix.mixc.ugc.activity.UGCAuthApplyActivity;
import com.cysalix.mixc.ugc.activity.UGCAuthenticationActivity;
import com.cysalix.mixc.ugc.activity.UGCBrandDetailActivity;
import com.cysalix.mixc.ugc.activity.UGCDetailActivity;
import com.cysalix.mixc.ugc.activity.UGCDiscountPubContentsActivity;
import com.cysalix.mixc.ugc.activity.UGCEventDetailActivity;
import com.cysalix.mixc.ugc.activity.UGCLocationListActivity;
import com.cysalix.mixc.ugc.activity.UGCMallListActivity;
import com.cysalix.mixc.ugc.activity.UGCPersonalDetailActivity;
import com.cysalix.mixc.ugc.activity.UGCPhotoListViewActivity;
import com.cysalix.mixc.ugc.activity.UGCPubContentsActivity;
import com.cysalix.mixc.ugc.activity.UGCTagListActivity;
import com.cysalix.mixc.ugc.activity.UGCTagSearchResultActivity;
import com.cysalix.mixc.ugc.activity.choose.ChooseMallActivity;
import com.cysalix.mixc.ugc.activity.choose.ChooseShopActivity;
import com.cysalix.mixc.ugc.activity.choose.SelectGoodsActivity;
import com.cysalix.mixc.ugc.activity.follow.fragment.discovery.FollowPostContentHomeFragment;
import com.cysalix.mixc.ugc.activity.follow.fragment.homefollow.HomeFollowPostContentFragment;
import com.cysalix.mixc.ugc.activity.myfollow.fragment.FansListFragment;
import com.cysalix.mixc.ugc.activity.topicDetail.UGCTopicDetailActivity;
import com.cysalix.mixc.ugc.activity.topicList.UGCTopicListActivity;
import com.melretec.router.annotation.model.RouteType;
import com.melretec.router.annotation.model.RouterModel;
import com.melretec.router.annotation.provider.IRouter;

import java.util.Map;

public class AnnotationRoute$ugc implements IRouter {
  /**
   * Every entry repeats its key as the model's path, with a query template added where one is
   * needed, and uses "ugc" as the group. A caller can only reach an entry through its exact key
   * string. Map.put replaces any value already under the same key, so calling this twice leaves
   * the same entries. A null datas throws NullPointerException at the first put.
   */
  @Override
  public void loadData(Map<String, RouterModel> datas) {
    // Plain routes like this one carry no query, so the stored path equals the key exactly.
    datas.put("/ugc/activities", RouterModel.build("/ugc/activities", "ugc", UGCActivityListActivity.class, RouteType.ACTIVITY));

    datas.put("/ugc/locations", RouterModel.build("/ugc/locations", "ugc", UGCLocationListActivity.class, RouteType.ACTIVITY));

    // FRAGMENT_V4 marks a Fragment target rather than an Activity; the same type is also used for
    // "/ugc/home/follow" and "/ugc/myfans".
    datas.put("/ugc/postcontent", RouterModel.build("/ugc/postcontent", "ugc", FollowPostContentHomeFragment.class, RouteType.FRAGMENT_V4));

    // The key stays "/ugc/event/detail" while the stored path adds "?eventId=%1$s", a
    // java.util.Formatter slot for the first argument. For example, String.format with "42" gives
    // "/ugc/event/detail?eventId=42". The same split between key and template applies to
    // "/ugc/detail" (bizId), "/ugc/author/detail" (authorId), "/ugc/brand/detail" (brandTagId) and
    // "/ugc/topic/detail" (topicId).
    datas.put("/ugc/event/detail", RouterModel.build("/ugc/event/detail?eventId=%1$s", "ugc", UGCEventDetailActivity.class, RouteType.ACTIVITY));

    datas.put("/ugc/DiscountPublish", RouterModel.build("/ugc/DiscountPublish", "ugc", UGCDiscountPubContentsActivity.class, RouteType.ACTIVITY));

    datas.put("/ugc/detail", RouterModel.build("/ugc/detail?bizId=%1$s", "ugc", UGCDetailActivity.class, RouteType.ACTIVITY));

    datas.put("/ugc/select/goods", RouterModel.build("/ugc/select/goods", "ugc", SelectGoodsActivity.class, RouteType.ACTIVITY));

    datas.put("/ugc/choose/mall", RouterModel.build("/ugc/choose/mall", "ugc", ChooseMallActivity.class, RouteType.ACTIVITY));

    datas.put("/ugc/taglist", RouterModel.build("/ugc/taglist", "ugc", UGCTagListActivity.class, RouteType.ACTIVITY));

    datas.put("/ugc/home/follow", RouterModel.build("/ugc/home/follow", "ugc", HomeFollowPostContentFragment.class, RouteType.FRAGMENT_V4));

    datas.put("/ugc/search/tag", RouterModel.build("/ugc/search/tag", "ugc", UGCTagSearchResultActivity.class, RouteType.ACTIVITY));

    datas.put("/ugc/author/detail", RouterModel.build("/ugc/author/detail?authorId=%1$s", "ugc", UGCPersonalDetailActivity.class, RouteType.ACTIVITY));

    datas.put("/ugc/choose/shop", RouterModel.build("/ugc/choose/shop", "ugc", ChooseShopActivity.class, RouteType.ACTIVITY));

    datas.put("/ugc/brand/detail", RouterModel.build("/ugc/brand/detail?brandTagId=%1$s", "ugc", UGCBrandDetailActivity.class, RouteType.ACTIVITY));

    datas.put("/ugc/topic/detail", RouterModel.build("/ugc/topic/detail?topicId=%1$s", "ugc", UGCTopicDetailActivity.class, RouteType.ACTIVITY));

    datas.put("/ugc/malls", RouterModel.build("/ugc/malls", "ugc", UGCMallListActivity.class, RouteType.ACTIVITY));

    datas.put("/ugc/myfans", RouterModel.build("/ugc/myfans", "ugc", FansListFragment.class, RouteType.FRAGMENT_V4));

    datas.put("/ugc/creator/authApply", RouterModel.build("/ugc/creator/authApply", "ugc", UGCAuthApplyActivity.class, RouteType.ACTIVITY));

    datas.put("/ugc/addPop", RouterModel.build("/ugc/addPop", "ugc", UGCAddNewContentActivity.class, RouteType.ACTIVITY));

    datas.put("/ugc/topicList", RouterModel.build("/ugc/topicList", "ugc", UGCTopicListActivity.class, RouteType.ACTIVITY));

    datas.put("/ugc/publish", RouterModel.build("/ugc/publish", "ugc", UGCPubContentsActivity.class, RouteType.ACTIVITY));

    datas.put("/ugc/creator/authentication", RouterModel.build("/ugc/creator/authentication", "ugc", UGCAuthenticationActivity.class, RouteType.ACTIVITY));

    // Every key in this method is distinct, so the order of the puts does not change the resulting
    // map contents.
    datas.put("/ugc/pub/photos", RouterModel.build("/ugc/pub/photos", "ugc", UGCPhotoListViewActivity.class, RouteType.ACTIVITY));
  }
}
