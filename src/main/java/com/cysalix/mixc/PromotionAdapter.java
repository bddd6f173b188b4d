/*
 * Shows a list of promotion tiles followed by one fixed "more" tile, reading its data from a
 * HomeView each time the item count is asked for. getItemCount swaps in the current list and adds
 * one slot, getItemViewType gives that last slot VIEW_TYPE_MORE, and onCreateViewHolder makes
 * either a bare layout for an image tile or the inflated "more" layout. The view holder builds its
 * views, size and click handling from the adapter's dp-derived dimensions, which it reads through
 * static accessors. A tile click routes to the promotion's URL and reports tracking events, while
 * the "more" tile opens a fixed web page.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.cysalix.lib.BaseLibApplication;
import com.cysalix.lib.common.image.ImageLoader;
import com.cysalix.lib.utils.ScreenUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.melretec.api.launcher.ARouter;
import com.melretec.basecommonlib.view.ChangeSpanTextView;
import com.melretec.basecommonlib.web.activity.WebViewActivity;
import com.melretec.main.R;
import com.melretec.main.model.PromotionModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PromotionAdapter extends RecyclerView.Adapter<PromotionAdapter.PromotionViewHolder> {

    /**
     * View type of the trailing "more" tile; a position equal to or past the size of promotions
     * gets it, while real tiles keep the adapter's default type.
     */
    public static final int VIEW_TYPE_MORE = 126;

    /**
     * Source of the list; if it, its data or its promotions are null or empty, the adapter shows
     * no items at all.
     */
    public HomeView dataGetter;
    /**
     * Replaced by getItemCount whenever the source has a non-empty list; binding and clicks index
     * into it by position, so it has to match the last count reported.
     */
    public List<PromotionModel> promotions;
    public Context context;
    /**
     * Pixel sizes converted once from dp in the constructor and shared by all holders.
     */
    public int itemWidth, itemHeight, itemSpacing;
    public ResizeOptions imageSize;
    /**
     * Pixel padding applied to the left of the title and subtitle text.
     */
    public int  leftPadding;

    public PromotionAdapter(Context context, HomeView viewGetter) {
        super();
        this.dataGetter = viewGetter;
        this.context = context;
        // Each tile is 184 x 102 dp, and the image loader gets the same pixel size as
        // ResizeOptions so that pictures are decoded at tile size.
        itemWidth = ScreenUtils.dp2px(context, 184.0F);
        itemHeight = ScreenUtils.dp2px(context, 102.0F);
        itemSpacing = ScreenUtils.dp2px(context, 5.0F);
        leftPadding = ScreenUtils.dp2px(context, 10.0F);
        imageSize = new ResizeOptions(itemWidth, itemHeight);
        // Starts empty until getItemCount copies in the source list.
        promotions = new ArrayList<>(2);
    }

    @Override
    public PromotionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The "more" tile comes from a layout, while a real tile starts as an empty RelativeLayout
        // that the view holder fills in code.
        if (viewType == VIEW_TYPE_MORE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_special_more, parent, false);
            return new PromotionViewHolder(view, true);
        } else {
            View view = new RelativeLayout(parent.getContext());
            return new PromotionViewHolder(view, false);
        }
    }

    @Override
    public void onBindViewHolder(PromotionViewHolder holder, int position) {
        // The "more" tile takes nothing from promotions, so there is nothing to bind.
        if (holder.isMoreItem) {
            return;
        }
        PromotionModel data = promotions.get(position);
        RelativeLayout.LayoutParams imageParams = (RelativeLayout.LayoutParams) holder.imageView.getLayoutParams();
        // Only the first tile gets a left margin, twice the spacing or 10 dp; other positions
        // reset it to 0 because recycled holders would otherwise keep a margin from position 0.
        imageParams.leftMargin = position == 0 ? itemSpacing * 2 : 0;
        holder.imageView.setLayoutParams(imageParams);
        // The shade shares the image's params, so the darkening layer covers exactly the same
        // area.
        holder.shadeView.setLayoutParams(imageParams);
        ImageLoader.newInstance(context).setImage(holder.imageView, data.getPromotionPic(), imageSize);
        holder.titleView.setText(data.getPromotionTitle());
        holder.subtitleView.setText(data.getPromotionSubtitle());
    }

    @Override
    public int getItemCount() {
        // Counts promotions plus one for the "more" tile, so 3 promotions give 4 items with the
        // "more" tile at position 3. As a side effect, it assigns the source's list to promotions,
        // which keeps binding in step with the count.
        return dataGetter != null && dataGetter.getData() != null
                && dataGetter.getData().getPromotions() != null
                && !dataGetter.getData().getPromotions().isEmpty() ? (promotions = dataGetter.getData().getPromotions()).size() + 1 : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Positions inside the list keep the default type; the single extra position at index size
        // is the "more" tile.
        if (position < promotions.size()) {
            return super.getItemViewType(position);
        } else {
            return VIEW_TYPE_MORE;
        }
    }

    /**
     * Builds each tile's view tree once, at creation; isMoreItem, taken from the view type,
     * decides which branch runs and what a click does.
     */
    public class PromotionViewHolder extends RecyclerView.ViewHolder {
        public boolean isMoreItem;

        public RelativeLayout contentLayout;
        public SimpleDraweeView imageView;
        public View shadeView;
        public ChangeSpanTextView titleView;
        public TextView subtitleView;

        public PromotionViewHolder(final View itemView, final boolean isMoreItem) {
            super(itemView);
            this.isMoreItem = isMoreItem;
            if (!isMoreItem) {
                //实例化ItemView
                contentLayout = (RelativeLayout) itemView;
                imageView = new SimpleDraweeView(contentLayout.getContext());
                shadeView = new View(contentLayout.getContext());
                // Black at alpha (int)(255 * 0.3) = 76; added after the image so it draws on top
                // of it, and before the texts so they stay above it.
                shadeView.setBackgroundColor(Color.argb((int) (255 * 0.3f), 0, 0, 0));
                contentLayout.addView(imageView, -1, -1);
                contentLayout.addView(shadeView, -1, -1);
                titleView = new ChangeSpanTextView(contentLayout.getContext());
                titleView.setMaxLines(1);
                titleView.setEllipsize(TextUtils.TruncateAt.END);
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
                titleView.setTextColor(ContextCompat.getColor(contentLayout.getContext(), R.color.white));
                titleView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
                titleView.setPadding(getTitlePadding(PromotionAdapter.this), 0, 0, 0);
                titleView.setSpacing(3f);
                titleView.setShadowLayer(ScreenUtils.dp2px(1.5f), 0, 0, Color.parseColor("#80000000"));
                // The title is a full-width band 52 dp high at the top of the tile, with its text
                // pinned to the bottom edge.
                RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(getItemWidth(PromotionAdapter.this), ScreenUtils.dp2px(52.0F));
                contentLayout.addView(titleView, titleParams);
                subtitleView = new TextView(contentLayout.getContext());
                subtitleView.setMaxLines(1);
                subtitleView.setEllipsize(TextUtils.TruncateAt.END);
                subtitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
                subtitleView.setTextColor(ContextCompat.getColor(contentLayout.getContext(), R.color.white));
                subtitleView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);
                subtitleView.setPadding(getTitlePadding(PromotionAdapter.this), ScreenUtils.dp2px(2f), 0, 0);
                subtitleView.setShadowLayer(ScreenUtils.dp2px(1.5f), 0, 0, Color.parseColor("#80000000"));
                // The subtitle fills the lower half: its height is half the tile height and its
                // top margin equals that height, so a 102 dp tile starts it 51 dp down.
                RelativeLayout.LayoutParams subtitleParams = new RelativeLayout.LayoutParams(getItemWidth(PromotionAdapter.this), getItemHeight(PromotionAdapter.this) / 2);
                subtitleParams.topMargin = subtitleParams.height;
                contentLayout.addView(subtitleView, subtitleParams);
                // Fixed tile size plus a right margin of one spacing, 5 dp, before the next tile.
                RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(getItemWidth(PromotionAdapter.this), getItemHeight(PromotionAdapter.this));
                params.rightMargin = getItemSpacing(PromotionAdapter.this);
                contentLayout.setLayoutParams(params);
            } else {
                View titleView = itemView.findViewById(R.id.tv_title);
                titleView.setPadding(0, ScreenUtils.dp2px(getContext(PromotionAdapter.this), 4.0F), 0, 0);
                RecyclerView.LayoutParams itemParams = new RecyclerView.LayoutParams(getItemWidth(PromotionAdapter.this), getItemHeight(PromotionAdapter.this));
                // The "more" tile gets twice the spacing on its right, 10 dp, the same as the
                // first tile's left margin.
                itemParams.rightMargin = getItemSpacing(PromotionAdapter.this) * 2;
                itemView.setLayoutParams(itemParams);
                View centerView = itemView.findViewById(R.id.center_view);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) centerView.getLayoutParams();
                // Moves the center view down 6 dp and gives tv_count top padding of the same pixel
                // amount.
                params.topMargin = ScreenUtils.dp2px(6.0F);
                centerView.setLayoutParams(params);
                itemView.findViewById(R.id.tv_count)
                        .setPadding(0, params.topMargin, 0, 0);
            }
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isMoreItem) {
                        EventTracker.onClickEvent(v.getContext(), "100017");
                        WebViewActivity.startWithPageId(v.getContext(), UrlConstants.PROMOTION_MORE_URL, "105403");
                    } else {
                        // The promotion is read at the holder's current adapter position on each
                        // click. A null id is reported as an empty string, while the title and URL
                        // go to trackClick as they are.
                        String id = ((PromotionModel) getPromotions(PromotionAdapter.this).get(getAdapterPosition())).getPromotionId();
                        EventTracker.onClickEvent(v.getContext(), "100015", EventCodes.ID_KEY2, id == null ? "" : id);
                        ARouter.newInstance().build("/scheme/filter").withString("path", ((PromotionModel) getPromotions(PromotionAdapter.this).get(getAdapterPosition())).getPromotionUrl()).navigation();
                        trackClick(((PromotionModel) getPromotions(PromotionAdapter.this).get(getAdapterPosition())).getPromotionId(), ((PromotionModel) PromotionAdapter.getPromotions(PromotionAdapter.this).get(getAdapterPosition())).getPromotionTitle(), ((PromotionModel) PromotionAdapter.getPromotions(PromotionAdapter.this).get(getAdapterPosition())).getPromotionUrl());
                    }
                }
            });
        }
    }

    /**
     * These static accessors give the inner holder the adapter's fields; getPromotions returns a
     * raw List, which is why the click handler casts to PromotionModel.
     */
    public static List getPromotions(com.cysalix.mixc.PromotionAdapter promotionAdapter) {
        return promotionAdapter.promotions;
    }

    public static Context getContext(com.cysalix.mixc.PromotionAdapter promotionAdapter) {
        return promotionAdapter.context;
    }

    public static int getItemSpacing(com.cysalix.mixc.PromotionAdapter promotionAdapter) {
        return promotionAdapter.itemSpacing;
    }

    public static int getItemWidth(com.cysalix.mixc.PromotionAdapter promotionAdapter) {
        return promotionAdapter.itemWidth;
    }

    public static int getItemHeight(com.cysalix.mixc.PromotionAdapter promotionAdapter) {
        return promotionAdapter.itemHeight;
    }

    public static int getTitlePadding(com.cysalix.mixc.PromotionAdapter promotionAdapter) {
        return promotionAdapter.leftPadding;
    }

    /**
     * resource_ID and resource_location both get the same promotion-type string; title and URL
     * keys are left out entirely when their values are null or empty.
     */
    public void trackClick(String id, String title, String url) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("resource_ID", BaseLibApplication.getInstance().getResources().getString(R.string.easy_view_type_promotion));
        params.put("resource_location", BaseLibApplication.getInstance().getResources().getString(R.string.easy_view_type_promotion));
        if (!TextUtils.isEmpty(title)) {
            params.put("resource_content_name", title);
        }
        if (!TextUtils.isEmpty(url)) {
            params.put("resource_url", url);
        }
        params.put("$title", BaseLibApplication.getInstance().getResources().getString(R.string.easy_view_page_name_home));
        params.put("resource_type", BaseLibApplication.getInstance().getResources().getString(R.string.easy_view_type_resource));
        EventTracker.trackEventMap("resource_click", params);
    }
}
