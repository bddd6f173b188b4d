/*
 * A FrameLayout that shows a three-column grid of ModuleModel options with reset and confirm
 * buttons, used to pick one cuisine or service filter. Tapping an item makes it the single
 * selection and records its code and name. Reset clears every select flag. Confirm requires a
 * selection, then passes the recorded code and name to the listener and hides the view. Items
 * arrive through setServiceList into moduleList, the list handed to the adapter, so each change
 * ends with notifyDataSetChanged.
 */
package com.melretec.bookedreservation.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.cysalix.lib.common.recyclerview.view.CustomRecyclerView;
import com.cysalix.lib.utils.ToastUtils;
import androidx.annotation.AttrRes;
import com.cysalix.mixc.CuisinesAdapter;
import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import com.melretec.basecommonlib.model.ModuleModel;
import com.melretec.bookedreservation.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 喜好预约餐厅简介页面 选择喜好菜系筛选和服务筛选弹窗
 */
public class CuisinesAndServiceRecyclerView extends FrameLayout implements View.OnClickListener {

    public CustomRecyclerView recyclerView;
    public CuisinesAdapter adapter;
    public CuisinesAndServiceClickListener clickListener;
    public List<ModuleModel> moduleList = new ArrayList<>();
    /**
     * Code and name of the last tapped item. They start as an empty code and the all-cuisines
     * label, and only selectItem updates them.
     */
    public String selectedCode = "";
    public String selectedName = "全部菜系";

    public CuisinesAndServiceRecyclerView(@NonNull Context context) {
        super(context);
        initView();
    }

    public CuisinesAndServiceRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CuisinesAndServiceRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public final void initView() {
        // The layout is inflated without a parent and attached by addView at the end, so it is
        // added with FrameLayout's default layout params.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_cuisines_and_service, null);

        recyclerView = view.findViewById(R.id.lv_cuisines);
        TextView tvReset = view.findViewById(R.id.btn_reset);
        TextView tvConfirm = view.findViewById(R.id.btn_confirm);
        tvReset.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);

        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        adapter = new CuisinesAdapter(getContext(), moduleList);
        recyclerView.setAdapter(adapter);

        // Pull-to-refresh and load-more are both off, so the grid shows only the items given
        // through setServiceList.
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLoadingMoreEnabled(false, false);

        recyclerView.setOnItemClickListener(new CustomRecyclerView.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                selectItem(position);
            }
        });

        addView(view);
    }


    public boolean hasSelection() {
        if (moduleList != null && moduleList.size() > 0) {
            for (ModuleModel model : moduleList) {
                if (model.isSelect()) {
                    return true;
                }
            }
        }
        return false;
    }

    public final void resetSelection() {
        if (moduleList != null && moduleList.size() > 0) {
            for (ModuleModel model : moduleList) {
                model.setIsSelect(false);
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Matching is by code, not by position: every item whose code equals the tapped item's code is
     * selected and all others are cleared. Tapping position 2 in [A, B, C] leaves only C selected
     * and sets selectedCode to C's code.
     */
    public final void selectItem(int position) {
        ModuleModel curmodel = moduleList.get(position);
        for (ModuleModel model : moduleList) {
            if (curmodel.getCode().equals(model.getCode())) {
                selectedCode = model.getCode();
                selectedName = model.getName();
                model.setIsSelect(true);
            } else {
                model.setIsSelect(false);
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_reset) {
            resetSelection();
        } else if (v.getId() == R.id.btn_confirm) {
            // When no item carries the select flag, for example right after reset, confirm only
            // shows a toast.
            if (!hasSelection()) {
                ToastUtils.toast(getContext(), R.string.br_please_select_cuisines);
                return;
            }

            // The listener call and hiding happen only when a listener is set; without one,
            // confirm has no effect.
            if (clickListener != null) {
                clickListener.onCuisinesConfirmed(selectedCode, selectedName);
                setVisibility(GONE);
            }
        }
    }

    public void setCuisinesAndServiceClickListener(CuisinesAndServiceClickListener listener) {
        this.clickListener = listener;
    }

    public void setServiceList(List<ModuleModel> data) {
        // An empty list is ignored and the current items stay. Otherwise the contents are replaced
        // in place, so moduleList remains the same object that was passed to the adapter.
        if (moduleList != null && data.size() > 0) {
            moduleList.clear();
            moduleList.addAll(data);
            adapter.notifyDataSetChanged();
        }
    }

    public interface CuisinesAndServiceClickListener {
        void onVisibilityChange(int visibility);

        void onCuisinesConfirmed(String selectedCode, String selectedName);
    }
}
