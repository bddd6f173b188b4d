/*
 * Grid adapter that shows one image per cell from a list of image paths. The constructor stores
 * the list and creates an image loader whose resize options are a square one third of the screen
 * width. getView reuses cell views through a ViewHolder kept in each view's tag, passes the path
 * through processImageUrl, and hands it to that loader.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.cysalix.lib.common.image.ImageLoader;
import com.cysalix.lib.utils.FileBaseUtils;
import com.cysalix.lib.utils.ScreenUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;

import java.util.ArrayList;

public class ImageGridAdapter extends BaseAdapter {
    public Context context;
    public ArrayList<String> imageUrls;     // 存放图片路径的ArrayList
    public ImageLoader imageLoader;
    public ResizeOptions resizeOptions;

    public ImageGridAdapter(Context context, ArrayList<String> imageUrls) {
        this.context = context;
        this.imageUrls = imageUrls;
        this.initImageLoader();
    }

    /**
     * 初始化图片加载
     */
    public final void initImageLoader() {
        imageLoader = ImageLoader.newInstance(context);
        // 设置指定生成图片的分辨率
        int width = ScreenUtils.getScreenW(context) / 3;
        resizeOptions = imageLoader.createResizeOptions(width, width);
    }

    @Override
    public int getCount() {
        // A null list counts as zero cells, so getView and getItem are not reached for it.
        return imageUrls == null ? 0 : imageUrls.size();
    }

    @Override
    public Object getItem(int position) {
        return imageUrls.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every item reports id 0, so ids cannot tell items apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        String path = (String) getItem(position);

        // The first use inflates the cell without a parent and caches its image view in a holder
        // stored in the tag. Recycled views take the holder from the tag and skip findViewById.
        if (convertView == null) {
            // 利用 LayoutInflater 获取 main_gridview_item 布局文件
            convertView = LayoutInflater.from(context).inflate(com.selsaria.pictureselector.R.layout.main_gridview_item, null);

            holder = new ViewHolder();
            holder.imageView = (SimpleDraweeView) convertView
                    .findViewById(com.selsaria.pictureselector.R.id.main_gridView_item_photo);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The path is stored on the image view, so a recycled view records which path it now
        // shows.
        holder.imageView.setTag(path);

        //加载图片
        imageLoader.setImage(holder.imageView, FileBaseUtils.processImageUrl(path), resizeOptions);
        return convertView;
    }

    /**
     * This is a non-static inner class, so each holder keeps a reference to its adapter.
     */
    public class ViewHolder {
        public SimpleDraweeView imageView;
    }
}
