/*
 * A FrameLayout that shows cuisine and service types in a three-column grid, keeps one type
 * selected and reports the chosen code and name to a listener. init inflates the grid, binds an
 * adapter to serviceList and wires two click paths. A tap on an item runs selectItem, calls
 * onCuisinesTypeClick and then hides this view. A tap on the inflated root only asks the listener
 * to hide the panel through typeRecyclerViewVisible. setServiceList refills the same list that the
 * adapter holds.
 */
package com.cysalix.mixc.activity.bookedreservation.view;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.cysalix.lib.common.recyclerview.view.CustomRecyclerView;
import com.cysalix.mixc.CuisinesServiceAdapter;
import com.cysalix.mixc.R;
import com.cysalix.mixc.model.ModuleModel;

import java.util.ArrayList;
import java.util.List;

public class CuisinesAndServiceRecyclerView extends FrameLayout {
    private CustomRecyclerView recyclerView;
    /**
     * 美食业态适配器
     */
    private CuisinesServiceAdapter cuisinesAdapter;
    /**
     * 服务业态列表
     */
    private List<ModuleModel> serviceList = new ArrayList<ModuleModel>();
    /**
     * 点击监听
     */
    private CuisinesAndServiceClickListener clickListener;
    /**
     * 业态code
     */
    private String selectedCode;
    /**
     * 业态名称
     */
    private String selectedName;

    public CuisinesAndServiceRecyclerView(@NonNull Context context) {
        super(context);
        init();
    }

    public CuisinesAndServiceRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CuisinesAndServiceRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void setCuisinesAndServiceClickListener(CuisinesAndServiceClickListener mCuisinesAndServiceClickListener) {
        this.clickListener = mCuisinesAndServiceClickListener;
    }

    /**
     * 初始化界面
     */
    private void init() {
        // inflate布局
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_cuisines_and_service, null);
        // The layout is inflated without a parent, and its root is attached to this frame by the
        // addView call further down.
        recyclerView = (CustomRecyclerView) view.findViewById(R.id.lv_cuisines);
        // 一行三列
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(),3));
        // 配置适配器
        cuisinesAdapter = new CuisinesServiceAdapter(getContext(),serviceList);
        // The adapter holds the same serviceList instance, so data reaches the grid only by
        // clearing and refilling that list and then notifying. Assigning a new list to the field
        // would leave the adapter on the old one.
        recyclerView.setAdapter(cuisinesAdapter);
        // 禁用刷新、加载更多
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLoadingMoreEnabled(false,false);
        recyclerView.setOnItemClickListener(new CustomRecyclerView.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The selection is recorded before the callback, so selectedCode and selectedName
                // already hold the tapped item when the listener reads them.
                selectItem(position);
                if(clickListener != null){
                    clickListener.onCuisinesTypeClick(selectedCode,selectedName);
                    // The view hides itself only when a listener is set. Without a listener the
                    // tap still updates the selection, but the panel stays visible.
                    setVisibility(GONE);
                }
            }
        });
        // 添加到布局
        addView(view);
        // 空白层点击监听，收起RecyclerView布局
        view.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v) {
                if(clickListener != null){
                    // Unlike an item tap, this path does not call setVisibility itself and leaves
                    // hiding to the listener.
                    clickListener.typeRecyclerViewVisible(View.GONE);
                }
            }
        });
    }

    public interface CuisinesAndServiceClickListener{
        /**
         * 点击某一项
         * @param code 业态code
         * @param name 业态名称
         */
        void onCuisinesTypeClick(String code, String name);

        /**
         * 显示隐藏布局
         * @param visibility 布局显示、隐藏状态
         */
        void typeRecyclerViewVisible(int visibility);
    }

    /**
     * 设置数据源
     */
    public void setServiceList(List<ModuleModel> cuisinesList){
        // An empty incoming list leaves the items already shown in place.
        if (serviceList != null && cuisinesList.size() > 0){
            serviceList.clear();
            serviceList.addAll(cuisinesList);
            cuisinesAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 选中某一位置的数据
     */
    private void selectItem(int position) {
        // Selection matches by code, not by position, so every entry sharing the tapped code is
        // marked. For example, with codes [A, B, A], tapping index 2 selects rows 0 and 2, and
        // selectedName comes from the last match.
        ModuleModel typeModel = serviceList.get(position);
        // 依次遍历数组，选中的类型设置为yes，否则设置为no
        for (ModuleModel model:serviceList) {
            if (typeModel.getCode().equals(model.getCode())){
                selectedCode = model.getCode();
                selectedName = model.getName();
                model.setIsSelect(true);
            }else {
                model.setIsSelect(false);
            }
        }
        // A full refresh redraws every row, so the previous highlight is cleared together with the
        // new one being drawn.
        cuisinesAdapter.notifyDataSetChanged();
    }


}
