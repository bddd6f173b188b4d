/*
 * Maps a feed item's type string to an int view type and builds the matching recycler view holder.
 * getFeedTypeCode gives the value an adapter would pass as viewType. createViewHolder turns each
 * of the eight codes into a holder inflated with its own layout and the shared FeedPageParams.
 * Codes it does not know fall back to the adapter's own holder, or to an empty placeholder holder
 * when no adapter is given.
 */
package com.cysalix.mixc;

import android.view.ViewGroup;

import com.cysalix.lib.common.recyclerview.adapter.BaseRecyclerViewAdapter;
import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.melretec.basecommonlib.model.FeedsInfoModel;
import com.melretec.commonview.R;

public class FeedTypeHelper {

    /**
     * View type codes 1–8 are returned by getFeedTypeCode and switched on in createViewHolder; -1
     * marks an unknown type.
     */
    public final static int TYPE_EVENT = 1;// 活动
    public final static int TYPE_OPERATION = 2;
    public final static int TYPE_GOODS = 3;// 商品
    public final static int TYPE_UGC = 4;// 帖子
    public final static int TYPE_BANNER = 5;// 轮播图
    public final static int TYPE_EMPTY = 6;
    public final static int TYPE_GOODS_BANNER = 7;// 商品轮播图
    public final static int TYPE_GOODS_GRID = 8; // 商品栅格

    /**
     * Uses an exact, case-sensitive string match, and any other string yields -1; for example,
     * "post" returns -1 while "POST" returns TYPE_UGC (4).
     */
    public static int getFeedTypeCode(FeedsInfoModel model) {
        String feedType = model.getFeedType();
        int type = -1;
        if (feedType.equals("EVENT")) {
            type = TYPE_EVENT;
        } else if (feedType.equals("OPERATION")) {
            type = TYPE_OPERATION;
        } else if (feedType.equals("SALES")) {
            type = TYPE_GOODS;
        } else if (feedType.equals("POST")) {
            type = TYPE_UGC;
        } else if (feedType.equals("FEED_BANNER")) {
            type = TYPE_BANNER;
        } else if (feedType.equals("EMPTY")) {
            type = TYPE_EMPTY;
        } else if (feedType.equals("BILLBOARD")) {
            type = TYPE_GOODS_BANNER;
        } else if (feedType.equals("SALES_LATTICE_BOX")) {
            type = TYPE_GOODS_GRID;
        }
        return type;
    }


    /**
     * 创建 item 消息流 对应 viewHolder
     *
     * @param parent         ViewGroup
     * @param viewType       类型
     * @param feedPageParams FeedPageParams
     * @param adapter        BaseRecyclerViewAdapter
     * @return BaseRecyclerViewHolder
     */
    public static BaseRecyclerViewHolder createViewHolder(ViewGroup parent, int viewType,
                                                          FeedPageParams feedPageParams,
                                                          BaseRecyclerViewAdapter adapter) {
        switch (viewType) {
            case TYPE_EVENT:// 活动
                return new EventFeedViewHolder(parent, R.layout.item_feeds_event, feedPageParams);
            case TYPE_OPERATION:
                return new ResourceFeedViewHolder(parent, R.layout.item_feeds_resouce, feedPageParams);
            case TYPE_GOODS:// 商品
                return new GoodsFeedViewHolder(parent, R.layout.item_feeds_goods_new, feedPageParams);
            case TYPE_UGC:// 帖子
                return new FeedUgcViewHolder(parent, R.layout.item_feeds_ugc_content, feedPageParams);
            case TYPE_BANNER:// 轮播图
                return new BannerFeedViewHolder(parent, R.layout.item_feeds_banner, feedPageParams);
            case TYPE_EMPTY:// 占位
                return new FeedsEmptyHolder(parent, R.layout.item_feeds_empty, feedPageParams);
            case TYPE_GOODS_BANNER:// 商品轮播图
                return new GoodsBannerFeedViewHolder(parent, R.layout.item_feeds_goods_banner, feedPageParams);
            case TYPE_GOODS_GRID:// 商品栅格
                return new GoodsGridFeedViewHolder(parent, R.layout.item_feeds_goods_grid, feedPageParams);
            default:
                // Unknown codes, including -1, reach this branch.
                if (null != adapter) {
                    return adapter.onCreateViewHolder(parent, viewType);
                }
                return new FeedsEmptyHolder(parent, R.layout.item_feeds_empty, feedPageParams);
        }
    }
}
