/*
 * Shows a vertical list of label/value rows built from DetailItem objects, each row inflated from
 * view_label_value with an optional sub-value, icon and divider. The constructors fill the style
 * fields, first with initDefaults and then, when attributes are given, with initAttrs, and finally
 * set the container background. setData throws away the old rows and calls createItemView for each
 * item. createItemView uses the style fields through setTextPadding, applyFlexGravity, bindText
 * and setIcon. Style fields are read only when rows are built, so setters such as setTextColors
 * must be called before setData.
 */
package com.melretec.commonview.view.labelView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cysalix.lib.BaseLibApplication;
import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.utils.ScreenUtils;
import com.cysalix.mixc.DetailItem;
import androidx.annotation.Nullable;
import com.cysalix.mixc.TextHelper;
import com.melretec.commonview.R;

import java.util.List;

/**
 * 展示多个label value 下方分割线
 */
public class LabelCustomView extends LinearLayout {

    /**
     * label 默认位置
     */
    public static final String GRAVITY_LEFT = "left";
    /**
     * label 居右
     */
    public static final String GRAVITY_RIGHT = "right";
    /**
     * label字体默认大小
     */
    public static final int DEFAULT_LABEL_TEXT_SIZE = 12;
    /**
     * label value 上下padding 默认14
     */
    public static final int DEFAULT_PADDING = 14;
    /**
     * label value 间隔 默认14
     */
    public static final int DEFAULT_MARGIN = 14;
    /**
     * label value 左右的间距 默认14
     */
    public static final int DEFAULT_SPACING = 14;
    /**
     * label默认字体颜色
     */
    public static final int DEFAULT_LABEL_COLOR = Color.parseColor("#999999");
    /**
     * value默认字体颜色
     */
    public static final int DEFAULT_VALUE_COLOR = Color.parseColor("#333333");
    /**
     * subvalue默认字体颜色
     */
    public static final int DEFAULT_SUBVALUE_COLOR = Color.parseColor("#999999");

    /**
     * 默认分割线
     */
    public static final int DEFAULT_DIVIDER = R.drawable.divider;

    /**
     * Applied only to label TextViews in bindText, and only when not null.
     */
    public Drawable labelBackground;

    public Context context;

    /**
     * 正文字体颜色
     */
    public int valueTextColor;
    /**
     * 正文字体大小
     */
    public float valueTextSize;

    /**
     * 附标字体颜色
     */
    public int subvalueTextColor;
    /**
     * 附标字体大小
     */
    public float subvalueTextSize;

    /**
     * 标题字体颜色
     */
    public int labelTextColor;
    /**
     * 标题字体大小
     */
    public float labelTextSize;

    /**
     * 标题和正文间隔
     */
    public float labelValueMargin;

    /**
     * 最顶部padding
     */
    public float paddingTop;

    /**
     * 最底部padding
     */
    public float paddingBottom;

    /**
     * 底部容器背景色
     */
    public Drawable containerBackground;

    /**
     * initAttrs may first set this to null from a missing attribute, then replaces an empty value
     * with GRAVITY_LEFT, so applyFlexGravity never switches on null.
     */
    public String flexGravity = GRAVITY_LEFT;

    /**
     * label内容显示风格
     */
    public int labelGravity;

    /**
     * Only the two- and three-argument constructors set this (default true); with the one-argument
     * constructor it stays false and rows get no item_selector background.
     */
    public boolean showLabelDefaultBackground;


    /**
     * 左右内边距
     */
    public int viewPaddingLeft;
    /**
     * Zero or less leaves the label width to the layout; a positive value is applied with
     * TextView.setWidth in createItemView.
     */
    public int labelFixedWidth;
    public int labelPaddingLeft;      // label的左右内边距
    public int labelPaddingRight;
    public int viewPaddingRight;

    /**
     * 分割线左右边距
     */
    public int dividerMarginLeft;
    public int dividerMarginRight;

    /**
     * icon 右边距
     */
    public int iconMarginRight;

    /**
     * icon 宽高
     */
    public int iconWidth;
    public int iconHeight;

    /**
     * 根view padding
     */
    public int rootPaddingTop;
    public int rootPaddingBottom;

    /**
     * 分割线颜色
     */
    public Drawable dividerColor;


