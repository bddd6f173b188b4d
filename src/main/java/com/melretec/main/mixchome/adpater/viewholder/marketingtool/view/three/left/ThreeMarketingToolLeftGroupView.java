/*
 * Builds and fills one column for a group-buy activity: the inherited title, a circular cover
 * image beneath it, and a bottom row pairing the group price with the group-size text. The image
 * is added directly to this view and constrained under titleView. The price and limit views are
 * only created at first, and are later placed side by side inside a LinearLayout that sits under
 * the image. bindData formats both texts through inherited helpers and loads the cover, also
 * passing the item model's marketing picture.
 */
package com.melretec.main.mixchome.adpater.viewholder.marketingtool.view.three.left;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.mixc.CoverImageLoader;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.main.R;
import com.melretec.main.mixchome.model.MarketingToolItemModel;
import com.melretec.main.model.GroupModel;

/**
 * 拼团活动
 */

public class ThreeMarketingToolLeftGroupView extends BaseThreeMarketingToolLeftView<GroupModel> {

    //拼团价格
    public TextView priceView;

    //拼多少人
    public TextView limitView;

    //图片
    public SimpleDraweeView imageView;

    public ThreeMarketingToolLeftGroupView(Context context, MarketingToolItemModel model, GroupModel groupModel) {
        super(context, model, groupModel);
    }

    @Override
    public void addSubViews() {
        // The image comes first because the container's constraint reads imageView's id. Price and
        // limit must both exist before addContainerLayout, because it adds them into the row;
        // creating them later would make that method pass null to addView.
        createImageView();
        createPriceView();
        createLimitView();
        addContainerLayout();
    }

    /**
     * A LinearLayout has horizontal orientation by default, so the price and the limit sit side by
     * side. Bottom gravity lines up the 12dp price and the 9dp limit text along their bottom
     * edges, and center gravity centers the pair.
     */
    public final void addContainerLayout() {
        LinearLayout groupLayout = new LinearLayout(getContext());
        groupLayout.setVerticalGravity(Gravity.BOTTOM);
        groupLayout.setHorizontalGravity(Gravity.CENTER);
        // MATCH_PARENT width gives the center gravity the full column to center within. The row is
        // placed 12dp under the image.
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = ResourceUtils.getDimension(BaseCommonLibApplication.getInstance(), R.dimen.dp_12);
        layoutParams.topToBottom = imageView.getId();
        // The price is added before the limit, so it is drawn on the left.
        groupLayout.addView(priceView);
        groupLayout.addView(limitView);
        groupLayout.setLayoutParams(layoutParams);
        addView(groupLayout);
    }

    /**
     * The limit view is never added to this view directly; addContainerLayout puts it into the
     * row. Its 4dp left margin separates it from the price.
     */
    public final void createLimitView() {
        limitView = new TextView(getContext());
        limitView.setTextColor(ResourceUtils.getColor(BaseCommonLibApplication.getInstance(), R.color.color_999999));
        limitView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9F);
        MarginLayoutParams limitParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        limitParams.leftMargin = ResourceUtils.getDimension(BaseCommonLibApplication.getInstance(), R.dimen.dp_4);
        limitView.setLayoutParams(limitParams);
        limitView.setId(View.generateViewId());
        limitView.setSingleLine(true);
        limitView.setEllipsize(TextUtils.TruncateAt.END);
    }

    public final void createImageView() {
        RoundingParams roundingParams = RoundingParams.asCircle();
        GenericDraweeHierarchyBuilder vipBuilder = GenericDraweeHierarchyBuilder.newInstance(getResources()).setRoundingParams(roundingParams);
        GenericDraweeHierarchy vipGenericDraweeHierarchyBuild = vipBuilder.build();
        imageView = new SimpleDraweeView(getContext(), vipGenericDraweeHierarchyBuild);
        LayoutParams imageLayoutParams = new LayoutParams(largeImageWidth, largeImageHeight);
        // The image anchors to the inherited titleView, so the title must already have its id when
        // this runs.
        imageLayoutParams.topToBottom = titleView.getId();
        imageLayoutParams.leftToLeft = LayoutParams.PARENT_ID;
        imageLayoutParams.rightToRight = LayoutParams.PARENT_ID;
        imageLayoutParams.topMargin = ResourceUtils.getDimension(BaseCommonLibApplication.getInstance(), R.dimen.dp_7);
        imageView.setLayoutParams(imageLayoutParams);
        imageView.setId(View.generateViewId());
        addView(imageView);
    }

    /**
     * The 13dp left margin on the price offsets the whole pair within the centered row.
     */
    public final void createPriceView() {
        priceView = new TextView(getContext());
        priceView.setTextColor(ResourceUtils.getColor(BaseCommonLibApplication.getInstance(), R.color.color_333333));
        priceView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12F);
        MarginLayoutParams pirceParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        pirceParams.leftMargin = ResourceUtils.getDimension(BaseCommonLibApplication.getInstance(), R.dimen.dp_13);
        priceView.setSingleLine(true);
        priceView.setEllipsize(TextUtils.TruncateAt.END);
        priceView.setLayoutParams(pirceParams);
        priceView.setId(View.generateViewId());
    }

    @Override
    public void bindData(String title, GroupModel groupModel) {
        // groupModel must be non-null. The limit count and the buy price are handed as-is to the
        // inherited setters, which write the formatted text into the given views.
        setTitle(title);
        setGroupLimitText(limitView, groupModel.getGroupLimitNum());
        setGroupPrice(priceView, groupModel.getGroupBuyPrice());
        CoverImageLoader.loadCover(imageView, groupModel.getPicCoverUrl(), largeResizeOptions, this.model.getMarketingPic());
    }

    public ThreeMarketingToolLeftGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ThreeMarketingToolLeftGroupView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
