/*
 * Text label built in code from a given string; only the String constructor applies the styling,
 * so instances made from XML keep the plain AppCompatTextView look.
 */
package com.cysalix.mixc.view.discountView;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;

import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.mixc.R;
import com.cysalix.mixc.ScreenUtils;

public class CardView extends AppCompatTextView {

    public CardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CardView(Context context, String str) {
        super(context);
        initView(str);
    }

    /**
     * Padding is converted from dp so it scales with density: 3dp left and right, 1dp top and
     * bottom. The 10 text size is in dp rather than sp, so the user's font scale does not change
     * it.
     */
    private void initView(String content) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        int horiPadding = ScreenUtils.dpToPx(getContext(), 3f);
        int vertiPadding = ScreenUtils.dpToPx(getContext(), 1f);
        setPadding(horiPadding, vertiPadding, horiPadding, vertiPadding);
        setLayoutParams(layoutParams);
        setBackgroundResource(R.drawable.bg_card);
        setText(content);
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
        setTextColor(ResourceUtils.getColor(getContext(), R.color.color_fe8a3d));
    }

}
