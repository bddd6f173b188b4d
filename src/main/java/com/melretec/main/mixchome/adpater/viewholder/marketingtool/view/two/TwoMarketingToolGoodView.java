/*
 * Builds a compact marketing tile for one group-purchase good: a circular picture on the right
 * edge, a price line under the title view inherited from the base class, and a single-line title
 * under the price. The base class calls initChildViews to create the children, then bindData to
 * fill them from a MarketingToolItemModel and a GroupPurchaseGoodModel. Creation order matters
 * because each text view is anchored to the id of the view created before it.
 */
package com.melretec.main.mixchome.adpater.viewholder.marketingtool.view.two;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.utils.ScreenUtils;
import com.cysalix.mixc.CoverImageLoader;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.basecommonlib.model.GroupPurchaseGoodModel;
import com.melretec.main.R;
import com.melretec.main.mixchome.model.MarketingToolItemModel;

public class TwoMarketingToolGoodView extends BaseTwoMarketingToolView<GroupPurchaseGoodModel> {

    /**
     * Created in initChildViews and filled in bindData, so they stay null until the base class has
     * built the children.
     */
    public TextView titleText;
    public TextView priceText;
    public SimpleDraweeView picImage;

    public TwoMarketingToolGoodView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TwoMarketingToolGoodView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TwoMarketingToolGoodView(Context context, MarketingToolItemModel model, GroupPurchaseGoodModel data) {
        super(context, model, data);
    }

    @Override
    public void initChildViews() {
        // The price needs titleView's id and the title needs priceText's id, so these three calls
        // must keep this order.
        createPicView();
        createPriceView();
        createTitleView();
    }

    public final void createTitleView() {
        titleText = new TextView(getContext());
        titleText.setTextColor(ResourceUtils.getColor(BaseCommonLibApplication.getInstance(), R.color.color_9fa0a6));
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        // priceText must already have its generated id here, otherwise the constraint would point
        // at no view.
        layoutParams.topToBottom = priceText.getId();
        layoutParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;

        // The dimension resource sets the gap between the price line and this title.
        int padding = ResourceUtils.getDimension(BaseCommonLibApplication.getInstance(), R.dimen.d_market_two_bottom_title_margin_top);
        layoutParams.topMargin = padding;

        titleText.setLayoutParams(layoutParams);
        titleText.setId(generateViewId());
        // The right padding of textEndPadding makes the ellipsis appear before the text reaches
        // that inset.
        titleText.setPadding(0,0,textEndPadding,0);

        // Long titles stay on one line and are cut with a trailing ellipsis.
        titleText.setSingleLine(true);
        titleText.setEllipsize(TextUtils.TruncateAt.END);

        addView(titleText);
    }

    public final void createPicView() {
        // Circular rounding makes the hierarchy draw the picture as a circle.
        RoundingParams roundingParams = RoundingParams.asCircle();

        GenericDraweeHierarchyBuilder builder = GenericDraweeHierarchyBuilder.newInstance(getResources());
        GenericDraweeHierarchy hierarchy = builder.setRoundingParams(roundingParams)
                .build();
        picImage = new SimpleDraweeView(getContext(), hierarchy);

        // The image is a square imageWidth on each side, pinned to the parent's top, right and
        // bottom, so it sits vertically centred at the right edge.
        ConstraintLayout.LayoutParams lps = new ConstraintLayout.LayoutParams(imageWidth, imageWidth);
        lps.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
        lps.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
        lps.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
        picImage.setLayoutParams(lps);

        picImage.setId(generateViewId());
        addView(picImage);
    }

    public final void createPriceView() {
        priceText = new TextView(getContext());
        priceText.setTextColor(ResourceUtils.getColor(BaseCommonLibApplication.getInstance(), R.color.color_333333));
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        // Anchors the price below the base class's titleView, which must already have an id.
        layoutParams.topToBottom = titleView.getId();
        layoutParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
        priceText.setLayoutParams((layoutParams));
        priceText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
        layoutParams.topMargin = ScreenUtils.dp2px(2.0F);

        // The generated id lets createTitleView constrain the title below this view.
        priceText.setId(generateViewId());

        addView(priceText);
    }

    @Override
    public void bindData(String title, GroupPurchaseGoodModel data) {
        setTitle(title);

        setGoodPrice(priceText, data.getGbPrice());

        // TextUtils.isEmpty is true for null as well as "", so a missing title shows as blank
        // text.
        titleText.setText(TextUtils.isEmpty(data.getTitle()) ? "" :  data.getTitle());


        // The model's marketing picture is passed along with the good's cover URL and the base
        // class's resize options.
        CoverImageLoader.loadCover(picImage, data.getPicCoverUrl(), imageResizeOptions, model.getMarketingPic());
    }
}
