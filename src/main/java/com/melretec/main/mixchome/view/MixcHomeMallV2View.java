/*
 * A home page title bar showing the mall name, a down arrow, a scan button, a rotating search-hint
 * box, and either an AI agent icon or an older AI customer service icon. initView inflates the
 * layout below the status bar, applies the default background and text colour, chooses which
 * service icon to show and loads search hints from the mall service. That service is looked up by
 * name through the router and cached. Callers then recolour the bar with applyThemeColor, fade it
 * with setBackgroundAlpha and start or stop hint rotation. Taps on a hint open a search deep link.
 */
package com.melretec.main.mixchome.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cysalix.lib.common.image.ImageLoader;
import com.cysalix.lib.utils.BasePrefs;
import com.cysalix.lib.utils.LogUtil;
import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.utils.ScreenUtils;
import com.cysalix.lib.utils.StatusBarHeightUtil;
import com.cysalix.lib.utils.StringUtil;
import com.cysalix.lib.view.CustomClickListener;
import com.cysalix.mixc.CollectionUtils2;
import com.cysalix.mixc.ColorUtils2;
import androidx.annotation.DrawableRes;
import com.cysalix.mixc.EventTracker;
import com.cysalix.mixc.MallService;
import com.cysalix.mixc.ResourceStatistics;
import com.cysalix.mixc.TextHelper;
import com.facebook.drawee.view.SimpleDraweeView;
import com.melretec.api.launcher.ARouter;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.basecommonlib.model.AiCustomerServiceModel;
import com.melretec.basecommonlib.model.BaseMallInfoModel;
import com.melretec.basecommonlib.model.CustomerServiceBubbleModel;
import com.melretec.basecommonlib.model.TextModel;
import com.melretec.basecommonlib.utils.PublicMethod;
import com.melretec.commonview.view.textSwitch.TextViewFlipper;
import com.melretec.main.R;

import java.util.ArrayList;
import java.util.List;

public class MixcHomeMallV2View extends FrameLayout {

    public static final String TAG = "MixcHomeMallV2View";
    public static final int BAR_HEIGHT_DP = 50;
    public static final int TEXT_SIZE_SP = 20;
    /**
     * mallColor holds this value until applyThemeColor runs, so getMallColor can report that no
     * theme colour has been applied yet.
     */
    public static final int NO_COLOR = Integer.MAX_VALUE;
    public int textColor = Color.parseColor("#333333");

    public Drawable backgroundDrawable;
    public SimpleDraweeView mallLogo;
    public TextView mallNameView;
    public ImageView arrowImage;
    public ImageView scanImage;
    public int mallColor = NO_COLOR;
    public ImageView callServiceIcon;
    public SimpleDraweeView aiAgentIcon;
    public TextViewFlipper searchView;
    /**
     * Hot keywords from the mall service. When this is empty, the search box shows only a fixed
     * placeholder, and the click handler uses that emptiness to recognise a tap on the
     * placeholder.
     */
    public List<TextModel> searchHints;

    public int smallMargin;
    /**
     * Status bar height plus smallMargin. For example, a 72 px status bar and a 21 px margin give
     * 93 px. getTotalHeight adds barHeight to this value.
     */
    public int topOffset;
    public int barHeight;

    public MallService mallService;
    public AiCustomerServiceModel aiCustomerService;

    public MixcHomeMallV2View(Context context) {
        super(context);
    }

    public MixcHomeMallV2View(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Of the three constructors, only this one calls initView. The child-view fields stay null
        // for views built through the other two.
        initView(context);
    }

