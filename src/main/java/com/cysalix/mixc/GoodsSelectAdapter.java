/*
 * Lists goods for selection, with one holder per item built from a single layout. setData loads
 * the cover image and title and then the selection state. changeData refreshes only the selection
 * state, so a partial update does not reload the image. All holders share one resize option.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cysalix.lib.common.recyclerview.adapter.BaseRecyclerViewAdapter;
import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.cysalix.lib.utils.ScreenUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.melretec.basecommonlib.model.GoodsModel;

import java.util.List;

public class GoodsSelectAdapter extends BaseRecyclerViewAdapter<GoodsModel> {

    /**
     * A 167 dp square converted to pixels, made once per adapter and passed to every image load so
     * decoding is capped at that size.
     */
    public ResizeOptions imageResizeOptions;

    public GoodsSelectAdapter(Context context, List<GoodsModel> objectArrayList) {
        super(context, objectArrayList);
        imageResizeOptions = new ResizeOptions(ScreenUtils.dp2px(167),
                ScreenUtils.dp2px(167));
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GoodsSelectViewHolder(parent, com.cysalix.mixc.ugc.R.layout.item_goods_select);
    }

    /**
     * An inner class, not static, so holders can read the adapter's resize options.
     */
    public class GoodsSelectViewHolder extends BaseRecyclerViewHolder<GoodsModel> {
        public SimpleDraweeView coverImage;
        public TextView titleText;
        public ViewGroup selectContainer;
        public TextView selectIndicator;
        public GoodsModel goods;

        public GoodsSelectViewHolder(ViewGroup parent, int layoutId) {
            super(parent, layoutId);
        }

        @Override
        public void changeData(int position, Object model) {
            if (model == null) return;
            goods = (GoodsModel) model;
            bindSelectState(goods);
        }

        public final void bindSelectState(GoodsModel goods) {
            // Alpha and container are reset first because holders are recycled; without this a
            // dimmed or numbered state would carry over to the next item.
            itemView.setAlpha(1f);
            selectContainer.setVisibility(View.GONE);
            // A non-clickable item is dimmed to half alpha and never shows its number, even with a
            // positive index. A clickable item shows the index only when it is above 0, e.g. 2
            // shows "2", while 0 stays hidden.
            if (!goods.isCCParmClickable()) {
                itemView.setAlpha(0.5f);
            } else if (goods.getCCParmSelectIndex() > 0) {
                selectContainer.setVisibility(View.VISIBLE);
                selectIndicator.setText(String.valueOf(goods.getCCParmSelectIndex()));
            }
        }

        @Override
        public void initView() {
            coverImage = (SimpleDraweeView) itemView.findViewById(com.cysalix.mixc.ugc.R.id.iv_pic);
            titleText = (TextView) itemView.findViewById(com.cysalix.mixc.ugc.R.id.tv_title);
            selectContainer = itemView.findViewById(com.cysalix.mixc.ugc.R.id.vg_select);
            selectIndicator = itemView.findViewById(com.cysalix.mixc.ugc.R.id.tv_select_indicator);
        }

        @Override
        public void setData(GoodsModel model) {
            if (model == null) return;
            goods = model;
            loadImage(model.getCoverImgUrl(), coverImage, imageResizeOptions);
            titleText.setText(model.getMarketTitle());
            bindSelectState(goods);
        }
    }
}
