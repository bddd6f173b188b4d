/*
 * Shows a shop's coupon list inside one recycler item. setData hides the whole item when there are
 * no coupons; otherwise it stores the detail and calls refreshCoupons. With at most two coupons
 * all are shown, and larger lists go to showMoreButton. That method shows the first two or all
 * coupons depending on expanded, and its click listener flips expanded and calls it again. The
 * coupons list given to the adapter is cleared and refilled before every notifyDataSetChanged.
 * Removing a coupon edits the detail's list and reruns setData.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cysalix.lib.common.recyclerview.adapter.BaseRecyclerViewAdapter;
import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.cysalix.lib.utils.ScreenUtils;
import com.cysalix.lib.view.CustomClickListener;
import com.melretec.shop.R;
import com.melretec.shop.model.ShopCouponModel;
import com.melretec.shop.restful.resultdata.ShopDetailResultDataV2;

import java.util.ArrayList;
import java.util.List;

public class ShopCouponViewHolder extends BaseRecyclerViewHolder<ShopDetailResultDataV2> {
    public CouponAdapter adapter;
    public ViewGroup moreContainer;
    public RecyclerView recyclerView;
    public TextView moreText;

    /**
     * Survives later setData calls, so a list stays expanded after a coupon is removed or the data
     * is rebound.
     */
    public boolean expanded = false;

    public ShopDetailResultDataV2 detail;

    public ArrayList<ShopCouponModel> coupons;
    public int itemSpacing = ScreenUtils.dp2px(9.0F);
    public CouponActionListener couponListener = new CouponActionListener() {

        // position is an adapter position. It indexes the detail list correctly because the shown
        // coupons are always either its first two entries or all of it. Failures such as an index
        // out of range are printed and ignored.
        @Override
        public void onRemove(int position) {
            try {
                detail.getShopCoupons().remove(position);
                setData(detail);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    public ShopCouponViewHolder(ViewGroup parent, @LayoutResId int layoutId) {
        super(parent, layoutId);
    }

    @Override
    public void initView() {
        coupons = new ArrayList<>();
        adapter = new CouponAdapter(getContext(), coupons);
        recyclerView = (RecyclerView) $(R.id.recycler_view);
        moreContainer = (ViewGroup) $(R.id.vg_more);
        moreText = (TextView) $(R.id.tv_more);
        moreContainer.setVisibility(View.GONE);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                if (parent == null || parent.getAdapter() == null) return;

                // Every item, the first included, gets a 9dp gap above it.
                outRect.top = itemSpacing;
            }
        });
        recyclerView.setAdapter(adapter);
    }

    public final void refreshCoupons() {
        coupons.clear();
        int size = detail.getShopCoupons().size();
        // Example: 5 coupons, collapsed, show 2 with the text "查看全部5张"; 2 coupons show both with
        // the more row hidden.
        if (size > 2) {
            showMoreButton(size);
        } else {
            coupons.addAll(detail.getShopCoupons());
            moreContainer.setVisibility(View.GONE);
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void setData(ShopDetailResultDataV2 data) {
        // Returns before storing data, so detail keeps its earlier value while the item is hidden.
        if (data == null || CollectionUtils2.isEmpty(data.getShopCoupons())) {
            itemView.setVisibility(View.GONE);
            return;
        }
        itemView.setVisibility(View.VISIBLE);
        this.detail = data;
        refreshCoupons();
    }

    public final void showMoreButton(final int count) {
        moreContainer.setVisibility(View.VISIBLE);
        coupons.clear();
        if (!expanded) {
            coupons.add(detail.getShopCoupons().get(0));
            coupons.add(detail.getShopCoupons().get(1));
            moreText.setText(String.format("查看全部%d张", count));
            moreText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_arrow_down_999999, 0);
        } else {
            coupons.addAll(detail.getShopCoupons());
            moreText.setText("收起");
            moreText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_arrow_up_999999, 0);
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        // A new listener replaces the old one on each call. It captures this call's count, so the
        // label keeps the size seen when refreshCoupons last ran.
        moreContainer.setOnClickListener(new CustomClickListener() {

            @Override
            public void onSingleClick(View v) {
                if (detail == null || CollectionUtils2.isEmpty(detail.getShopCoupons())) {
                    return;
                }
                expanded = !expanded;
                showMoreButton(count);
            }
        });
    }

    public class CouponAdapter extends BaseRecyclerViewAdapter<ShopCouponModel> {

        public CouponAdapter(Context context, List<ShopCouponModel> mList) {
            super(context, mList);
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            // Skips binding for a missing list, an out-of-range position or a null entry.
            if (mList == null || position >= mList.size() || mList.get(position) == null) {
                return;
            }
            if (holder instanceof CouponViewHolder) {
                ((CouponViewHolder) holder).setActionListener(couponListener);
                ((CouponViewHolder) holder).setData(mList.get(position), position);

            }
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new CouponViewHolder(parent, R.layout.item_shop_coupon_v2);
        }
    }
}