    public MixcHomeMallV2View(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The lookup result is cached once it is non-null. A null result is looked up again on the
     * next call.
     */
    private MallService getMallService() {
        if (mallService == null) {
            mallService = (MallService) ARouter.newInstance().findServiceByName("mallService");
        }
        return mallService;
    }

    public final String getSearchHint(int position) {
        // Any position at or past the list size yields an empty string. For example, with 3 hints,
        // position 3 returns "".
        if (CollectionUtils2.getSize(searchHints) <= position) {
            return "";
        }
        return StringUtil.null2Length0(searchHints.get(position).content);
    }

    public final void initView(Context context) {
        smallMargin = ScreenUtils.dp2px(7);
        topOffset = StatusBarHeightUtil.getStatusBarHeight(getContext()) + smallMargin;
        barHeight = ScreenUtils.dp2px(BAR_HEIGHT_DP);
        backgroundDrawable = getContext().getResources().getDrawable(R.drawable.white);
        // The layout is inflated without a parent and then added. The cast below needs cl_root's
        // params to be FrameLayout params. Height and top margin are written into that existing
        // params object, so they apply at the next layout pass.
        View root = LayoutInflater.from(context).inflate(R.layout.view_home_mall_view, null);
        addView(root);
        ConstraintLayout constraintLayout = root.findViewById(R.id.cl_root);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) constraintLayout.getLayoutParams();
        layoutParams.height = barHeight;
        layoutParams.topMargin = topOffset;
        mallNameView = root.findViewById(R.id.tv_mall_name);
        arrowImage = root.findViewById(R.id.iv_down_arrow);
        scanImage = root.findViewById(R.id.iv_scan);
        searchView = root.findViewById(R.id.view_search);
        callServiceIcon = root.findViewById(R.id.iv_call_service);
        aiAgentIcon = root.findViewById(R.id.iv_ai_agent);
        applyDefaultStyle();
        mallNameView.setSelected(true);
        // Passing false means the AI agent icon appears at startup only if the stored flag says
        // its window was already shown. Otherwise the older service icon logic decides.
        refreshAiAgent(false);
        refreshSearchData();
    }

    /**
     * Loads the hot words into the search box and starts turning them.
     */
    public void initSearchFlipping() {
        // The hints are loaded before flipping starts, so the flipper never begins turning with
        // stale or missing data.
        refreshSearchData();
        startSearchFlipping();
    }

    /**
     * The title bar's colour: mall name, arrow, search box and icons.
     */
    public void setTitleColor(int color) {
        applyThemeColor(color);
    }

    public void stopSearchFlipping(){
        if (searchView != null){
            searchView.stopFlipping();
        }
    }
    public void startSearchFlipping(){
        if (searchView != null){
            searchView.startFlipping();
        }
    }

    public int getMallColor() {
        return mallColor;
    }

    public int getTotalHeight() {
        return topOffset + barHeight;
    }

    public void applyMallNameStyle() {
        final MallService mallService = getMallService();
        TextHelper.autoSizeText(mallNameView, mallService.getMallName(), ScreenUtils.dp2px(89), ScreenUtils.dp2px(12), ScreenUtils.dp2px(16), ScreenUtils.dp2px(1));
    }


    public void applyBackground() {
        setBackground(backgroundDrawable);
    }

    public final void applyTextColor() {
        mallNameView.setTextColor(textColor);
    }

    public void setScanIconSize(int width, int height) {
        ViewGroup.LayoutParams lp = scanImage.getLayoutParams();
        lp.height = height;
        lp.width = width;
        scanImage.setLayoutParams(lp);
    }

    public void refreshAiCustomerService() {
        if (callServiceIcon == null) {
            return;
        }
        // If the mall info is missing, aiCustomerService keeps the value from the previous call
        // instead of being cleared. The icon is shown only when its enable field is exactly "1".
        MallService mallService = getMallService();
        if (mallService != null) {
            BaseMallInfoModel baseMallInfoModel = mallService.getMallInfo();
            if (baseMallInfoModel != null) {
                this.aiCustomerService = baseMallInfoModel.getAiCustomerService();
            }
        }
        if (this.aiCustomerService != null && "1".equals(this.aiCustomerService.enable)) {
            callServiceIcon.setVisibility(VISIBLE);
            callServiceIcon.setOnClickListener(new CustomClickListener() {
                @Override
                public void onSingleClick(View v) {
                    // The listener reads the field at click time, so a later refresh changes the
                    // URL opened by the existing listener.
                    if (MixcHomeMallV2View.this.aiCustomerService != null) {
                        PublicMethod.onCustomClick(MixcHomeMallV2View.this.getContext(), MixcHomeMallV2View.this.aiCustomerService.url);
                        EventTracker.trackButtonClick(ResourceUtils.getString(R.string.page_name_home_event), ResourceUtils.getString(R.string.ai_customer_event));
                    }
                }
            });
        } else {
            callServiceIcon.setVisibility(GONE);
        }
    }

    public void setBackgroundAlpha(int i) {
        // mutate() stops the alpha change from altering other users of the same drawable resource.
        // Alpha runs from 0 (transparent) to 255 (opaque).
        backgroundDrawable.mutate().setAlpha(i);
        setBackground(backgroundDrawable);
    }

    public void applyDefaultStyle() {
        applyBackground();
        applyTextColor();
    }