    /**
     * Skips initAttrs, so every field that only initAttrs sets stays 0 or null: paddings, margins,
     * icon size, labelGravity and the divider drawable. Only the defaults from initDefaults and a
     * white background apply.
     */
    public LabelCustomView(Context context) {
        super(context);
        this.context = context;
        setOrientation(VERTICAL);
        initDefaults(context);
        applyContainerBackground();
    }

    public LabelCustomView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setOrientation(VERTICAL);
        initDefaults(context);
        // Must run after initDefaults, because the sub-value size attribute falls back to the
        // value initDefaults left in subvalueTextSize (14).
        initAttrs(context, attrs);
        applyContainerBackground();
    }


    public LabelCustomView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        setOrientation(VERTICAL);
        initDefaults(context);
        initAttrs(context, attrs);
        setBackground(containerBackground);
        applyContainerBackground();
    }

    /**
     * 获取默认的属性
     *
     * @param attrs
     */
    public final void initAttrs(Context context, AttributeSet attrs) {
        // Reads the common_view_label attributes into the public fields, each with its own
        // default, and recycles the array at the end, so it must not be used after this method.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.common_view_label);

        //label
        labelTextColor = typedArray.getColor(R.styleable.common_view_label_label_text_color, DEFAULT_LABEL_COLOR);
        // getDimension returns pixels when the attribute is set, but the 12 fallback has no unit;
        // the hasValue checks below convert only values that came from XML, so both cases end up
        // on the scale TextView.setTextSize expects.
        labelTextSize = typedArray.getDimension(R.styleable.common_view_label_label_text_size, DEFAULT_LABEL_TEXT_SIZE);
        labelPaddingRight = typedArray.getDimensionPixelOffset(R.styleable.common_view_label_label_text_padding_right, 0);
        labelPaddingLeft = typedArray.getDimensionPixelOffset(R.styleable.common_view_label_label_text_padding_left, 0);

        //正文
        valueTextColor = typedArray.getColor(R.styleable.common_view_label_value_text_color, DEFAULT_VALUE_COLOR);
        valueTextSize = typedArray.getDimension(R.styleable.common_view_label_value_text_size, DEFAULT_LABEL_TEXT_SIZE + 2);

        //附标
        subvalueTextColor = typedArray.getColor(R.styleable.common_view_label_subvalue_text_color, DEFAULT_SUBVALUE_COLOR);
        // The fallback is the current field value, so without the attribute the size set by
        // initDefaults (14) is kept.
        subvalueTextSize = typedArray.getDimension(R.styleable.common_view_label_subvalue_text_size, subvalueTextSize);

        // label value间隔
        labelValueMargin = typedArray.getDimension(R.styleable.common_view_label_label_value_margin, DEFAULT_MARGIN);

        // 顶部 底部padding
        paddingTop = typedArray.getDimension(R.styleable.common_view_label_padding_top, DEFAULT_PADDING);
        paddingBottom = typedArray.getDimension(R.styleable.common_view_label_padding_bottom, DEFAULT_PADDING);

        // label 的 背景色
        labelBackground = typedArray.getDrawable(R.styleable.common_view_label_label_bg_color);

        // 容器背景色
        containerBackground = typedArray.getDrawable(R.styleable.common_view_label_container_bg_color);

        // label 的位置
        flexGravity = typedArray.getString(R.styleable.common_view_label_flex_gravity);

        // 是否显示默认背景
        showLabelDefaultBackground = typedArray.getBoolean(R.styleable.common_view_label_show_label_default_background, true);

        // label内容显示风格
        labelGravity = typedArray.getInteger(R.styleable.common_view_label_label_text_gravity, Gravity.CENTER);

        // 左侧 左右padding
        viewPaddingLeft = typedArray.getDimensionPixelOffset(R.styleable.common_view_label_view_padding_left, ResourceUtils.getDimension(context, R.dimen.d_14));
        labelFixedWidth = typedArray.getDimensionPixelOffset(R.styleable.common_view_label_view_label_fixed_width, 0);
        viewPaddingRight = typedArray.getDimensionPixelOffset(R.styleable.common_view_label_view_padding_right, ResourceUtils.getDimension(context, R.dimen.d_14));

        // divider左右边距
        dividerMarginLeft = typedArray.getDimensionPixelOffset(R.styleable.common_view_label_divider_margin_left, ResourceUtils.getDimension(context, R.dimen.d_14));
        dividerMarginRight = typedArray.getDimensionPixelOffset(R.styleable.common_view_label_divider_margin_right, 0);

        // Width, height and right margin are applied to the icon only when a row has a non-zero
        // icon resource.
        iconMarginRight = typedArray.getDimensionPixelOffset(R.styleable.common_view_label_icon_margin_right, ResourceUtils.getDimension(context, R.dimen.d_10));
        iconWidth = typedArray.getDimensionPixelOffset(R.styleable.common_view_label_icon_width, ResourceUtils.getDimension(context, R.dimen.d_30));
        iconHeight = typedArray.getDimensionPixelOffset(R.styleable.common_view_label_icon_height, ResourceUtils.getDimension(context, R.dimen.d_30));

        //根view padding
        rootPaddingTop = typedArray.getDimensionPixelOffset(R.styleable.common_view_label_root_padding_top, 0);
        // Applied as the top and bottom padding of every row's root_view; the top defaults to 0,
        // the bottom to dimen d_12.
        rootPaddingBottom = typedArray.getDimensionPixelOffset(R.styleable.common_view_label_root_padding_bottom, ResourceUtils.getDimension(context, R.dimen.d_12));

        // divider
        dividerColor = typedArray.getDrawable(R.styleable.common_view_label_divider_color);

        //px--->dp
        if (typedArray.hasValue(R.styleable.common_view_label_label_text_size)) {
            labelTextSize = ScreenUtils.px2dp(context, labelTextSize);
        }
        if (typedArray.hasValue(R.styleable.common_view_label_value_text_size)) {
            valueTextSize = ScreenUtils.px2dp(context, valueTextSize);
        }
        if (typedArray.hasValue(R.styleable.common_view_label_subvalue_text_size)) {
            subvalueTextSize = ScreenUtils.px2dp(context, subvalueTextSize);
        }
        // getString returns null when the attribute is absent, and switching on a null String in
        // applyFlexGravity would throw a NullPointerException.
        flexGravity = TextUtils.isEmpty(flexGravity) ? GRAVITY_LEFT : flexGravity;

        typedArray.recycle();
    }


    /**
     * 初始化属性
     *
     * @param context
     */
    public final void initDefaults(Context context) {
        // 默认字体大小
        labelTextSize = DEFAULT_LABEL_TEXT_SIZE;
        // Value and sub-value start two units larger than the label: 14 against 12.
        valueTextSize = DEFAULT_LABEL_TEXT_SIZE + 2;
        subvalueTextSize = DEFAULT_LABEL_TEXT_SIZE + 2;

        // 默认字体颜色
        labelTextColor = DEFAULT_LABEL_COLOR;
        valueTextColor = DEFAULT_VALUE_COLOR;
        subvalueTextColor = DEFAULT_SUBVALUE_COLOR;

        // label value 间隔
        labelValueMargin = DEFAULT_SPACING;
        // Left or right alignment is applied to both the label and the value of each row; any
        // other string matches no case and leaves both untouched.
        flexGravity = GRAVITY_LEFT;
    }

    /**
     * 设置label位置
     * ①层级弹框标签居右
     * ②默认左侧
     */
    public final void applyFlexGravity(TextView labelText, TextView valueText) {
        // Runs after the labelGravity switch in createItemView, so for "left" or "right" it
        // overwrites any gravity that switch gave the label.
        switch (flexGravity) {
            case GRAVITY_LEFT:
                labelText.setGravity(Gravity.LEFT);
                valueText.setGravity(Gravity.LEFT);
                break;

            case GRAVITY_RIGHT:
                labelText.setGravity(Gravity.RIGHT);
                valueText.setGravity(Gravity.RIGHT);
                break;
        }
    }

    /**
     * 设置样式
     */
    public void applyContainerBackground() {
        // With no container_bg_color attribute (always true for the one-argument constructor), the
        // view falls back to solid white.
        if (containerBackground == null) {
            setBackgroundColor(getResources().getColor(R.color.white));
        } else {
            setBackground(containerBackground);
        }
    }

    /**
     * 设置数据
     */
    public void setData(List<DetailItem> dataList, boolean showDivider) {
        // Old rows are dropped first, so each call replaces the list rather than appending to it;
        // a null or empty list leaves the view empty.
        removeAllViews();

        if (dataList == null || dataList.isEmpty()) {
            return;
        }

        int i = 0;
        for (DetailItem dataBean : dataList) {
            // The first position never gets a divider. The counter also advances for null items,
            // so with [null, A], A sits at position 1 and shows a divider when showDivider and
            // A.isShowDivider() are both true.
            boolean visibleDivider = (i == 0) ? false : showDivider;

            if (dataBean != null) {
                addView(createItemView(dataBean, visibleDivider && dataBean.isShowDivider()));
            }

            i++;
        }

    }

    /**
     * 设置单个条目
     */
    public final View createItemView(final DetailItem dataBean, boolean showDivider) {
        View view = null;
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with no parent, so the layout_* attributes of the row's root are ignored;
        // LinearLayout.addView in setData gives the row default layout params.
        view = inflater.inflate(R.layout.view_label_value, null);

        if (showLabelDefaultBackground) {
            view.setBackgroundResource(R.drawable.item_selector);
        }

        //获取控件
        ConstraintLayout rootView = view.findViewById(R.id.root_view);
        TextView labelText = view.findViewById(R.id.tv_label);
        TextView valueText = view.findViewById(R.id.tv_value);
        TextView subvalueText = view.findViewById(R.id.tv_subvalue);
        ImageView iconIv = view.findViewById(R.id.iv_icon);

        // root顶部和底部的padding
        rootView.setPadding(0, rootPaddingTop, 0, rootPaddingBottom);

        // A fixed width gives rows with labels of different lengths a common value column.
        if (labelFixedWidth>0) {
            labelText.setWidth(labelFixedWidth);
        }

        // label_text_gravity 属性值: 2左 3上 4右 5下
        switch (labelGravity){
            case 2:
                labelText.setGravity(Gravity.LEFT);
                break;
            case 3:
                labelText.setGravity(Gravity.TOP);
                break;
            case 4:
                labelText.setGravity(Gravity.RIGHT);
                break;
            case 5:
                labelText.setGravity(Gravity.BOTTOM);
                break;
        }

        applyFlexGravity(labelText, valueText);

        setTextPadding(labelText, valueText, subvalueText);

        bindText(labelText, dataBean.getLabel(), labelTextSize, labelTextColor, true, true,null,false);
        // A value colour of 0 means "use valueTextColor", so an item cannot ask for fully
        // transparent black. The spannable value, when present, is shown instead of the plain
        // string.
        bindText(valueText, dataBean.getValue(), valueTextSize,
                (dataBean.getValueColor() == 0 ? valueTextColor : dataBean.getValueColor()), false, dataBean.isValueSingleLine(), dataBean.getSpannableValue(), dataBean.isWordBreakStrategy());
        bindText(subvalueText, dataBean.getSubValue(), subvalueTextSize, subvalueTextColor, false, dataBean.isSubValueSingleLine(),null,false);

        setIcon(iconIv, dataBean.getIconResId(), dataBean.getOnClickListener());

        //  divider
        View dividerView = view.findViewById(R.id.view_divider);
        // The cast needs view_divider, like the label, value and icon views, to be a direct child
        // of a ConstraintLayout; otherwise it throws ClassCastException.
        ConstraintLayout.LayoutParams dividerLayoutParams = (ConstraintLayout.LayoutParams) dividerView.getLayoutParams();
        dividerLayoutParams.leftMargin = dividerMarginLeft;
        dividerLayoutParams.rightMargin = dividerMarginRight;
        dividerView.setLayoutParams(dividerLayoutParams);
        dividerView.setVisibility(showDivider ? VISIBLE : GONE);
        // A divider_color attribute replaces the default divider drawable; the drawable is loaded
        // from the application context.
        dividerView.setBackground(dividerColor == null ? ResourceUtils.getDrawable(BaseLibApplication.getInstance(), DEFAULT_DIVIDER) : dividerColor);


        // The whole row is made clickable only when the item has a listener; otherwise it is
        // explicitly set non-clickable, so the item_selector background shows no pressed state.
        if (dataBean.getOnClickListener() != null) {
            view.setClickable(true);
            view.setOnClickListener(dataBean.getOnClickListener());
        } else {
            view.setClickable(false);
        }

        return view;
    }

    /**
     * 设置icon
     */
    public final void setIcon(ImageView iconIv, int iconResId, View.OnClickListener onClickListener) {
        // A resource id of 0 hides the icon (GONE), so the layout closes the space it would take.
        if (iconResId != 0) {
            iconIv.setVisibility(VISIBLE);
            iconIv.setImageResource(iconResId);

            ConstraintLayout.LayoutParams iconLayoutParams = (ConstraintLayout.LayoutParams) iconIv.getLayoutParams();
            iconLayoutParams.width = iconWidth;
            iconLayoutParams.height = iconHeight;
            iconLayoutParams.rightMargin = iconMarginRight;
            iconIv.setLayoutParams(iconLayoutParams);
        } else {
            iconIv.setVisibility(GONE);
        }
    }

    /**
     * 设置label
     *
     * @param labelText
     * @param valueText
     * @param subvalueText
     */
    public final void setTextPadding(TextView labelText, TextView valueText, TextView subvalueText) {
        // label左边距
        ConstraintLayout.LayoutParams labelLayoutParams = (ConstraintLayout.LayoutParams) labelText.getLayoutParams();
        // viewPaddingLeft is used as an outer margin on the label, while viewPaddingRight is used
        // below as inner right padding on value and sub-value, so the two sides are applied in
        // different ways.
        labelLayoutParams.leftMargin = viewPaddingLeft;
        labelText.setLayoutParams(labelLayoutParams);

        // label左右内边距
        labelText.setPadding(labelPaddingLeft, 0, labelPaddingRight, 0);

        // value右内边距
        valueText.setPadding(0, 0, viewPaddingRight, 0);

        // subvalue右内边距
        subvalueText.setPadding(0, 0, viewPaddingRight, 0);
    }

    /**
     * Only rows built later use these colours; call before setData, or call setData again.
     */
    public void setTextColors(int labelColor,int valueColor){
        labelTextColor=labelColor;
        valueTextColor=valueColor;
    }


    /**
     * 设置文本
     */
    public final void bindText(TextView textView, String str, float textSize, int textColor, boolean labelShow,
                   boolean isSingleLine, SpannableString spannableString,boolean wordBreakStrategy) {
        // Empty or null text hides the view even when a spannable is passed, so an item needs a
        // non-empty plain value for its spannable to show.
        if (TextUtils.isEmpty(str)) {
            textView.setVisibility(GONE);
        } else {
            textView.setVisibility(VISIBLE);
            if (wordBreakStrategy) {
                TextHelper.setWordBreakStrategy(textView);
            }
            textView.setTextSize(textSize);
            textView.setTextColor(textColor);
            boolean hasClickable = false;
            if (spannableString!=null){
                textView.setText(spannableString);
                hasClickable = hasClickableSpan(spannableString);
                if (hasClickable) {
                    // ClickableSpan receives taps only when the TextView has LinkMovementMethod;
                    // the transparent highlight stops the tapped span from being shaded.
                    textView.setMovementMethod(LinkMovementMethod.getInstance());
                    textView.setHighlightColor(getContext().getResources().getColor(R.color.transparent));
                }
            }else {
                textView.setText(str);
            }
            // 显示为一行,超出显示省略号
            if (isSingleLine && !hasClickable) {
                textView.setSingleLine(true);
                textView.setEllipsize(TextUtils.TruncateAt.END);
            } else {
                textView.setSingleLine(false);
            }
            Log.e("singleLine", "" + isSingleLine);
            if (labelShow && labelBackground != null) {
                textView.setBackground(labelBackground);
            }
        }
    }
    public final boolean hasClickableSpan(SpannableString spannableString) {
        // Scans the whole text, from 0 to length, so any ClickableSpan anywhere counts; empty text
        // yields no spans.
        ClickableSpan[] spans = spannableString.getSpans(0, spannableString.length(), ClickableSpan.class);
        if (spans != null && spans.length > 0) {
            return true;
        }
        return false;
    }
    /**
     * set bg
     */
    public void setContainerBackground(Drawable drawable) {
        // A null drawable is ignored and the current background is kept, unlike
        // applyContainerBackground, which falls back to white.
        if (drawable != null) {
            setBackground(drawable);
        }
    }
}
