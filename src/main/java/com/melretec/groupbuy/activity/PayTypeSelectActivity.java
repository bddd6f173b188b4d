/*
 * Lets the user pick a payment type from a list passed in by the caller, and returns the choice as
 * an activity result. The static starters put the list, an amount string and a tip string resource
 * id into the Intent and start this screen with request code 100. initView reads the list and
 * binds it to a PayTypeAdapter. A row tap (onItemClick) or a later onPayClick puts the chosen
 * PayTypeModel under payTypeCompleteInfoKey, sets RESULT_OK and closes the screen.
 */
package com.melretec.groupbuy.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cysalix.lib.common.recyclerview.view.CustomRecyclerView;
import com.cysalix.lib.utils.ToastUtils;
import com.cysalix.mixc.AppUtils;
import com.cysalix.mixc.PayTypeAdapter;
import com.cysalix.mixc.RouterNavigator;
import com.melretec.basecommonlib.page.BaseActivity;
import com.melretec.groupbuy.R;
import com.melretec.router.annotation.annotation.Router;
import com.util.pay.model.PayTypeModel;

import java.util.ArrayList;
import java.util.List;

@Router(path = "/groupbuy/payType")
public class PayTypeSelectActivity extends BaseActivity implements CustomRecyclerView.OnItemClickListener {

    public PayTypeAdapter adapter;
    public CustomRecyclerView recyclerView;
    public List<PayTypeModel> payTypeList;
    public LinearLayout payTypeLayout;
    /**
     * Set only by onItemClick and read by onPayClick; while it is null, onPayClick does nothing.
     */
    public PayTypeModel selectedPayType;//选中的支付方式

    /**
     * Uses R.string.pay_confirm as the tip resource; startWithCode lets the caller choose another.
     */
    public static void start(Activity context, ArrayList<PayTypeModel> payTypeList, String amount) {
        startWithCode(context, payTypeList, amount, R.string.pay_confirm);
    }

    /**
     * The result comes back to the launching Activity's onActivityResult under request code 100.
     * The list goes in as a Serializable extra, which getData casts back to ArrayList.
     */
    public static void startWithCode(Activity context, ArrayList<PayTypeModel> payTypeList, String amount, int resId) {
        Intent intent = new Intent(context, PayTypeSelectActivity.class);
        intent.putExtra(RouterNavigator.payTypeListKey, payTypeList);
        intent.putExtra(RouterNavigator.amountKey, amount);
        intent.putExtra(RouterNavigator.payTipKey, resId);
        context.startActivityForResult(intent, 100);
    }

    public static void startFromFragment(Fragment fragment, ArrayList<PayTypeModel> payTypeList, String amount) {
        startFromFragmentWithCode(fragment, payTypeList, amount, R.string.pay_confirm);
    }

    /**
     * If the fragment has no Context, it returns without starting anything. Otherwise the
     * fragment, not its host activity, gets the result for request code 100.
     */
    public static void startFromFragmentWithCode(Fragment fragment, ArrayList<PayTypeModel> payTypeList, String amount, int resId) {
        Context context = fragment.getContext();
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, PayTypeSelectActivity.class);
        intent.putExtra(RouterNavigator.payTypeListKey, payTypeList);
        intent.putExtra(RouterNavigator.amountKey, amount);
        intent.putExtra(RouterNavigator.payTipKey, resId);
        fragment.startActivityForResult(intent, 100);
    }


    @Override
    public int contentMode() {
        return 2;
    }

    /**
     * Plays the same enter and exit animations that onCreate sets, so the screen opens and closes
     * with one pair of transitions.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.babyroom_in, R.anim.babyroom_out);
    }

    public final void getData() {
        // The value is null when the caller passed no list.
        payTypeList = (ArrayList<PayTypeModel>) getIntent().getSerializableExtra(RouterNavigator.payTypeListKey);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_type_select;
    }

    @Override
    public void initView() {
        // getData must run first, because setupRecyclerView builds the adapter from payTypeList.
        getData();
        setupRecyclerView();
    }

    @Override
    public void onBack() {
        finish();
    }

    public void onCloseClick(View view) {
        onBack();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        overridePendingTransition(R.anim.babyroom_in, R.anim.babyroom_out);
        super.onCreate(savedInstanceState);
    }

    /**
     * position indexes payTypeList directly. For example, a tap on row 2 selects
     * payTypeList.get(2). A type whose getPayType() is 4 also needs WeChat installed; otherwise it
     * shows a toast and the screen stays open with selectedPayType already set.
     */
    @Override
    public void onItemClick(int position) {
        if (payTypeList == null || payTypeList.isEmpty()){
            ToastUtils.toast(this, "支付方式选择异常");
        }
        selectedPayType = payTypeList.get(position);
        if (selectedPayType.getPayType() == 4 && !AppUtils.isWechatInstalled(this)) {
            ToastUtils.toast(this, R.string.please_install_wechat);
            return;
        }
        //点击直接返回，不用执行onPayClick事件
        Intent intent = new Intent();
        intent.putExtra(RouterNavigator.payTypeCompleteInfoKey, selectedPayType);
        // The result must be set before onBack finishes the activity, or the caller gets no data.
        setResult(RESULT_OK, intent);
        onBack();
    }

    public void onPayClick(View view) {
        if (selectedPayType != null) {
            Intent intent = new Intent();
            intent.putExtra(RouterNavigator.payTypeCompleteInfoKey, selectedPayType);
            setResult(RESULT_OK, intent);
            onBack();
        }
    }

    /**
     * Pull-to-refresh and load-more are both turned off, so the list shows exactly the items
     * passed in.
     */
    public final void setupRecyclerView() {
        setDeFaultBg(R.color.edit_base_wheel_bg, 0);
        recyclerView = (CustomRecyclerView) $(R.id.pop_lv);
        adapter = new PayTypeAdapter(this, payTypeList);
        recyclerView.setAdapter(adapter);
        RecyclerView.LayoutManager manager = new LinearLayoutManager(this);
        manager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(manager);
        recyclerView.setOnItemClickListener(this);
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLoadingMoreEnabled(false, false);
        recyclerView.setNoMore(false);
    }

}
