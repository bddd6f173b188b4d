/*
 * Lists the albums and relays the photo wall's result. A row tap asks the presenter to open that
 * album, and the presenter hands back an intent through openIntent, which is stamped with this
 * screen's mode and preselected urls and started for a result. A RESULT_OK answer with data passes
 * unchanged to this screen's caller, and the screen closes.
 */
package com.selsaria.pictureselector.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.cysalix.lib.utils.FileBaseUtils;
import com.cysalix.mixc.GalleryLauncher;
import com.cysalix.mixc.PhotoAlbumView;
import com.cysalix.mixc.SelectImageItem;
import com.cysalix.lib.activity.BaseLibActivity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.selsaria.pictureselector.R;
import com.selsaria.pictureselector.presenter.PhotoAlbumPresenter;

import java.io.File;
import java.util.ArrayList;

/**
 * Album list of the picture selector: the latest pictures first, then one row a folder. A row
 * opens the photo wall of that album; the urls picked there go back to this screen's caller
 * under GalleryLauncher.KEY_PHOTO_URLS.
 */
public class SelectImageHomeActivity extends BaseLibActivity implements PhotoAlbumView {

    public PhotoAlbumPresenter presenter;
    public ListView albumList;
    /**
     * Read from the launch intent, with multi mode as the default, and forwarded to every photo
     * wall opened from here.
     */
    public int type = GalleryLauncher.TYPE_MULTI;
    /**
     * May be null when the caller passes no list; openIntent then adds no KEY_LIST.
     */
    public ArrayList<String> selectedList;

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_image_home;
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        type = intent.getIntExtra(GalleryLauncher.KEY_TYPE, GalleryLauncher.TYPE_MULTI);
        selectedList = intent.getStringArrayListExtra(GalleryLauncher.KEY_LIST);

        initTitleView(getString(R.string.select_image_title), true, false);
        presenter = new PhotoAlbumPresenter(this, this);
        albumList = findViewById(R.id.lv_select_image_album);
        // The adapter keeps the list returned at this moment and reads it on every getCount and
        // getView.
        albumList.setAdapter(new AlbumAdapter(presenter.getAlbums()));
        albumList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                presenter.openAlbum(SelectImageHomeActivity.this, position);
            }
        });
    }

    @Override
    public void openIntent(Intent intent) {
        intent.putExtra(GalleryLauncher.KEY_TYPE, type);
        if (selectedList != null) {
            intent.putExtra(GalleryLauncher.KEY_LIST, selectedList);
        }
        // The request code is what onActivityResult matches before passing the result on.
        startActivityForResult(intent, GalleryLauncher.REQUEST_CODE_PHOTO_WALL);
    }

    @Override
    public void hideLoading() {
        hideLoadingView();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancel or an answer without data leaves this screen open so another album can be
        // chosen.
        if (requestCode == GalleryLauncher.REQUEST_CODE_PHOTO_WALL && resultCode == RESULT_OK && data != null) {
            setResult(RESULT_OK, data);
            finish();
        }
    }

    public class AlbumAdapter extends BaseAdapter {
        private final ArrayList<SelectImageItem> albums;

        public AlbumAdapter(ArrayList<SelectImageItem> albums) {
            this.albums = albums;
        }

        @Override
        public int getCount() {
            // A null list shows as an empty list rather than failing.
            return albums == null ? 0 : albums.size();
        }

        @Override
        public Object getItem(int position) {
            return albums.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled rows are reused, so every field below is set on each call, including the
            // cleared ones.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_image_album, parent, false);
            }
            SelectImageItem item = albums.get(position);
            // Folder rows show the folder's own name; the latest row's name is already a title.
            String name = item.getPathName();
            // Keeps the text after the last separator: /sdcard/DCIM/Camera gives Camera, and a
            // name without a separator gives lastIndexOf -1 + 1 = 0, so the whole name.
            if (position > 0 && name != null) {
                name = name.substring(name.lastIndexOf(File.separator) + 1);
            }
            ((TextView) convertView.findViewById(R.id.tv_album_name)).setText(name);
            TextView countView = convertView.findViewById(R.id.tv_album_count);
            // A negative count hides the number, while zero still shows 0.
            if (item.getFileCount() >= 0) {
                countView.setVisibility(View.VISIBLE);
                countView.setText(String.valueOf(item.getFileCount()));
            } else {
                countView.setVisibility(View.GONE);
            }
            SimpleDraweeView cover = convertView.findViewById(R.id.iv_album_cover);
            String first = item.getFirstImagePath();
            // A null or empty path clears the cover, so a reused row does not keep the previous
            // album's picture.
            if (first != null && first.length() > 0) {
                cover.setImageURI(FileBaseUtils.processImageUrl(first));
            } else {
                cover.setImageURI((String) null);
            }
            return convertView;
        }
    }
}
