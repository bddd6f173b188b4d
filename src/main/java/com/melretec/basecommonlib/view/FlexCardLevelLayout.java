/*
 * Wrapping row of small chips, one TextView with a left icon for each non-null level string.
 * initDefaults turns on wrapping and converts the dp constants to pixels. The setters change the
 * icon, background and padding that createLevelView reads, so they only affect chips built by a
 * later setCardLevel call.
 */
package com.melretec.basecommonlib.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.cysalix.lib.utils.ScreenUtils;
import androidx.annotation.DrawableRes;
import androidx.annotation.AnyRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayout;
import com.melretec.basecommonlib.R;

import java.util.List;

/**
 * 卡等级显示
 */

public class FlexCardLevelLayout extends FlexboxLayout {

  public static final int DEFAULT_ICON_SIZE_DP = 13;
  public static final int DEFAULT_ITEM_SPACING_DP = 9;
  public static final int DEFAULT_DRAWABLE_PADDING_DP = 2;
  public static final int DEFAULT_TEXT_COLOR_RES = R.color.color_999999;

  public int iconSize;
  public int itemSpacing;
  public int textColor;
  public int tipPadding;
  public Drawable tipDrawable;
  public int tipBackgroundRes;
  public int drawablePadding;


  public FlexCardLevelLayout(@NonNull Context context) {
    super(context);
    initDefaults();
  }

  public FlexCardLevelLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    initDefaults();
  }

  public FlexCardLevelLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    initDefaults();
  }

  public final TextView createLevelView(String cardLevel) {
    TextView textView = new TextView(getContext());
    // setCompoundDrawables relies on bounds already set on the drawable, which is why every place
    // that assigns tipDrawable also calls setBounds with iconSize.
    textView.setCompoundDrawables(tipDrawable, null, null, null);
    textView.setCompoundDrawablePadding(drawablePadding);
    textView.setText(cardLevel);
    textView.setTag(cardLevel);
    textView.setTextColor(textColor);
    textView.setGravity(Gravity.CENTER);
    textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,10);
    textView.setPadding(tipPadding,tipPadding,tipPadding,tipPadding);
    // 0 means no shape was set, so the default background is kept.
    if (tipBackgroundRes!=0) {
      textView.setBackgroundResource(tipBackgroundRes);
    }
    return textView;
  }

  public final void initDefaults() {
    setFlexWrap(FlexWrap.WRAP);

    iconSize = ScreenUtils.dp2px(DEFAULT_ICON_SIZE_DP);
    itemSpacing = ScreenUtils.dp2px(DEFAULT_ITEM_SPACING_DP);
    drawablePadding = ScreenUtils.dp2px(DEFAULT_DRAWABLE_PADDING_DP);

    textColor = ContextCompat.getColor(getContext(), DEFAULT_TEXT_COLOR_RES);

    tipDrawable = ContextCompat.getDrawable(getContext(), R.mipmap.card_level_tip_gray);
    tipDrawable.setBounds(0, 0, iconSize, iconSize);
  }



  public void setCardLevel(List<String> cardLevel) {
    // Rebuilds from scratch. The list itself must not be null, while null entries in it are
    // skipped.
    removeAllViews();

    for (int i=0;i<cardLevel.size();i++){
      String level = cardLevel.get(i);
      if(level!=null) {
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT);
        // Half the spacing above and half below each chip add up to one full spacing between
        // wrapped rows; an odd pixel value loses one pixel to integer division, so 27px gives 13
        // above and 13 below.
        params.rightMargin = itemSpacing;
        params.topMargin = itemSpacing / 2;
        params.bottomMargin = itemSpacing / 2;
        addView(createLevelView(level), params);
      }
    }
  }

  /**
   * Accepts any resource id that ContextCompat.getDrawable can load; the drawable is sized to a
   * square of iconSize.
   */
  public void setTipDrawable(@AnyRes int resId){
    tipDrawable = ContextCompat.getDrawable(getContext(), resId);
    tipDrawable.setBounds(0, 0, iconSize, iconSize);
  }

  public void setTipShape(@DrawableRes int shapeId){
    this.tipBackgroundRes = shapeId;
  }

  /**
   * The argument is in dp and is stored as pixels.
   */
  public void setTipPadding(int dp){
    this.tipPadding = ScreenUtils.dp2px(dp);
  }


}
