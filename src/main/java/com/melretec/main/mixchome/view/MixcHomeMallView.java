/*
 * An older home title bar built entirely in code. It is a RelativeLayout holding a full-size image
 * layer and, below the status bar, a 50dp header row with the mall name, an arrow, a scan icon and
 * a search icon. Every constructor runs initViews and then refreshSearchVisibility, which shows
 * the search icon only when a stored preference is true. Callers fill in the mall name from the
 * mall service, recolour the header with setThemeColor, fade the background with
 * setBackgroundAlpha and attach a click handler to each icon.
 */
package com.melretec.main.mixchome.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysalix.lib.utils.BasePrefs;
import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.utils.ScreenUtils;
import com.cysalix.lib.utils.StatusBarHeightUtil;
import androidx.annotation.DrawableRes;
import com.cysalix.mixc.MallService;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.melretec.api.launcher.ARouter;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.main.R;

public class MixcHomeMallView extends RelativeLayout {

    public static final int BAR_HEIGHT_DP = 50;
    public static final int TEXT_SIZE_SP = 20;
    public static final int NO_COLOR = Integer.MAX_VALUE;
    public int textColor = Color.parseColor("#333333");

    public Drawable backgroundDrawable;
    public SimpleDraweeView backgroundImage;
    public TextView mallNameView;
    public ImageView arrowImage;
    public ImageView scanImage;
    public ImageView searchIcon;
    /**
     * This value stays in place until setThemeColor runs, which lets getMallColor report that no
     * theme colour has been set.
     */
    public int mallColor = NO_COLOR;

    public int nameLeftMargin;
    public int smallMargin;
    public int arrowPaddingRight;
    public int arrowPaddingLeft;

    public MixcHomeMallView(Context context) {
        super(context);
        initViews();
        // refreshSearchVisibility must follow initViews, because it reads searchIcon, which
        // initViews creates.
        refreshSearchVisibility();
    }

