/*
 * Shows a titled grid of user-center functions with a scroll indicator. The constructor wires a
 * UserCenterServicesAdapter to the functions list, a GridLayoutManager and the indicator. setData
 * copies and reorders the module's functions into that list, refreshes the adapter and sets the
 * title. It then picks the grid shape and the indicator visibility from the function count.
 */
package com.cysalix.mixc;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.melretec.main.activity.usercenter.model.UserCenterFunctionModel;
import com.melretec.main.activity.usercenter.model.UserCenterModuleModel;
import com.melretec.main.activity.usercenter.view.PersonCenterServicesIndicatorView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class UserCenterFunctionViewHolder2 extends BaseRecyclerViewHolder<UserCenterModuleModel> {

    /**
     * Owned by the holder and handed to the adapter once, so it is cleared and refilled in place
     * rather than replaced.
     */
    public List<UserCenterFunctionModel> functions = new ArrayList<>();

    public UserCenterServicesAdapter functionAdapter;
    public RecyclerView recyclerView;
    public final TextView titleView;
    public final GridLayoutManager gridLayoutManager;

    public final PersonCenterServicesIndicatorView indicatorView;

    public UserCenterFunctionViewHolder2(ViewGroup parent, int layoutResId) {
        super(parent, layoutResId);
        functionAdapter = new UserCenterServicesAdapter(getContext(), functions);

        recyclerView = (RecyclerView) $(com.melretec.main.R.id.lv_user_center_function);
        recyclerView.setHasFixedSize(true);
        // The initial 2 spans and horizontal orientation are overwritten by updateGridLayout on
        // each non-empty bind.
        gridLayoutManager = new GridLayoutManager(getContext(), getColumnCount());
        gridLayoutManager.setOrientation(GridLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(functionAdapter);

        indicatorView = (PersonCenterServicesIndicatorView) $(com.melretec.main.R.id.lv_user_center_function_indicator);
        indicatorView.bindRecyclerView(recyclerView);


        titleView = (TextView) $(com.melretec.main.R.id.tv_function_title);

    }

    public int getColumnCount() {
        return 2;
    }


    @Override
    public void initView() {

    }


    /**
     * 更新指示器
     */
    public final void updateIndicatorVisibility(UserCenterModuleModel data) {
        int size = data.getFunctions().size();
        // The indicator appears only above 6 items, the case that uses two-row horizontal
        // scrolling.
        if (size <= 6) {
            indicatorView.setVisibility(View.GONE);
        } else {
            indicatorView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 对功能数据进行排序
     */
    public final void sortFunctions(UserCenterModuleModel data) {
        //对item进行排序
        if (data.getFunctions() != null && data.getFunctions().size() > 0) {
            // When the module has no functions the list is left as it was; bindFunctionList hides
            // the grid instead.
            functions.clear();
            functions.addAll(data.getFunctions());
            //调换位置
            if (functions.size() > 6) {
                // The swaps turn a,b,c,d,e,f,g into a,d,b,e,c,f,g. A two-span horizontal grid
                // fills each column top then bottom, so a,b,c,g read across the top row and d,e,f
                // across the bottom.
                Collections.swap(functions, 4, 3);
                Collections.swap(functions, 4, 1);
                Collections.swap(functions, 2, 4);
            }
        }
    }

    /**
     * 绑定功能列表
     */
    public final void bindFunctionList(final UserCenterModuleModel data) {
        // Null or empty hides the list and the indicator.
        if (data.getFunctions() == null || data.getFunctions().size() == 0) {
            // These stay hidden until a later non-empty bind; updateGridLayout then makes the list
            // visible again.
            recyclerView.setVisibility(View.GONE);
            indicatorView.setVisibility(View.GONE);
        } else {
            updateGridLayout(data);
            updateIndicatorVisibility(data);
        }
    }

    /**
     * 更新功能列表的布局
     */
    public final void updateGridLayout(UserCenterModuleModel data) {
        recyclerView.setVisibility(View.VISIBLE);
        int size = data.getFunctions().size();
        //3个以下都是横向滚动
        if (size <= 3) {
            // Up to 3 is horizontal with 1 span, 4 to 6 is vertical with 3 spans, and more is
            // horizontal with 2 spans.
            gridLayoutManager.setOrientation(GridLayoutManager.HORIZONTAL);
            gridLayoutManager.setSpanCount(1);
        } else if (size <= 6) {
            gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
            gridLayoutManager.setSpanCount(3);
        } else {
            gridLayoutManager.setOrientation(GridLayoutManager.HORIZONTAL);
            gridLayoutManager.setSpanCount(2);
        }
    }

    @Override
    public void setData(UserCenterModuleModel data) {
        //排序
        sortFunctions(data);

        // Notified after sorting so the adapter redraws the reordered list.
        functionAdapter.notifyDataSetChanged();

        titleView.setText(data.getTitle());

        bindFunctionList(data);
    }

}
