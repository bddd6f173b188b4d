/*
 * Shows the photo wall. initView reads the mode and preselected urls from the intent, builds the
 * adapter over the presenter's images, wires the tap and confirm actions, then asks the presenter
 * to load an album. The presenter answers through the PhotoWallView methods to set the title,
 * refresh, scroll and replace the selection. onNewIntent reloads from the new intent once the
 * presenter exists.
 */
package com.selsaria.pictureselector.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.cysalix.lib.activity.BaseLibActivity;
import com.cysalix.mixc.GalleryLauncher;
import com.cysalix.mixc.PhotoWallAdapter;
import com.cysalix.mixc.PhotoWallView;
import com.selsaria.pictureselector.R;
import com.selsaria.pictureselector.constant.Constant;
import com.selsaria.pictureselector.presenter.PhotoWallPresenter;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Grid of the pictures of one album (the latest pictures unless an album is named). In single
 * mode a tap picks the picture; in multi mode the ticked pictures go back on confirm. The chosen
 * urls return under GalleryLauncher.KEY_PHOTO_URLS.
 */
public class PhotoWallActivity extends BaseLibActivity implements PhotoWallView, PhotoWallAdapter.SelectCountListener {

    public PhotoWallPresenter presenter;
    public PhotoWallAdapter adapter;
    public GridView gridView;
    public TextView confirmView;
    /**
     * Multi mode applies whenever the intent carries no KEY_TYPE.
     */
    public int type = GalleryLauncher.TYPE_MULTI;

    @Override
    public int getLayoutId() {
        return R.layout.activity_photo_wall;
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        type = intent.getIntExtra(GalleryLauncher.KEY_TYPE, GalleryLauncher.TYPE_MULTI);
        ArrayList<String> selected = intent.getStringArrayListExtra(GalleryLauncher.KEY_LIST);

        initTitleView("", true, false);
        presenter = new PhotoWallPresenter(this);
        adapter = new PhotoWallAdapter(this, presenter.getImages(), type, this, selected);
        gridView = findViewById(R.id.photo_wall_grid);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only single mode reacts here; position indexes presenter.getImages(), so that
                // list and the adapter's rows must match.
                if (type == GalleryLauncher.TYPE_SINGLE) {
                    ArrayList<String> result = new ArrayList<>();
                    result.add(presenter.getImages().get(position).url);
                    finishWithResult(result);
                }
            }
        });
        confirmView = findViewById(R.id.tv_photo_wall_confirm);
        // The confirm button exists only in multi mode, since single mode finishes on the first
        // tap.
        confirmView.setVisibility(type == GalleryLauncher.TYPE_MULTI ? View.VISIBLE : View.GONE);
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The result order is whatever the map's values() yields, not the order in which
                // pictures were ticked.
                finishWithResult(new ArrayList<>(adapter.getSelectedUrls().values()));
            }
        });
        // Sets the confirm text and enabled state for the preselected urls before any load; this
        // must follow the confirmView assignment.
        onSelectCountChanged(adapter.getSelectedUrls().size());
        loadAlbum(intent);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // presenter is null until initView has run, and initView then loads from the intent set
        // just above.
        if (presenter != null) {
            loadAlbum(intent);
        }
    }

    private void loadAlbum(Intent intent) {
        int albumType = intent.getIntExtra(Constant.TYPE_ALBUM, Constant.TYPE_ALBUM_LASTEST);
        String folderPath = intent.getStringExtra(Constant.TYPE_FOLDERPATH);
        // A missing folder path becomes an empty string, so the presenter never gets null.
        presenter.loadImages(albumType, folderPath == null ? "" : folderPath);
    }

    public void finishWithResult(ArrayList<String> result) {
        Intent data = new Intent();
        data.putStringArrayListExtra(GalleryLauncher.KEY_PHOTO_URLS, result);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void setTitle(String title) {
        setTitleText(title);
    }

    @Override
    public void setTitleRes(int resId) {
        setTitleText(getString(resId));
    }

    @Override
    public void notifyDataChanged() {
        // Selection state is synced first so the redrawn rows show the current ticks.
        adapter.syncSelectState();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void smoothScrollToPosition(int position) {
        gridView.smoothScrollToPosition(position);
    }

    @Override
    public void updateSelectedList(ArrayList<String> selectUrls) {
        // Each url maps to itself, so duplicates collapse: the list a, b, a gives a count of 2.
        HashMap<String, String> selected = new HashMap<>();
        for (String url : selectUrls) {
            selected.put(url, url);
        }
        adapter.setSelectedUrls(selected);
        adapter.notifyDataSetChanged();
        onSelectCountChanged(selected.size());
    }

    @Override
    public void onSelectCountChanged(int count) {
        confirmView.setText(getString(R.string.photo_wall_confirm, count));
        // Confirming is blocked at zero so an empty result is never returned from the button.
        confirmView.setEnabled(count > 0);
    }
}
