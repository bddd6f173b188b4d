/*
 * Builds the single-block card for a newest group-purchase good by adding a price line and a title
 * line under the inherited titleTv, then filling them from a GroupPurchaseGoodModel in bindData.
 * The two lines are created as plain TextViews and chained by ConstraintLayout ids, so the order
 * in which they are created matters. Price formatting, the action label and the cover image are
 * handled by helpers and fields from the parent class, such as setGoodPrice, pictureView and
 * resizeOptions.
 */
package com.melretec.main.mixchome.adpater.viewholder.marketingtool.view.one;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.utils.ScreenUtils;
import com.cysalix.mixc.CoverImageLoader;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.basecommonlib.model.GroupPurchaseGoodModel;
import com.melretec.main.R;
import com.melretec.main.mixchome.model.MarketingToolItemModel;

/**
 * 一块营销工具-商品-最新拼团
 */
public class OneMarketingToolGoodView extends BaseOneMarketingToolView<GroupPurchaseGoodModel> {
    public TextView titleView;// 标题
    public TextView priceView;// 价格

    public OneMarketingToolGoodView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OneMarketingToolGoodView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public OneMarketingToolGoodView(Context context, MarketingToolItemModel model, GroupPurchaseGoodModel data) {
        super(context, model, data);
    }

    @Override
    public void addSubViews() {
        // createPriceView must run first, because createTitleView reads priceView.getId() for its
        // top constraint and would hit a null priceView otherwise.
        createPriceView();
        createTitleView();
    }

    /**
     * 创建标题
     */
    public final void createTitleView() {
        titleView = new TextView(getContext());
        titleView.setTextColor(ResourceUtils.getColor(BaseCommonLibApplication.getInstance(), R.color.color_9fa0a6));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.topToBottom = priceView.getId();
        layoutParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
        layoutParams.topMargin = ScreenUtils.dp2px(7);
        titleView.setLayoutParams(layoutParams);
        titleView.setId(View.generateViewId());
        // The right padding of textMaxWidth narrows the area the single line can use, so the end
        // ellipsis starts that many pixels before the view's right edge.
        titleView.setPadding(0, 0, textMaxWidth, 0);
        titleView.setSingleLine(true);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        addView(titleView);
    }

    /**
     * 创建价格
     */
    public final void createPriceView() {
        priceView = new TextView(getContext());
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        // The price line hangs below the inherited titleTv, so titleTv must already exist with its
        // id set when addSubViews runs.
        layoutParams.topToBottom = titleTv.getId();
        layoutParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
        priceView.setLayoutParams(layoutParams);
        priceView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
        // The margin is set after setLayoutParams but still takes effect, because the view holds
        // this same LayoutParams object and reads it on the next layout pass.
        layoutParams.topMargin = ScreenUtils.dp2px(2);
        priceView.setId(View.generateViewId());
        addView(priceView);
    }

    @Override
    public void bindData(String title, GroupPurchaseGoodModel data) {
        setTitle(title);
        setActionText(R.string.home_good_buy);
        setGoodPrice(priceView, data.getGbPrice());
        // A null or empty model title becomes "", so the previous text is cleared instead of
        // staying on screen.
        titleView.setText(TextUtils.isEmpty(data.getTitle()) ? "" : data.getTitle());
        CoverImageLoader.loadCover(pictureView, data.getPicCoverUrl(), resizeOptions, model.getMarketingPic());
    }
}
