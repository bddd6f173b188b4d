/*
 * Shows one line with a mall name in bold, stating that all of its shops join an event or how many
 * products do. bindData picks the text and arrow from joinType and stores the route. The row's
 * click listener, set once at inflation, opens that route only when participation is partial.
 */
package com.cysalix.mixc.ugc.view;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.cysalix.mixc.RouterNavigator;
import com.cysalix.mixc.ugc.R;
import com.cysalix.mixc.ugc.model.UGCEventDetailModel;
import com.melretec.commonview.multiPicFeeds.model.UGCShopDetailModel;

/**
 * 多店铺但属于同一个商场 ,提示用户有多少这个商场的店铺这个发布动态包含其中
 */
public class UGCLocationMultiShopDetailView extends FrameLayout {

    public TextView nameView;
    public TextView arrowView;
    public UGCShopDetailModel shopDetail;
    public String routeUrl;
    public boolean partialJoin;

    public UGCLocationMultiShopDetailView(@NonNull Context context) {
        this(context, null);
    }

    public UGCLocationMultiShopDetailView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context,attrs,-1);
    }

    public UGCLocationMultiShopDetailView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context) {
        View rootView = View.inflate(context, R.layout.item_multi_shop_ugc, null);
        addView(rootView);
        nameView = findViewById(R.id.tv_name);
        arrowView = findViewById(R.id.tv_arrow_container);
        rootView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the flag and route from the last bindData; before any bind the flag is
                // false and taps do nothing.
                if (partialJoin) {
                    RouterNavigator.openGoodsSuitByEvent(routeUrl);
                }
            }
        });
    }

    public void bindData(UGCShopDetailModel model,int joinType,int productCount,String routeUrl){
        shopDetail = model;
        this.routeUrl = routeUrl;
        SpannableString spannableString;
        String showInfo = "";
        // Any joinType other than ALL_SHOP_JOIN is treated as partial participation.
        if (joinType == UGCEventDetailModel.ALL_SHOP_JOIN) {
            partialJoin = false;
            arrowView.setVisibility(GONE);
            showInfo = model.getMallName() + " " + getContext().getString(R.string.shop_all_join);
        }else {
            partialJoin = true;
            arrowView.setVisibility(VISIBLE);
            // The count sits right before the suffix string; e.g. 5 gives the mall name, a space,
            // "5" and then the suffix.
            showInfo = model.getMallName() + " " + productCount + getContext().getString(R.string.shop_part_join);
        }
        spannableString = new SpannableString(showInfo);
        //对文字加粗
        spannableString.setSpan(new StyleSpan(Typeface.BOLD),0,model.getMallName().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        nameView.setText(spannableString);
    }
}
