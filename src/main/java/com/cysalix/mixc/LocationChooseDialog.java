/*
 * Shows a full-width dialog listing the locations that still have stock, keeps one of them as the
 * current choice, and hands it to a listener when the confirm button is pressed. The choice
 * changes by tapping a row or by scrolling, where the row under a fixed line container is mapped
 * back to an index into locations. Only the list constructor fills locations, and it does so
 * before initViews, which reads them; the other constructors leave locations null, so initViews
 * shows a toast and binds neither buttons nor list.
 */
package com.cysalix.mixc;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cysalix.lib.common.recyclerview.view.CustomRecyclerView;
import com.cysalix.lib.utils.ScreenUtils;
import com.cysalix.lib.utils.ToastUtils;
import com.cysalix.mixc.rental.R;
import com.cysalix.mixc.rental.model.LocStockItemModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 地点选择
 */
public class LocationChooseDialog extends Dialog implements View.OnClickListener, CustomRecyclerView.OnItemClickListener {

    public OnLocationChooseListener listener;
    public CustomRecyclerView recyclerView;
    public TextView cancelButton;
    public TextView sureButton;
    /**
     * Holds only locations whose getLeftAmt() is above zero, in input order; selectPosition and
     * onItemClick index into this list.
     */
    public List<LocStockItemModel> locations;
    /**
     * Null until a row is tapped or a scroll selects one; the confirm button passes it to the
     * listener as it stands.
     */
    public LocStockItemModel selectedLocation;
    public LinearLayout chooseLineContainer;

    /**
     * An index past the end leaves the choice unchanged and a negative one picks the first
     * location; with three locations, 3 is ignored, -1 picks index 0 and 1 picks index 1.
     */
    public final void selectPosition(int position) {
        if (position > locations.size() - 1) {
            return;
        }
        if (position < 0) {
            selectedLocation = locations.get(0);
            return;
        }
        selectedLocation = locations.get(position);
    }

    public LocationChooseDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        initViews();
    }

    public LocationChooseDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initViews();
    }

    public LocationChooseDialog(@NonNull Context context, List<LocStockItemModel> locationModels, OnLocationChooseListener onLocationChooseListener) {
        super(context, R.style.TransulcentAroundDialogStyle);
        // A null or empty list returns before initViews, so no content view is set and listener
        // stays null.
        if (locationModels == null || locationModels.isEmpty()) return;
        // If no location has any amount left, locations ends up empty and initViews shows the
        // no-location toast.
        locations = new ArrayList<>();
        for (int i = 0; i < locationModels.size(); i++) {
            if (locationModels.get(i).getLeftAmt() > 0) {// keep only locations with stock left
                locations.add(locationModels.get(i));
            }
        }
        listener = onLocationChooseListener;
        initViews();
    }

    public void initViews() {
        Context context = getContext();
        View view = View.inflate(context, R.layout.dialog_rental_location_choose, null);
        setContentView(view);
        // The content view is set before this check, so the dialog has a layout even when nothing
        // can be chosen; buttons and list stay unbound in that case.
        if (locations == null || locations.isEmpty()) {
            ToastUtils.toast(getContext(), "无可选择地点");
            return;
        }

        sureButton = findViewById(R.id.btn_sure);
        cancelButton = findViewById(R.id.btn_cancel);
        chooseLineContainer = findViewById(R.id.rental_location_choose_choose_line_container);

        cancelButton.setOnClickListener(this);
        sureButton.setOnClickListener(this);

        recyclerView = findViewById(R.id.rental_location_choose_recycler_view);
        // One blank header and one blank footer pad the list around the real rows.
        recyclerView.addHeaderView(View.inflate(getContext(), R.layout.layout_blank_location_choose, null));
        recyclerView.addFootView(View.inflate(getContext(), R.layout.layout_blank_location_choose, null));

        LocationAdapter adapter = new LocationAdapter(getContext(), locations);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);

        recyclerView.setLayoutManager(layoutManager);

        recyclerView.setAdapter(adapter);
        recyclerView.setOnItemClickListener(this);
        //拉动列表
        recyclerView.setPullRefreshEnabled(false);
        //滑动到底不加载
        recyclerView.setPullDownEnable(false);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged( RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                Log.v("目前的位置：", "主轴以下的位置" + chooseLineContainer.getTop());
                int[] positionMin ={0, 0};
                chooseLineContainer.getLocationInWindow(positionMin);
                View itemView = recyclerView.findChildViewUnder(chooseLineContainer.getLeft(),chooseLineContainer.getTop());//这里是找到对应的itemView
                Log.v("目前的位置：", "选中view的位置：" + itemView.getTop());
                // True when the row's top is at or above the line's top minus half the row height.
                // With row height 100 and line top 400, a row top of 340 gives 440 <= 450 and
                // selects layout position minus 1; a row top of 360 gives 460 > 450 and selects
                // layout position minus 2.
                if (itemView.getTop() + itemView.getMeasuredHeight() <= chooseLineContainer.getTop() + itemView.getMeasuredHeight() / 2) {
                    Log.v("目前的位置：", "目前的位置：高度不够一半" + (layoutManager.getPosition(itemView) - 1));
                    selectPosition(layoutManager.getPosition(itemView) - 1);
                } else {
                    Log.v("目前的位置：", "目前的位置：高度超过一半" + (layoutManager.getPosition(itemView) - 2));
                    selectPosition(layoutManager.getPosition(itemView) - 2);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Dismisses before calling the listener; selectedLocation may still be null if no row was
        // tapped or scrolled to.
        if (v.getId() == R.id.btn_sure) {
            dismiss();
            if (listener != null) {
                listener.onLocationChosen(selectedLocation);
            }
        } else {
            // Any other click, here the cancel button, only dismisses.
            dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.setWindowAnimations(R.style.rental_lcoation_show_animation);
        WindowManager.LayoutParams lp = window.getAttributes();
        // The window is widened to the screen width reported by ScreenUtils.
        lp.width = ScreenUtils.getScreenW();
        window.setAttributes(lp);
    }

    @Override
    public void onItemClick(int position) {
        // Uses the reported position as a direct index into locations, without the subtraction
        // done in the scroll path.
        selectedLocation = locations.get(position);
    }

    @Override
    public void show() {
        super.show();
    }

    public interface OnLocationChooseListener {
        void onLocationChosen(LocStockItemModel selectedLocation);
    }
}
