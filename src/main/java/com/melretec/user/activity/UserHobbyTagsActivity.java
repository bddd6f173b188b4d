/*
 * Lets the user pick from hobby tags passed in from the previous screen and submits them together
 * with profile fields that also arrive as intent extras. initView creates the presenter, copies
 * the extras into fields and into the tag list, then builds a recycler whose footer holds next and
 * skip buttons. Next asks the presenter to convert the tag list and either shows a prompt when it
 * is empty or commits everything in one call. The presenter answers through the UserHobbyView
 * callbacks, and both a successful commit and skip route to /home at index 0.
 */
package com.melretec.user.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.cysalix.lib.common.recyclerview.view.CustomRecyclerView;
import com.cysalix.lib.utils.LogUtil;
import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.utils.ToastUtils;
import com.cysalix.mixc.UserHobbyTagsAdapter;
import com.cysalix.mixc.UserHobbyView;
import com.cysalix.mixc.ViewHelper;
import com.melretec.api.launcher.ARouter;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.basecommonlib.page.BaseActivity;
import com.melretec.user.R;
import com.melretec.user.model.UserHobbyTagsChangedModel;
import com.melretec.user.model.UserHobbyTagsModel;
import com.melretec.user.presenter.UserHobbyPresenter;

import java.util.ArrayList;
import java.util.List;

public class UserHobbyTagsActivity extends BaseActivity implements UserHobbyView, View.OnClickListener {

    public CustomRecyclerView recyclerView;
    public UserHobbyTagsAdapter adapter;
    /**
     * A single list instance shared with the adapter built in initView. loadIntentData fills it in
     * place before the adapter exists, so the adapter receives the already-filled list.
     */
    public List<UserHobbyTagsChangedModel> tagList = new ArrayList<>();
    public UserHobbyPresenter presenter;

    // UserHobbyTagsActivity初始化数据后，完善兴趣爱好
    // 用户基本资料
    public String name;
    public String gender;
    public String birthday;
    public String province;
    public String city;
    public String area;
    public String address;

    @Override
    public int getLayoutId() {
        return R.layout.layout_defualt_rv;
    }

    @Override
    public void initView() {
        initTitleView(ResourceUtils.getString(BaseCommonLibApplication.getApp(), R.string.complete_user_info), true, false);
        // The presenter must exist before loadIntentData, because that method calls
        // presenter.toChangedTagsModels on the incoming tags. Swapping these two calls would
        // dereference a null presenter whenever a tags extra is present.
        initPresenter();
        loadIntentData();
        recyclerView = (CustomRecyclerView) $(R.id.recycle_mixc_home);
        // The footer holding the next and skip buttons is inflated from the application context
        // with no parent. It is attached through CustomRecyclerView.addFootView rather than
        // through the adapter.
        View themeFooterView = LayoutInflater.from(BaseCommonLibApplication.getApp()).inflate(R.layout.item_user_hobby_tags_foot_view, null);
        TextView tvNext = (TextView) themeFooterView.findViewById(R.id.tv_next);
        TextView tvSkip = (TextView) themeFooterView.findViewById(R.id.tv_skip);
        recyclerView.addFootView(themeFooterView);
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLoadingMoreEnabled(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new UserHobbyTagsAdapter(this, tagList);
        recyclerView.setAdapter(adapter);
        tvNext.setOnClickListener(this);
        tvSkip.setOnClickListener(this);
    }

    /**
     * Reads the extras and replaces the contents of tagList with the converted tags. When the tags
     * extra is missing, or the conversion returns null, the list is left as it was, which on the
     * first call means empty.
     */
    public final void loadIntentData() {
        Intent intent = getIntent();
        name = intent.getStringExtra("name");
        gender = intent.getStringExtra("gender");
        birthday = intent.getStringExtra("birthday");
        province = intent.getStringExtra("province");
        city = intent.getStringExtra("city");
        area = intent.getStringExtra("area");
        address = intent.getStringExtra("address");
        List list = (List) intent.getSerializableExtra("tags");
        if (list != null) {
            List<UserHobbyTagsChangedModel> tempList = presenter.toChangedTagsModels(list);
            if (tempList != null) {
                // Clearing before addAll keeps the list from holding the same tags twice if this
                // runs again on the same instance.
                if (tagList != null && tagList.size() > 0) {
                    tagList.clear();
                }
                tagList.addAll(tempList);
            }
        }
    }

    public final void initPresenter() {
        presenter = new UserHobbyPresenter(this);
    }

    @Override
    public void loadDataSuccess(Object obj) {
        ViewHelper.showData(this, obj);
    }

    @Override
    public void loadDataFail(String message) {
        ViewHelper.showMessage(this, message);
    }

    @Override
    public void onTagsLoaded(List<UserHobbyTagsModel> list) {

    }

    @Override
    public void onCommitInfoFail(String name) {
        showToast(name);
    }

    @Override
    public void onLoadTagsFail(String id) {

    }

    @Override
    public void onTagsEmpty() {

    }

    /**
     * The presenter calls this after commitUserInfo succeeds. It goes to the /home route with
     * index 0, the same target the skip button uses.
     */
    @Override
    public void onCommitInfoSuccess() {
        ARouter.newInstance().build("/home")
                .withInt("index", 0)
                .navigation();
    }

    /**
     * The presenter turns the whole tagList into the models it checks and submits. If isTagsEmpty
     * reports none, a prompt toast is shown and nothing is sent. Otherwise the profile fields and
     * the tags go out in one commit, and the outcome arrives through onCommitInfoSuccess or
     * onCommitInfoFail.
     */
    public final void submitHobbyTags() {
        List<UserHobbyTagsModel> selectedTagsModelList = presenter.toHobbyTagsModels(tagList);
        LogUtil.e("data", "selectedTagsModelList=" + selectedTagsModelList.toString());
        if (presenter.isTagsEmpty(selectedTagsModelList)) {
            ToastUtils.toast(this, ResourceUtils.getString(BaseCommonLibApplication.getApp(), R.string.user_input_hobby_tags));
        } else {
            presenter.commitUserInfo(name, gender, birthday,
                    province, city, area,
                    address, selectedTagsModelList);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the two footer TextViews register this listener, so any other id does nothing. Skip
        // navigates home without committing anything.
        if (v.getId() == R.id.tv_next) {
            submitHobbyTags();
        } else if (v.getId() == R.id.tv_skip) {
            ARouter.newInstance().build("/home")
                    .withInt("index", 0)
                    .navigation();
        }
    }
}
