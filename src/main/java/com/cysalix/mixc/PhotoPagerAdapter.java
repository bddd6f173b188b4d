/*
 * Shows local photos by file path in a pager. GalleryPagerAdapter builds each page view, which
 * this class casts to SimpleDraweeView, sets its scale mode on and fills with the file at that
 * position.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.File;
import java.util.List;

/**
 * Pages of receipt photos on this device (file paths): a photo just taken fills its page, a
 * picked picture is fitted in.
 */
public class PhotoPagerAdapter extends GalleryPagerAdapter {
    /**
     * The same list object that goes to the superclass is kept here so that instantiateItem can
     * look up a page's path by its position.
     */
    public final List<String> paths;
    public final boolean fromTakePhoto;

    public PhotoPagerAdapter(Context context, List<String> paths, View.OnClickListener clickListener,
                             View.OnLongClickListener longClickListener, boolean fromTakePhoto) {
        super(context, paths, clickListener, longClickListener);
        this.paths = paths;
        this.fromTakePhoto = fromTakePhoto;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        SimpleDraweeView view = (SimpleDraweeView) super.instantiateItem(container, position);
        // A photo just taken is cropped to fill the page. A picked picture is scaled down until
        // all of it fits.
        view.getHierarchy().setActualImageScaleType(fromTakePhoto ? ScalingUtils.ScaleType.CENTER_CROP : ScalingUtils.ScaleType.FIT_CENTER);
        // Uri.fromFile turns the path into a file Uri. A position outside the list throws here.
        view.setImageURI(Uri.fromFile(new File(paths.get(position))));
        return view;
    }
}
