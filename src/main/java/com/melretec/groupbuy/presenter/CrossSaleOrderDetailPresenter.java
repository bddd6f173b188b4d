/*
 * Loads a cross-border order's detail from a repository and feeds it to a
 * CrossSaleOrderDetailViewBuilder made for the view's host activity. A successful load stores the
 * model in orderDetail, binds it into the builder and then notifies the view. renderLayout adds
 * the builder's sections to a given LinearLayout, built from whatever order data has been bound by
 * then.
 */
package com.melretec.groupbuy.presenter;

import android.widget.LinearLayout;

import com.cysalix.lib.restful.callback.BaseLibRestfulResultCallback;
import com.cysalix.mixc.CrossSaleOrderDetailContract;
import com.cysalix.mixc.CrossSaleOrderDetailRepository;
import com.cysalix.mixc.CrossSaleOrderDetailViewBuilder;
import com.cysalix.mixc.LoadCallback;
import com.melretec.basecommonlib.mvp.BaseMvpPresenter;
import com.melretec.groupbuy.model.CrossSaleOrderDetailModel;

/**
 * 跨境订单详情
 */
public class CrossSaleOrderDetailPresenter extends BaseMvpPresenter<CrossSaleOrderDetailContract.CrossSaleOrderDetailView> {
    /**
     * 数据仓库，获取订单详情数据
     */
    public CrossSaleOrderDetailRepository orderDetailRepository = new CrossSaleOrderDetailRepository();
    /**
     * 订单详情数据
     */
    public CrossSaleOrderDetailModel orderDetail;
    /**
     * 布局构造器，构造订单详情布局
     */
    public CrossSaleOrderDetailViewBuilder orderDetailRenderer;

    public CrossSaleOrderDetailPresenter(CrossSaleOrderDetailContract.CrossSaleOrderDetailView baseView) {
        super(baseView);
        // Relies on super(baseView) having run, so getBaseView() returns the view whose host
        // activity backs the builder for the presenter's lifetime.
        orderDetailRenderer = new CrossSaleOrderDetailViewBuilder(getBaseView().getHostActivity());
    }

    /**
     * 加载订单详情数据
     *
     * @param orderSn 订单编号
     */
    public void loadOrderDetail(String orderSn) {
        orderDetailRepository.getOrderDetail(orderSn, new LoadCallback<CrossSaleOrderDetailModel>() {
            @Override
            public void onError(BaseLibRestfulResultCallback.ErrorType errorType, int code, String msg) {
                // Only the message is passed to the view; errorType and code are dropped.
                getBaseView().loadDataFail(msg);
            }

            @Override
            public void loadDataSuccess(CrossSaleOrderDetailModel data) {
                orderDetail = data;
                // Binding happens before onOrderDetailLoaded, so a view that calls renderLayout
                // from that callback gets sections built from this data.
                orderDetailRenderer.bindOrderDetail(data);
                getBaseView().onOrderDetailLoaded(data);
            }
        });
    }

    /**
     * 将所有订单详情视图添加到页面中
     *
     * @param rootView 根布局
     */
    public void renderLayout(LinearLayout rootView) {
        orderDetailRenderer.addSections(rootView);
    }
}
