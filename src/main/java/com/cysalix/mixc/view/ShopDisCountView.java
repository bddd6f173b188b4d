/*
 * Lists discounts as a vertical stack of rows, each row holding one chip per card-level name
 * followed by the discount's name. setData throws away all earlier rows and rebuilds them from the
 * given list, recording the chips and name views in two lists that callers can read back. The
 * single flag decides, when each name view is created, whether it is cut to one line.
 */
package com.cysalix.mixc.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.utils.UITools;
import com.cysalix.mixc.R;
import com.melretec.basecommonlib.model.DisCountInfo;

import java.util.ArrayList;
import java.util.List;
import com.melretec.basecommonlib.view.discountView.CardView;

public class ShopDisCountView extends LinearLayout {
    private List<TextView> cardViews = new ArrayList<>();
    private List<TextView> contentTVs = new ArrayList<>();
    private boolean single = true;

    public ShopDisCountView(Context context) {
        super(context);
         initOrientation();
    }

    public ShopDisCountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initOrientation();
    }

    public ShopDisCountView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initOrientation();
    }

    public void setData(List<DisCountInfo> disCountInfos) {
        // The views and both lists are reset first, so a null or empty input leaves the view
        // empty.
        removeAllViews();
        cardViews.clear();
        contentTVs.clear();
        if (disCountInfos != null && disCountInfos.size() > 0) {
            int count = disCountInfos.size();
            for (int i = 0 ; i < count ; i++) {
                DisCountInfo info = disCountInfos.get(i);
                List<String> cardLevelNames = info.getCardLevelNameList();
                // A discount with a null or empty level list gets no row at all.
                if (cardLevelNames == null || cardLevelNames.size() <= 0)
                    continue;
                // The row receives the input index, not the count of rows already added, so
                // skipped discounts still affect spacing: for [no levels, A], the row for A is the
                // first one shown yet still gets the top margin.
                LinearLayout linearLayout = createRow(i);
                int size = cardLevelNames.size();
                for (int j = 0 ; j < size ; j++) {
                    // There is one chip per level name, in list order, and a null name is passed
                    // on as is.
                    CardView cardView = new CardView(getContext(), cardLevelNames.get(j));
                    linearLayout.addView(cardView);
                    cardViews.add(cardView);
                }
                TextView contentTV = createContentView();
                contentTV.setText(info.getDisCountName());
                linearLayout.addView(contentTV);
                // cardViews counts cards from all rows so far; rows with no cards were skipped
                // above, so every row reaching here has at least one card.
                if (cardViews.size() > 0) {
                    contentTVs.add(contentTV);
                    addView(linearLayout);
                }
            }
        }
    }

    private LinearLayout createRow(int i) {
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        LinearLayout linearLayout = new LinearLayout(getContext());
        linearLayout.setGravity(Gravity.CENTER);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        // Only rows after index 0 get a 5dp gap above them.
        if (i > 0)
            params.setMargins(0, UITools.dip2px(getContext(), 5), 0, 0);
        linearLayout.setLayoutParams(params);
        return linearLayout;
    }

    private TextView createContentView() {
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        TextView contentTV = new TextView(getContext());
        params.setMargins(UITools.dip2px(getContext(), 8), 0 , 0 , 0);
        contentTV.setLayoutParams(params);
        // single is read only here, so setSingle must be called before setData for it to affect
        // the rows that call builds.
        if (single) {
            contentTV.setSingleLine(true);
            contentTV.setEllipsize(TextUtils.TruncateAt.END);
        }
        contentTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        contentTV.setTextColor(ResourceUtils.getColor(getContext(),R.color.week_color));
        return contentTV;
    }

    private void initOrientation() {
        setOrientation(LinearLayout.VERTICAL);
    }

    /**
     * Returns the live list, which the next setData clears and refills.
     */
    public List<TextView> getCardViews() {
        return cardViews;
    }

    /**
     * Holds one name view per shown row, in row order, and is likewise refilled by each setData.
     */
    public List<TextView> getContentTVs() {
        return contentTVs;
    }

    public boolean isSingle() {
        return single;
    }

    public void setSingle(boolean single) {
        this.single = single;
    }
}
