/*
 * Builds a small centred text chip for a card name, with a drawable background, orange 10dp text
 * and layout params meant for a LinearLayout parent; only the two-argument constructor applies
 * this styling, while the attribute-set constructors leave a plain TextView.
 */
package com.cysalix.mixc.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.utils.UITools;
import com.cysalix.mixc.R;

public class CardView extends TextView{
     public CardView(Context context, String cardName) {
        super(context);
         initView(cardName);
     }

    public CardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void initView(String cardName) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin = UITools.dip2px(getContext(), 5);
        // The fixed 16dp height replaces the WRAP_CONTENT height given above, while the width
        // still wraps the text.
        layoutParams.height = UITools.dip2px(getContext(), 16);
        setGravity(Gravity.CENTER);
        // These paddings are raw pixels, unlike the dp-converted margin and height.
        setPadding(15, 0 , 15, 0);
        setLayoutParams(layoutParams);
        setBackgroundResource(R.drawable.bg_card);
        setText(cardName);
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10f);
        setTextColor(ResourceUtils.getColor(getContext(),R.color.orange));
    }
}
