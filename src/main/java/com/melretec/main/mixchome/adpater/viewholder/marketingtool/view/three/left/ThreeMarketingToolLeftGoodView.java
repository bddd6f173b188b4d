/*
 * Builds and fills one column for a group-purchase good: the inherited title on top, then a price
 * line, a circular product image and a one-line goods title. Each child is stacked under the one
 * added before it by pointing its topToBottom constraint at that view's generated id. Because of
 * this, addSubViews must create the children in top-to-bottom order. bindData then writes the
 * title, passes the price to the inherited price setter, sets the goods title and loads the cover
 * image. The image loader also receives the item model's marketing picture.
 */
package com.melretec.main.mixchome.adpater.viewholder.marketingtool.view.three.left;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.mixc.CoverImageLoader;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.basecommonlib.model.GroupPurchaseGoodModel;
import com.melretec.main.R;
import com.melretec.main.mixchome.model.MarketingToolItemModel;

/**
 * 拼团商品
 */

public class ThreeMarketingToolLeftGoodView extends BaseThreeMarketingToolLeftView<GroupPurchaseGoodModel> {
    public TextView priceView;
    public TextView goodsTitleView;
    public SimpleDraweeView imageView;

    public ThreeMarketingToolLeftGoodView(Context context, MarketingToolItemModel model, GroupPurchaseGoodModel groupPurchaseGoodModel) {
        super(context, model, groupPurchaseGoodModel);
    }

    /**
     * The order is required. addImageView reads priceView.getId() and addGoodTitleView reads
     * imageView.getId(), so calling them out of order would dereference a field that is still null
     * and throw a NullPointerException.
     */
    @Override
    public void addSubViews() {
        //价格
        addPriceView();
        //图片
        addImageView();
        //标题
        addGoodTitleView();
    }

    /**
     * The price row hangs under the inherited titleView, so titleView must already exist and have
     * its id. Constraining both the left and the right edge to the parent centers the wrap-content
     * text horizontally.
     */
    public final void addPriceView() {
        priceView = new TextView(getContext());
        priceView.setTextColor(ResourceUtils.getColor(BaseCommonLibApplication.getInstance(), R.color.color_333333));
        priceView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11F);
        LayoutParams priceLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        priceLayoutParams.topToBottom = titleView.getId();
        priceLayoutParams.leftToLeft = LayoutParams.PARENT_ID;
        priceLayoutParams.rightToRight = LayoutParams.PARENT_ID;
        priceLayoutParams.topMargin = ResourceUtils.getDimension(BaseCommonLibApplication.getInstance(), R.dimen.dp_2);
        // The base class's start and end padding insets the text. With single-line mode and END
        // ellipsizing, a long price is cut off with an ellipsis instead of wrapping and pushing
        // the image down.
        priceView.setPadding(paddingStart, 0, paddingEnd, 0);
        priceView.setSingleLine(true);
        priceView.setEllipsize(TextUtils.TruncateAt.END);
        priceView.setLayoutParams(priceLayoutParams);
        // This generated id is the anchor that the image's topToBottom constraint reads. Without
        // it, the image would have no valid view to sit under.
        priceView.setId(View.generateViewId());
        addView(priceView);
    }

    /**
     * The image uses the base class's large width and height and is centered under the price with
     * a 7dp top margin.
     */
    public final void addImageView() {
        // asCircle makes the drawee hierarchy draw the loaded picture clipped to a circle.
        RoundingParams roundingParams = RoundingParams.asCircle();
        GenericDraweeHierarchyBuilder vipBuilder = GenericDraweeHierarchyBuilder.newInstance(getResources()).setRoundingParams(roundingParams);
        GenericDraweeHierarchy vipGenericDraweeHierarchyBuild = vipBuilder.build();
        imageView = new SimpleDraweeView(getContext(), vipGenericDraweeHierarchyBuild);
        LayoutParams layoutParams = new LayoutParams(largeImageWidth, largeImageHeight);
        layoutParams.topToBottom = priceView.getId();
        layoutParams.leftToLeft = LayoutParams.PARENT_ID;
        layoutParams.rightToRight = LayoutParams.PARENT_ID;
        layoutParams.topMargin = ResourceUtils.getDimension(BaseCommonLibApplication.getInstance(), R.dimen.dp_7);
        imageView.setLayoutParams(layoutParams);
        imageView.setId(View.generateViewId());
        addView(imageView);
    }

    /**
     * The goods title sits under the image in a lighter color, using the same inset and
     * single-line ellipsizing as the price.
     */
    public final void addGoodTitleView() {
        goodsTitleView = new TextView(getContext());
        goodsTitleView.setTextColor(ResourceUtils.getColor(BaseCommonLibApplication.getInstance(), R.color.color_999999));
        goodsTitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11F);
        LayoutParams titleLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleLayoutParams.topToBottom = imageView.getId();
        titleLayoutParams.leftToLeft = LayoutParams.PARENT_ID;
        titleLayoutParams.rightToRight = LayoutParams.PARENT_ID;
        titleLayoutParams.topMargin = ResourceUtils.getDimension(BaseCommonLibApplication.getInstance(), R.dimen.dp_7);
        goodsTitleView.setLayoutParams(titleLayoutParams);
        goodsTitleView.setId(View.generateViewId());
        goodsTitleView.setPadding(paddingStart, 0, paddingEnd, 0);
        goodsTitleView.setSingleLine(true);
        goodsTitleView.setEllipsize(TextUtils.TruncateAt.END);
        addView(goodsTitleView);
    }

    @Override
    public void bindData(String title, GroupPurchaseGoodModel model) {
        // model must be non-null, since its getters are called without a check.
        setTitle(title);
        setGoodPrice(priceView, model.getGbPrice());
        // A null or empty title is written as an empty string, so any earlier text in the view is
        // always replaced.
        goodsTitleView.setText(TextUtils.isEmpty(model.getTitle()) ? "" : model.getTitle());
        // this.model is the inherited item model, which is distinct from the parameter of the same
        // name. Only that item model supplies getMarketingPic.
        CoverImageLoader.loadCover(imageView, model.getPicCoverUrl(),largeResizeOptions, this.model.getMarketingPic());
    }

    /**
     * These constructors only delegate to the base class and carry no item model or data.
     */
    public ThreeMarketingToolLeftGoodView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ThreeMarketingToolLeftGoodView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
