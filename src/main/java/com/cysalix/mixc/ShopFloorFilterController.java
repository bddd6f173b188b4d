/*
 * Drives the shop list's top filter bar: a floor label and a category label that each open a
 * popup, and an icon that toggles list or grid view. init restores the last published filter from
 * the data source, loads floor and category data with "all" entries prepended, binds clicks and
 * redraws the labels, so the view setters must run before init. Popup callbacks write the chosen
 * space, floor or categories into the shared fields, and notifyFilterChanged then publishes a new
 * ShopFilterModel back to the data source's filter holder. Label styling uses three modes: nothing
 * chosen, chosen, or popup open.
 */
package com.cysalix.mixc;

import android.app.Activity;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cysalix.lib.utils.LogUtil;
import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.utils.StringUtil;
import com.melretec.basecommonlib.model.ModuleModel;
import com.melretec.basecommonlib.model.SpaceFloorModel;
import com.melretec.shop.model.ShopFilterModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 店铺列表 顶部楼层/品类/展示方式筛选控制类
 */
public class ShopFloorFilterController {

    public static final String TAG = "rj6";

    /**
     * 未选中状态
     */
    public final int modeAll = 0;

    /**
     * 已选中状态
     */
    public final int modeDefault = 1;

    /**
     * 弹窗展开状态
     */
    public final int modeSpecial = 2;

    /**
     * Context for every popup built in showCategoryPopup and showFloorPopup.
     */
    public Activity activity;

    /**
     * Supplies the space, floor and category lists, and holds the filter value that
     * restoreFilterState reads and notifyFilterChanged replaces.
     */
    public ShopFilterDataSource dataSource;

    /**
     * 当前选中的区域
     */
    public SpaceFloorModel selectedSpace = null;

    /**
     * 当前选中的楼层
     */
    public SpaceFloorModel selectedFloor = null;

    /**
     * 当前选中的品类
     */
    public List<ModuleModel> selectedCategories;

    /**
     * 当前展示方式
     * 0：列表
     * 1：网格
     */
    public int viewType = 0;

    /**
     * 品类数据源
     */
    public List<ModuleModel> categoryList;

    /**
     * 区域数据源，每个区域含其楼层列表
     */
    public List<SpaceFloorModel> floorList = null;

    /**
     * 无区域时的楼层数据源
     */
    public List<SpaceFloorModel> spaceList = null;

    /**
     * 是否支持区域 + 楼层联动
     */
    public boolean isSpaceLevel = true;

    /**
     * Each view field stays null until its setter runs; every method that touches a view returns
     * early or skips it while it is null.
     */
    public ImageView viewTypeImageView;

    public TextView categoryTextView;

    public TextView floorTextView;

    /**
     * A new popup is created on each show; these fields keep the latest one so the toggle methods
     * can check whether it is showing and dismiss it.
     */
    public CategoryFilterPopup categoryPopup;
    public FloorSelectPopup floorPopup;

    /**
     * Views are not passed in here; set them before init, or click binding and label refresh skip
     * them.
     */
    public ShopFloorFilterController(Activity activity,
                                     ShopFilterDataSource shopFilterDataSource) {
        this.activity = activity;
        this.dataSource = shopFilterDataSource;
    }

    /**
     * A pick stores both space and floor and publishes at once; the label is redrawn only when the
     * popup is dismissed.
     */
    public FloorSelectPopup.FloorSelectCallback floorCallback =
            new FloorSelectPopup.FloorSelectCallback() {

                @Override
                public void onSpaceFloorSelected(SpaceFloorModel space, SpaceFloorModel floor) {
                    selectedSpace = space;
                    selectedFloor = floor;
                    notifyFilterChanged();
                }

                @Override
                public void onDismiss() {
                    refreshFloorText();
                }
            };

    /**
     * Confirming replaces the chosen categories with the popup's list, publishes the filter, then
     * reports analytics; the count label is redrawn on dismiss.
     */
    public CategoryFilterPopup.OnFilterListener categoryCallback =
            new CategoryFilterPopup.OnFilterListener() {

                @Override
                public void onConfirm(List<ModuleModel> categories) {
                    selectedCategories = categories;
                    notifyFilterChanged();
                    trackCategoryStatistics(categories);
                }

                @Override
                public void onDismiss() {
                    refreshCategoryText();
                }
            };

