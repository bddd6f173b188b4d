/*
 * Shows a row of four equal-width tiles, each a 40dp remotely loaded image above an 11dp grey
 * label. setIcons binds the first four models of a list onto the tiles and stores each model as
 * its tile's tag. A click on any tile reads that tag back and passes it to the HomeClickListener
 * given at construction. The row carries RecyclerView layout params with a fixed height of 67dp,
 * so it is sized as a RecyclerView item.
 */
package com.cysalix.mixc.fragment.homeview;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysalix.lib.common.image.ImageLoader;
import com.cysalix.mixc.R;
import com.cysalix.mixc.HomeClickListener;
import com.cysalix.mixc.model.HomeIconModel;
import com.cysalix.mixc.utils.ContextHelper;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class HomeIconsView extends LinearLayout implements View.OnClickListener {

    private IconItem[] items = new IconItem[4];
    private HomeClickListener callback;
    private ContextHelper densityUtil;

    public HomeIconsView(Context context, HomeClickListener homeData) {
        super(context);
        this.callback = homeData;
        initViews();
    }

    private void initViews() {

        densityUtil = new ContextHelper(getContext());

        setOrientation(HORIZONTAL);
        // RecyclerView params are used so a RecyclerView parent accepts them directly: full width,
        // 67dp tall.
        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT,
                densityUtil.dpToPx(67.0F));
        setLayoutParams(lp);

        // Always exactly four tiles, matching the fixed array size and the count setIcons
        // requires.
        for (int i = 0; i < 4; i++) {
            items[i] = new IconItem(getContext());
            items[i].setOnClickListener(this);
            addView(items[i]);
        }

    }

    public void setIcons(List<HomeIconModel> icons) {
        // A null list, or one with fewer than four models, leaves every tile unchanged rather than
        // binding some of them. Models after the fourth are ignored.
        if (icons == null || icons.size() < 4)
            return;
        for (int i = 0; i < 4; i++) {
            HomeIconModel info = icons.get(i);
            items[i].bindModel(info);
        }
    }

    @Override
    public void onClick(View v) {
        if (callback != null) {
            // The tag is only set in bindModel, so clicking a tile that was never bound hands the
            // listener null.
            HomeIconModel model = (HomeIconModel) v.getTag();
            callback.onDynamicIconViewClick(model);
        }
    }

    /**
     * 首页图标项
     *
     */
    private class IconItem extends LinearLayout {
        private TextView nameView;
        private SimpleDraweeView iconView;

        public IconItem(Context context) {
            super(context);
            initViews();
        }

        private void initViews() {
            setClickable(true);
            setBackgroundResource(R.color.white);
            setOrientation(VERTICAL);
            // Width 0 with weight 1 makes the four tiles share the row's width equally.
            LayoutParams lp = new LayoutParams(0, LayoutParams.MATCH_PARENT);
            lp.weight = 1;
            lp.gravity = Gravity.CENTER;
            setLayoutParams(lp);
            // The 14dp bottom padding lifts the icon and label off the tile's lower edge.
            setPadding(0, 0, 0, densityUtil.dpToPx(14.0F));

            iconView = new SimpleDraweeView(getContext());
            lp = new LayoutParams(densityUtil.dpToPx(40.0F), densityUtil.dpToPx(40.0F));
            lp.gravity = Gravity.CENTER;
            addView(iconView, lp);

            int textColorPrimary = Color.parseColor("#666666");
            nameView = new TextView(getContext());
            nameView.setTextColor(textColorPrimary);
            nameView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
            nameView.setGravity(Gravity.CENTER);
            addView(nameView, LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT);
            // Placeholder label, replaced by the model's name in bindModel.
            nameView.setText("hehe");
        }

        public void bindModel(HomeIconModel info) {
            // The tag is how onClick finds which model the tapped tile shows.
            setTag(info);
            ImageLoader.newInstance(getContext()).setImage(iconView, info.getIconImageUrl(), R.color.transparent);
            nameView.setText(info.getIconName());
        }
    }
}
