/*
 * The gift exchange detail screen works through this view. It receives the loaded detail or a load
 * error, and it learns the outcome of an exchange as the resulting exchange info or a message. It
 * also supplies the HTML layout and image-click listener used to render rich text.
 */
package com.cysalix.mixc.activity.mixcmarket.view;

import com.cysalix.lib.activity.view.IBaseView;
import com.cysalix.mixc.restful.resultdata.ExchangeInfoResultData;
import com.cysalix.mixc.restful.resultdata.GiftExchangeDetailResultData;
import com.cysalix.mixc.view.htmlHelper.HtmlTextLayout;

/**
 * Description      兑换详情的view
 */
public interface IMixcExchangeGiftDetailView extends IBaseView{
    void onLoadDataFail(String msg);
    HtmlTextLayout.OnHtmlImageViewClickListener getOnHtmlImageViewCLickListener();
    HtmlTextLayout getHtmlTextLayout();
    void updateView(GiftExchangeDetailResultData data);
    void exchangeGiftSuccessful(ExchangeInfoResultData data);
    void exchangeGiftFail(String msg);
}
