/*
 * Screen where a user picks a party size at one shop and takes a queue number. initView reads the
 * shop id from the intent, builds the views and asks BRAssignNumPresent for the table info. The
 * presenter reports back through the BookedReservationView methods, and showBookOrder opens the
 * detail screen for the new order. The assign button stays disabled until a count is picked in
 * PersonCountPopup. Before it submits, assignSeats may show a one-time prompt asking the user to
 * turn on notifications. The confirm path opens settings and sets pendingNotificationSubmit, and
 * onResume then sends the order once notifications are on.
 */
package com.melretec.bookedreservation.activity;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.cysalix.lib.common.recyclerview.view.CustomRecyclerView;
import com.cysalix.lib.model.UserInfoModel;
import com.cysalix.lib.utils.BasePrefs;
import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.utils.ToastUtils;
import com.cysalix.lib.view.dialog.PromptDialog;
import com.cysalix.mixc.BookAssignNumInfoAdapter;
import com.cysalix.mixc.BookedReservationView;
import com.cysalix.mixc.PersonCountPopup;
import com.cysalix.mixc.RouterNavigator;
import com.cysalix.mixc.EventTracker;
import com.cysalix.mixc.ViewHelper;
import com.melretec.api.launcher.ARouter;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.basecommonlib.page.BaseActivity;
import com.melretec.basecommonlib.utils.PublicMethod;
import com.melretec.bookedreservation.R;
import com.melretec.bookedreservation.model.BRBookOrderModel;
import com.melretec.bookedreservation.model.BookInfoExceptExplainModel;
import com.melretec.bookedreservation.presenter.BRAssignNumPresent;
import com.melretec.router.annotation.annotation.Router;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Registers this screen under the router path "/book/assign".
 */
@Router(path = "/book/assign")
public class BRAssignNumActivity extends BaseActivity implements BookedReservationView {

    public BookAssignNumInfoAdapter bookInfoAdapter;
    /**
     * The same list instance is handed to the adapter in initViews, so updates must change it in
     * place rather than replace it.
     */
    public List<BookInfoExceptExplainModel> bookInfoList = new ArrayList<>();

    public String shopId;
    public TextView selectPersonCountView;
    public TextView explainView;
    public CustomRecyclerView bookInfoListView;
    public TextView customerPhoneView;
    public TextView assignNumButton;

    public BRAssignNumPresent presenter;
    public PromptDialog notificationDialog;
    public boolean pendingNotificationSubmit;
    public String userMobile;
    /**
     * -1 means no party size has been picked yet; any real count from the popup replaces it.
     */
    public int personCount = -1;

    /**
     * The extra key "shopId" must match the one initShopId reads.
     */
    public static void start(Context context, String shopId) {
        Intent intent = new Intent(context, BRAssignNumActivity.class);
        intent.putExtra("shopId",shopId);
        context.startActivity(intent);
    }

    @Override
    public void loadDataSuccess(Object obj){
        ViewHelper.showData(this,obj);
    }

    @Override
    public void loadDataFail(String extra){
        ViewHelper.showMessage(this,extra);
    }

    @Override
    public void loadDataEmpty() {
        showEmptyView("", -1);
    }

    @Override
    public void showNotice(String msg) {
        // The message is ignored; a generic error view is shown instead.
        showErrorView("", -1);
    }

    @Override
    public void showErrorTip(String msg) {
        explainView.setText(msg);
    }

    @Override
    public void showBookInfoList(List<BookInfoExceptExplainModel> bookInfoList) {
        hideLoadingView();
        // Clear and addAll keep the list the adapter holds, so notifyDataSetChanged redraws the
        // new rows.
        this.bookInfoList.clear();
        this.bookInfoList.addAll(bookInfoList);
        bookInfoAdapter.notifyDataSetChanged();
        if (UserInfoModel.isLogin(this)) {
            customerPhoneView.setText(PublicMethod.getTransPhoneNum(UserInfoModel.getUserMobile()));
        }else {
            customerPhoneView.setText("");
        }
    }

    @Override
    public void showBookOrder(BRBookOrderModel bookOrder) {
        // Opens the detail screen with the order and serial numbers, the two values that screen
        // needs before it can load.
        RouterNavigator.openBookAssignDetail(bookOrder.getOrderNo(),bookOrder.getSerialNo());
    }

    @Override
    public String getPageId() {
        return "102202";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_brshop_assign_num;
    }

    @Override
    public void initView() {
        initTitleView(ResourceUtils.getString(this,R.string.br_assign_num), true, false);
        setTitleDividerVisible(true);
        // The presenter is created before initShopId and loadBookInfo, since loading uses it, and
        // initViews runs before any presenter callback touches the views.
        initPresenter();
        initShopId();
        initViews();
        // initShopId calls onBack on an empty id, but initView keeps running, so this guard is
        // what stops a load with no shop id.
        if (!TextUtils.isEmpty(shopId)) {
            loadBookInfo(shopId);
        }
    }

    @Override
    public void showPrompt(String message) {
        ToastUtils.toast(this, message);
    }

    public final void initShopId() {
        shopId = getIntent().getStringExtra("shopId");
        if (TextUtils.isEmpty(shopId)) {
            onBack();
        }
    }

    public final void initViews() {
        selectPersonCountView = (TextView) $(R.id.tv_select_person_count);
        explainView = (TextView) $(R.id.tv_explain);
        bookInfoListView = (CustomRecyclerView) $(R.id.rv_table_book_info_list);
        customerPhoneView = (TextView) $(R.id.tv_customer_phone_num);
        assignNumButton = (TextView) $(R.id.btn_assign_num);
        // Stays disabled until onCountSelected enables it, so submitting first needs a count.
        assignNumButton.setEnabled(false);
        bookInfoAdapter = new BookAssignNumInfoAdapter(this,bookInfoList);
        bookInfoListView.setLoadingMoreEnabled(false);
        bookInfoListView.setPullRefreshEnabled(false);
        bookInfoListView.setFootViewVisible(false);
        bookInfoListView.setLayoutManager(new LinearLayoutManager(this));
        bookInfoListView.setAdapter(bookInfoAdapter);
    }

