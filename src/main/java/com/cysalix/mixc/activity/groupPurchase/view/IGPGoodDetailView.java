/*
 * Callbacks a group-purchase goods detail screen implements. The result arrives as a whole and per
 * part: banner images, tips, buy text and shop. Failures arrive as a message. Two getters instead
 * hand out the screen's HTML text layout and its image click listener.
 */
package com.cysalix.mixc.activity.groupPurchase.view;

import com.cysalix.lib.activity.view.IBaseView;
import com.cysalix.mixc.model.CollectionShopModel;
import com.cysalix.mixc.model.ImageModel;
import com.cysalix.mixc.restful.resultdata.PGGoodInfoResultData;
import com.cysalix.mixc.view.htmlHelper.HtmlTextLayout;

import java.util.List;

/**
 * 拼购商品详情
 * 
 */
public interface IGPGoodDetailView extends IBaseView{
    public void getGoodInfoSuccessful(PGGoodInfoResultData resultData);
    
    public HtmlTextLayout.OnHtmlImageViewClickListener getOnHtmlImageViewCLickListener();
    
    public HtmlTextLayout getHtmlTextLayout();
    
    public void getGoodInfoDetailFail(String msg);
    
    public void updateBanner(List<ImageModel> imageList);
    
    public void updateTipsView(List<PGGoodInfoResultData.Tip> tipList);
    
    public void updateBuyInfo(String buyInfo);
    
    public void updateShopInfo(CollectionShopModel shopInfo);
}
