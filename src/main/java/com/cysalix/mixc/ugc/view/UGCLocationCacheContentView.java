/*
 * Keeps a short list of recently chosen locations as tag views and saves it per mall in
 * preferences as JSON. The constructor builds the cache key from the mall stored under
 * "currentMallInfo". onFinishInflate inflates the container, hides the view and restores the saved
 * list, so the tag methods need that inflation to have run first. itemModels and itemViews are
 * parallel lists with matching indices, while each tag goes into the container at index 0 so the
 * newest shows first. Adding drops the oldest entries by total width and by count, and visibility
 * follows whether any item is left unless ContentViewListener overrides it.
 */
package com.cysalix.mixc.ugc.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.cysalix.lib.BaseLibApplication;
import com.cysalix.lib.utils.BasePrefs;
import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.utils.ScreenUtils;
import com.cysalix.mixc.ugc.R;
import com.cysalix.mixc.ugc.model.UGCLocationItemModel;
import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.basecommonlib.model.MallModel;
import com.melretec.commonview.autoNextLineLayout.AutoNextLineLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 缓存 位置 ContentView
 */
public class UGCLocationCacheContentView extends FrameLayout {
    /**
     * Cap applied only by addItem: adding a fourth item drops the oldest, so three remain.
     */
    public final int maxCount = 3;

    /**
     * Kept in the same order as itemModels; removeItemView finds a view by its model's index.
     */
    public List<LocationCacheItemView> itemViews = new ArrayList<>();
    public List<UGCLocationItemModel> itemModels = new ArrayList<>();
    public AutoNextLineLayout tagsContainer;
    public View titleContainer;
    public ContentViewListener contentViewListener;
    public LocationCacheItemView.LocationItemClickListener itemViewListener;
    public Gson gson = new Gson();
    /**
     * Sum of the measured widths of the tags now shown, compared against maxWidth to decide
     * eviction.
     */
    public int currentWidth;
    public MallModel currentMall;
    /**
     * Preference key for this mall's list, so each mall keeps its own history.
     */
    public String cacheKey;
    public String mallCode;
    public int maxWidth;//当前设备最大宽度

    public UGCLocationCacheContentView(Context context) {
        this(context, null);
    }

