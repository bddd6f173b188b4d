package com.cysalix.mixc;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.cysalix.lib.common.recyclerview.view.CustomRecyclerView;
import com.melretec.main.fragment.HomeFragment;
import com.melretec.main.model.HomeEventModel;
import com.melretec.main.restful.resultdata.HomePageResultData;

import java.util.List;

// TEMP placeholder so the launch chain compiles; the home-page part writes the real adapter.
public class HomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public HomeAdapter(Context context, List<HomeEventModel> list, HomeFragment fragment, CustomRecyclerView recyclerView) {
    }

    public void onVisible() {
    }

    public void onInvisible() {
    }

    public void setHomeData(HomePageResultData data) {
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void release() {
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(new View(parent.getContext())) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return 0;
    }
}
