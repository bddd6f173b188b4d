/*
 * Binds the shop-detail section that lists employer posts. It uses a nested vertical RecyclerView
 * and a "more" button that routes to the shop's recommend page. initView must run before setData,
 * because it creates the posts list and the adapter that setData fills. setData hides the whole
 * row when there are no posts. onLikeChanged updates like state and count on matching posts and
 * redraws the affected rows that are on screen.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cysalix.lib.common.recyclerview.adapter.BaseRecyclerViewAdapter;
import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.cysalix.lib.view.CustomClickListener;
import com.melretec.api.launcher.ARouter;
import com.melretec.basecommonlib.view.TextImageView;
import com.melretec.commonview.multiPicFeeds.model.UGCDetailModel;
import com.melretec.shop.R;
import com.melretec.shop.restful.resultdata.ShopDetailResultDataV2;

import java.util.ArrayList;
import java.util.List;

public class ShopDetailHeaderHolder2 extends BaseRecyclerViewHolder<ShopDetailResultDataV2> {

    /**
     * Builds a UgcDetailHolder from item_shop_owner_post_v2 for every view type, so all post rows
     * share one layout.
     */
    public static class PostListAdapter extends BaseRecyclerViewAdapter<UGCDetailModel> {

        public PostListAdapter(Context context, List<UGCDetailModel> dataSet) {
            super(context, dataSet);
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new UgcDetailHolder(parent, R.layout.item_shop_owner_post_v2);
        }

    }

    public final String officialNoteTitle = "官方笔记";
    public TextImageView moreButton;
    public RecyclerView recyclerView;
    public PostListAdapter adapter;

    /**
     * The adapter holds this same list object, so later updates clear and refill it in place
     * rather than replace it.
     */
    public ArrayList<UGCDetailModel> posts;
    /**
     * The last data that had posts. It stays null until then, and the click handler checks for
     * that.
     */
    public ShopDetailResultDataV2 shopDetail;

    public ShopDetailHeaderHolder2(ViewGroup parent, @LayoutRes int layoutRes) {
        super(parent, layoutRes);

    }

    @Override
    public void initView() {
        // Created before the adapter, because the adapter is handed this list reference.
        posts = new ArrayList<>();
        moreButton = $(R.id.tv_btn_more);
        recyclerView = $(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        adapter = new PostListAdapter(getContext(), posts);
        moreButton.setOnClickListener(new CustomClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (shopDetail != null){
                    // For example, shopId 12 and mall code M1 give
                    // "/shop/recommend?shopId=12&targetMallCode=M1". String.format writes a null
                    // value as "null".
                    ARouter.newInstance().build(String.format("/shop/recommend?shopId=%1$s&targetMallCode=%2$s", shopDetail.getShopId(), shopDetail.getMallCode())).navigation();
                }
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void setData(ShopDetailResultDataV2 data) {
        // Null data or an empty post list only hides the row, and shopDetail and posts keep their
        // earlier contents.
        if (data == null || CollectionUtils2.isEmpty(data.getEmployerPostList())){
            itemView.setVisibility(View.GONE);
            return;
        }
        itemView.setVisibility(View.VISIBLE);
        // Must be stored before updateMoreButton, which reads it.
        this.shopDetail = data;
        updateMoreButton();
        this.posts.clear();
        this.posts.addAll(data.getEmployerPostList());
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Shows the button only when the flag is exactly "1". Any other value, including null, hides
     * it. Requires shopDetail to be non-null.
     */
    public final void updateMoreButton(){
        if (moreButton == null) {
            return;
        }
        if ("1".equals(this.shopDetail.getEmployerPostShowMore())){
            moreButton.setVisibility(View.VISIBLE);
        } else {
            moreButton.setVisibility(View.GONE);
        }
    }

    /**
     * Action 2 marks the post liked and adds one, so a count of 5 becomes 6. Action 1 marks it
     * unliked and subtracts one. Any other action leaves the model as it is but still redraws the
     * row.
     */
    public void onLikeChanged(LikeEvent mEvent) {
        if (CollectionUtils2.isEmpty(posts)){
            return;
        }

        // The loop does not stop at the first match, so every post with the target id is updated.
        for (int i = 0; i < posts.size(); i++) {
            UGCDetailModel detailModel = posts.get(i);
            if (ObjectUtils.equalsSafe(detailModel.getId(), mEvent.getTargetId())) {
                if (mEvent.getAction() == 2) {
                    detailModel.setIsLiked(1);
                    detailModel.setLikeCount(detailModel.getLikeCount() + 1);
                } else if (mEvent.getAction() == 1) {
                    detailModel.setIsLiked(0);
                    detailModel.setLikeCount(detailModel.getLikeCount() - 1);
                }

                // Index i is also the adapter position because the adapter shows posts in list
                // order. Rows not currently laid out give null and are skipped.
                UgcDetailHolder holder = (UgcDetailHolder) recyclerView.findViewHolderForAdapterPosition(i);
                if (null != holder) {
                    holder.updateLikeView(detailModel, true);
                }
            }
        }
    }
}
