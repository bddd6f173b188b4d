/*
 * Recycler item that shows a shop's goods in a horizontal list with a more button. initView
 * creates one backing list and adapter, and wires the views, item spacing and click handler. Each
 * setData refills that same list and notifies the adapter, or hides the whole item when there is
 * nothing to show. The more button formats a route string from the shop ID and mall code of the
 * last bound data and passes it to PublicMethod.onCustomClick.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cysalix.lib.common.recyclerview.adapter.BaseRecyclerViewAdapter;
import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.cysalix.lib.utils.ScreenUtils;
import com.cysalix.lib.view.CustomClickListener;
import com.melretec.basecommonlib.utils.PublicMethod;
import com.melretec.basecommonlib.view.TextImageView;
import com.melretec.shop.R;
import com.melretec.shop.model.ShopGoodModel;
import com.melretec.shop.restful.resultdata.ShopDetailResultDataV2;

import java.util.ArrayList;
import java.util.List;

/**
 * 值得购买的商品
 */
public class ShopWorthPurchaseHolder extends BaseRecyclerViewHolder<ShopDetailResultDataV2> {
    /**
     * Set only by a setData call that passes the empty check. Until then the more button does
     * nothing.
     */
    public ShopDetailResultDataV2 mShopDetailModel;
    public RecyclerView mRecyclerView;
    public TextImageView mTvBtnMore;
    public GoodsAdapter mAdapter;
    /**
     * The same list instance is handed to mAdapter, so setData updates the adapter by clearing and
     * refilling this list rather than replacing it.
     */
    public ArrayList<ShopGoodModel> mData;
    public View mRightCoverView;

    public ShopWorthPurchaseHolder(ViewGroup parent, @LayoutRes int layout) {
        super(parent, layout);
    }

    @Override
    public void initView() {
        mData = new ArrayList<>();
        mAdapter = new GoodsAdapter(getContext(), mData);
        mRecyclerView = (RecyclerView) $(R.id.recycler_view);
        mTvBtnMore = (TextImageView) $(R.id.tv_btn_more);
        mRightCoverView = $(R.id.iv_right_cover);
        mTvBtnMore.setOnClickListener(new CustomClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (mShopDetailModel != null) {
                    // Fills %1$s with the shop ID and %2$s with the mall code. A null value is
                    // formatted as the text null.
                    PublicMethod.onCustomClick(getContext(), String.format("mixc://app/shop/worthPurchase?shopId=%1$s&targetMallCode=%2$s",
                            mShopDetailModel.getShopId(), mShopDetailModel.getMallCode()));
                }
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        // Offsets are scaled by getByW375. The first item gets none, middle items get 9 on the
        // left, and the last gets 9 left plus 18 right. A single item gets no offsets, because the
        // position 0 check runs first.
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                if (parent != null && parent.getAdapter() != null) {
                    int total = parent.getAdapter().getItemCount();
                    int position = parent.getChildAdapterPosition(view);

                    if (position == 0) {
                        return;
                    }
                    if (position == total - 1) {
                        outRect.left = ScreenUtils.getByW375(9);
                        outRect.right = ScreenUtils.getByW375(18);
                    } else {
                        outRect.left = ScreenUtils.getByW375(9);
                    }
                }
            }
        });
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void setData(ShopDetailResultDataV2 data) {
        // When data is null or CollectionUtils2.r returns true for its goods list, the item is
        // hidden and mData and mShopDetailModel keep their earlier contents.
        if (data == null || CollectionUtils2.r(data.getGoodList())) {
            itemView.setVisibility(View.GONE);
            return;
        }
        // Visibility is reset on every bind because a recycled holder may have been hidden by an
        // earlier call.
        itemView.setVisibility(View.VISIBLE);

        mShopDetailModel = data;

        mData.clear();
        mData.addAll(data.getGoodList());
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    public static class GoodsAdapter extends BaseRecyclerViewAdapter<ShopGoodModel> {
        public GoodsAdapter(Context context, List<ShopGoodModel> data) {
            super(context, data);
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated against the parent without attaching, so RecyclerView adds the view itself
            // with layout params resolved from the parent.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shop_good, parent, false);
            BadgeViewUtils.t(view, ScreenUtils.getByW375(100));
            return new ShopGoodViewHolder(view);
        }
    }
}