    public UGCLocationCacheContentView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public UGCLocationCacheContentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        currentMall = BasePrefs.readObject(BaseLibApplication.getInstance(), "currentMallInfo", MallModel.class);
        mallCode = currentMall == null ? "" : currentMall.getMallCode();
        cacheKey = "ugcLocationChooseCache_" + mallCode;
        // Screen width minus the tag margin on both sides; e.g. a 1080 px screen with a 30 px
        // margin gives 1020 px.
        maxWidth = ScreenUtils.getScreenW() - 2 * ResourceUtils.getDimension(BaseCommonLibApplication.getApp(), R.dimen.activity_ugc_content_margin_tags);
    }


    /**
     * Attaches the current itemViewListener; setItemViewListener passes later changes on to views
     * already created.
     */
    public LocationCacheItemView createItemView(UGCLocationItemModel model) {
        LocationCacheItemView itemView = new LocationCacheItemView(getContext());
        itemView.setItemModel(model);
        itemView.setItemViewListener(itemViewListener);
        return itemView;
    }


    public void addItemView(UGCLocationItemModel model) {
        LocationCacheItemView itemView = createItemView(model);
        // A spec of 0 is UNSPECIFIED mode, so the tag is measured at its natural width before it
        // is attached.
        itemView.measure(0,0);
        int curViewW = itemView.getMeasuredWidth();
        // Drops tags from the front while the new one would overflow, and stops once only the new
        // model (already appended by the caller) is left. E.g. tags of 100 and 150 with maxWidth
        // 300 and a new tag of 120 give 370, which overflows; dropping the 100 tag leaves 270, so
        // the loop ends.
        while(itemModels.size() > 1 && (currentWidth + curViewW) > maxWidth){
            removeItemView(itemModels.get(0));
        }
        currentWidth += curViewW;
        itemViews.add(itemView);
        tagsContainer.addView(itemView,0);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Inflated without a parent, so explicit layout params are given when adding.
        View containerView = View.inflate(getContext(), R.layout.layout_item_location_cache_container, null);
        addView(containerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        titleContainer = containerView.findViewById(R.id.ugc_hot_topics_title_container);
        tagsContainer = containerView.findViewById(R.id.select_tags_container);
        // Stays hidden until a restore or an add leaves at least one item and updateVisibility
        // shows it.
        setVisibility(GONE);
        restoreFromCache();
    }


    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
    }

    /**
     * Linear search by location id; an empty id or no match gives null.
     */
    public UGCLocationItemModel findItemModel(String locationId) {
        if (TextUtils.isEmpty(locationId)) {
            return null;
        }
        for (UGCLocationItemModel model : itemModels) {
            if (locationId.equals(model.getLocationId())) {
                return model;
            }
        }
        return null;
    }

    /**
     * Saves only when addItem really added, so null and duplicates do not rewrite the cache.
     */
    public void addItemAndSave(UGCLocationItemModel model) {
        boolean addSuccess = addItem(model);
        if (addSuccess) {
            saveToCache();
        }
    }

    /**
     * Returns false for null or for an id already present; otherwise it appends, may trim by width
     * in addItemView, and then trims by maxCount.
     */
    public boolean addItem(UGCLocationItemModel model) {
        if (model == null) {
            return false;
        }
        UGCLocationItemModel existModel = findItemModel(model.getLocationId());
        if (existModel == null) {
            itemModels.add(model);
            addItemView(model);
            if(itemModels.size() > maxCount){
                removeItemView(itemModels.get(0));
            }
        } else {
            //item已存在
            return false;
        }
        updateVisibility();
        return true;
    }

    /**
     * Skips ids already present. Unlike addItem it makes no maxCount check, only the width
     * eviction in addItemView, and it saves once at the end if anything new was added.
     */
    public void addItems(List<UGCLocationItemModel> models) {
        if (models == null || models.isEmpty()) {
            return;
        }
        boolean needSave = false;
        for (UGCLocationItemModel model : models) {
            UGCLocationItemModel existModel = findItemModel(model.getLocationId());
            if (existModel == null) {
                itemModels.add(model);
                addItemView(model);
                needSave = true;
            }
        }
        updateVisibility();
        if (needSave) {
            saveToCache();
        }
    }

    /**
     * Matches by location id, not by object identity, so a different instance with the same id
     * removes the stored entry.
     */
    public void removeItemView(UGCLocationItemModel model) {
        if (model == null) {
            return;
        }
        UGCLocationItemModel itemToRemove = null;
        int removeIndex = 0;
        for (int i = 0; i < itemModels.size(); i++){
            UGCLocationItemModel itemModel = itemModels.get(i);
            if (model.getLocationId().equals(itemModel.getLocationId())) {
                itemToRemove = itemModel;
                removeIndex = i;
                break;
            }
        }
        if (itemToRemove == null){
            return;
        }
        itemModels.remove(itemToRemove);
        // The index found in itemModels also indexes itemViews, because both lists are appended to
        // and removed from together.
        LocationCacheItemView view = itemViews.get(removeIndex);
        // Measured the same way as in addItemView, so the width taken off matches the width that
        // was added.
        view.measure(0,0);
        currentWidth -= view.getMeasuredWidth();
        tagsContainer.removeView(view);
        itemViews.remove(removeIndex);
        updateVisibility();
    }

    /**
     * Null changes nothing; an empty list clears all tags without saving, because addItems returns
     * early.
     */
    public void setItems(List<UGCLocationItemModel> items) {
        if (items == null) {
            return;
        }
        itemModels.clear();
        itemViews.clear();
        // Must reset along with the views, or later eviction would still count widths of removed
        // tags.
        currentWidth = 0;
        tagsContainer.removeAllViews();
        addItems(items);
    }

    /**
     * Removing first keeps addItem from treating the id as a duplicate, so the entry moves to the
     * newest spot and the cache is rewritten.
     */
    public void replaceItem(UGCLocationItemModel model) {
        removeItemView(model);
        addItemAndSave(model);
    }

    public void setContentViewListener(ContentViewListener contentViewListener) {
        this.contentViewListener = contentViewListener;
    }

    public ContentViewListener getContentViewListener() {
        return contentViewListener;
    }

    public List<UGCLocationItemModel> getItemModels() {
        return itemModels;
    }

    public void setItemViewListener(LocationCacheItemView.LocationItemClickListener itemViewListener) {
        this.itemViewListener = itemViewListener;
        for (LocationCacheItemView itemView : itemViews) {
            itemView.setItemViewListener(itemViewListener);
        }
    }

    /**
     * The default is to hide when empty; a listener receives that default and its return value
     * decides.
     */
    public void updateVisibility() {
        boolean shouldHide = itemModels.isEmpty();
        if (contentViewListener != null) {
            shouldHide = contentViewListener.shouldHide(shouldHide);
        }
        if (shouldHide) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
        }
    }

    public void setTitleVisible(boolean needHideTitle){
        titleContainer.setVisibility(needHideTitle ? GONE : VISIBLE);
    }

    public void setTagsVisible(boolean needHideTags) {
        tagsContainer.setVisibility(needHideTags ? GONE : VISIBLE);
    }

    /**
     * An empty list is stored as an empty string, which restoreFromCache treats as nothing to
     * restore.
     */
    public final void saveToCache() {
        if (itemModels == null || itemModels.isEmpty()) {
            BasePrefs.saveString(getContext(), cacheKey, "");
            return;
        }
        String json = gson.toJson(itemModels);
        BasePrefs.saveString(getContext(), cacheKey, json);
    }

    public final void restoreFromCache() {
        String json = BasePrefs.getString(getContext(), cacheKey, "");
        if (TextUtils.isEmpty(json)) {
            return;
        }
        // The anonymous TypeToken subclass keeps the generic List type, so Gson builds
        // UGCLocationItemModel elements.
        List<UGCLocationItemModel> models = gson.fromJson(json, new TypeToken<List<UGCLocationItemModel>>() {
        }.getType());
        if (models == null || models.isEmpty()) {
            return;
        }
        addItems(models);
    }

    public interface ContentViewListener {
        boolean shouldHide(boolean shouldHide);
    }
}
