/*
 * Shows a wrapping row of selected topic tags under a title row. itemModels and itemViews are kept
 * as parallel lists, so index i in one matches index i in the other. Item views come from
 * ContentListener.createItemView or the default factory, and bindItemView registers this view as
 * their listener, so items report back through onTagSelected, which removes them. If an external
 * item listener is set, it receives the event instead. The child views are bound only in
 * onFinishInflate, so the view must be inflated from XML before any method touching them runs.
 * setEmptyState keeps the tag row, bottom padding and title padding in step with whether any tags
 * remain.
 */
package com.cysalix.mixc.ugc.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cysalix.mixc.OnUgcTagSelectedListener;
import com.cysalix.mixc.TagItemView;
import com.cysalix.mixc.ugc.R;
import com.melretec.commonview.autoNextLineLayout.AutoNextLineLayout;
import com.melretec.commonview.multiPicFeeds.model.UGCTagItemModel;

import java.util.ArrayList;
import java.util.List;

public class UGCHotTopicTagContentView extends FrameLayout implements OnUgcTagSelectedListener {
    /**
     * When set, onTagSelected hands the event to it and does nothing else.
     */
    public OnUgcTagSelectedListener itemViewListener;
    public ContentListener contentListener;
    public AutoNextLineLayout tagsContainer;
    public TextView tipsView;
    public View titleContainer;
    public View titlePadding;
    public View bottomPadding;

    /**
     * Passed to each item when it is bound, so changing it affects only items bound afterwards.
     */
    public boolean showItemDelete = true;
    // 是否允许删除已选标签
    public boolean canDelete = true;
    // 标签容器是否需要底部边距
    public boolean needBottomPadding = true;

    public UGCHotTopicTagContentView(Context context) {
        this(context, null);
    }

    public UGCHotTopicTagContentView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public UGCHotTopicTagContentView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Parallel lists: a removal or addition in one must be matched at the same index in the other.
     */
    public List<TagItemView> itemViews = new ArrayList<>();
    public List<UGCTagItemModel> itemModels = new ArrayList<>();


    @Override
    public void onTagSelected(UGCTagItemModel model) {
        if (itemViewListener != null) {
            itemViewListener.onTagSelected(model);
            return;
        }

        // Removal is skipped when deleting is turned off through setShowItemDelete(false).
        if (!canDelete) {
            return;
        }

        if (model == null) {
            return;
        }

        // Removal first matches by identity, then by code. For example, with [A("a"), B("b")] and
        // a different object with code "b", the first loop finds nothing, the second removes index
        // 1, and then view 1 is removed.
        int index = 0;
        boolean found = false;
        for (int i = 0; i < itemModels.size(); ++i) {
            if (itemModels.get(i) == model) {
                index = i;
                itemModels.remove(i);
                found = true;
                break;
            }
        }
        for (int i = 0; !found && i < itemModels.size(); ++i) {
            UGCTagItemModel cache = itemModels.get(i);
            if (model.getCode().equals(cache.getCode())) {
                index = i;
                itemModels.remove(cache);
                break;
            }
        }
        // Removes the view at the same index as the model, which relies on the lists staying
        // parallel.
        tagsContainer.removeView(itemViews.get(index).getView());
        itemViews.remove(index);

        // Reported after both lists and the container have been updated.
        if (contentListener != null) {
            contentListener.onItemDeleted(model);
        }

        if (itemModels.isEmpty()) {
            setEmptyState(true);
        } else {
            setEmptyState(false);
        }
    }

    /**
     * The listener's factory gets the first chance and receives the same params object later used
     * in addView. The default is a HotTopicItemPubView. Callers add the model to itemModels
     * themselves to keep the lists parallel.
     */
    public void addItemView(UGCTagItemModel itemModel) {
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        TagItemView itemView = null;
        if (contentListener != null) {
            itemView = contentListener.createItemView(itemModel, layoutParams);
        }
        if (itemView == null) {
            itemView = createItemView(itemModel);
        }

        bindItemView(itemModel, itemView);
        itemViews.add(itemView);
        tagsContainer.addView(itemView.getView(), layoutParams);
    }

    /**
     * A selected item whose code is not present is appended. A deselected item whose code is
     * present goes through onTagSelected, which removes it unless itemViewListener is set.
     */
    public void onItemSelectChanged(UGCTagItemModel itemModel) {
        if (itemModel == null) {
            return;
        }
        UGCTagItemModel target = findItemByCode(itemModel.getCode());
        if (itemModel.isSelected()) {
            if (target == null) {
                itemModels.add(itemModel);
                addItemView(itemModel);
                if (itemModels.isEmpty()) {
                    setEmptyState(true);
                } else {
                    setEmptyState(false);
                }
            }
        } else {
            if (target != null) {
                onTagSelected(itemModel);
            }
        }
    }