    public final void initPresenter() {
        presenter = new BRAssignNumPresent(this);
    }

    public void onSelectPersonCountClick(View view) {
        // The popup receives the current count, which is -1 before any choice.
        new PersonCountPopup(this, personCount, new PersonCountPopup.OnCountSelectedListener() {
            @Override
            public void onCountSelected(int count) {
                personCount = count;
                selectPersonCountView.setText(String.valueOf(count));
                assignNumButton.setEnabled(true);
            }
        }).show(view);
    }

    public void onAssignNumImmediatelyBtnClick(View view) {
        // The click is logged before the login check, so clicks from logged-out users are recorded
        // too.
        EventTracker.onClickEvent(getApplicationContext(),"2100006","id",shopId);
        if (UserInfoModel.isLogin(this)) {
            userMobile = UserInfoModel.getUserMobile();
            // A -1 count means nothing was picked; a toast is shown and nothing is submitted.
            if (personCount == -1) {
                ToastUtils.toast(this, R.string.br_please_select_person_hint);
                return;
            }
            assignSeats();
        }else {
            // Logged-out users are sent to login and nothing is queued; they must tap again after
            // coming back.
            ARouter.newInstance().build("/user/login").navigation();
        }
    }

    public final void assignSeats() {
        if (!isNotificationEnabled(getApplicationContext())
                && !BasePrefs.getBoolean(BaseCommonLibApplication.getInstance(),"br_open_notification",false)) {
            notificationDialog = new PromptDialog(this);
            // Cancel still submits the order right away; turning on notifications is optional.
            notificationDialog.showCancelBtn(R.string.cancel, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    notificationDialog.dismiss();
                    presenter.submitOrder(userMobile, personCount,shopId);
                }
            });
            notificationDialog.showSureBtn(R.string.confirm, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    notificationDialog.dismiss();
                    // Marks that the user went to settings, so onResume can submit after they
                    // return even though the dialog is dismissed.
                    pendingNotificationSubmit = true;
                    //打开设置页面
                    Intent intent = new Intent(Settings.ACTION_SETTINGS);
                    startActivity(intent);
                }
            });
            notificationDialog.setContent(R.string.open_notification);
            notificationDialog.show();
            // Saved as soon as the dialog is shown, whichever button is later pressed.
            BasePrefs.saveBoolean(BaseCommonLibApplication.getInstance(),"br_open_notification",true);
        }else{
            // Reached when notifications are already on or the prompt was shown before.
            presenter.submitOrder(userMobile, personCount,shopId);
        }
    }

    /**
     * 加载桌型信息
     * @param shopId 商家Id
     */
    public final void loadBookInfo(String shopId){
        // The loading view is hidden again in showBookInfoList.
        showLoadingView();
        presenter.loadTableInfo(shopId);
    }

    @Override
    public void onReload() {
        super.onReload();
        // Reloads with the stored shopId from initShopId.
        loadBookInfo(shopId);
    }

    @Override
    public void onResume() {
        super.onResume();
        //检查用户是否登录了，并更新手机号码
        if (UserInfoModel.isLogin(this)) {
            // Refreshed on every resume so the number updates after returning from the login
            // route.
            customerPhoneView.setText(PublicMethod.getTransPhoneNum(UserInfoModel.getUserMobile()));
        }else {
            customerPhoneView.setText("");
        }
        // Runs on every resume, including the first, when notificationDialog is still null and
        // nothing is submitted.
        if (isNotificationEnabled(getApplicationContext())) {
            // Submits only while the prompt is still on screen, or was left for settings, and
            // notifications are now on. It is dismissed first so this path submits once per prompt.
            if (notificationDialog != null && (notificationDialog.isShowing() || pendingNotificationSubmit)) {
                pendingNotificationSubmit = false;
                notificationDialog.dismiss();
                presenter.submitOrder(userMobile, personCount,shopId);
            }
        }
    }

    /**
     * Looks up the hidden AppOpsManager method checkOpNoThrow(int, int, String) and the
     * OP_POST_NOTIFICATION constant by reflection, then checks that op for this app's uid and
     * package. It returns true only when the mode equals MODE_ALLOWED. Any of the five caught
     * reflection exceptions prints a stack trace and yields false, and assignSeats then treats
     * notifications as off.
     */
    public static boolean isNotificationEnabled(Context context) {
        //常量OP_POST_NOTIFICATION反射得到
        AppOpsManager mAppOps = (AppOpsManager) context
                .getSystemService(Context.APP_OPS_SERVICE);
        ApplicationInfo appInfo = context.getApplicationInfo();
        String pkg = context.getApplicationContext().getPackageName();
        int uid = appInfo.uid;


        Class appOpsClass = null;
        try {
            appOpsClass = Class.forName(AppOpsManager.class.getName());
            Method checkOpNoThrowMethod = appOpsClass.getMethod("checkOpNoThrow",
                    Integer.TYPE, Integer.TYPE, String.class);
            Field opPostNotificationValue = appOpsClass.getDeclaredField("OP_POST_NOTIFICATION");

            // OP_POST_NOTIFICATION is a static field, so Field.get ignores the object passed in.
            int value = (Integer) opPostNotificationValue.get(Integer.class);
            return ((Integer) checkOpNoThrowMethod.invoke(mAppOps, value, uid, pkg) == AppOpsManager.MODE_ALLOWED);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }


        return false;
    }
}
