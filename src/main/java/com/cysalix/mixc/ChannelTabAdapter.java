/*
 * Tab strip for the home channel card, one TextView built in code for each channel title. The tab
 * at the indicator position is drawn black and bold, the others grey and regular. A tap passes the
 * tab's index and title to the onTabClick callback. The ViewPager2 given to the base class links
 * the tabs to the pager's pages.
 */
package com.cysalix.mixc;

import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.cysalix.lib.common.tablayout.RecyclerTabLayout;
import com.cysalix.lib.utils.ScreenUtils;
import com.melretec.main.mixchome.model.HomeFeedTabModel;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Tabs of the home channel card: one title a channel; a tap hands the index and title to the
 * card.
 */
public class ChannelTabAdapter extends RecyclerTabLayout.Adapter<ChannelTabAdapter.TabHolder> {

    public final List<HomeFeedTabModel> channels;
    /**
     * A Kotlin function type called from Java: its Object argument receives the title string, and
     * its Unit result is ignored.
     */
    public final Function2<Integer, Object, Unit> onTabClick;

    public ChannelTabAdapter(@NonNull ViewPager2 viewPager, List<HomeFeedTabModel> channels, Function2<Integer, Object, Unit> onTabClick) {
        super(viewPager);
        this.channels = channels;
        this.onTabClick = onTabClick;
    }

    public static class TabHolder extends RecyclerView.ViewHolder {
        public final TextView textView;

        public TabHolder(TextView textView) {
            super(textView);
            this.textView = textView;
        }
    }

    @NonNull
    @Override
    public TabHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView textView = new TextView(parent.getContext());
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        // 12 dp of padding on each side, converted to pixels, spaces the titles apart. Width wraps
        // the title, and height fills the strip.
        textView.setPadding(ScreenUtils.dp2px(12), 0, ScreenUtils.dp2px(12), 0);
        textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new TabHolder(textView);
    }

    @Override
    public void onBindViewHolder(@NonNull TabHolder holder, int position) {
        String title = channels.get(position).getTitle();
        // The selected style is set only at bind time, so it changes only when the row is bound
        // again.
        boolean selected = position == getCurrentIndicatorPosition();
        holder.textView.setText(title);
        holder.textView.setTextColor(selected ? Color.BLACK : Color.GRAY);
        holder.textView.setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        holder.textView.setOnClickListener(v -> {
            // The position is read at tap time because the bound position can go stale after list
            // changes. NO_POSITION means the row is no longer bound, and the tap is then ignored.
            int index = holder.getBindingAdapterPosition();
            if (index != RecyclerView.NO_POSITION && onTabClick != null) {
                onTabClick.invoke(index, channels.get(index).getTitle());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null channel list gives no tabs.
        return channels == null ? 0 : channels.size();
    }
}
