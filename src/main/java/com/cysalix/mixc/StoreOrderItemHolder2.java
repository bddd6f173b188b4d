/*
 * Binds one store order row: merchant title, total price, a quantity sum and a nested vertical
 * list of that order's goods. initView wires up the nested list. setData stores the item in
 * orderItem and then refreshes the price, count and goods, so it must follow initView. An order
 * with more than two goods shows only the first two until the more bar is tapped. The expand flag
 * is stored on the model, so the choice stays with the item when holders are rebound, and taps on
 * the nested list become clicks on the whole row.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.graphics.Rect;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cysalix.lib.common.recyclerview.adapter.BaseRecyclerViewAdapter;
import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.cysalix.lib.utils.McValueUtil;
import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.utils.ScreenUtils;
import com.cysalix.lib.utils.StringUtil;
import com.cysalix.lib.view.CustomClickListener;
import com.melretec.groupbuy.R;
import com.melretec.groupbuy.model.StoreGoodsModel;
import com.melretec.groupbuy.model.StoreOrderItemModel;

import java.util.ArrayList;

public class StoreOrderItemHolder2 extends BaseRecyclerViewHolder<StoreOrderItemModel> {
    public ViewGroup goodsContainer;
    public RecyclerView goodsRecyclerView;
    public ViewGroup moreContainer;
    public ViewGroup priceContainer;
    public TextView titleView;
    public TextView countView;
    public TextView priceView;
    public TextView moreView;
    /**
     * The count text is prefix, then number, then suffix; the prefix length marks where the
     * colored number starts.
     */
    public final String prefixText = "共 ";
    public final String suffixText = " 件商品";
    public GestureDetector gestureDetector;

    /**
     * Goods currently given to the adapter, either all of them or the first two when collapsed; it
     * is cleared and refilled on each refresh.
     */
    public ArrayList<StoreGoodsModel> displayGoods;
    public StoreGoodsAdapter goodsAdapter;
    public StoreOrderItemModel orderItem;

    public StoreOrderItemHolder2(ViewGroup parent, int layoutId) {
        super(parent, layoutId);
        // A single tap on the nested list performs a click on the row's itemView, so the row's own
        // click handler still fires.
        gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener(){
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (itemView != null) {
                    itemView.performClick();
                }
                return true;
            }
        });
    }

    /**
     * Returning the detector's result consumes only the events it reports as handled; for all
     * other events the listener returns false and the RecyclerView handles them as usual.
     */
    private boolean onListTouch(View view, MotionEvent motionEvent) {
        return gestureDetector.onTouchEvent(motionEvent);
    }

    @Override
    public void initView() {
        displayGoods = new ArrayList<>();
        titleView = $(R.id.tv_title);
        goodsContainer = $(R.id.vg_goods);
        goodsRecyclerView = $(R.id.rv_goods);
        moreView = $(R.id.tv_more);
        moreContainer = $(R.id.vg_more);
        initGoodsList();

        priceContainer = $(R.id.vg_price);
        priceView = $(R.id.tv_price);
        countView = $(R.id.tv_count);
    }

    /**
     * 商品列表
     */
    public final void initGoodsList() {
        goodsRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Each goods row gets 5dp above and 5dp below, so neighbouring rows sit 10dp
                // apart.
                outRect.top = ScreenUtils.getByIntDp(5);
                outRect.bottom = ScreenUtils.getByIntDp(5);
            }
        });
        goodsAdapter = new StoreGoodsAdapter(getContext());
        goodsRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        goodsRecyclerView.setAdapter(goodsAdapter);
        goodsRecyclerView.setOnTouchListener((view, motionEvent) -> onListTouch(view, motionEvent));
    }

    public final void updateDisplayGoods() {
        displayGoods.clear();
        // With more than two goods the expandable path runs; it reads indices 0 and 1, which this
        // check guarantees exist. With two or fewer, all goods are shown and the more bar is
        // hidden.
        if (orderItem.getGoods().size() > 2) {
            updateExpandState();
        } else {
            displayGoods.addAll(orderItem.getGoods());
            moreContainer.setVisibility(View.GONE);
            if (goodsAdapter != null) {
                goodsAdapter.setList(displayGoods);
                goodsAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * The click listener calls this at click time, so it sees whichever item the holder is bound
     * to at that moment.
     */
    public static StoreOrderItemModel getOrderItem(StoreOrderItemHolder2 holder) {
        return holder.orderItem;
    }

    public static void refreshGoodsView(StoreOrderItemHolder2 holder) {
        holder.updateExpandState();
    }

    /**
     * Sums the quantities parsed by McValueUtil.parseLong, giving 0 when there are no goods. For
     * quantities "2" and "3" the text is "共 5 件商品" and the span covers index 2 to 3, so only the 5
     * is colored.
     */
    public final void updateCountText() {
        long count = 0;
        // 取商品数量的和
        if (!CollectionUtils2.isEmpty(orderItem.getGoods())) {
            for (StoreGoodsModel model : orderItem.getGoods()) {
                count += McValueUtil.parseLong(model.getQuantity());
            }
        }
        String countStr = String.valueOf(count);
        SpannableString ss = new SpannableString(prefixText + countStr + suffixText);
        int start = prefixText.length();
        int end = start + countStr.length();
        ss.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(R.color.color_333333)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        countView.setText(ss);
    }

    /**
     * Shows the first two goods with a down arrow while the model's expand flag is false, or all
     * goods with an up arrow when it is true, then hands displayGoods to the adapter.
     */
    public final void updateExpandState() {
        moreContainer.setVisibility(View.VISIBLE);
        displayGoods.clear();
        if (!orderItem.isCCParmExpand()) {
            displayGoods.add(orderItem.getGoods().get(0));
            displayGoods.add(orderItem.getGoods().get(1));
            moreView.setText("展开所有商品");
            moreView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_arrow_down_999999, 0);
        } else {
            displayGoods.addAll(orderItem.getGoods());
            moreView.setText("收起所有商品");
            moreView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_arrow_up_999999, 0);
        }
        if (goodsAdapter != null) {
            goodsAdapter.setList(displayGoods);
            goodsAdapter.notifyDataSetChanged();
        }
        // Set again on every refresh, replacing the earlier listener; a click flips the expand
        // flag on the current item and runs this method again to redraw.
        moreContainer.setOnClickListener(new CustomClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Skips the toggle when no item is bound or the bound item has no goods.
                if ((getOrderItem(StoreOrderItemHolder2.this) != null) && !CollectionUtils2.isEmpty(getOrderItem(StoreOrderItemHolder2.this).getGoods())) {
                    getOrderItem(StoreOrderItemHolder2.this).setCCParmExpand(!getOrderItem(StoreOrderItemHolder2.this).isCCParmExpand());
                    refreshGoodsView(StoreOrderItemHolder2.this);
                }
            }
        });
    }

    @Override
    public void setData(StoreOrderItemModel item) {
        // A null item returns early, so the views keep whatever was bound before.
        if (item == null) {
            return;
        }
        orderItem = item;
        TextHelper.setTextOrHideEmpty(titleView, item.getMerchantName());
        // The price area is hidden for an empty amount; otherwise the amount goes to
        // buildPriceSpan with sizes of 14dp, 18dp and 18dp.
        if (TextUtils.isEmpty(item.getSumTotalAmount())) {
            priceContainer.setVisibility(View.GONE);
        } else {
            priceContainer.setVisibility(View.VISIBLE);
            priceView.setText(TextHelper.buildPriceSpan(item.getSumTotalAmount(), ScreenUtils.getByIntDp(14), ScreenUtils.getByIntDp(18), ScreenUtils.getByIntDp(18)));
        }
        updateCountText();
        // The goods area is hidden when the list is empty, so updateDisplayGoods only runs when
        // there is at least one good.
        if (CollectionUtils2.isEmpty(item.getGoods())) {
            goodsContainer.setVisibility(View.GONE);
        } else {
            goodsContainer.setVisibility(View.VISIBLE);
            updateDisplayGoods();
        }

    }

    public class StoreGoodsAdapter extends BaseRecyclerViewAdapter<StoreGoodsModel> {
        public StoreGoodsAdapter(Context context) {
            super(context);
        }

        @Override
        public BaseRecyclerViewHolder<StoreGoodsModel> onCreateViewHolder(ViewGroup parent, int viewType) {
            return new StoreGoodsHolder(parent, R.layout.item_store_order_goods);
        }
    }

    public class StoreGoodsHolder extends BaseRecyclerViewHolder<StoreGoodsModel> {
        public TextView nameView;
        /**
         * Inside this class this field hides the outer holder's countView; here it is the quantity
         * cell of a single good.
         */
        public TextView countView;

        public StoreGoodsHolder(ViewGroup parent, int layoutId) {
            super(parent, layoutId);
        }

        @Override
        public void initView() {
            nameView = $(R.id.tv_title);
            countView = $(R.id.tv_right);
        }

        @Override
        public void setData(StoreGoodsModel item) {
            if (item == null) {
                return;
            }
            nameView.setText(StringUtil.null2Length0(item.getName()));
            // The quantity is shown with an "X" prefix through concatSimplePrefix.
            countView.setText(StringUtil.concatSimplePrefix("X", item.getQuantity()));
        }
    }
}
