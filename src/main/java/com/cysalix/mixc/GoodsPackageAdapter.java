/*
 * Shows discount packages in a RecyclerView. Rows whose package has no id use a separate more
 * layout and bind nothing. For each package row, onBindViewHolder first returns the row's previous
 * image views to the shared recycledImageViews pool. It then places one SimpleDraweeView per good
 * inside the row's ConstraintLayout, chained left to right below the count tip. attachedImageViews
 * is scratch space that is empty at the start and end of every recycle or bind. Clicks on any row
 * go to one shared listener, which reads the package from the row's tag.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Constraints;
import androidx.recyclerview.widget.RecyclerView;

import com.cysalix.lib.common.image.ImageLoader;
import com.cysalix.lib.utils.ScreenUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.melretec.special.R;
import com.melretec.special.model.DiscountPackageInfoModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 商详套餐推荐列表
 *
 */
public class GoodsPackageAdapter extends RecyclerView.Adapter<GoodsPackageAdapter.GoodsPackageViewHolder> {

    public static final int VIEW_TYPE_PACKAGE = 0;
    public static final int VIEW_TYPE_MORE = 1;

    /**
     * 回收重用的imageView
     */
    public ArrayList<SimpleDraweeView> recycledImageViews = new ArrayList<>();

    /**
     * 已经添加到布局上的imageView
     */
    public ArrayList<SimpleDraweeView> attachedImageViews = new ArrayList<>(4);

    public List<DiscountPackageInfoModel> packages;
    public Context context;
    public int spacingPx;
    public OnPackageClickListener listener;

    public RoundingParams roundingParams = new RoundingParams();
    public int itemSizePx;
    public ResizeOptions resizeOptions;

    public GoodsPackageAdapter(Context context, List<DiscountPackageInfoModel> packages, OnPackageClickListener listener) {
        this.packages = packages;
        this.context = context;
        this.listener = listener;
        ScreenUtils.dp2px(3);
        // Each image is an 86dp square and resizeOptions requests decoding at that size; spacingPx
        // is the 14dp gap between neighbouring images.
        itemSizePx = ScreenUtils.dp2px(86);
        spacingPx = ScreenUtils.dp2px(14);
        resizeOptions = new ResizeOptions(itemSizePx, itemSizePx);
    }

