/*
 * Mixes a fixed block of rows, whose holders HomeViewFactory creates once per adapter, with event
 * rows after them. Positions below TYPE_COUNT take their type from the factory and are served from
 * homeHolders. The remaining positions are HomeEventViewHolders bound to eventList at position
 * minus TYPE_COUNT. The adapter also passes lifecycle calls to the fixed holders, and resume is
 * skipped while isVisible is false.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.cysalix.lib.common.recyclerview.view.CustomRecyclerView;
import com.melretec.main.fragment.HomeFragment;
import com.melretec.main.model.HomeEventModel;
import com.melretec.main.restful.resultdata.HomePageResultData;

import java.util.List;

/**
 * Adapter of the classic home page: positions 0 to 10 are the fixed rows that HomeViewFactory
 * builds once (one holder per row), position 11 on are the events of eventList.
 */
public class HomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Must differ from every type HomeViewFactory returns, because onCreateViewHolder checks for
     * it first and would build an event holder instead.
     */
    public static final int TYPE_EVENT = 100;

    public Context context;
    public List<HomeEventModel> eventList;
    public HomeFragment homeFragment;
    public CustomRecyclerView recyclerView;
    public BaseHomeHolder[] homeHolders;
    public HomePageResultData homeData;
    /**
     * Starts true, so onResume works before the first visibility call.
     */
    public boolean isVisible = true;

    public HomeAdapter(Context context, List<HomeEventModel> eventList, HomeFragment homeFragment, CustomRecyclerView recyclerView) {
        this.context = context;
        this.eventList = eventList;
        this.homeFragment = homeFragment;
        this.recyclerView = recyclerView;
        // onCreateViewHolder passes this array to the factory for every fixed row.
        this.homeHolders = HomeViewFactory.createHolders(context, homeFragment);
    }

    public void setHomeData(HomePageResultData homeData) {
        this.homeData = homeData;
        // Every row is rebound, so the fixed rows run onRefresh again.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // eventList must be non-null, because its size is read on every count.
        return HomeViewFactory.TYPE_COUNT + eventList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return position < HomeViewFactory.TYPE_COUNT ? HomeViewFactory.getViewType(position) : TYPE_EVENT;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_EVENT) {
            return new HomeEventViewHolder(parent);
        }
        return HomeViewFactory.getHolder(parent, viewType, homeHolders);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Fixed rows refresh in place. Event rows take the model at position minus TYPE_COUNT, so
        // position TYPE_COUNT + 1 binds eventList index 1.
        if (holder instanceof BaseHomeHolder) {
            ((BaseHomeHolder) holder).onRefresh();
        } else if (holder instanceof HomeEventViewHolder) {
            ((BaseRecyclerViewHolder<HomeEventModel>) holder).setData(eventList.get(position - HomeViewFactory.TYPE_COUNT), position);
        }
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        // Only fixed rows get onRecycle; event rows have no extra cleanup here.
        if (holder instanceof BaseHomeHolder) {
            ((BaseHomeHolder) holder).onRecycle();
        }
    }

    /**
     * The tab became visible: the rows resume (banners switch, countdowns run).
     */
    public void onVisible() {
        isVisible = true;
        // Set to visible before resuming, because onResume returns early while isVisible is false.
        onResume();
    }

    public void onInvisible() {
        // Cleared before pausing, so a later onResume from the host lifecycle does not restart the
        // rows while the tab is hidden.
        isVisible = false;
        onPause();
    }

    public void onPause() {
        for (BaseHomeHolder holder : homeHolders) {
            // Entries in homeHolders can be null, so each one is checked.
            if (holder != null) {
                holder.onPause();
            }
        }
    }

    public void onResume() {
        if (!isVisible) {
            return;
        }
        for (BaseHomeHolder holder : homeHolders) {
            if (holder != null) {
                holder.onResume();
            }
        }
    }

    /**
     * The page's view is destroyed: rows stop their timers.
     */
    public void release() {
        // Unlike onResume, this runs whether or not the tab is visible.
        for (BaseHomeHolder holder : homeHolders) {
            if (holder != null) {
                holder.onDestroy();
            }
        }
    }
}