    /**
     * restoreFilterState runs first so the later refresh calls show the saved choices; loadFloors
     * must run before the floor toggle works, since toggleFloorPopup returns while both lists are
     * null.
     */
    public void init() {
        restoreFilterState();
        loadFloors();
        loadCategories();
        bindClickListeners();
        refreshFloorText();
        refreshCategoryText();
        refreshViewTypeIcon();
    }

    /**
     * Redraws the labels and the view-type icon from the current choices.
     */
    public void refresh() {
        refreshFloorText();
        refreshCategoryText();
        refreshViewTypeIcon();
    }

    /**
     * Only views already set get a listener; a view set after this call stays unbound unless this
     * runs again.
     */
    public final void bindClickListeners() {
        if (floorTextView != null) {
            floorTextView.setOnClickListener(this::onFloorClick);
        }

        if (categoryTextView != null) {
            categoryTextView.setOnClickListener(this::onCategoryClick);
        }

        if (viewTypeImageView != null) {
            viewTypeImageView.setOnClickListener(this::onViewTypeClick);
        }
    }

    /**
     * Two data shapes. If getSpaceList returns a list, each space's floor sublist gets an
     * all-floors entry at index 0 and the list gets an all-spaces entry at index 0, so [A(1F, 2F)]
     * becomes [all spaces, A(all floors, 1F, 2F)]. Otherwise the controller switches to floor-only
     * mode with getFloorList. The lists are changed in place and must be mutable.
     */
    public final void loadFloors() {
        floorList = dataSource.getSpaceList();

        if (floorList != null) {
            for (SpaceFloorModel spaceFloor : floorList) {
                if (spaceFloor.getSpaceFloorList() != null) {
                    spaceFloor.getSpaceFloorList().add(0, createAllFloorsOption());
                }
            }

            floorList.add(0, createAllSpacesOption());
        } else {
            // isSpaceLevel is only cleared here and never set back to true.
            isSpaceLevel = false;
            spaceList = dataSource.getFloorList();
            if (spaceList != null) {
                spaceList.add(0, createAllFloorsOption());
            }
        }
    }

    /**
     * 全部楼层选项
     */
    public final SpaceFloorModel createAllFloorsOption() {
        SpaceFloorModel spaceFloorModel = new SpaceFloorModel();
        // The empty code marks this as an "all" entry; filterValidModel turns any model with an
        // empty code into null when publishing.
        spaceFloorModel.setCode("");
        spaceFloorModel.setName("全部楼层");
        return spaceFloorModel;
    }

    /**
     * 全部区域选项
     */
    public final SpaceFloorModel createAllSpacesOption() {
        SpaceFloorModel spaceFloorModel = new SpaceFloorModel();
        spaceFloorModel.setCode("");
        spaceFloorModel.setName("全部区域");
        return spaceFloorModel;
    }

    public final void loadCategories() {
        categoryList = dataSource.getCategoryList();
    }

    /**
     * With no held value, the defaults remain: nothing chosen and list view. Restored space and
     * floor can be null, because "all" entries are published as null.
     */
    public final void restoreFilterState() {
        ShopFilterModel shopFilterModel = dataSource.getFilterData().getValue();

        if (shopFilterModel != null) {
            selectedSpace = shopFilterModel.spaceModel;
            selectedFloor = shopFilterModel.floorModel;
            selectedCategories = shopFilterModel.categoryModels;
            viewType = shopFilterModel.showType;
        }
    }

    private void onFloorClick(View view) {
        toggleFloorPopup();
    }

    private void onCategoryClick(View view) {
        toggleCategoryPopup();
    }

    private void onViewTypeClick(View view) {
        toggleViewType();
    }

    public final boolean isCategoryPopupShowing() {
        return categoryPopup != null && categoryPopup.isShowing();
    }

    public final boolean isFloorPopupShowing() {
        return floorPopup != null && floorPopup.isShowing();
    }

    public final void toggleCategoryPopup() {
        // With no categories loaded, clicks do nothing.
        if (CollectionUtils2.isEmpty(categoryList)) {
            return;
        }

        if (!isCategoryPopupShowing()) {
            showCategoryPopup();
        } else {
            dismissCategoryPopup();
        }
    }