    public MixcHomeMallView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
        refreshSearchVisibility();
    }

    public MixcHomeMallView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
        refreshSearchVisibility();
    }

    public final void initViews() {
        nameLeftMargin = ScreenUtils.dp2px(14);
        smallMargin = ScreenUtils.dp2px(7);
        arrowPaddingRight = ScreenUtils.dp2px(3);
        arrowPaddingLeft = ScreenUtils.dp2px(10);
        backgroundDrawable = getContext().getResources().getDrawable(R.drawable.white);

        ViewGroup innerRoot = new FrameLayout(getContext());
        // The image layer is added before the header, so it is drawn beneath it.
        addView(innerRoot, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        backgroundImage = new SimpleDraweeView(getContext());
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        backgroundImage.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_XY);
        layoutParams.gravity = Gravity.BOTTOM;
        innerRoot.addView(backgroundImage, layoutParams);

        ViewGroup headerRoot = new RelativeLayout(getContext());
        RelativeLayout.LayoutParams headerRootParams =
                new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, ScreenUtils.dp2px(BAR_HEIGHT_DP));
        // The header is pushed down by the status bar height, so its 50dp row starts just below
        // the status bar.
        headerRootParams.topMargin = StatusBarHeightUtil.getStatusBarHeight(getContext());
        addView(headerRoot, headerRootParams);

        mallNameView = new TextView(getContext());
        // A generated id is needed so the arrow's RIGHT_OF rule can point at the name view.
        mallNameView.setId(View.generateViewId());
        mallNameView.setGravity(Gravity.CENTER);
        // This sets the size in dip. refreshMallName later re-sets it to 20 sp, and the two differ
        // whenever the system font scale is not 1.
        mallNameView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, TEXT_SIZE_SP);
        RelativeLayout.LayoutParams leftViewParams =
                new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        leftViewParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        leftViewParams.leftMargin = nameLeftMargin;
        headerRoot.addView(mallNameView, leftViewParams);

        arrowImage = new ImageView(getContext());
        arrowImage.setImageResource(R.mipmap.home_down_arrow_close_v1);
        RelativeLayout.LayoutParams arrowParams =
                new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        arrowParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        arrowParams.addRule(RelativeLayout.RIGHT_OF, mallNameView.getId());
        // The padding places a 10dp gap between the name and the arrow, and 3dp after the arrow.
        arrowImage.setPadding(arrowPaddingLeft, 0, arrowPaddingRight, 0);
        headerRoot.addView(arrowImage, arrowParams);

        scanImage = new ImageView(getContext());
        scanImage.setImageResource(R.mipmap.icon_home_scan);
        RelativeLayout.LayoutParams scanParams =
                new RelativeLayout.LayoutParams(ScreenUtils.dp2px(34.3f), ScreenUtils.dp2px(34.3f));
        scanParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        scanParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        // The scan icon is 34.3dp square and sits 18.3dp from the right edge. It covers 18.3 to
        // 52.6dp from that edge, so the search icon, at 68dp, leaves a 15.4dp gap.
        scanParams.rightMargin = ScreenUtils.dp2px(18.3f);
        headerRoot.addView(scanImage, scanParams);

        searchIcon = new ImageView(getContext());
        searchIcon.setImageResource(R.mipmap.icon_home_search);
        RelativeLayout.LayoutParams searchParams =
                new RelativeLayout.LayoutParams(ScreenUtils.dp2px(34.3f), ScreenUtils.dp2px(34.3f));
        searchParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        searchParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        searchParams.rightMargin = ScreenUtils.dp2px(68f);
        headerRoot.addView(searchIcon, searchParams);


        // The white colour set here is replaced straight away by applyDefaultStyle, which sets
        // backgroundDrawable as the background.
        setBackgroundColor(ResourceUtils.getColor(getContext(), R.color.white));
        applyDefaultStyle();
    }

    public void refreshMallName() {
        // The service is looked up again on every call rather than cached.
        final MallService mallService = (MallService) ARouter.newInstance().findServiceByName("mallService");
        mallNameView.setText(mallService.getMallName());
        setMallNameTextSize(TEXT_SIZE_SP);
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

    public void refreshSearchVisibility() {
        // When the preference has never been stored, it reads as false, so the search icon stays
        // hidden.
        boolean isShowSearchIcon = BasePrefs.getBoolean(BaseCommonLibApplication.getApp(), "isShowSearchIcon", false);
        searchIcon.setVisibility(isShowSearchIcon ? VISIBLE : GONE);
    }

    public void setSearchIconSize(int width, int height) {
        ViewGroup.LayoutParams lp = searchIcon.getLayoutParams();
        lp.height = height;
        lp.width = width;
        searchIcon.setLayoutParams(lp);
    }

    public int getMallColor() {
        return mallColor;
    }

    public void setBackgroundAlpha(int i) {
        // mutate() keeps the alpha change from leaking to other users of the same drawable
        // resource.
        backgroundDrawable.mutate().setAlpha(i);
        setBackground(backgroundDrawable);
    }

    public void applyDefaultStyle() {
        applyBackground();
        applyTextColor();
    }

    /**
     * Only the mall name and the three icons are tinted. The background is left as it is, and
     * mallColor records the colour last.
     */
    public void setThemeColor(int themeColor) {
        mallNameView.setTextColor(themeColor);
        arrowImage.setColorFilter(themeColor);
        searchIcon.setColorFilter(themeColor);
        scanImage.setColorFilter(themeColor);
        mallColor = themeColor;
    }

    public void setMallNameStrokeWidth(float strokeWidth){
        Paint paint = mallNameView.getPaint();
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
    }
    public void setMallNameTextSize(float mallNameTextSize) {
        mallNameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, mallNameTextSize);
    }
    public void setArrowImg(@DrawableRes int id) {
        arrowImage.setImageResource(id);
    }

    public void setMallNameClick(OnClickListener listener) {
        arrowImage.setOnClickListener(listener);
        mallNameView.setOnClickListener(listener);
    }


    public void setScanClick(OnClickListener listener){
        scanImage.setOnClickListener(listener);
    }

    public void setScanImg(@DrawableRes int id) {
        scanImage.setImageResource(id);
    }

    public void setSearchClick(OnClickListener listener){
        searchIcon.setOnClickListener(listener);
    }

    public void setSearchImg(@DrawableRes int id) {
        searchIcon.setImageResource(id);
    }

    public void setSearchMarginRight(int rightMargin){
        // The cast works because initViews added searchIcon with RelativeLayout.LayoutParams.
        RelativeLayout.LayoutParams params = (LayoutParams) searchIcon.getLayoutParams();
        params.rightMargin=rightMargin;
        searchIcon.setLayoutParams(params);
    }
}
