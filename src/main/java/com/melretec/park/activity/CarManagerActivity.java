/*
 * Shows up to three saved cars in fixed rows, lets the user delete a car after a confirmation
 * dialog, and opens AddCarActivity to add one. CarManagerPresenter loads the list, and its
 * callbacks draw the rows, show the empty layout or show an error. A changed list is not drawn
 * directly but posted as a CarListEvent, and AddCarActivity posts the same event. Both feed
 * onEventMainThread(CarListEvent), which chooses between the rows and the empty layout.
 */
package com.melretec.park.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysalix.lib.view.dialog.PromptDialog;
import com.cysalix.mixc.CarListEvent;
import com.cysalix.mixc.CarManagerView;
import org.greenrobot.eventbus.EventBus;
import com.cysalix.mixc.EventListRefreshEvent;
import org.greenrobot.eventbus.Subscribe;
import com.cysalix.mixc.EventTracker;
import com.cysalix.mixc.ViewHelper;
import com.melretec.basecommonlib.page.BaseActivity;
import com.melretec.park.R;
import com.melretec.park.model.CarModel;
import com.melretec.park.presenter.CarManagerPresenter;
import com.melretec.router.annotation.annotation.Router;

import java.util.List;

/**
 * 车辆列表
 */
@Router(path = "/park/carManager")
public class CarManagerActivity extends BaseActivity implements CarManagerView {

    public static void start(Context context) {
        Intent intent = new Intent(context, CarManagerActivity.class);
        context.startActivity(intent);
    }

    @Override
    public String getPageId() {
        return "101504";
    }

    public LinearLayout carListLayout;
    public TextView addCarView;
    public CarManagerPresenter presenter;
    public RelativeLayout contentLayout;
    public FrameLayout emptyLayout;
    /**
     * Matches the three fixed rows that showCars expects in carListLayout.
     */
    public static final int MAX_CARS = 3;

    public void onAddCar(View view) {
        AddCarActivity.start(this);
        EventTracker.onClickEvent(CarManagerActivity.this, "1500001");
    }

    @Override
    public void onLoadCarListFail(String message) {
        hideProgressDialog();
        hideLoadingView();
        showErrorView(message, -1);
        showToast(message);
    }

    @Override
    public void onCarListChanged(List<CarModel> carModels) {
        // Sent through EventBus so that this page updates the same way it does after a car is
        // added.
        EventBus.getDefault().post(new CarListEvent(carModels));
    }

    @Override
    public void showCarList(List<CarModel> carModels) {
        hideProgressDialog();
        hideLoadingView();
        contentLayout.setVisibility(View.VISIBLE);
        emptyLayout.setVisibility(View.GONE);
        showCars(carModels);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_car_manager;
    }

    @Override
    public void initView() {
        setDeFaultBg(R.color.gp_fill, 2);
        initTitleView(getString(R.string.park_car_manager_title), true, false);
        carListLayout = (LinearLayout) $(R.id.ll_car_out);
        contentLayout = (RelativeLayout) $(R.id.rl_out);
        emptyLayout = (FrameLayout) $(R.id.fl_empty_out);
        addCarView = (TextView) $(R.id.tv_add_car);
        init();
    }

    public final void init() {
        presenter = new CarManagerPresenter(this, toString());
        onReload();
    }

    @Override
    public void loadDataFail(String message) {
        ViewHelper.showMessage(this, message);
    }

    @Override
    public void loadDataSuccess(Object data) {
        ViewHelper.showData(this, data);
    }

    @Subscribe
    public void onEventMainThread(EventListRefreshEvent event) {

        // On a failed refresh the list is left as it is, and a login-failure error view is shown.
        if (event.success) {
            onReload();
        } else {
            showErrorView(getString(R.string.login_failed_tip), -1);
        }
    }