    public void refreshSearchData() {
        // Hints are cleared first, so a missing mall service leaves only the placeholder rather
        // than keeping old keywords.
        searchHints = null;
        MallService mallService = getMallService();
        if (mallService != null) {
            searchHints = mallService.getHotKeywords();
        }
        List<TextModel> models = new ArrayList<>();
        if (CollectionUtils2.isEmpty(searchHints)) {
            // The placeholder makes sure the flipper always gets at least one item.
            models.add(new TextModel("输入店铺/商品名称"));
        } else {
            models.addAll(searchHints);
        }
        searchView.setData(models);
    }

    public void applyThemeColor(int themeColor) {
        mallNameView.setTextColor(themeColor);
        arrowImage.setColorFilter(themeColor);
        // The hint text uses the theme colour at alpha 128 of 255.
        searchView.setChildColor(ColorUtils2.setAlpha(themeColor, 128));
        // The search box background must be a GradientDrawable, or this cast fails. Its colour is
        // set to the theme colour and its overall alpha to 31 of 255.
        GradientDrawable drawable = (GradientDrawable) searchView.getBackground();
        drawable.setColor(themeColor);
        drawable.setAlpha(31);
        searchView.setBackground(drawable);
        callServiceIcon.setColorFilter(themeColor);
        scanImage.setColorFilter(themeColor);
        // The colour is recorded last, so getMallColor changes only after every child has been
        // tinted.
        mallColor = themeColor;
    }

    public void setMallNameStrokeWidth(float strokeWidth) {
        Paint paint = mallNameView.getPaint();
        paint.setStrokeWidth(strokeWidth);
        // FILL_AND_STROKE draws the outline on top of the fill, so the glyphs get thicker by the
        // stroke width.
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
    }

    public void setMallNameTextSize(float mallNameTextSize) {
        mallNameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, mallNameTextSize);
    }

    public void refreshAiAgent(boolean isInit) {
        MallService mallService = getMallService();
        // Without a mall service or an agent icon view, this falls straight back to the older AI
        // customer service entry.
        if (mallService == null || aiAgentIcon == null) {
            refreshAiCustomerService();
            return;
        }
        CustomerServiceBubbleModel aiAgentModel = mallService.getCustomerServiceBubble();
        //AI agent 可用时隐藏旧版 AI 客服入口，否则显示旧版入口
        boolean hasShownAiAgentWindow = BasePrefs.getBoolean(BaseCommonLibApplication.getApp(), "has_show_home_ai_agent_window", false);
        // The agent icon wins only when the bubble is enabled and either this is an init call or
        // the stored flag is true. For example, with isInit false and the flag false, the agent is
        // hidden and the older icon follows its own "1" check.
        if (aiAgentModel != null && aiAgentModel.getEnable() && (isInit || hasShownAiAgentWindow)) {
            callServiceIcon.setVisibility(GONE);
            aiAgentIcon.setVisibility(VISIBLE);
            ImageLoader.newInstance(BaseCommonLibApplication.getApp()).setImage(aiAgentIcon, aiAgentModel.getIconImage());
            aiAgentIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click uses the bubble model captured at refresh time, so the URL stays
                    // fixed until refreshAiAgent runs again.
                    PublicMethod.onCustomClick(getContext(), aiAgentModel.getUrl());
                    ResourceStatistics.trackEventWithTitle("resource_click", "右上角AI agent");
                }
            });
        } else {
            aiAgentIcon.setVisibility(GONE);
            refreshAiCustomerService();
        }
    }

    public void setArrowImg(@DrawableRes int id) {
        arrowImage.setImageResource(id);
    }

    public void setMallNameClick(OnClickListener listener) {
        arrowImage.setOnClickListener(listener);
        mallNameView.setOnClickListener(listener);
    }


    public void setScanClick(OnClickListener listener) {
        scanImage.setOnClickListener(listener);
    }

    public void setScanImg(@DrawableRes int id) {
        scanImage.setImageResource(id);
    }

    public void setSearchClick(OnClickListener listener) {
        searchView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                LogUtil.d(TAG, "mHomeSearchView onItemClick " + position);
                // Position 0 with no hot words can only be the placeholder, so the link carries
                // searchWay alone. Otherwise the shown hint is URI-encoded and appended, so "a b"
                // becomes "a%20b".
                if (position == 0 && CollectionUtils2.isEmpty(searchHints)) {
                    PublicMethod.onCustomClick(getContext(), String.format("mixc://app/search?searchWay=%1$s", 3));
                } else {
                    PublicMethod.onCustomClick(getContext(), String.format("mixc://app/search?searchWay=%1$s&searchHintText=%2$s", 3, Uri.encode(getSearchHint(position))));
                }
            }
        });
    }
}
