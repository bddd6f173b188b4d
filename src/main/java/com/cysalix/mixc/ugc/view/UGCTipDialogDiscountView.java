/*
 * A discount list styled for a tip dialog, built on UGCBaseDiscountView with String items and
 * plain View rows. The overrides supply the outer layout, the container that holds the rows, a
 * fresh row view per item, and the binding that writes each string into its row. The constructor
 * also looks up a title view for callers to fill.
 */
package com.cysalix.mixc.ugc.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.cysalix.mixc.ugc.R;

import java.util.ArrayList;
import java.util.List;

/**
 * wrap ugc discount container with ugc_dialog style
 *
 */

public class UGCTipDialogDiscountView extends UGCBaseDiscountView<String,View>{
    public TextView titleView;

    public UGCTipDialogDiscountView(Context context) {
        this(context,null);
    }

    public UGCTipDialogDiscountView(Context context, AttributeSet attrs) {
        // The three-argument constructor runs first, so initTitleView has already run before
        // setData is called below.
        this(context, attrs, -1);
        List<String> li = new ArrayList<>();
        li.add("山茶花香水柠檬限时9.9元");
        li.add("果茶买4送1");
        li.add("山茶花果茶也太好喝了，清爽还带有淡淡的山茶花味，刚上市只要9块9，月底结束，姊妹冲啊~");
        // Only this two-argument path, the one used for XML inflation, fills the list, with three
        // fixed strings; the one-argument constructor reaches it with null attrs, so it fills the
        // list too.
        setData(li);
    }

    public UGCTipDialogDiscountView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initTitleView();
    }

    public void initTitleView() {
        // Searches views already attached to this one, so it must run after the superclass
        // constructor.
        titleView = findViewById(R.id.ugc_detail_discount_title);
    }

    @Override
    public LinearLayoutCompat findContainer(View view) {
        return findViewById(R.id.ugc_detail_discount_container);
    }

    @Override
    public View getLayoutView() {
        return inflate(getContext(), R.layout.layout_ugc_tip_dialog_container_view, null);
    }

    @Override
    public View createItemView(String data, int pos) {
        // The data and position are not used when creating a row; the text is set later in
        // bindItemView.
        return inflate(getContext(), R.layout.layout_item_dialog_tips_ugc_detail_discount,null);
    }

    @Override
    public void bindItemView(String data, View itemView, int pos) {
        TextView contentView = itemView.findViewById(R.id.ugc_discount_tag_content);
        contentView.setText(data);
    }
}
