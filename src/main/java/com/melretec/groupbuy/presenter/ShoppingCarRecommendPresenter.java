/*
 * Loads recommended goods for the shopping cart page by page, handing the request to
 * recommendRequest and updating the view from its callback. Each success records page info, shows
 * the items or an empty state, and decides whether loading more stays enabled.
 */
package com.melretec.groupbuy.presenter;

import com.cysalix.lib.restful.callback.BaseLibRestfulResultCallback;
import com.cysalix.mixc.LoadCallback;
import com.cysalix.mixc.RecommendContract;
import com.cysalix.mixc.RecommendGoodsPresenter;
import com.melretec.basecommonlib.mvp.BaseMvpPresenter;
import com.cysalix.lib.restful.resultdata.BaseRestfulListResultData;
import com.melretec.groupbuy.model.ShoppingCarRecommendGoodModel;

import java.util.List;

public class ShoppingCarRecommendPresenter extends BaseMvpPresenter<RecommendContract.RecommendView> {

    public RecommendGoodsPresenter recommendRequest = new RecommendGoodsPresenter();

    public ShoppingCarRecommendPresenter(RecommendContract.RecommendView baseView) {
        super(baseView);
    }

    public void loadRecommendGoods(int pageNum) {
        // Pages are requested 20 items at a time.
        recommendRequest.loadRecommendGoods(pageNum, 20, new LoadCallback<BaseRestfulListResultData<ShoppingCarRecommendGoodModel>>() {
            @Override
            public void onError(BaseLibRestfulResultCallback.ErrorType errorType, int errorCode, String errorMsg) {
                getBaseView().loadDataFail(errorMsg);
            }

            @Override
            public void loadDataSuccess(BaseRestfulListResultData<ShoppingCarRecommendGoodModel> goods) {
                // Called before getPageNum() and getPages() are read below.
                applyPageInfo(goods);
                List<ShoppingCarRecommendGoodModel> datas = goods.getList();
                /// 空布局逻辑
                if (null != datas && datas.size() != 0) {
                    getBaseView().loadDataComplete(datas);
                } else if (goods.getPageNum() == 1 || goods.getPageNum() == 0) {
                    getBaseView().onRecommendEmpty();
                }
                getBaseView().setLoadMoreEnable(true);
                //// 如果没有更多数据，就不下拉更多
                if (getPageNum() >= getPages()) {
                    getBaseView().setLoadMoreEnable(false);
                } else {
                    if (datas == null || datas.size() == 0) {
                        getBaseView().setLoadMoreEnable(false);
                    } else {
                        getBaseView().setLoadMoreEnable(true);
                    }
                }
            }

        });
    }


}
