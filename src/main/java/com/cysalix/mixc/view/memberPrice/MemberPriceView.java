/*
 * Shows a member-only price as one line of white text on a tinted, centered strip. updateView
 * either hides the view, shows only the price, or shows the eligible card levels joined with
 * slashes followed by the price. getPriceText picks the price format from the item kind. The
 * single TextView is created once in init and every setter writes to it.
 */
package com.cysalix.mixc.view.memberPrice;

import android.content.Context;
import android.support.annotation.ColorRes;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysalix.mixc.R;

import java.util.List;

public class MemberPriceView extends LinearLayout {


    //礼品
    public static final int T_GIFT = 1;

    //活动
    public static final int T_EVENT = 2;

    //商品
    public static final int T_GOOD = 3;

    private TextView priceView;

    public MemberPriceView(Context context) {
        super(context);
        init();
    }

    public MemberPriceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MemberPriceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * All three constructors end here, so priceView is non-null once construction finishes. The
     * default background is a color resource, which setBackResource can replace.
     */
    private void init() {
        setGravity(Gravity.CENTER);
        setBackgroundResource(R.color.color_20222222);
        addView(createPriceView());
    }

    public void setBackResource(int resId) {
        setBackgroundResource(resId);
    }

    /**
     * setTextSize(float) takes 12 in scaled pixels. Single-line mode with an end ellipsis cuts a
     * long level list at its end instead of wrapping it.
     */
    private TextView createPriceView() {
        priceView = new TextView(getContext());
        priceView.setTextSize(12);
        priceView.setTextColor(ContextCompat.getColor(getContext(),R.color.white));

        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.MATCH_PARENT);
        priceView.setSingleLine(true);
        priceView.setEllipsize(TextUtils.TruncateAt.END);
        priceView.setLayoutParams(layoutParams);

        return priceView;
    }

    public void setSingleLine(boolean isOk) {
        priceView.setSingleLine(isOk);
    }

    /**
     * Uses GONE as the default, so an item with no card levels takes no space in its parent.
     */
    public void updateView(int type, List<String> cardLevels, String price) {
        updateView(type, cardLevels, price, GONE);
    }

    /**
     * defaultVisibility is applied only when cardLevels is null or empty; any non-empty list makes
     * the view VISIBLE.
     */
    public void updateView(int type, List<String> cardLevels, String price, int defaultVisibility) {
        if (cardLevels == null || cardLevels.isEmpty()) {
            setVisibility(defaultVisibility);
        } else {
            setVisibility(VISIBLE);
            String levelName = cardLevels.get(0);
            // A list holding exactly one entry, "all", means every level qualifies, so only the
            // price is shown, without level names.
            if (cardLevels.size() == 1
                    && !TextUtils.isEmpty(levelName)
                    && levelName.equals("all")) {
                priceView.setText(getPriceText(type, price));
            } else {
                StringBuffer showLevelText = new StringBuffer();
                // hasLevel, not the loop index, decides whether to add a separator, so skipped
                // null entries never leave a leading slash: ["gold", null, "silver"] builds
                // "gold/silver", and [null, "gold"] builds "gold".
                boolean hasLevel = false;
                for (int i = 0; i < cardLevels.size(); i++) {
                    if (cardLevels.get(i) == null) {
                        continue;
                    }
                    if (hasLevel) {
                        showLevelText.append("/");
                    }
                    showLevelText.append(cardLevels.get(i));
                    hasLevel = true;
                }
                // The joined levels and the formatted price are the two arguments of the
                // member_price string resource. A list holding only nulls still reaches here, with
                // an empty level text.
                priceView.setText(getContext().getString(R.string.member_price, showLevelText.toString(), getPriceText(type, price)));
            }
        }
    }


    /**
     * Takes a color resource id, not a color value; it is resolved against the view's context.
     */
    public void setPriceTextColor(@ColorRes int color) {
        if(priceView!=null){
            priceView.setTextColor(ContextCompat.getColor(getContext(),color));
        }
    }

    /**
     * Gift and event share the mixc_point format and goods use gbgood_price. Any other type yields
     * an empty string, so updateView then shows no price part.
     */
    private String getPriceText(int type, String price) {

        String priceText = "";
        switch (type) {
            case T_GIFT:
                priceText = getContext().getString(R.string.mixc_point, price);
                break;
            case T_EVENT:
                priceText = getContext().getString(R.string.mixc_point, price);
                break;
            case T_GOOD:
                priceText = getContext().getString(R.string.gbgood_price, price);
                break;
        }
        return priceText;
    }
}