    /**
     * A null or empty list only hides the tag row and keeps existing items. Otherwise items are
     * added by code without duplicates, including within the list, so [x("a"), y("a")] adds only
     * x.
     */
    public void addItems(List<UGCTagItemModel> list) {
        if (list == null || list.isEmpty()) {
            setEmptyState(true);
        } else {
            setEmptyState(false);

            for (UGCTagItemModel item : list) {
                if (findItemByCode(item.getCode()) == null) {
                    itemModels.add(item);
                    addItemView(item);
                }
            }
        }
    }

    public TagItemView createItemView(UGCTagItemModel tag) {
        return new HotTopicItemPubView(getContext());
    }

    /**
     * Returns null for an empty or null code, so addItems always appends items with no code.
     */
    public UGCTagItemModel findItemByCode(String code) {
        if (TextUtils.isEmpty(code)) {
            return null;
        }

        UGCTagItemModel target = null;

        for (UGCTagItemModel item : itemModels) {
            if (code.equals(item.getCode())) {
                target = item;
                break;
            }
        }

        return target;
    }

    /**
     * Bottom padding is touched only while it is needed, and the title padding is recomputed after
     * the tag row's visibility changes.
     */
    public void setEmptyState(boolean isEmpty) {
        tagsContainer.setVisibility(isEmpty ? GONE : VISIBLE);
        if (needBottomPadding) {
            bottomPadding.setVisibility(isEmpty ? GONE : VISIBLE);
        }
        updateTitlePadding();
    }

    public List<UGCTagItemModel> getItemModels() {
        return itemModels;
    }

    public void setTitleContainerVisible(boolean visible) {
        titleContainer.setVisibility(visible ? VISIBLE : GONE);
        updateTitlePadding();
    }

    public boolean isBottomPaddingNeeded() {
        return needBottomPadding;
    }

    /**
     * A null list leaves the current items in place. Otherwise both lists and the container are
     * cleared before rebuilding.
     */
    public void setItems(List<UGCTagItemModel> list) {
        if (list == null) {
            return;
        }
        itemModels.clear();
        itemViews.clear();
        tagsContainer.removeAllViews();
        addItems(list);
    }

    public final void bindItemView(UGCTagItemModel model, TagItemView itemView) {
        itemView.setDeleteVisible(showItemDelete);
        itemView.setItemModel(model);
        itemView.setItemViewListener(UGCHotTopicTagContentView.this);
    }

    /**
     * Title padding shows only when the title is visible and the tag row is GONE. For example, a
     * visible title with no tags shows the padding.
     */
    public final void updateTitlePadding() {
        boolean needPadding = titleContainer.getVisibility() == VISIBLE && tagsContainer.getVisibility() == GONE;
        titlePadding.setVisibility(needPadding ? VISIBLE : GONE);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // The content is inflated into this view here, after the XML children are finished.
        View view = inflate(getContext(), R.layout.layout_item_topics_container, null);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        titleContainer = view.findViewById(R.id.ugc_hot_topics_title_container);
        titleContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (contentListener != null) {
                    contentListener.onTitleClick();
                }
            }
        });

        tipsView = view.findViewById(R.id.ugc_hot_tag_tips);
        tagsContainer = view.findViewById(R.id.select_tags_container);
        titlePadding = view.findViewById(R.id.ugc_hot_topics_title_padding);
        bottomPadding = view.findViewById(R.id.ugc_hot_topics_container_bottom_padding);
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
    }

    public void setContentViewListener(ContentListener listener) {
        this.contentListener = listener;
    }

    public void setItemViewListener(OnUgcTagSelectedListener listener) {
        this.itemViewListener = listener;
    }

    /**
     * 设置是否添加标签容器底部的padding
     */
    public void setNeedTagContainerBottomPadding(boolean need) {
        // When enabled, the bottom padding follows the tag row's current visibility. When
        // disabled, it is always GONE.
        needBottomPadding = need;
        if (!needBottomPadding) {
            bottomPadding.setVisibility(GONE);
        } else if (tagsContainer.getVisibility() == VISIBLE) {
            bottomPadding.setVisibility(VISIBLE);
        } else {
            bottomPadding.setVisibility(GONE);
        }
    }

    /**
     * One flag controls both the delete icon on newly bound items and whether onTagSelected
     * removes items. Items already bound keep their old icon visibility.
     */
    public void setShowItemDelete(boolean show) {
        showItemDelete = show;
        canDelete = show;
    }

    public interface ContentListener {
        void onItemDeleted(UGCTagItemModel model);

        void onTitleClick();

        TagItemView createItemView(UGCTagItemModel model, ViewGroup.LayoutParams params);
    }
}
