/*
 * Shows one user-center module: a title, a grid of function entries and a divider. setData copies
 * the module's functions into a list the holder owns, refreshes the adapter and, when the module
 * has a URL, turns the title into a link with an arrow icon. The list is hidden when the module
 * has no functions. The divider is hidden when the module has no functions or no URL.
 */
package com.cysalix.mixc;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cysalix.lib.BaseLibApplication;
import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.cysalix.lib.model.UserInfoModel;
import com.cysalix.lib.utils.ResourceUtils;
import com.melretec.basecommonlib.utils.PublicMethod;
import com.melretec.main.activity.usercenter.model.UserCenterFunctionModel;
import com.melretec.main.activity.usercenter.model.UserCenterModuleModel;

import java.util.ArrayList;
import java.util.List;

public class UserCenterModuleViewHolder extends BaseRecyclerViewHolder<UserCenterModuleModel> {

    public TextView titleView;
    public RecyclerView functionList;
    public View divider;

    /**
     * The adapter reads this same list, so setData changes it in place rather than replacing it.
     */
    public List<UserCenterFunctionModel> functions = new ArrayList<>();

    public UserCenterFunctionAdapter adapter;

    public UserCenterModuleViewHolder(ViewGroup parent, int layoutRes) {
        super(parent, layoutRes);
        adapter = new UserCenterFunctionAdapter(getContext(), functions);
        functionList = (RecyclerView) $(com.melretec.main.R.id.lv_user_center_function);
        functionList.setHasFixedSize(true);

        // getSpanCount is called from the constructor, so a subclass override runs before that
        // subclass's own fields are initialized. The default here is 3 columns.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), getSpanCount());
        functionList.setLayoutManager(layoutManager);
        functionList.setAdapter(adapter);
    }

    @Override
    public void initView() {
        titleView = (TextView) $(com.melretec.main.R.id.tv_function_title);
        divider = $(com.melretec.main.R.id.view_divider2);
    }

    /**
     * 网格列数
     */
    public int getSpanCount() {
        return 3;
    }

    public final void updateDividerVisibility(final UserCenterModuleModel data) {
        if (TextUtils.isEmpty(data.getModuleUrl())) {
            divider.setVisibility(View.GONE);
        } else if (data.getFunctions() == null || data.getFunctions().size() == 0) {
            divider.setVisibility(View.GONE);
        } else {
            divider.setVisibility(View.VISIBLE);
        }
    }

    public final void updateListVisibility(UserCenterModuleModel module) {
        if (module.getFunctions() == null || module.getFunctions().size() == 0) {
            functionList.setVisibility(View.GONE);
        } else {
            functionList.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setData(final UserCenterModuleModel data) {
        titleView.setText(data.getTitle());
        // When the new module has no functions, the list keeps the previous entries.
        // updateListVisibility then hides the list, so those entries are not shown.
        if (data.getFunctions() != null && data.getFunctions().size() > 0) {
            functions.clear();
            functions.addAll(data.getFunctions());
        }
        adapter.notifyDataSetChanged();

        if (!TextUtils.isEmpty(data.getModuleUrl())) {

            titleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // For a module that needs login, a logged-out user is sent to the login screen
                    // instead. The click is tracked in both cases.
                    if (data.isNeedLogin()) {
                        // 需要登录才能进入
                        if (UserInfoModel.isLogin(BaseLibApplication.getInstance())) {
                            PublicMethod.onCustomClick(getContext(), data.getModuleUrl());
                        } else {
                            RouterNavigator.openLogin();
                        }
                    } else {
                        PublicMethod.onCustomClick(getContext(), data.getModuleUrl());
                    }
                    EventTracker.trackButtonClick(ResourceUtils.getString(BaseLibApplication.getInstance(), com.melretec.main.R.string.home_user_center), data.getTitle());
                }
            });
            titleView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, com.melretec.main.R.mipmap.icon_user_center_module_arrow, 0);
        } else {
            // The listener and the arrow are both cleared because holders are reused. Otherwise a
            // previous module with a URL would leave them set.
            titleView.setOnClickListener(null);
            titleView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
        }


        updateListVisibility(data);
        updateDividerVisibility(data);
    }
}
