/*
 * Grid adapter that shows photos with a select checkbox and limits the selection to nine. The
 * selection lives in selectedUrls, keyed by URL with the URL as value, and syncSelectState copies
 * it into each model's select flag, while updatePhotos rebuilds it from those flags. A checkbox
 * tap updates both the model and the map and reports the new count to the listener.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.Toast;

import com.cysalix.lib.common.image.ImageLoader;
import com.cysalix.lib.utils.FileBaseUtils;
import com.cysalix.lib.utils.ScreenUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.selsaria.pictureselector.R;
import com.selsaria.pictureselector.model.ImageSelectModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Photo wall adapter
 */
public class PhotoWallAdapter extends BaseAdapter {

    public Context context;
    public ImageLoader imageLoader;
    public ArrayList<ImageSelectModel> photos;
    /**
     * The constructor builds a LinkedHashMap that keeps selection order, but setSelectedUrls may
     * replace it with any HashMap.
     */
    public HashMap<String, String> selectedUrls;
    public int selectMode;
    public ResizeOptions resizeOptions;
    public SelectCountListener selectListener;

    public PhotoWallAdapter(Context ctx, ArrayList<ImageSelectModel> urls, int mode, SelectCountListener countListener, List<String> selectedUrls) {

        this.context = ctx;
        this.photos = urls;
        this.selectMode = mode;

        // Duplicate URLs in the given list collapse to one entry.
        this.selectedUrls = new LinkedHashMap<>();
        if (selectedUrls != null && selectedUrls.size() > 0) {
            for (String key : selectedUrls) {
                this.selectedUrls.put(key, key);
            }
        }

        this.selectListener = countListener;

        // urls must not be null here, because syncSelectState iterates photos.
        syncSelectState();

        initResizeOptions();
    }

    public void clearSelection() {
        selectedUrls.clear();
        syncSelectState();
    }

    /**
     * Returns the live map, so changes by the caller change the adapter's selection.
     */
    public HashMap<String, String> getSelectedUrls() {
        return selectedUrls;
    }

    public final void initResizeOptions() {
        imageLoader = ImageLoader.newInstance(context);

        // On a 1080 px wide screen this decodes images at 360 by 360.
        int size = ScreenUtils.getScreenW(context) / 3;
        resizeOptions = imageLoader.createResizeOptions(size, size);
    }

    /**
     * The selection is rebuilt from each model's select flag; notifyDataSetChanged is not called,
     * so the grid refreshes only when the caller asks.
     */
    public void updatePhotos(ArrayList<ImageSelectModel> photos) {
        this.photos = photos;
        selectedUrls.clear();

        for (ImageSelectModel model : photos) {
            if (model.select) {
                selectedUrls.put(model.url, model.url);
            }
        }
    }

    public void setSelectedUrls(HashMap<String, String> selectedUrls) {
        // A null map leaves every model's flag unchanged.
        this.selectedUrls = selectedUrls;
        syncSelectState();
    }

    public final void syncSelectState() {
        if (this.selectedUrls != null) {
            for (ImageSelectModel model : photos) {
                model.select = selectedUrls.containsKey(model.url);
            }
        }
    }

    @Override
    public int getCount() {
        return photos == null ? 0 : photos.size();
    }

    @Override
    public Object getItem(int position) {
        return photos.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every item reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PhotoWallHolder holder;
        final ImageSelectModel model = photos.get(position);

        // Holders are reused through the view tag so findViewById runs once per row view.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.photo_wall_item, null);
            holder = new PhotoWallHolder();
            holder.photoView = (SimpleDraweeView) convertView.findViewById(R.id.photo_wall_item_photo);
            holder.selectIcon = (ImageView) convertView.findViewById(R.id.iv_photo_wall_item);
            convertView.setTag(holder);
        } else {
            holder = (PhotoWallHolder) convertView.getTag();
        }

        // Only mode 2 shows the checkbox.
        if (selectMode == 2) {
            holder.selectIcon.setVisibility(View.VISIBLE);
        } else {
            holder.selectIcon.setVisibility(View.GONE);
        }

        final PhotoWallHolder clickHolder = holder;
        // The listener is set on every bind so it captures this position's model, not the one from
        // a recycled row.
        holder.selectIcon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                model.select = !model.select;
                if (model.select) {
                    // With nine selected, a tenth tap reverts the flag, shows the toast and still
                    // reports a count of 9.
                    if (selectedUrls.size() >= 9) {
                        model.select = false;
                        CustomToast.makeText(context, "最多选择9张图片", Toast.LENGTH_SHORT).show();
                    } else {
                        selectedUrls.put(model.url, model.url);
                        clickHolder.selectIcon.setBackgroundResource(R.mipmap.checkbox_checked);
                    }
                } else {
                    selectedUrls.remove(model.url);
                    clickHolder.selectIcon.setBackgroundResource(R.mipmap.checkbox_normal);
                }
                selectListener.onSelectCountChanged(selectedUrls.size());
            }
        });

        // The box is checked if either the flag or the map marks the URL.
        if (model.select || selectedUrls.containsKey(model.url)) {
            holder.selectIcon.setBackgroundResource(R.mipmap.checkbox_checked);
        } else {
            holder.selectIcon.setBackgroundResource(R.mipmap.checkbox_normal);
        }

        holder.photoView.setTag(model.url);

        imageLoader.setImage(holder.photoView, FileBaseUtils.processImageUrl(model.url), resizeOptions);

        return convertView;
    }

    public interface SelectCountListener {

        void onSelectCountChanged(int count);
    }

    public class PhotoWallHolder {

        public SimpleDraweeView photoView;

        public ImageView selectIcon;
    }
}
