/*
 * Shows the image paths from the intent as a two-column grid of thumbnails under a title taken
 * from the intent. Tapping a cell opens the gallery at that position through GalleryLauncher,
 * passing the mode from the intent and style 1. Cell size is computed once from the screen width
 * and shared with every view holder as decode resize options, so the size math and the column
 * count must stay in step.
 */
package com.selsaria.pictureselector.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;

import com.cysalix.lib.activity.BaseLibActivity;
import com.cysalix.lib.common.recyclerview.adapter.BaseRecyclerViewAdapter;
import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.cysalix.lib.common.recyclerview.divider.SimpleGridDivider;
import com.cysalix.lib.common.recyclerview.view.CustomRecyclerView;
import com.cysalix.mixc.CollectionUtils2;
import com.cysalix.mixc.DensityUtils;
import com.cysalix.mixc.GalleryLauncher;
import com.cysalix.mixc.ScreenSize;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.selsaria.pictureselector.R;

import java.util.ArrayList;

public class PhotoGridActivity extends BaseLibActivity {

    /**
     * Half of the screen width left after 37dp of spacing, matching the two columns set in
     * setupRecyclerView. For example, a 1080px screen where dp2px(37F) returns 111 gives (1080 -
     * 111) / 2 = 484px.
     */
    public int itemSize = (int) ((ScreenSize.getScreenWidth() - DensityUtils.dp2px(37F)) / 2F);
    /**
     * Height follows a 114:169 ratio using integer division. For the 484px example, 484 * 114 /
     * 169 = 326px.
     */
    public ResizeOptions resizeOptions = new ResizeOptions(itemSize, itemSize * 114 / 169);
    public CustomRecyclerView recyclerView;
    public PhotoGridAdapter adapter;
    public String title = "";
    public ArrayList<String> imagePaths;
    public int mode = 2;

    @Override
    public int getLayoutId() {
        return R.layout.activity_photo_grid;
    }

    @Override
    public void initView() {
        readIntentExtras();
        // title is never null here, because readIntentExtras replaces a missing extra with an
        // empty string.
        initTitleView(title, true, false);
        setupRecyclerView();
    }

    public final void setupRecyclerView() {
        // With a null or empty list, only the empty view (the text "无图片") is shown and the
        // recycler view is never set up.
        if (CollectionUtils2.isEmpty(imagePaths)) {
            showEmptyView("无图片", -1);
            return;
        }
        int space = DensityUtils.dp2px(14F);
        // Must stay 2 to match the /2F used for itemSize, otherwise the thumbnails decode at the
        // wrong size.
        int column = 2;
        int topLast = DensityUtils.dp2px(9F);
        recyclerView = (CustomRecyclerView) $(R.id.rv_data);
        recyclerView.setHasFixedSize(true);
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setPullDownEnable(false);
        recyclerView.setLoadingMoreEnabled(false);
        recyclerView.setFootViewVisible(false);
        // itemClickListener is a field initializer, so it already exists when initView reaches
        // this line.
        recyclerView.setOnItemClickListener(itemClickListener);
        adapter = new PhotoGridAdapter(this, imagePaths);
        recyclerView.setLayoutManager(new GridLayoutManager(this, column));
        SimpleGridDivider simpleGridDivider = new SimpleGridDivider(space, topLast, topLast, false, false);
        recyclerView.addItemDecoration(simpleGridDivider);
        recyclerView.setAdapter(adapter);
    }

    public final void readIntentExtras() {
        Intent intent = getIntent();
        // If there is no intent, title stays "", imagePaths stays null and mode stays 2, which
        // leads to the empty view.
        if (intent != null) {
            title = intent.getStringExtra(GalleryLauncher.KEY_TITLE);
            if (title == null) {
                title = "";
            }
            imagePaths = intent.getStringArrayListExtra(GalleryLauncher.KEY_IMAGES);
            mode = intent.getIntExtra(GalleryLauncher.KEY_SAVE, 2);
        }
    }

    public CustomRecyclerView.OnItemClickListener itemClickListener = new CustomRecyclerView.OnItemClickListener() {
        @Override
        public void onItemClick(int position) {
            // Returns early if the list is empty, so the gallery is never opened without images.
            if (CollectionUtils2.isEmpty(imagePaths)) {
                return;
            }
            // The tapped grid position becomes the gallery's start index, and the grid's image
            // list is passed along unchanged.
            GalleryLauncher.startGalleryWithStyle(PhotoGridActivity.this, position, mode, imagePaths, 1);
        }
    };

    public class PhotoGridAdapter extends BaseRecyclerViewAdapter<String> {

        public PhotoGridAdapter(Context context, ArrayList<String> list) {
            super(context, list);
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new PhotoViewHolder(parent, R.layout.item_pic);
        }
    }

    public class PhotoViewHolder extends BaseRecyclerViewHolder<String> {
        public SimpleDraweeView imageView;

        public PhotoViewHolder(View itemView) {
            super(itemView);
        }

        public PhotoViewHolder(ViewGroup parent, int layoutId) {
            super(parent, layoutId);
        }

        @Override
        public void setData(String str) {
            // Every cell passes the shared resizeOptions, which are Fresco decode-size hints built
            // from the computed cell size.
            loadImage(str, imageView, resizeOptions);
        }

        @Override
        public void initView() {
            imageView = (SimpleDraweeView) $(R.id.item_pic);
        }
    }
}
