/*
 * Holds the bottom-bar tool items of the publish page in a LinearLayoutCompat, one
 * UgcPubBottomItemView per UgcPubTagItem. addItemData appends the item, its new view and the child
 * in the same order. updateItemData rebinds the views whose item is the very same object, and
 * removeAllViews empties the children and both lists together.
 */
package com.cysalix.mixc.ugc.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.LinearLayoutCompat;

import androidx.annotation.Nullable;
import com.cysalix.mixc.UgcPubTagItem;
import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加、编辑发布页，底部的标签控件容器
 */
public class UgcPubBottomTagsContainerView extends LinearLayoutCompat {

    /**
     * Kept parallel to itemViews and to the child order; only addItemData and removeAllViews
     * change it.
     */
    public List<UgcPubTagItem> itemDataList = new ArrayList<>();

    public List<UgcPubBottomItemView> itemViews = new ArrayList<>();

    public UgcPubBottomTagsContainerView(@NonNull Context context) {
        super(context);
    }

    public UgcPubBottomTagsContainerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public UgcPubBottomTagsContainerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void addItemData(UgcPubTagItem item) {
        itemDataList.add(item);
        UgcPubBottomItemView itemView = createItemView(item);
        itemViews.add(itemView);
        // The container is a LinearLayoutCompat, so these FrameLayout params are converted when
        // the view is added; only their WRAP_CONTENT width and height are set here.
        FrameLayout.LayoutParams itemViewLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT
                , ViewGroup.LayoutParams.WRAP_CONTENT);
        addView(itemView, itemViewLayoutParams);
    }

    public UgcPubBottomItemView createItemView(UgcPubTagItem item) {
        UgcPubBottomItemView itemView = new UgcPubBottomItemView(getContext());
        itemView.setItemData(item);
        return itemView;
    }

    public void updateItemData(UgcPubTagItem item) {
        if (item == null) {
            return;
        }
        for (UgcPubBottomItemView itemView : itemViews) {
            // Matches by reference, not by equals, so the caller must pass the same instance it
            // added, usually after changing its fields. A copy with equal fields refreshes
            // nothing, and an item that was added twice refreshes both of its views.
            if (itemView.getItemData() == item) {
                itemView.setItemData(item);
            }
        }
    }

    @Override
    public void removeAllViews() {
        // The two lists are cleared as well so they stay in step with the children; removing
        // children in any other way leaves the lists unchanged.
        super.removeAllViews();
        itemDataList.clear();
        itemViews.clear();
    }

}
