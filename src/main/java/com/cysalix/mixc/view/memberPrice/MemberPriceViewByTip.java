/*
 * Shows a member price as a horizontal pair: a fixed orange badge label on the left and an orange
 * price TextView on the right. updateView hides the row, shows only the price, or shows the joined
 * card levels followed by the price. getPriceText chooses the price format by item kind. Only the
 * price TextView is kept in a field; the badge is built once in init and never changed afterwards.
 */
package com.cysalix.mixc.view.memberPrice;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.mixc.R;

import java.util.List;

public class MemberPriceViewByTip extends LinearLayout {


    //礼品
    public static final int T_GIFT = 1;

    //活动
    public static final int T_EVENT = 2;

    //商品
    public static final int T_GOOD = 3;

    private TextView priceView;

    public MemberPriceViewByTip(Context context) {
        super(context);
        init();
    }

    public MemberPriceViewByTip(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MemberPriceViewByTip(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOrientation(LinearLayout.HORIZONTAL);
        addView(createTipView());
        addView(createPriceView());
    }

    /**
     * The badge width and height come from dimension resources, so its text sits centered in a
     * fixed box rather than wrapping its content.
     */
    private TextView createTipView() {
        TextView tv = new TextView(getContext());
        tv.setTextColor(ContextCompat.getColor(getContext(), R.color.orange));

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                getContext().getResources().getDimensionPixelSize(R.dimen.member_price_width),
                getContext().getResources().getDimensionPixelSize(R.dimen.member_price_height));

        tv.setLayoutParams(lp);
        tv.setBackgroundResource(R.drawable.bg_card);

        // lp is the same object already handed to tv, and tv is not attached yet, so the right
        // margin and center gravity set here still apply when init adds it.
        lp.setMargins(0, 0, ResourceUtils.getDimension(getContext(), R.dimen.vip_margin), 0);
        tv.setGravity(Gravity.CENTER);
        lp.gravity = Gravity.CENTER;

        tv.setText("会员优惠");
        // Sizes here pass COMPLEX_UNIT_SP explicitly: 10sp for the badge and 14sp for the price.
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);

        return tv;
    }

    private TextView createPriceView() {
        priceView = new TextView(getContext());
        priceView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        priceView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.transparent));
        priceView.setTextColor(ContextCompat.getColor(getContext(), R.color.orange));
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        priceView.setLayoutParams(lp);

        return priceView;
    }

    public void updateView(int type, List<String> cardLevels, String price) {
        updateView(type, cardLevels, price, GONE);
    }

    /**
     * defaultVisibility applies only to a null or empty list; any other list shows the row.
     */
    public void updateView(int type, List<String> cardLevels, String price, int defaultVisibility) {
        if (cardLevels == null || cardLevels.isEmpty()) {
            setVisibility(defaultVisibility);
        } else {
            setVisibility(VISIBLE);
            // A sole "all" entry means every level qualifies, so the price is shown alone.
            if (cardLevels.size() == 1 && cardLevels.get(0).equals("all")) {
                priceView.setText(getPriceText(type, price));
            } else {
                StringBuffer showLevelText = new StringBuffer();
                for (int i = 0; i < cardLevels.size(); i++) {
                    if (cardLevels.get(i) == null) {
                        continue;
                    }
                    // The separator depends on the buffer already holding text, so entries that
                    // add no text do not cause a leading slash: ["", "gold", "silver"] builds
                    // "gold/silver". Null entries are skipped entirely.
                    if (showLevelText.length() > 0) {
                        showLevelText.append("/");
                    }
                    showLevelText.append(cardLevels.get(i));
                }
                // The level text and the formatted price fill the two arguments of member_price.
                priceView.setText(getContext().getString(R.string.member_price, showLevelText.toString(), getPriceText(type, price)));
            }
        }
    }

    /**
     * Same mapping as in MemberPriceView: gift and event use mixc_point, goods use gbgood_price,
     * and an unknown type gives an empty price text.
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
