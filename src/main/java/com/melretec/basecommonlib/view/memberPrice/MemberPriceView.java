/*
 * Shows a member price as one line of white text on a centered, shaded bar. Each constructor calls
 * initView, which builds the single TextView through createPriceText and keeps it in priceText.
 * setMemberPrice and bindMemberPrice then fill that text from a list of card levels and a price
 * string run through formatPrice, or hide the bar when the list is empty.
 */
package com.melretec.basecommonlib.view.memberPrice;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import androidx.annotation.ColorRes;
import com.melretec.basecommonlib.R;

import java.util.List;

public class MemberPriceView extends LinearLayout {

    public static final int TYPE_POINT = 1;
    public static final int TYPE_POINT_ALT = 2;
    public static final int TYPE_GB_GOOD = 3;

    public TextView priceText;

    public MemberPriceView(Context context) {
        super(context);
        initView();
    }

    public final TextView createPriceText(){
        priceText = new TextView(getContext());
        priceText.setTextSize(12);
        priceText.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        // Wrap width and full parent height. Single-line text with an end ellipsis keeps a long
        // list of levels from wrapping.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        priceText.setSingleLine(true);
        priceText.setEllipsize(TextUtils.TruncateAt.END);
        priceText.setLayoutParams(layoutParams);
        return priceText;
    }

    /**
     * Both point types share the mixc_point resource. Any other type, including zero, returns an
     * empty string, so the price part of the text is blank.
     */
    public final String formatPrice(int type, String memberPrice) {
        switch (type) {
            case TYPE_POINT:
                return getContext().getString(R.string.mixc_point, memberPrice);
            case TYPE_GB_GOOD:
                return getContext().getString(R.string.gbgood_price, memberPrice);
            case TYPE_POINT_ALT:
                return getContext().getString(R.string.mixc_point, memberPrice);
        }
        return "";
    }

    public final void initView(){
        setGravity(Gravity.CENTER);
        setBackgroundResource(R.color.color_20222222);
        addView(createPriceText());
    }

    /**
     * Hides the view entirely (GONE) when there are no card levels.
     */
    public void setMemberPrice(int type, List<String> cardLevels, String mebPrice){
        bindMemberPrice(type, cardLevels, mebPrice, GONE);
    }

    /**
     * emptyVisiable is applied as given when the list is null or empty, so callers can pass
     * INVISIBLE to keep the space. A single entry of exactly "all" shows only the formatted price.
     * Otherwise the non-null levels are joined with slashes, so ["A", null, "B"] becomes "A/B",
     * and that text is passed with the price to member_price.
     */
    public void bindMemberPrice(int type, List<String> cardLevels, String mebPrice, int emptyVisiable){
        if(cardLevels == null || cardLevels.isEmpty()){
            setVisibility(emptyVisiable);
            return;
        }
        setVisibility(VISIBLE);
        String cardLevel = cardLevels.get(0);
        if(cardLevels.size() == 1 && !TextUtils.isEmpty(cardLevel) && cardLevel.equals("all")){
            priceText.setText(formatPrice(type, mebPrice));
            return;
        }
        StringBuffer tmpText = new StringBuffer();
        for(int i = 0; i < cardLevels.size(); i++){
            if(cardLevels.get(i) == null)
                continue;
            if(tmpText.length() > 0)
                tmpText.append("/");
            tmpText.append(cardLevels.get(i));
        }
        priceText.setText(getContext().getString(R.string.member_price, tmpText.toString(), formatPrice(type, mebPrice)));
    }

    public void setBackResource(int res){
        setBackgroundResource(res);
    }

    /**
     * Takes a color resource id, not a color value, and resolves it through the context.
     */
    public void setPriceTextColor(@ColorRes int color){
        if(priceText != null)
            priceText.setTextColor(ContextCompat.getColor(getContext(), color));
    }

    public void setSingleLine(boolean isSingle){
        priceText.setSingleLine(isSingle);
    }

    public MemberPriceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public MemberPriceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }
}