    public final void toggleFloorPopup() {
        // The floor popup needs at least one of the two lists; if both are null, neither source
        // gave data.
        if (floorList == null && spaceList == null) {
            return;
        }

        if (!isFloorPopupShowing()) {
            showFloorPopup();
        } else {
            dismissFloorPopup();
        }
    }

    public final void toggleViewType() {
        // Any value other than 0 flips to 0, so a restored showType of 2 becomes list view on the
        // next click.
        if (viewType == 0) {
            viewType = 1;
        } else {
            viewType = 0;
        }

        refreshViewTypeIcon();
        notifyFilterChanged();
    }

    /**
     * Builds a fresh model on every change instead of editing the held one; categories are passed
     * on as the same list reference.
     */
    public final void notifyFilterChanged() {
        if (dataSource == null) {
            return;
        }

        ShopFilterModel filterModel = new ShopFilterModel(
                filterValidModel(selectedSpace),
                filterValidModel(selectedFloor),
                selectedCategories,
                viewType
        );

        dataSource.getFilterData().setValue(filterModel);
    }

    /**
     * Example: an "all" entry carries an empty code and yields null, while a floor with code "F2"
     * is returned as is.
     */
    public final SpaceFloorModel filterValidModel(SpaceFloorModel model) {
        if (model == null || TextUtils.isEmpty(model.getCode())) {
            return null;
        }

        return model;
    }

    public final void showCategoryPopup() {
        if (categoryTextView == null) {
            return;
        }

        // The popup is loaded with the current list, anchored below the label, and the label is
        // styled as open (mode 2) at once.
        categoryPopup = new CategoryFilterPopup(activity, categoryCallback);
        categoryPopup.setModules(categoryList);
        categoryPopup.showAsDropDown(categoryTextView);

        applyTextState(categoryTextView, 2);
    }

    public final void dismissCategoryPopup() {
        if (categoryPopup != null) {
            categoryPopup.dismiss();
        }
    }

    public final void showFloorPopup() {
        if (floorTextView == null) {
            return;
        }

        floorPopup = new FloorSelectPopup(activity, floorCallback);
        // Passes the current choices so the popup can mark them, plus both lists; in space mode
        // spaceList is null, and in floor-only mode floorList is null.
        floorPopup.bindData(
                selectedSpace,
                selectedFloor,
                floorList,
                spaceList
        );
        floorPopup.showAsDropDown(floorTextView);

        applyTextState(floorTextView, 2);
    }

    public final void dismissFloorPopup() {
        if (floorPopup != null) {
            floorPopup.dismiss();
        }
    }

    public void logClosePopup() {
        LogUtil.d("floorPopup", "closePopup");
    }

    /**
     * Maps category codes to analytics keys; codes missing from this map are ignored by
     * trackCategoryStatistics.
     */
    public Map<String, String> categoryCodeMap = MapBuilder.of(
            "1", "is_memberDiscount",
            "2", "is_pointCard",
            "3", "is_giftCard",
            "4", "is_newShop"
    );

    /**
     * 统计用户选择的品类筛选项
     */
    public final void trackCategoryStatistics(List<ModuleModel> categories) {
        // Every key starts at "0" so each event carries all four flags. Example: codes "2" and "4"
        // set is_pointCard and is_newShop to "1" and leave the other two at "0"; code "9" maps to
        // no key and changes nothing.
        HashMap<String, Object> params = new HashMap<>();
        params.put("is_memberDiscount", "0");
        params.put("is_pointCard", "0");
        params.put("is_giftCard", "0");
        params.put("is_newShop", "0");

        if (!CollectionUtils2.isEmpty(categories)) {
            for (ModuleModel category : categories) {
                if (category.getCode() == null) {
                    continue;
                }

                String key = categoryCodeMap.get(category.getCode());

                if (!TextUtils.isEmpty(key)) {
                    params.put(key, "1");
                }
            }
        }

        EventTracker.trackButtonClickWithParams(
                ResourceUtils.getString(com.melretec.shop.R.string.shop_datastatistics_shop_list),
                "店铺筛选",
                params
        );
    }

