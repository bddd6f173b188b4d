/*
 * Shows a member price as a fixed-size tip badge followed by orange price text, in one horizontal
 * row. Each constructor calls initView, which adds the badge from createTipView and then the
 * TextView from createPriceText, kept in priceText. setMemberPrice and bindMemberPrice fill only
 * that price text, from card levels and a price string run through formatPrice; the badge label
 * never changes.
 */
package com.melretec.basecommonlib.view.memberPrice;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.cysalix.lib.utils.ResourceUtils;
import com.melretec.basecommonlib.R;

import java.util.List;

public class MemberPriceViewByTip extends LinearLayout {

    public static final int TYPE_POINT = 1;
    public static final int TYPE_POINT_ALT = 2;
    public static final int TYPE_GB_GOOD = 3;

    public TextView priceText;

    public MemberPriceViewByTip(Context context) {
        super(context);
        initView();
    }

    public final TextView createPriceText(){
        priceText = new TextView(getContext());
        // Sizes are in sp, so they follow the user's font scale.
        priceText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        priceText.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.transparent));
        priceText.setTextColor(ContextCompat.getColor(getContext(), R.color.orange));
        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        priceText.setLayoutParams(layoutParams);
        return priceText;
    }
    public final TextView createTipView(){
        TextView tipView = new TextView(getContext());
        tipView.setTextColor(ContextCompat.getColor(getContext(), R.color.orange));
        // Width and height come from dimension resources in pixels. The margin is set after
        // setLayoutParams, but on the same params object, so it still applies at layout. The right
        // margin separates the badge from the price text.
        LayoutParams layoutParams = new LayoutParams(getContext().getResources().getDimensionPixelSize(R.dimen.member_price_width), getContext().getResources().getDimensionPixelSize(R.dimen.member_price_height));
        tipView.setLayoutParams(layoutParams);
        tipView.setBackgroundResource(R.drawable.bg_card);
        layoutParams.setMargins(0,0, ResourceUtils.getDimension(getContext(), R.dimen.vip_margin), 0);
        tipView.setGravity(Gravity.CENTER);
        // Centers the badge vertically in the row, while setGravity above centers the label inside
        // the badge.
        layoutParams.gravity = Gravity.CENTER;
        tipView.setText("会员优惠");
        tipView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        return tipView;
    }

    /**
     * Uses the same mapping as MemberPriceView: both point types use mixc_point, and unknown types
     * give an empty string.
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
        setOrientation(HORIZONTAL);
        addView(createTipView());
        addView(createPriceText());
    }

    public void setMemberPrice(int type, List<String> cardLevels, String mebPrice){
        bindMemberPrice(type, cardLevels, mebPrice, GONE);
    }

    /**
     * empty is the visibility applied when the list is null or empty. The "all" check calls equals
     * on the literal, so a single null entry falls through to the join loop. That loop skips the
     * null and leaves an empty level string for member_price.
     */
    public void bindMemberPrice(int type, List<String> cardLevels, String mebPrice, int empty){
        if(cardLevels == null || cardLevels.isEmpty()){
            setVisibility(empty);
            return;
        }
        setVisibility(VISIBLE);
        if(cardLevels.size() == 1 && "all".equals(cardLevels.get(0))){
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
    public MemberPriceViewByTip(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public MemberPriceViewByTip(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }
}
