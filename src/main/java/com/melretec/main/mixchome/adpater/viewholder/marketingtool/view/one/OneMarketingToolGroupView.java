/*
 * Builds the single-block card for a group buy by placing a price line and a limit line under the
 * inherited titleTv and filling them from a GroupModel. bindData leaves the text formatting to the
 * parent's setGroupPrice and setGroupLimitText, and leaves the cover to CoverImageLoader with the
 * inherited pictureView and resizeOptions. The lines are chained by ConstraintLayout ids, so each
 * one depends on the view created before it.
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
import com.melretec.main.R;
import com.melretec.main.mixchome.model.MarketingToolItemModel;
import com.melretec.main.model.GroupModel;

/**
 * 一块营销工具-拼团
 */
public class OneMarketingToolGroupView extends BaseOneMarketingToolView<GroupModel> {
    public TextView titleView;// 标题
    public TextView priceView;// 拼团价格

    public OneMarketingToolGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OneMarketingToolGroupView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public OneMarketingToolGroupView(Context context, MarketingToolItemModel model, GroupModel data) {
        super(context, model, data);
    }

    @Override
    public void addSubViews() {
        // Order is required: the title line is constrained below priceView's id, and priceView is
        // constrained below the inherited titleTv.
        createPriceView();
        createTitleView();
    }

    /**
     * 创建标题
     */
    public final void createTitleView() {
        titleView = new TextView(getContext());
        titleView.setTextColor(ResourceUtils.getColor(BaseCommonLibApplication.getInstance(), R.color.color_999999));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.topToBottom = priceView.getId();
        layoutParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
        layoutParams.topMargin = ScreenUtils.dp2px(7);
        titleView.setLayoutParams(layoutParams);
        titleView.setId(View.generateViewId());
        // Right padding of textMaxWidth shrinks the usable width, so a long line is cut with an
        // end ellipsis before that reserved space.
        titleView.setPadding(0, 0, textMaxWidth, 0);
        titleView.setSingleLine(true);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        addView(titleView);
    }

    /**
     * 创建拼团价格
     */
    public final void createPriceView() {
        priceView = new TextView(getContext());
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        // Depends on titleTv already having a generated id; without one, the top constraint would
        // not point at the header.
        layoutParams.topToBottom = titleTv.getId();
        layoutParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
        priceView.setLayoutParams(layoutParams);
        priceView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
        priceView.setTextColor(ResourceUtils.getColor(BaseCommonLibApplication.getInstance(), R.color.color_333333));
        // The margin is set after setLayoutParams yet still applies, since the view keeps a
        // reference to this same params object.
        layoutParams.topMargin = ScreenUtils.dp2px(2);
        priceView.setId(View.generateViewId());
        addView(priceView);
    }

    @Override
    public void bindData(String title, GroupModel data) {
        setTitle(title);
        setActionText(R.string.home_good_buy);
        // The titleView field here shows the group limit number passed to setGroupLimitText, not a
        // title taken from the model.
        setGroupLimitText(titleView, data.getGroupLimitNum());
        setGroupPrice(priceView, data.getGroupBuyPrice());
        CoverImageLoader.loadCover(pictureView, data.getPicCoverUrl(), resizeOptions, model.getMarketingPic());
    }
}
