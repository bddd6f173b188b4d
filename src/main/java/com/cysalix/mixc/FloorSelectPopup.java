/*
 * Fills a two-column popup with area and floor rows built as plain TextViews, marking the rows
 * whose code matches the current area and floor. bindData rebuilds the area column, and the floor
 * column through showFloors. Tapping an area that has floors calls bindData again with that area.
 * Tapping a floor, or an area without floors, goes through select, which reports the pair and
 * dismisses. onPopupDismiss forwards to the callback's onDismiss.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysalix.lib.utils.ScreenUtils;
import com.melretec.basecommonlib.model.SpaceFloorModel;

import java.util.List;

/**
 * Floor picker of the shop list: with areas, the areas on the left and the picked area's floors
 * on the right; without, one column of floors. Picking a floor (or an area with no floors) hands
 * the pick to the callback and closes the panel.
 */
public class FloorSelectPopup extends BasePopup {

    public interface FloorSelectCallback {
        void onSpaceFloorSelected(SpaceFloorModel space, SpaceFloorModel floor);

        void onDismiss();
    }

    public FloorSelectCallback callback;
    public LinearLayout spaceColumn;
    public LinearLayout floorColumn;
    public SpaceFloorModel selectedSpace;
    public SpaceFloorModel selectedFloor;
    /**
     * Kept so that onSpaceClick can rebuild the area column from the same list.
     */
    public List<SpaceFloorModel> spaceList;

    public FloorSelectPopup(Context context, FloorSelectCallback callback) {
        super(context);
        this.callback = callback;
        View contentView = LayoutInflater.from(context).inflate(com.melretec.shop.R.layout.popup_floor_select, null);
        spaceColumn = contentView.findViewById(com.melretec.shop.R.id.ll_space);
        floorColumn = contentView.findViewById(com.melretec.shop.R.id.ll_floor);
        contentView.findViewById(com.melretec.shop.R.id.v_outer).setOnClickListener(v -> dismiss());
        setContentView(contentView);
    }

    @Override
    public void onPopupDismiss() {
        if (callback != null) {
            callback.onDismiss();
        }
    }

    /**
     * @param spaces areas, each with its floors; null when the mall has no areas
     * @param floors floors of a mall without areas
     */
    public void bindData(SpaceFloorModel space, SpaceFloorModel floor, List<SpaceFloorModel> spaces, List<SpaceFloorModel> floors) {
        selectedSpace = space;
        selectedFloor = floor;
        spaceList = spaces;
        // Without areas, every floor pick is reported with a null area. The area column is hidden,
        // but its old rows are not removed.
        if (spaces == null) {
            spaceColumn.setVisibility(View.GONE);
            showFloors(null, floors);
            return;
        }
        spaceColumn.removeAllViews();
        for (SpaceFloorModel item : spaces) {
            // Each row captures its own item, so a tap reports that area.
            spaceColumn.addView(createItem(item, isSame(item, selectedSpace), v -> onSpaceClick(item)));
        }
        // With no area selected, the floor column stays empty until an area is tapped.
        showFloors(selectedSpace, selectedSpace == null ? null : selectedSpace.getSpaceFloorList());
    }

    public final void onSpaceClick(SpaceFloorModel space) {
        if (space.getSpaceFloorList() == null || space.getSpaceFloorList().isEmpty()) {
            // An area with a null or empty floor list is itself the pick and is reported with a
            // null floor.
            select(space, null);
        } else {
            // Rebinds with the tapped area as selected and the floor selection kept, so a floor of
            // the new area with the same code is marked. The floors argument is unused here
            // because spaces is non-null.
            bindData(space, selectedFloor, spaceList, null);
        }
    }

    public final void showFloors(SpaceFloorModel space, List<SpaceFloorModel> floors) {
        floorColumn.removeAllViews();
        // Null floors leave the column empty, and so does an empty list.
        if (floors == null) {
            return;
        }
        for (SpaceFloorModel item : floors) {
            floorColumn.addView(createItem(item, isSame(item, selectedFloor), v -> select(space, item)));
        }
    }

    public final void select(SpaceFloorModel space, SpaceFloorModel floor) {
        if (callback != null) {
            callback.onSpaceFloorSelected(space, floor);
        }
        dismiss();
    }

    public final boolean isSame(SpaceFloorModel item, SpaceFloorModel selected) {
        // Compares by code, not by identity. A null selection, or an item without a code, never
        // matches.
        return selected != null && item.getCode() != null && item.getCode().equals(selected.getCode());
    }

    public final TextView createItem(SpaceFloorModel item, boolean selected, View.OnClickListener listener) {
        TextView textView = new TextView(context);
        textView.setText(item.getName());
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setPadding(ScreenUtils.dp2px(16f), 0, ScreenUtils.dp2px(16f), 0);
        textView.setMinHeight(ScreenUtils.dp2px(44f));
        textView.setSelected(selected);
        // Selection is shown through the view's selected state and bold type; the row sets no
        // background or color of its own here.
        textView.setTypeface(Typeface.defaultFromStyle(selected ? Typeface.BOLD : Typeface.NORMAL));
        textView.setOnClickListener(listener);
        return textView;
    }
}