    public final void refreshFloorText() {
        if (floorTextView == null) {
            return;
        }

        String displayText;
        boolean hasSelection = false;

        // Right after a popup pick, the fields hold the "all" entry itself, which counts as a
        // choice and shows its name. After restoreFilterState the same choice is null and shows
        // the placeholder.
        if (isSpaceLevel) {
            String spaceText = "区域";
            String floorText = "楼层";

            if (selectedSpace != null) {
                spaceText = selectedSpace.getName();
                hasSelection = true;
            }

            if (selectedFloor != null) {
                floorText = selectedFloor.getName();
                hasSelection = true;
            }

            displayText = StringUtil.concat(
                    spaceText,
                    new Pair<>("/", floorText)
            );
        } else {
            // In floor-only mode only the floor is shown; selectedSpace is ignored.
            String floorText = "楼层";

            if (selectedFloor != null) {
                floorText = selectedFloor.getName();
                hasSelection = true;
            }

            displayText = floorText;
        }

        floorTextView.setText(displayText);

        // An open popup overrides the chosen look, because resolveTextState checks showing first.
        applyTextState(
                floorTextView,
                resolveTextState(hasSelection, isFloorPopupShowing())
        );
    }

    public final void refreshCategoryText() {
        if (categoryTextView == null) {
            return;
        }

        int selectedCount = CollectionUtils2.size(selectedCategories);

        String text;
        boolean hasSelection;

        // Example: three chosen categories show "3项" in the chosen style; none shows "筛选" in the
        // plain style.
        if (selectedCount > 0) {
            text = selectedCount + "项";
            hasSelection = true;
        } else {
            text = "筛选";
            hasSelection = false;
        }

        categoryTextView.setText(text);

        applyTextState(
                categoryTextView,
                resolveTextState(hasSelection, isCategoryPopupShowing())
        );
    }

    public final void refreshViewTypeIcon() {
        if (viewTypeImageView == null) {
            return;
        }

        // 0 shows the list icon and any other value shows the grid icon.
        if (viewType == 0) {
            viewTypeImageView.setImageResource(com.melretec.shop.R.mipmap.icon_list);
        } else {
            viewTypeImageView.setImageResource(com.melretec.shop.R.mipmap.icon_grid);
        }

        // Because tracking sits here, every refresh, including the one in init, records a
        // view-switch event, not only a real toggle.
        EventTracker.trackButtonClick(
                ResourceUtils.getString(com.melretec.shop.R.string.shop_datastatistics_shop_list),
                "视图切换"
        );
    }

    /**
     * Open beats chosen, and chosen beats empty: showing returns 2 whatever the selection is.
     */
    public final int resolveTextState(boolean hasSelection, boolean isShowing) {
        if (isShowing) {
            return modeSpecial;
        } else if (hasSelection) {
            return modeDefault;
        } else {
            return modeAll;
        }
    }

    /**
     * 根据状态刷新控件的字体与箭头样式
     *
     * @param textView 目标控件
     * @param status   当前状态
     */
    public final void applyTextState(TextView textView, int status) {
        if (textView == null) {
            return;
        }

        // Mode 0 is normal weight and unselected; modes 1 and 2 are bold and selected.
        if (status == modeAll) {
            textView.setSelected(false);
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        } else {
            textView.setSelected(true);
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }

        int drawableRes = com.melretec.shop.R.mipmap.trian_down_black;

        // The literals 1 and 2 match modeDefault and modeSpecial: 1 gives a red down arrow, 2 a
        // red up arrow, and anything else a black down arrow.
        if (status == 1) {
            drawableRes = com.melretec.shop.R.mipmap.trian_down_red;
        } else if (status == 2) {
            drawableRes = com.melretec.shop.R.mipmap.trian_up_red;
        }

        Drawable drawable = ResourceUtils.getDrawable(drawableRes);
        // setCompoundDrawables draws nothing without bounds; the intrinsic size keeps the
        // resource's own dimensions.
        drawable.setBounds(
                0,
                0,
                drawable.getIntrinsicWidth(),
                drawable.getIntrinsicHeight()
        );

        textView.setCompoundDrawables(
                null,
                null,
                drawable,
                null
        );
    }

    public void setViewTypeImageView(ImageView viewTypeImageView) {
        this.viewTypeImageView = viewTypeImageView;
    }

    public void setCategoryTextView(TextView categoryTextView) {
        this.categoryTextView = categoryTextView;
    }

    public void setFloorTextView(TextView floorTextView) {
        this.floorTextView = floorTextView;
    }
}
