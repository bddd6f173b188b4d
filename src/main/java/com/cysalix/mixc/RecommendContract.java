package com.cysalix.mixc;

import com.cysalix.lib.activity.view.IListView;
import com.cysalix.lib.restful.resultdata.BaseRestfulListResultData;
import com.melretec.groupbuy.model.ShoppingCarRecommendGoodModel;

/**
 * The page that lists the goods recommended under the cart, page by page.
 */
public interface RecommendContract {

    interface RecommendView extends IListView<ShoppingCarRecommendGoodModel, BaseRestfulListResultData> {
        void onRecommendEmpty();
    }
}
