/*
 * Builds the home page's fixed set of item holders and maps adapter positions and view types onto
 * them. Type ids run from 1 to 11, and TYPES lists them in that order, so position p maps to type
 * p+1 and type t maps to holder index t-1. createHolders makes one holder per type up front.
 * getViewType turns a position into a type, and getHolder returns the prebuilt holder for that
 * type, or a new empty placeholder for anything outside 1..11.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.melretec.main.fragment.homeview.HomeBannerView;
import com.melretec.main.fragment.homeview.HomeIconsView;

public class HomeViewFactory {
    public final static int TYPE_ICONS = 1;
    public final static int TYPE_BANNER = 2;
    public final static int TYPE_RECYCLER = 3;
    public final static int TYPE_FRAME = 4;
    public final static int TYPE_MESSAGE = 5;
    public final static int TYPE_FLASH_SALE = 6;
    public final static int TYPE_GROUP_BUYING = 7;
    public final static int TYPE_SPECIAL = 8;
    public final static int TYPE_LINEAR_9 = 9;
    public final static int TYPE_LINEAR_10 = 10;
    public final static int TYPE_HEADER = 11;

    /**
     * Must equal both the length of TYPES and the largest type id. createHolders, getViewType and
     * getHolder all rely on types running from 1 to TYPE_COUNT with no gaps.
     */
    public final static int TYPE_COUNT = 11;

    /**
     * Order matters: TYPES[i] equals i+1, which is what lets getHolder index the holders array
     * with viewType - 1.
     */
    public final static int TYPES[] = new int[]{
            TYPE_ICONS,
            TYPE_BANNER,
            TYPE_RECYCLER,
            TYPE_FRAME,
            TYPE_MESSAGE,
            TYPE_FLASH_SALE,
            TYPE_GROUP_BUYING,
            TYPE_SPECIAL,
            TYPE_LINEAR_9,
            TYPE_LINEAR_10,
            TYPE_HEADER,
    };

    /**
     * 根据类型获取holder
     */
    public static BaseHomeHolder createHolder(Context context, HomeView data, final int type) {
        BaseHomeHolder homeHolder = null;
        // A type with no matching case leaves homeHolder null, so unknown types yield null.
        switch (type) {
            case TYPE_ICONS:
                homeHolder = new HomeIconsViewHolder(new HomeIconsView(context, data), data);
                break;
            case TYPE_BANNER:
                homeHolder = new HomeBannerViewHolder(new HomeBannerView(context, 0, com.melretec.main.R.layout.home_banner_item), data);
                break;
            case TYPE_RECYCLER:
                homeHolder = new HomeRecyclerViewHolder(new RecyclerView(context), data);
                break;
            case TYPE_FRAME:
                homeHolder = new HomeRecommendHolder(new FrameLayout(context), data);
                break;
            case TYPE_MESSAGE:
                // Inflated with a null parent, so the layout root's layout_ attributes are not
                // turned into LayoutParams at this point.
                homeHolder = new HomeMessageHolder(LayoutInflater.from(context).inflate(com.melretec.main.R.layout.layout_home_item_message, null), data);
                break;
            case TYPE_FLASH_SALE:
                homeHolder = new FlashSaleHolder(LayoutInflater.from(context).inflate(com.melretec.main.R.layout.layout_home_item_flash_sale, null), data);
                break;
            case TYPE_GROUP_BUYING:
                homeHolder = new GroupBuyingViewHolder(LayoutInflater.from(context).inflate(com.melretec.main.R.layout.layout_home_group_buying_item, null), data);
                break;
            case TYPE_SPECIAL:
                homeHolder = new HomeSpecialHolder(LayoutInflater.from(context).inflate(com.melretec.main.R.layout.layout_home_item_special, null), data);
                break;
            case TYPE_LINEAR_9:
                homeHolder = new HomeLinearHolder(new LinearLayout(context), data);
                break;
            case TYPE_LINEAR_10:
                homeHolder = new HomeSecondLinearHolder(new LinearLayout(context), data);
                break;
            case TYPE_HEADER:
                homeHolder = new HomeHeaderHolder(LayoutInflater.from(context).inflate(com.melretec.main.R.layout.layout_home_item_header, null), data);
                break;
        }
        return homeHolder;
    }


    /**
     * Builds every holder once for the shared data. The array is indexed by type - 1, so
     * holders[0] is the icons holder and holders[10] is the header holder.
     */
    public static BaseHomeHolder[] createHolders(Context context, HomeView data) {
        BaseHomeHolder[] holders = new BaseHomeHolder[TYPE_COUNT];
        for (int i = 0; i < TYPE_COUNT; i++) {
            holders[i] = createHolder(context, data, TYPES[i]);
        }
        return holders;
    }

    /**
     * 获取类型
     */
    public static int getViewType(int position) {
        // Example: position 0 gives TYPE_ICONS (1), position 10 gives TYPE_HEADER (11), and
        // position 11 or more gives 0. A negative position indexes TYPES out of bounds and throws.
        if (position < TYPE_COUNT) {
            return TYPES[position];
        } else {
            // 0 is not a type id, so getHolder maps it to the empty placeholder.
            return 0;
        }
    }

    /**
     * 根据类型获取holder
     * <p>
     * 大于0且小于等于11的是首页的item，其他的就使用空Item视图占位
     */
    public static BaseRecyclerViewHolder getHolder(ViewGroup parent, int viewType, BaseHomeHolder[] homeViewHolders) {
        // For types 1..11, each call returns the same instance from homeViewHolders, which
        // therefore needs at least TYPE_COUNT entries, as createHolders provides; every other type
        // gets a new holder on a fresh FrameLayout.
        if (viewType > 0 && viewType <= TYPE_COUNT) {
            return homeViewHolders[viewType - 1];
        } else {
            return new HomeEmptyHolder(new FrameLayout(parent.getContext()));
        }
    }


}
