package com.cysalix.mixc;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melretec.main.model.PromotionModel;

import java.util.List;

/**
 * Home row of the promotion cards, a horizontal list fed by PromotionAdapter.
 */
public class HomeRecyclerViewHolder extends BaseHomeHolder<List<PromotionModel>> {

    public RecyclerView recyclerView;
    public PromotionAdapter adapter;

    public HomeRecyclerViewHolder(View itemView, HomeView homeView) {
        super(itemView, homeView);
        // The adapter reads the promotions through homeView, which is only set after initView.
        adapter = new PromotionAdapter(getContext(), homeView);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initView() {
        super.initView();
        recyclerView = (RecyclerView) itemView;
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
    }

    @Override
    public List<PromotionModel> getModel() {
        return homeView.getData() == null ? null : homeView.getData().getPromotions();
    }

    @Override
    public void bindData() {
        adapter.notifyDataSetChanged();
    }
}
