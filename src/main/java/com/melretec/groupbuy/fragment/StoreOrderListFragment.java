/*
 * Shows store orders in the base recycler fragment, using its presenter and adapter, and opens an
 * order's jump URL when the order is tapped. When the order observer reports an event of type 8,
 * the matching order is removed from the list. The observer is added in initData and removed in
 * onDestroyView, so events change the list only while the view exists.
 */
package com.melretec.groupbuy.fragment;

import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.utils.ScreenUtils;
import com.cysalix.mixc.CollectionUtils2;
import androidx.annotation.NonNull;
import com.cysalix.mixc.OrderEvent;
import com.cysalix.mixc.OrderObserverManager;
import com.cysalix.mixc.StoreOrderAdapter;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.basecommonlib.baserv.BaseRvFragment;
import com.melretec.basecommonlib.utils.PublicMethod;
import com.melretec.groupbuy.R;
import com.melretec.groupbuy.model.StoreOrderItemModel;
import com.melretec.groupbuy.presenter.StoreOrderListPresenter;

public class StoreOrderListFragment extends BaseRvFragment<StoreOrderItemModel, StoreOrderAdapter, StoreOrderListPresenter> {


    public OrderObserverManager.OrderObserver orderChangeListener = new OrderObserverManager.OrderObserver() {
        @Override
        public void onOrderEvent(OrderEvent orderEvent) {
            // Null events and every event type other than 8 are ignored.
            if (orderEvent == null) {
                return;
            }
            if (orderEvent.getType() == 8) {
                removeOrderByNo(orderEvent.getOrderNo());
            }
        }
    };

    @Override
    public StoreOrderListPresenter createPresenter() {
        return new StoreOrderListPresenter(this);
    }

    @Override
    public StoreOrderAdapter createAdapter() {
        return new StoreOrderAdapter(getContext(), items);
    }


    @Override
    public void onItemSelected(int position, StoreOrderItemModel storeOrderModel) {
        // Taps on orders without a jump URL do nothing.
        if (!TextUtils.isEmpty(storeOrderModel.getJumpUrl())) {
            PublicMethod.onCustomClick(getContext(), storeOrderModel.getJumpUrl());
        }
    }


    public final boolean isListEmpty() {
        // Counts as empty when there are no items, or when one item remains whose card type is not
        // 140000. For example, a single item with card type 0 is treated as empty, while one with
        // 140000 is not.
        return CollectionUtils2.isEmpty(items) ||
                (CollectionUtils2.size(items) == 1 && 140000 != items.get(0).getCardType());
    }

    public void removeOrderByNo(String orderNo) {
        if (TextUtils.isEmpty(orderNo)) {
            return;
        }

        // Removes only the first order with this number. Breaking right after the remove stops the
        // for-each from carrying on over the changed list. The adapter is notified even when
        // nothing matched.
        StoreOrderItemModel needRemove = null;
        for (StoreOrderItemModel listModel : items) {
            if (orderNo.equals(listModel.getOrderNo())) {
                needRemove = listModel;
                items.remove(needRemove);
                break;
            }
        }
        adapter.notifyDataSetChanged();

        if (isListEmpty()) {
            showEmptyView(ResourceUtils.getString(BaseCommonLibApplication.getInstance(), R.string.gplist_order_list_null), R.mipmap.flash_sale_empty);
        }
    }

    @Override
    public void loadDataEmpty() {
        super.loadDataEmpty();
        // The empty view is shown only while the fragment still has a context.
        if (getContext() != null) {
            showEmptyView(ResourceUtils.getString(BaseCommonLibApplication.getInstance(), R.string.gplist_order_list_null), R.mipmap.flash_sale_empty);
        }
    }

    @Override
    public void onDestroyView() {
        OrderObserverManager.getInstance().removeObserver(orderChangeListener);
        super.onDestroyView();

    }

    @Override
    public void initData() {
        OrderObserverManager.getInstance().addObserver(orderChangeListener);
        // Adds 10 dp of space below every item.
        if (null != recyclerView) {
            recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    outRect.bottom = ScreenUtils.getByIntDp(10);
                }
            });
        }
    }

}
