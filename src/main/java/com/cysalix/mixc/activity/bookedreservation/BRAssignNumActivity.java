/*
 * Shows a shop's table booking info and lets the user take a queue number. The shop id comes from
 * the launch intent. AssignNumPresenter is created and then asked for the table list. Its
 * AssignNumView callbacks fill the adapter list, the explanation text and the phone line, or
 * switch to the empty or error view. The party size is chosen through PersonCountPicker and held
 * in selectedPersonCount. The take-number button sends the stored mobile number, that count and
 * the shop id back to the presenter.
 */
package com.cysalix.mixc.activity.bookedreservation;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.cysalix.lib.common.recyclerview.divider.HorizontalDividerFactory;
import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.utils.ToastUtils;
import com.cysalix.lib.utils.UITools;
import com.cysalix.mixc.AssignNumPresenter;
import com.cysalix.mixc.BookInfoListAdapter;
import com.cysalix.mixc.PersonCountPicker;
import com.cysalix.mixc.R;
import com.cysalix.mixc.activity.BaseActivity;
import com.cysalix.mixc.activity.bookedreservation.view.AssignNumView;
import com.cysalix.mixc.model.BRBookOrderModel;
import com.cysalix.mixc.model.BookInfoExceptExplainModel;
import com.cysalix.mixc.model.UserInfoModel;
import com.cysalix.mixc.utils.PublicMethod;

import java.util.ArrayList;
import java.util.List;

/**
 * 预约订座 餐桌列表界面 取号
 */
public class BRAssignNumActivity extends BaseActivity implements AssignNumView{

    private TextView personCountText, explainText;
    private RecyclerView recyclerView;
    private TextView phoneText;
    private Button assignButton;

    /**
     * The adapter is built over bookInfoList, and this field is never reassigned;
     * loadTableInfoListSuccessful refills the same instance.
     */
    private BookInfoListAdapter adapter;
    private List<BookInfoExceptExplainModel> bookInfoList = new ArrayList<>();

    private AssignNumPresenter presenter;

    private String shopId;
    /**
     * -1 means no party size has been picked yet; the picker callback replaces it, and the
     * take-number click will not submit while it is still -1.
     */
    private int selectedPersonCount = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_brshop_assign_num;
    }

    @Override
    protected void initView() {
        initTitleView(ResourceUtils.getString(this, R.string.br_assign_num), true, false);
        mTitleBarLayout.setBottomDriverVisible(true);

        // The presenter is created and the views bound before loadTableInfo. This way both the
        // presenter and the adapter and text views its callbacks touch exist when the request is
        // issued.
        initPresenter();
        readShopIdFromIntent();
        bindViews();
        loadTableInfo(shopId);
    }

    // 从Intent中拿数据
    private void readShopIdFromIntent(){
        // goToBookAssignNumActivity stores the id under this same "shopId" key; a null or empty id
        // calls onBack.
        shopId = getIntent().getStringExtra("shopId");
        if (TextUtils.isEmpty(shopId)){
            onBack();
        }
    }

    // 加载数据
    private void loadTableInfo(String shopId){
        // loadTableInfoListSuccessful, loadDataEmpty and loadDataError each hide this loading view
        // again; loadTableExplainSuccessful leaves it alone.
        showLoadingView();
        presenter.loadTableBookInfo(shopId);
    }

    // 初始化Presenter
    private void initPresenter(){
        presenter = new AssignNumPresenter(this);
    }

    // 绑定控件
    private void bindViews(){
        personCountText = (TextView) $(R.id.tv_select_person_count);
        explainText = (TextView) $(R.id.tv_explain);
        recyclerView = (RecyclerView) $(R.id.rv_table_book_info_list);
        phoneText = (TextView) $(R.id.tv_customer_phone_num);
        assignButton = (Button) $(R.id.btn_assign_num);

        adapter = new BookInfoListAdapter(this, bookInfoList);

        // Rows are separated by a 0.5dp divider in color_f0f0f0, converted to pixels with
        // UITools.dip2px.
        recyclerView.addItemDecoration(HorizontalDividerFactory.newInstance(this)
                .createDividerByColorId(R.color.color_f0f0f0,UITools.dip2px(this, 0.5f), false));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    // 跳转
    public static void goToBookAssignNumActivity(Context ctx, String shopId){
        Intent intent = new Intent(ctx, BRAssignNumActivity.class);
        intent.putExtra("shopId", shopId);
        ctx.startActivity(intent);
    }

    /**
     * 点击 '立即取号' 按钮的相应事件
     */
    public void onAssignNumImmediatelyBtnClick(View view){
        // The submitted phone is the raw mobile from the stored user info, not the text shown in
        // phoneText.
        String phone = UserInfoModel.getUserInfoModelFromPrefs(this).getMobile();

        if (selectedPersonCount == -1){
            ToastUtils.toast(this, R.string.br_please_select_person_hint);
        } else {
            presenter.submitBookOrder(phone, selectedPersonCount, shopId);
        }
    }

    /**
     * 点击 '选择人数' 相应的 事件
     */
    public void onSelectPersonCountClick(View view){
        // The picker opens on the current count (-1 before any choice) and is anchored to the
        // clicked view; its callback both records the count and displays it.
        new PersonCountPicker(this, selectedPersonCount, new PersonCountPicker.CountSelectListener() {
            @Override
            public void onCountSelected(int count) {
                selectedPersonCount = count;
                personCountText.setText(String.valueOf(count));
            }
        }).show(view);
    }

    /**
     * 加载餐桌信息成功
     */
    @Override
    public void loadTableInfoListSuccessful(List<BookInfoExceptExplainModel> tableInfoList) {
        hideLoadingView();
        // 修改列表数据并更新Adapter
        bookInfoList.clear();
        // Refilling in place rather than assigning a new list keeps the adapter on the instance it
        // was built with, so notifyDataSetChanged shows the new rows.
        bookInfoList.addAll(tableInfoList);
        adapter.notifyDataSetChanged();
        // Logged-in users see the number returned by PublicMethod.getTransPhoneNum; otherwise the
        // field is blanked.
        if (UserInfoModel.isLogin(this)){
            phoneText.setText(PublicMethod.getTransPhoneNum(this));
        } else{
            phoneText.setText("");
        }
    }

    /**
     * 加载取号说明成功
     */
    @Override
    public void loadTableExplainSuccessful(String explainStr) {
        // 设置取号说明
        explainText.setText(explainStr);
    }

    /**
     * 当数据为空
     */
    @Override
    public void loadDataEmpty() {
        hideLoadingView();
        showEmptyView("", -1);
    }

    /**
     * 当数据加载失败
     */
    @Override
    public void loadDataError(String errorMsg) {
        hideLoadingView();
        // errorMsg is not displayed; the error view gets the same blank tip and -1 icon as the
        // empty view.
        showErrorView("", -1);
    }

    /**
     * 提交取号订单成功
     */
    @Override
    public void submitBookOrderSuccess(BRBookOrderModel order) {
    }

    /**
     * 提交取号订单失败
     */
    @Override
    public void submitBookOrderFail(String errorMsg) {
        // A failed submission only shows the presenter's message as a toast; the screen and the
        // selected count stay as they are.
        ToastUtils.toast(this, errorMsg);
    }
}