    public final void showCars(List<CarModel> carModelList) {
        // All three rows are hidden first, so rows left over from a longer earlier list disappear;
        // carListLayout must have at least three children.
        carListLayout.getChildAt(0).setVisibility(View.GONE);
        carListLayout.getChildAt(1).setVisibility(View.GONE);
        carListLayout.getChildAt(2).setVisibility(View.GONE);

        // Example: with two cars, rows 0 and 1 are shown, row 2 stays hidden and the add button
        // stays enabled. A longer list draws only its first three cars.
        for (int i = 0; i < carModelList.size(); i++) {
            if (i >= MAX_CARS) {
                break;
            }
            bindCarView(carListLayout.getChildAt(i), carModelList.get(i));
        }
        // The button is disabled once the limit is reached.
        if (carModelList.size() < MAX_CARS) {
            addCarView.setEnabled(true);
            addCarView.setBackgroundResource(R.drawable.shape_orage_corner);
        } else {
            addCarView.setEnabled(false);
            addCarView.setBackgroundResource(R.drawable.shape_gray_soild_corner);
        }
    }

    public final void bindCarView(View carView, CarModel carModel) {
        // The model's number is changed to uppercase in place, so later reads of this CarModel see
        // the uppercase form.
        carModel.setCarNo(carModel.getCarNo().toUpperCase());
        carView.setVisibility(View.VISIBLE);

        View deleteView = carView.findViewById(R.id.img_car_delete);
        deleteView.setOnClickListener(deleteClickListener);
        // The delete button carries the plate number, which the delete listener reads for both the
        // dialog text and the request.
        deleteView.setTag(carModel.getCarNo().toUpperCase());
        TextView noView = (TextView) carView.findViewById(R.id.tv_car_num);
        // A space is inserted after the first two characters; for example, "ab12345" is shown as
        // "AB 12345". A number of two or fewer characters is shown as it is.
        if (carModel.getCarNo().length() > 2) {
            noView.setText(carModel.getCarNo().substring(0, 2) + " " + carModel.getCarNo()
                    .substring(2, carModel.getCarNo().length()));
        } else {
            noView.setText(carModel.getCarNo());
        }

    }

    public View.OnClickListener deleteClickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View deleteView) {
            EventTracker.onClickEvent(CarManagerActivity.this, "1500002");
            final PromptDialog promptDialog = new PromptDialog(CarManagerActivity.this);
            promptDialog.showCancelBtn(R.string.cancel, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    promptDialog.dismiss();
                }
            });
            promptDialog.showSureBtn(R.string.park_add_car_confirm, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    promptDialog.dismiss();
                    // The progress dialog stays open until a presenter callback, such as
                    // onDeleteCarFail or showCarList, hides it.
                    showProgressDialog(R.string.park_deleting_car_tip);
                    presenter.deleteCar((String) deleteView.getTag());
                }
            });
            promptDialog.setContent(getString(R.string.park_delete_car_tip, (String) deleteView.getTag()));
            promptDialog.show();
        }
    };

    @Override
    public void onReload() {
        loadCars();
    }

    public final void loadCars() {
        // The loading view stays until showCarList, showNoCar or onLoadCarListFail hides it.
        showLoadingView();
        presenter.loadCarList();
    }

    @Override
    public void showNoCar() {
        hideLoadingView();
        hideProgressDialog();
        contentLayout.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDeleteCarFail(String message) {
        hideProgressDialog();
        hideLoadingView();
        showToast(message);
    }

    @Override
    public boolean isEventBusEnabled() {
        // Returns true. The two @Subscribe handlers get events only while the activity is
        // registered with EventBus.
        return true;
    }

    @Subscribe
    public void onEventMainThread(CarListEvent event) {
        List<CarModel> carModelList = event.carList;
        // A null list and an empty list both switch to the empty layout.
        if (carModelList == null || carModelList.size() == 0) {
            showNoCar();
        } else {
            showCarList(event.carList);
        }
    }
}
