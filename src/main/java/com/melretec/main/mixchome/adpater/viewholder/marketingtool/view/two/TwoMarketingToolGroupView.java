/*
 * Builds a compact marketing tile for a group-buy offer: a circular cover on the right, the group
 * price under the base class's title view, and a single-line participant limit under the price.
 * The base class calls initChildViews to create the children, then bindData to fill them from a
 * MarketingToolItemModel and a GroupModel. Each text view is constrained to the id of the view
 * made before it, so creation order is fixed.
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
import com.melretec.main.R;
import com.melretec.main.mixchome.model.MarketingToolItemModel;
import com.melretec.main.model.GroupModel;

public class TwoMarketingToolGroupView extends BaseTwoMarketingToolView<GroupModel> {

    /**
     * Created in initChildViews and filled in bindData, so they are null before the children
     * exist.
     */
    public TextView limitText;
    public TextView buyPriceText;
    public SimpleDraweeView picImage;

    public TwoMarketingToolGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TwoMarketingToolGroupView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TwoMarketingToolGroupView(Context context, MarketingToolItemModel model, GroupModel data) {
        super(context, model, data);
    }

    @Override
    public void initChildViews() {
        // The buy price needs titleView's id and the limit line needs buyPriceText's id, so this
        // order cannot be swapped.
        createPicView();
        createBuyPriceView();
        createLimitView();
    }

    public final void createLimitView() {
        limitText = new TextView(getContext());
        limitText.setTextColor(ResourceUtils.getColor(BaseCommonLibApplication.getInstance(), R.color.color_999999));
        limitText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        // buyPriceText has already been given its generated id, which this constraint relies on.
        layoutParams.topToBottom = buyPriceText.getId();
        layoutParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;

        // The dimension resource sets the space between the price and the limit line.
        int padding = ResourceUtils.getDimension(BaseCommonLibApplication.getInstance(), R.dimen.d_market_two_bottom_title_margin_top);
        layoutParams.topMargin = padding;

        limitText.setLayoutParams(layoutParams);
        limitText.setId(generateViewId());
        // Right padding of textEndPadding keeps the ellipsized limit text clear of that inset.
        limitText.setPadding(0,0,textEndPadding,0);

        // A long limit text stays on one line and ends with an ellipsis.
        limitText.setSingleLine(true);
        limitText.setEllipsize(TextUtils.TruncateAt.END);

        addView(limitText);
    }

    public final void createPicView() {
        // Circular rounding makes the cover draw as a circle.
        RoundingParams roundingParams = RoundingParams.asCircle();
        GenericDraweeHierarchyBuilder builder = GenericDraweeHierarchyBuilder.newInstance(getResources());
        GenericDraweeHierarchy hierarchy = builder.setRoundingParams(roundingParams)
                .build();
        picImage = new SimpleDraweeView(getContext(), hierarchy);

        // The square cover, imageWidth by imageWidth, is pinned to the parent's top, right and
        // bottom, so it is centred vertically on the right.
        ConstraintLayout.LayoutParams lps = new ConstraintLayout.LayoutParams(imageWidth, imageWidth);
        lps.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
        lps.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
        lps.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
        picImage.setLayoutParams(lps);

        picImage.setId(generateViewId());
        addView(picImage);
    }

    public final void createBuyPriceView() {
        buyPriceText = new TextView(getContext());
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        // Placed under the inherited titleView, which must have an id by the time this runs.
        layoutParams.topToBottom = titleView.getId();
        layoutParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
        buyPriceText.setLayoutParams((layoutParams));
        buyPriceText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);

        int color = ResourceUtils.getColor(BaseCommonLibApplication.getInstance(), R.color.color_333333);
        buyPriceText.setTextColor(color);
        layoutParams.topMargin = ScreenUtils.dp2px(2.0F);

        // The id lets createLimitView anchor the limit line beneath this view.
        buyPriceText.setId(generateViewId());

        addView(buyPriceText);
    }

    @Override
    public void bindData(String title, GroupModel data) {
        setTitle(title);

        // The base helper formats the group's participant limit into limitText.
        setGroupLimitText(limitText, data.getGroupLimitNum());

        setGroupPrice(buyPriceText, data.getGroupBuyPrice());

        // The cover URL is loaded with the base resize options and the model's marketing picture.
        CoverImageLoader.loadCover(picImage, data.getPicCoverUrl(), imageResizeOptions, model.getMarketingPic());
    }


}
