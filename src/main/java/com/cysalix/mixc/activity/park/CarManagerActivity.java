/*
 * Lists the user's saved plates, up to three, and lets the user add or delete one. The presenter
 * is built with this activity's toString() as a request tag, loads the list on start, and reports
 * back through the CarListView callbacks. After a delete, and after AddCarActivity adds a car, the
 * new list arrives as a CarListEvent and goes through the same empty or success path. Three
 * pre-built rows inside carsLayout are reused instead of an adapter.
 */
package com.cysalix.mixc.activity.park;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysalix.lib.view.dialog.PromptDialog;
import com.cysalix.mixc.CarListEvent;
import com.cysalix.mixc.CarListView;
import com.cysalix.mixc.CarManagerPresenter;
import com.cysalix.mixc.LoginResultEvent;
import com.cysalix.mixc.R;
import com.cysalix.mixc.activity.BaseActivity;
import com.cysalix.mixc.model.CarModel;
import com.cysalix.mixc.utils.StatisticsUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CarManagerActivity extends BaseActivity implements CarListView {
    private LinearLayout carsLayout;
    private LinearLayout emptyLayout;
    private TextView addCarButton;
    private CarManagerPresenter presenter;
    //最多三个车牌号
    public static final int CAR_COUNT_LIMIT = 3;

    public static void startCarManager(Context context) {
        Intent intent = new Intent(context, CarManagerActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected String getPageId() {
        return "101504";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_car_manager;
    }

    @Override
    protected void initView() {
        mDefaultBg = R.color.gp_fill;
        initTitleView(getString(R.string.park_car_manager_title), true, false);
        carsLayout = (LinearLayout) $(R.id.ll_car_out);
        emptyLayout = (LinearLayout) $(R.id.ll_empty_out);
        addCarButton = (TextView) $(R.id.tv_add_car);
        mTitleBarLayout.setBottomDriverVisible(true);
        initPresenter();
    }

    @Override
    protected boolean useEvent() {
        return true;
    }

    private void initPresenter() {
        // The tag lets onEventMainThread(LoginResultEvent) ignore login results requested for
        // other screens; onReload inside initPresenter starts the first load.
        presenter = new CarManagerPresenter(this, toString());
        onReload();
    }

    @Override
    public void onReload() {
        loadCars();
    }

    private void loadCars() {
        showLoadingView();
        presenter.getCarList();
    }

    public void onAddCar(View view) {
        AddCarActivity.startAddCar(this);
        StatisticsUtils.onEvent(this, "1500001");
    }

    @Subscribe
    public void onEventMainThread(LoginResultEvent event) {
        // Only a login started under this instance's tag triggers a reload or the login-failed
        // error.
        if (event.requestTag.equals(toString())) {
            if (event.success) {
                onReload();
            } else {
                showErrorView(getString(R.string.login_failed_tip), -1);
            }
        }
    }

    @Subscribe
    public void onEventMainThread(CarListEvent event) {
        // A null or empty list shows the empty layout; otherwise the rows are rebound. Both paths
        // hide the progress dialog left by a delete.
        if (event.carModels == null || event.carModels.size() == 0) {
            getCarListEmpty();
        } else {
            getCarlListSuc(event.carModels);
        }
    }

    /**
     * 显示汽车列表
     */
    private void showCars(List<CarModel> list) {
        // All three rows are hidden first so that a shorter list does not leave old rows visible;
        // carsLayout must have at least three children.
        carsLayout.getChildAt(0).setVisibility(View.GONE);
        carsLayout.getChildAt(1).setVisibility(View.GONE);
        carsLayout.getChildAt(2).setVisibility(View.GONE);
        for (int i = 0; i < list.size(); i++) {
            // Entries past the third are not shown.
            if (i < CAR_COUNT_LIMIT) {
                bindCarItem(carsLayout.getChildAt(i), list.get(i));
            }
        }
        // Adding stays possible only below the limit: with 2 cars the button is enabled, and with
        // 3 it is disabled and greyed.
        if (list.size() < CAR_COUNT_LIMIT) {
            addCarButton.setEnabled(true);
            addCarButton.setBackgroundResource(R.drawable.shape_confirm_enable);
        } else {
            addCarButton.setEnabled(false);
            addCarButton.setBackgroundResource(R.drawable.shape_confirm_disable);
        }
    }

    /**
     * 绑定车牌号码
     *
     * @param view  车牌的item
     * @param model 车牌号实体对象
     */
    private void bindCarItem(View view, CarModel model) {
        // Upper-cases the number in the model itself; the delete icon's tag carries that number,
        // so the delete request and the dialog text both use it.
        model.setCarNo(model.getCarNo().toUpperCase());
        view.setVisibility(View.VISIBLE);
        View delImg = view.findViewById(R.id.img_car_delete);
        delImg.setOnClickListener(deleteListener);
        delImg.setTag(model.getCarNo().toUpperCase());
        TextView carNum = (TextView) view.findViewById(R.id.tv_car_num);
        // Inserts a space after the first two characters, so "ab12345" displays as "AB 12345";
        // numbers of two characters or fewer are shown unchanged.
        if (model.getCarNo().length() > 2) {
            carNum.setText(model.getCarNo().substring(0, 2) + " " + model.getCarNo().substring(2, model.getCarNo().length()));
        } else {
            carNum.setText(model.getCarNo());
        }
    }

    /**
     * Shared by every row; the tapped icon's tag supplies the plate number, so one listener serves
     * all three rows.
     */
    View.OnClickListener deleteListener = new View.OnClickListener() {
        @Override
        public void onClick(final View view) {
            StatisticsUtils.onEvent(CarManagerActivity.this, "1500002");
            final PromptDialog dialog = new PromptDialog(CarManagerActivity.this);
            dialog.showCancelBtn(R.string.cancel, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.showSureBtn(R.string.park_add_car_confirm, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // The progress dialog stays up until the resulting CarListEvent or
                    // deleteCarFaild hides it.
                    showProgressDialog(R.string.park_deleting_car_tip);
                    presenter.deleteCar((String) (view.getTag()));
                }
            });
            dialog.setContent(getString(R.string.park_delete_car_tip, (String) (view.getTag())));
            dialog.show();
        }
    };

    @Override
    public void getCarlListSuc(List<CarModel> cars) {
        hideProgressDialog();
        hideLoadingView();
        carsLayout.setVisibility(View.VISIBLE);
        emptyLayout.setVisibility(View.GONE);
        showCars(cars);
    }

    @Override
    public void getCarListFaild(String errMsg) {
        hideProgressDialog();
        hideLoadingView();
        // Shows the error view and also a toast with the same message.
        showErrorView(errMsg, -1);
        showToast(errMsg);
    }

    @Override
    public void getCarListEmpty() {
        hideLoadingView();
        hideProgressDialog();
        carsLayout.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void deleteCarSuc(List<CarModel> cars) {
        // Posts the list instead of redrawing directly; this activity's own CarListEvent handler
        // receives it and updates the rows.
        EventBus.getDefault().post(new CarListEvent(cars));
    }

    @Override
    public void deleteCarFaild(String errMsg) {
        hideProgressDialog();
        hideLoadingView();
        showToast(errMsg);
    }
}
