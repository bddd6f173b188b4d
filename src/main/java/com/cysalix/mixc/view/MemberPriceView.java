/*
 * Shows a horizontal member-price badge made of a fixed-width label followed by a single-line
 * price text. Every constructor builds the two children once, and updateView later either fills
 * the price text or hides the whole badge. The text shown is either the formatted price alone or
 * the card levels joined by slashes plus that price, and the item type chooses the price wording.
 */
package com.cysalix.mixc.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysalix.mixc.R;

import java.util.List;

public class MemberPriceView extends LinearLayout {
    /**
     * Item types passed to updateView; gift and event share one price format, goods use another.
     */
    public static final int T_GIFT = 1;
    public static final int T_EVENT = 2;
    public static final int T_GOOD = 3;
    private TextView priceView;

    public MemberPriceView(Context context) {
        super(context);
        initViews();
    }

    public MemberPriceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public MemberPriceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        setOrientation(LinearLayout.HORIZONTAL);
        setBackgroundResource(R.drawable.bg_member_price);
        TextView label = createLabel();
        addView(label);
        priceView = createPriceView();
        addView(priceView);
    }

    private TextView createLabel() {
        TextView label = new TextView(getContext());
        label.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.item_count_color));
        label.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(getContext().getResources().getDimensionPixelSize(R.dimen.member_price_width), LayoutParams.MATCH_PARENT);
        label.setLayoutParams(params);
        // The margins go on the same params object the label already holds, so setting them after
        // setLayoutParams still affects layout.
        params.setMargins(0, 0, 10, 0);
        label.setGravity(Gravity.CENTER);
        params.gravity = Gravity.CENTER;
        label.setText("会员价");
        label.setTextSize(10);
        return label;
    }

    private TextView createPriceView() {
        TextView memberPriceTV = new TextView(getContext());
        memberPriceTV.setTextSize(10);
        memberPriceTV.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.transparent));
        memberPriceTV.setTextColor(ContextCompat.getColor(getContext(), R.color.item_count_color));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        params.setMargins(10, 0, 10, 0);
        memberPriceTV.setSingleLine(true);
        memberPriceTV.setGravity(Gravity.CENTER);
        memberPriceTV.setLayoutParams(params);
        return memberPriceTV;
    }

    public void updateView(int type, List<String> cardLevelList, String memberPrice) {
        // Without an explicit visibility, a null or empty level list hides the badge with GONE.
        updateView(type, cardLevelList, memberPrice, GONE);
    }
    public void updateView(int type, List<String> cardLevelList, String memberPrice, int visibility) {
        if (cardLevelList != null && !cardLevelList.isEmpty()) {
            setVisibility(VISIBLE);
            // A single "all" entry means every level qualifies, so only the price is shown; a list
            // such as ["Gold", null, "Silver"] instead becomes "Gold/Silver" inside the
            // member_price format.
            if (cardLevelList.size() == 1 && cardLevelList.get(0).equals("all")) {
                priceView.setText(getPriceText(type,memberPrice));
            } else {
                StringBuffer cardLevelBuf = new StringBuffer();
                for (int i = 0; i < cardLevelList.size(); i++) {
                    if (cardLevelList.get(i) != null) {
                        // The slash is added only before a name that is not the first one kept, so
                        // skipped nulls never leave doubled or leading slashes.
                        if (cardLevelBuf.length() > 0)
                            cardLevelBuf.append("/");
                        cardLevelBuf.append(cardLevelList.get(i));
                    }
                }
                priceView.setText(getContext().getString(R.string.member_price, cardLevelBuf.toString(), getPriceText(type,memberPrice)));
            }
        } else {
            // Whatever visibility the caller passes is applied as is, for example INVISIBLE to
            // keep the badge's space.
            setVisibility(visibility);
        }
    }

    private String getPriceText(int type,String memberPrice) {
        switch (type) {
            case T_GIFT:
            case T_EVENT:
                return getContext().getString(R.string.mixc_point,memberPrice);
            case T_GOOD:
                return getContext().getString(R.string.gbgood_price, memberPrice);
            default:
                // Unknown types give an empty price text rather than an error.
                return "";
        }
    }
}
