/*
 * Declares the callbacks a shop-detail screen implements, so its presenter can push shop info, the
 * shop's event list and load errors, and fetch the HTML text layout and image-click listener the
 * screen supplies.
 */
package com.cysalix.mixc.activity.search.view;

import com.cysalix.lib.activity.view.IBaseView;
import com.cysalix.mixc.restful.resultdata.BaseMallEventResultData;
import com.cysalix.mixc.restful.resultdata.ShopDetailResultData;
import com.cysalix.mixc.view.htmlHelper.HtmlTextLayout;

import java.util.List;

public interface IShopDetailView extends IBaseView{
    void updateShopInfo(ShopDetailResultData shopDetailResultData);

    void updateShopEvent(List<BaseMallEventResultData> mallEventList);

    void loadShopDetailInfoFail(String errorMsg);

    HtmlTextLayout getHtmlTextLayout();

    HtmlTextLayout.OnHtmlImageViewClickListener getOnHtmlImageViewCLickListener();
}
