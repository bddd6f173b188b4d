/*
 * Lays out a list of image items in a flexbox. Each run of consecutive selected items is merged
 * into one vertical column, while each unselected item becomes a standalone image. The pixel size
 * of each image comes from the item's getType (width) and getCount (height), and getTitle is
 * passed to ImageLoader as the image source along with a matching resize.
 */
package com.melretec.commonview.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.cysalix.lib.common.image.ImageLoader;
import com.cysalix.mixc.FilterItem;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.google.android.flexbox.FlexboxLayout;

import java.util.ArrayList;
import java.util.List;

public class MergeFlexboxLayout extends FlexboxLayout {
    public MergeFlexboxLayout(Context context) {
        super(context);
    }

    public MergeFlexboxLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MergeFlexboxLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public View createImageView(FilterItem item, boolean isGroup, int space) {
        SimpleDraweeView imageView = new SimpleDraweeView(getContext());
        // Width is getType and height is getCount, in pixels; the same pair is used for
        // ResizeOptions so the decoded image matches the view size.
        ViewGroup.MarginLayoutParams layoutParams = new LinearLayout.LayoutParams(item.getType(), item.getCount());
        if (isGroup) {
            // Only images stacked inside a column get a gap, which is a bottom margin of twice
            // space.
            layoutParams.setMargins(0, 0, 0, 2 * space);
        }
        imageView.setLayoutParams(layoutParams);
        ImageLoader.newInstance(getContext()).setImage(imageView, item.getTitle(), new ResizeOptions(item.getType(), item.getCount()));
        return imageView;
    }

    public View createImageGroup(List<FilterItem> items, int space) {
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        for (int i = 0; i < items.size(); i++) {
            // The last image in a column gets no bottom margin, so the column does not end with a
            // gap.
            if (i == items.size() - 1) {
                layout.addView(createImageView(items.get(i), false, space));
            } else {
                layout.addView(createImageView(items.get(i), true, space));
            }


        }
        return layout;
    }

    public void setImages(List<FilterItem> imageUrls, int space) {
        // A null list leaves the current children in place, while an empty list clears them.
        if (imageUrls == null) {
            return;
        }
        removeAllViews();
        List<FilterItem> imageGroup = null;
        // For example, [A unselected, B selected, C selected, D unselected] yields A, then a
        // column of B (with a 2*space bottom margin) over C, then D.
        for (int i = 0; i < imageUrls.size(); i++) {
            if (imageUrls.get(i).isSelected()) {

                if (imageGroup == null) {
                    imageGroup = new ArrayList<>();
                }
                imageGroup.add(imageUrls.get(i));
                // A run that reaches the end of the list has no later unselected item to flush it,
                // so it is added here.
                if (i == imageUrls.size() - 1 ) {
                    addView(createImageGroup(imageGroup, space));
                }

            } else {
                if (imageGroup != null && !imageGroup.isEmpty()) {
                    addView(createImageGroup(imageGroup, space));
                    // Clearing lets the same list collect the next run; the column already holds
                    // views built from these items.
                    imageGroup.clear();
                }
                addView(createImageView(imageUrls.get(i), false, space));
            }

        }
    }
}
