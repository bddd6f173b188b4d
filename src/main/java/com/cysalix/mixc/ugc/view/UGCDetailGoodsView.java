/*
 * Horizontal list of goods for a detail post: setData copies the model's goods into the list the
 * adapter already holds and redraws all rows. Each row shows a cover image and title, and on click
 * sends an analytics event with the current detail model and opens the goods target URL.
 */
package com.cysalix.mixc.ugc.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cysalix.lib.common.recyclerview.adapter.BaseRecyclerViewAdapter;
import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.cysalix.lib.common.recyclerview.divider.VerticalDividerFactory;
import com.cysalix.lib.utils.ScreenUtils;
import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import com.cysalix.mixc.UgcAnalytics;
import com.cysalix.mixc.ugc.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.melretec.basecommonlib.model.GoodsModel;
import com.melretec.basecommonlib.utils.PublicMethod;
import com.melretec.commonview.multiPicFeeds.model.UGCDetailModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 说明：商品集合
 */
public class UGCDetailGoodsView extends RecyclerView {
    /**
     * The same list object is given to the adapter in init, so it must be changed in place and
     * never replaced.
     */
    public List<GoodsModel> goodsList;
    public GoodsAdapter goodsAdapter;
    public UGCDetailModel detailModel;

    public UGCDetailGoodsView(@NonNull Context context) {
        super(context);
        init();
    }

    public UGCDetailGoodsView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public UGCDetailGoodsView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public final void init() {
        goodsList = new ArrayList<>();
        goodsAdapter = new GoodsAdapter(getContext(), goodsList);
        // Adds a white 8 dp divider between items.
        addItemDecoration(VerticalDividerFactory.newInstance(getContext()).createDividerByColorId(R.color.white, ScreenUtils.dp2px(getContext(), 8), false));
        setAdapter(goodsAdapter);
        setLayoutManager(new LinearLayoutManager(getContext(), HORIZONTAL, false));
    }

    /**
     * getGoodsList() must not be null, since addAll on a null collection throws. The stored model
     * is read later by the click tracking.
     */
    public void setData(UGCDetailModel ugcDetailModel) {
        this.detailModel = ugcDetailModel;
        goodsList.clear();
        goodsList.addAll(ugcDetailModel.getGoodsList());
        goodsAdapter.notifyDataSetChanged();
    }

    public class GoodsAdapter extends BaseRecyclerViewAdapter<GoodsModel> {
        public GoodsAdapter(Context context, List<GoodsModel> dataList) {
            super(context, dataList);
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new GoodsViewHolder(parent, R.layout.item_ugc_detail_goods);
        }
    }

    public class GoodsViewHolder extends BaseRecyclerViewHolder<GoodsModel> {
        public SimpleDraweeView coverImage;
        public TextView titleView;

        public GoodsViewHolder(ViewGroup parent, int layoutId) {
            super(parent, layoutId);
        }

        @Override
        public void setData(final GoodsModel data) {
            // An empty URL or title clears the view, so a reused holder shows nothing stale.
            if (!TextUtils.isEmpty(data.getCoverImgUrl())) {
                loadImage(data.getCoverImgUrl(), coverImage);
            } else {
                coverImage.setImageURI((String) null);
            }
            if (!TextUtils.isEmpty(data.getMarketTitle())) {
                titleView.setText(data.getMarketTitle());
            } else {
                titleView.setText("");
            }
            // A new click listener is set on each bind so the captured data always matches the
            // item shown.
            itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends the tracking event before opening the target URL.
                    UgcAnalytics.trackGoodsClick(detailModel, data);
                    PublicMethod.onCustomClick(UGCDetailGoodsView.this.getContext(), data.getTargetUrl());
                }
            });
        }

        @Override
        public void initView() {
            // Finds the cover image and title views of the row layout that setData fills.
            coverImage = (SimpleDraweeView) $(R.id.iv_good_pic);
            titleView = (TextView) $(R.id.tv_good_title);
        }
    }
}
