package com.cysalix.mixc;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.cysalix.lib.utils.ColorUtil;
import com.melretec.main.model.HomeModuleTextConfig;

import java.util.Collection;

/**
 * One fixed row of the classic home page. The row reads its part of the home data from homeView
 * (getModel), checks it (hasData), sizes itself (updateLayoutHeight) and binds it (bindData); a row
 * without data is collapsed unless isEmptyAllowed lets updateLayoutHeight(false) size it.
 *
 * @param <T> the part of the home data the row shows
 */
public abstract class BaseHomeHolder<T> extends BaseRecyclerViewHolder<T> {

    public HomeView homeView;
    public T data;

    public BaseHomeHolder(View itemView, HomeView homeView) {
        super(itemView);
        this.homeView = homeView;
    }

    @Override
    public void initView() {
    }

    /**
     * The part of the home data this row shows; null while there is none.
     */
    public abstract T getModel();

    /**
     * Shows data; called only when hasData accepted it.
     */
    public void bindData() {
    }

    /**
     * A list counts as data when it has an entry; anything else when it is there.
     */
    public boolean hasData(T data) {
        return data != null && !(data instanceof Collection && ((Collection<?>) data).isEmpty());
    }

    public boolean isEmptyAllowed() {
        return false;
    }

    public void updateLayoutHeight(boolean isShow) {
        setItemSize(RecyclerView.LayoutParams.MATCH_PARENT, isShow ? RecyclerView.LayoutParams.WRAP_CONTENT : 0);
    }

    /**
     * Reads the row's data again and shows it, or collapses the row when there is none.
     */
    public void onRefresh() {
        data = getModel();
        if (hasData(data)) {
            updateLayoutHeight(true);
            bindData();
        } else if (isEmptyAllowed()) {
            updateLayoutHeight(false);
        } else {
            setItemSize(RecyclerView.LayoutParams.MATCH_PARENT, 0);
        }
    }

    @Override
    public void setData(T data) {
        this.data = data;
        bindData();
    }

    public void setItemSize(int width, int height) {
        RecyclerView.LayoutParams lp;
        if (itemView.getLayoutParams() instanceof RecyclerView.LayoutParams) {
            lp = (RecyclerView.LayoutParams) itemView.getLayoutParams();
            lp.width = width;
            lp.height = height;
        } else {
            lp = new RecyclerView.LayoutParams(width, height);
        }
        itemView.setLayoutParams(lp);
    }

    /**
     * Colours a row's title, subtitle and "more" text as the home config's module text settings
     * say; without them, or for a colour that does not parse, the texts keep their colour.
     */
    public void applyTextStyle(TextView titleView, TextView subtitleView, TextView moreView) {
        if (!HomeConfigManager.hasModuleTextConfig()) {
            return;
        }
        HomeModuleTextConfig config = HomeConfigManager.getAppConfig().getHome().getModuleTextConfig();
        applyTextColor(titleView, config.getModuleTitleColor());
        applyTextColor(subtitleView, config.getModuleSubtitleColor());
        applyTextColor(moreView, config.getModuleMoreColor());
    }

    public void applyTextColor(TextView textView, String color) {
        int parsed = ColorUtil.parseColor(color);
        if (textView != null && parsed != Integer.MAX_VALUE) {
            textView.setTextColor(parsed);
        }
    }

    /**
     * Called when the list recycles the row.
     */
    public void onRecycle() {
    }
}