    public View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tag is set only when a package row is bound, so a click on a more row passes
            // null to the listener.
            DiscountPackageInfoModel packageInfo = (DiscountPackageInfoModel) v.getTag();
            OnPackageClickListener packageClickListener = GoodsPackageAdapter.this.listener;
            if (packageClickListener != null) {
                packageClickListener.onPackageClick(packageInfo);
            }
        }
    };

    /**
     * Moves every SimpleDraweeView child of parent into the pool and detaches it, leaving the
     * other children, such as the text views, in place.
     */
    private void recycleImageViews(ConstraintLayout parent) {
        //先从parent中移除所有的imageView
        for (int i = 0; i < parent.getChildCount(); i++) {
            View childView = parent.getChildAt(i);
            if (childView instanceof SimpleDraweeView) {
                attachedImageViews.add((SimpleDraweeView) childView);
            }
        }
        // Views are collected first and removed afterwards, because removing inside the index loop
        // would shift later children down and skip some of them.
        recycledImageViews.addAll(attachedImageViews);
        for (int i = 0; i < attachedImageViews.size(); i++) {
            parent.removeView(attachedImageViews.get(i));
        }
        // Leaves the scratch list empty for the bind that follows.
        attachedImageViews.clear();
    }

    /**
     * Takes the oldest pooled view if there is one; otherwise it builds a view with a default
     * hierarchy and a fresh generated id, since constraints refer to siblings by id. Pooled views
     * keep their id and their old layout params.
     */
    private SimpleDraweeView obtainImageView() {
        if (recycledImageViews.size() > 0) {
            return recycledImageViews.remove(0);
        }
        SimpleDraweeView simpleDraweeView = new SimpleDraweeView(context);
        GenericDraweeHierarchyBuilder hierarchyBuilder = new GenericDraweeHierarchyBuilder(context.getResources());
        simpleDraweeView.setHierarchy(hierarchyBuilder.build());
        simpleDraweeView.setId(View.generateViewId());
        return simpleDraweeView;
    }

    @Override
    public void onBindViewHolder(GoodsPackageViewHolder holder, int position) {
        // More rows have no count or benefit views and no images to lay out.
        if (holder.isMore) {
            return;
        }
        DiscountPackageInfoModel packageInfoModel = packages.get(position);
        holder.itemView.setTag(packageInfoModel);
        // Clears the images left from whatever package this row showed before, so a reused row
        // never keeps extra images.
        recycleImageViews(holder.container);
        List<DiscountPackageInfoModel.GoodsBean> goods = packageInfoModel.getGoods();
        int goodsCount = goods.size();
        holder.countTip.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        holder.countTip.setText(holder.countTip.getContext().getString(R.string.groupbuying_money_tip, packageInfoModel.getAmount()));
        holder.benefitTip.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
        holder.benefitTip.setText(holder.benefitTip.getContext().getString(R.string.good_detail_good_package_benifit_tip, packageInfoModel.getDiscountAmount()));
        for (int i = 0; i < goodsCount; i++) {
            SimpleDraweeView simpleDraweeView = obtainImageView();
            // A pooled view returns its earlier params, which are edited in place; a new view has
            // none and gets fresh square params below.
            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) simpleDraweeView.getLayoutParams();
            ImageLoader.newInstance(context).setImage(simpleDraweeView, goods.get(i).getPicCoverUrl(), resizeOptions);
            if (lp == null) {
                lp = new Constraints.LayoutParams(itemSizePx, itemSizePx);
            }
            lp.topToBottom = R.id.tv_package_count_tip;
            lp.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
            // A pooled view's right constraint from an earlier row is cleared; the next image sets
            // it again.
            lp.rightToLeft = ConstraintLayout.LayoutParams.UNSET;
            // An empty scratch list marks the first good, which is pinned to the parent's left
            // edge with no margin.
            if (attachedImageViews.size() == 0) {
                lp.leftMargin = 0;
                lp.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
                lp.leftToRight = ConstraintLayout.LayoutParams.UNSET;
            } else {
                // Index 0 always holds the view added last, because each view is inserted at the
                // front; linking both sides builds the chain, so goods A, B and C give A-B-C with
                // a 14dp margin before B and before C.
                SimpleDraweeView preView = attachedImageViews.get(0);
                ConstraintLayout.LayoutParams lp2 = (ConstraintLayout.LayoutParams) preView.getLayoutParams();
                lp2.rightToLeft = simpleDraweeView.getId();
                lp.leftToRight = preView.getId();
                lp.leftToLeft = ConstraintLayout.LayoutParams.UNSET;
                lp.leftMargin = spacingPx;
                preView.setLayoutParams(lp2);
            }
            simpleDraweeView.setLayoutParams(lp);
            holder.container.addView(simpleDraweeView);
            attachedImageViews.add(0, simpleDraweeView);
        }
        // The images stay in the container; recycleImageViews finds them again by scanning the
        // children on this row's next bind.
        attachedImageViews.clear();

    }

    @Override
    public GoodsPackageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than VIEW_TYPE_PACKAGE inflates the more layout, with isMore set to
        // true.
        if (viewType == VIEW_TYPE_PACKAGE) {
            return new GoodsPackageViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.recommend_item_good_package, parent, false), false);
        } else {
            return new GoodsPackageViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.recommend_item_good_package_more, parent, false), true);
        }
    }

    @Override
    public int getItemCount() {
        return packages.size();
    }

    @Override
    public int getItemViewType(int position) {
        // TextUtils.isEmpty treats null and empty ids alike, so both give the more type.
        String packageId = packages.get(position).getDiscountPackageId();
        if (!TextUtils.isEmpty(packageId)) {
            return VIEW_TYPE_PACKAGE;
        }
        return VIEW_TYPE_MORE;
    }

    public class GoodsPackageViewHolder extends RecyclerView.ViewHolder {
        public ConstraintLayout container;
        public TextView countTip;
        public TextView benefitTip;
        public boolean isMore;

        public GoodsPackageViewHolder(View itemView, boolean isMore) {
            super(itemView);
            this.isMore = isMore;
            // Both layouts need a ConstraintLayout root, or this cast fails.
            container = (ConstraintLayout) itemView;
            // More rows leave countTip and benefitTip null, which is why binding returns early for
            // them.
            if (!isMore) {
                countTip = container.findViewById(R.id.tv_package_count_tip);
                benefitTip = container.findViewById(R.id.tv_benifit);
            }
            container.setOnClickListener(GoodsPackageAdapter.this.itemClickListener);
        }
    }

    public interface OnPackageClickListener {
        void onPackageClick(DiscountPackageInfoModel packageInfoModel);
    }
}
