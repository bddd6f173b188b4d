/*
 * Runs the reservation form for one shop, opened through the router path or launch(shopId).
 * initView reads shopId, binds the views, wires the checkbox listeners, then creates the presenter
 * and requests table info. The presenter answers through the ReservationSeatsView callbacks:
 * showSeatsInfo, showCompartmentRoomLeftNum and the failure or empty hooks. The form's state lives
 * in fields (genderType, roomType, personCountIndex, selectedTime) that the listeners and popups
 * update. onAssignNumImmediatelyBtnClick validates those fields and submits them, and on success
 * the detail page opens with the returned order number.
 */
package com.melretec.bookedreservation.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cysalix.lib.common.recyclerview.divider.VerticalDividerFactory;
import com.cysalix.lib.model.UserInfoModel;
import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.utils.ScreenUtils;
import com.cysalix.lib.utils.ToastUtils;
import com.cysalix.mixc.EventTracker;
import com.cysalix.mixc.PersonCountPopup;
import com.cysalix.mixc.ReservationSeatsAdapter;
import com.cysalix.mixc.ReservationSeatsView;
import com.cysalix.mixc.TimeSelectPopup;
import com.cysalix.mixc.ViewHelper;
import com.melretec.api.launcher.ARouter;
import com.melretec.basecommonlib.page.BaseActivity;
import com.melretec.basecommonlib.utils.PublicMethod;
import com.melretec.bookedreservation.R;
import com.melretec.bookedreservation.model.BRReservationSeatsInfoModel;
import com.melretec.bookedreservation.model.BRReservationSubmitBackModel;
import com.melretec.bookedreservation.presenter.BRReservationSeatsPresent;
import com.melretec.router.annotation.annotation.Router;

import java.util.ArrayList;
import java.util.List;

@Router(path = "/book/reservation/seats")
public class BRReservationSeatsActivity extends BaseActivity implements ReservationSeatsView {
    public View contentView;

    /**
     * These gender codes are what genderType sends on submit, and -1 means no gender is chosen.
     */
    public static final int GENDER_MALE = 1;
    public static final int GENDER_FEMALE = 2;

    /**
     * These room codes are what roomType sends on submit; if the compartment box is never toggled,
     * roomType stays -1 and is submitted as is.
     */
    public static final int ROOM_LOBBY_DECLINED = 1;
    public static final int ROOM_NOT_SELECTED = 2;
    public static final int ROOM_LOBBY_ACCEPTED = 3;

    public RecyclerView seatsInfoRecycler;
    public ReservationSeatsAdapter seatsAdapter;
    public List<BRReservationSeatsInfoModel> seatInfoList = new ArrayList<>();
    public String shopId;
    public BRReservationSeatsPresent presenter;

    public TextView selectTimeView;
    public TextView personCountView;
    public LinearLayout compartmentRoomLayout;
    public TextView compartmentLeftNumView;
    public CheckBox bookCompartmentCheckBox;
    public RelativeLayout acceptLobbyLayout;
    public CheckBox acceptLobbyCheckBox;
    public EditText nameEdit;
    public CheckBox maleCheckBox;
    public CheckBox femaleCheckBox;
    public TextView phoneNumView;
    public TextView submitButton;
    /**
     * selectedTimeText is the day label shown in selectTimeView, while selectedTime is the value
     * that is validated and submitted.
     */
    public String selectedTimeText;
    public String selectedTime;
    /**
     * Holds the number returned by PersonCountPopup, and -1 means none has been picked yet; it is
     * also passed back to the popup as the preselected value.
     */
    public int personCountIndex = -1;

    /**
     * The extra key "shopId" must match the key that readShopId reads.
     */
    public static void launch(Context context, String shopId) {
        Intent intent = new Intent(context, BRReservationSeatsActivity.class);
        intent.putExtra("shopId", shopId);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        initTitleView(ResourceUtils.getString(this, R.string.br_reservation), true, false);
        readShopId();
        bindViews();
        bindListeners();
        // The presenter must exist before loadSeatInfo, which calls it.
        createPresenter();
        loadSeatInfo();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_br_reservation_seats;
    }

    public final void createPresenter() {
        presenter = new BRReservationSeatsPresent(this);
    }

    public final void loadSeatInfo() {
        presenter.loadTableInfo(shopId);
    }

    @Override
    public void onReload() {
        super.onReload();
        loadSeatInfo();
    }

    public final void readShopId() {
        shopId = getIntent().getStringExtra("shopId");
        // A missing or empty shopId makes the page leave through onBack.
        if (TextUtils.isEmpty(shopId)) {
            onBack();
        }
    }

    public final void bindViews() {
        seatsInfoRecycler = $(R.id.rv_reservation_seats_info);
        contentView = $(R.id.ll_content);
        selectTimeView = $(R.id.tv_select_time);
        personCountView = $(R.id.tv_select_person_count);
        compartmentRoomLayout = $(R.id.ll_compartment_room);
        compartmentLeftNumView = $(R.id.tv_compartment_room_left_num);
        bookCompartmentCheckBox = $(R.id.cb_book_compartment_room);
        acceptLobbyLayout = $(R.id.rl_can_accept_lobby);
        acceptLobbyCheckBox = $(R.id.cb_is_accept_lobby);
        nameEdit = $(R.id.et_input_name);
        maleCheckBox = $(R.id.cb_male);
        femaleCheckBox = $(R.id.cb_female);
        phoneNumView = $(R.id.tv_customer_phone_num);
        submitButton = $(R.id.btn_submit_reservation);
        seatsAdapter = new ReservationSeatsAdapter(this, seatInfoList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // Seat types scroll horizontally, with a 25 dp white divider between the items.
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        seatsInfoRecycler.setLayoutManager(layoutManager);
        seatsInfoRecycler.addItemDecoration(VerticalDividerFactory.newInstance(this).createDividerByColorId(R.color.white, ScreenUtils.dp2px(this, 25.0f), false));
        seatsInfoRecycler.setAdapter(seatsAdapter);
    }

    public final void addSeatTypes() {
        seatInfoList.add(new BRReservationSeatsInfoModel("6", "2-4人", "小桌"));
        seatInfoList.add(new BRReservationSeatsInfoModel("12", "4-6人", "中桌"));
        seatInfoList.add(new BRReservationSeatsInfoModel("26", "6-12人", "大桌"));
        seatInfoList.add(new BRReservationSeatsInfoModel("2", "12-14人", "特大桌"));
    }

    @Override
    public void onSubmitReservationSuccess(BRReservationSubmitBackModel dataModel) {
        BRReservationSeatsDetailActivity.launch(this, dataModel.getOrderNo());
    }

    @Override
    public void showSeatsInfo(List<BRReservationSeatsInfoModel> dataList) {
        // The list is cleared and refilled rather than reassigned, so it stays the same instance
        // that was given to the adapter in bindViews.
        seatInfoList.clear();
        seatInfoList.addAll(dataList);
        seatsAdapter.notifyDataSetChanged();
        // A logged-in user's mobile number is shown after passing through
        // PublicMethod.getTransPhoneNum; otherwise the field is blanked.
        if(UserInfoModel.isLogin(this)) {
            phoneNumView.setText(PublicMethod.getTransPhoneNum(UserInfoModel.getUserMobile()));
        } else {
            phoneNumView.setText("");
        }
    }

    @Override
    public void showCompartmentRoomLeftNum(String leftNum) {
        // The compartment section shows only when leftNum parses to a number above zero, for
        // example "3" shows it and "0" or an empty value hides it.
        if (!TextUtils.isEmpty(leftNum) && Integer.valueOf(leftNum) > 0) {
            compartmentRoomLayout.setVisibility(View.VISIBLE);
            compartmentLeftNumView.setText(String.format(ResourceUtils.getString(this, R.string.br_compartment_room_left), leftNum));
        } else {
            compartmentRoomLayout.setVisibility(View.GONE);
        }
    }

    public int roomType = -1;

    public final void bindListeners() {
        bookCompartmentCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // roomType follows the lobby checkbox state while the compartment box is
                // checked. Unchecking it always gives ROOM_NOT_SELECTED.
                if (isChecked) {
                    // Setting a CompoundButton to the state it already has does not notify its
                    // listener again, so this call causes no recursion.
                    bookCompartmentCheckBox.setChecked(true);
                    acceptLobbyLayout.setVisibility(View.VISIBLE);
                    if (acceptLobbyCheckBox.isChecked()) {
                        roomType = ROOM_LOBBY_ACCEPTED;
                    } else {
                        roomType = ROOM_LOBBY_DECLINED;
                    }
                } else {
                    bookCompartmentCheckBox.setChecked(false);
                    acceptLobbyLayout.setVisibility(View.GONE);
                    roomType = ROOM_NOT_SELECTED;
                }
            }
        });

        // Male and female act as a pair where only one can be checked. Checking one unchecks the
        // other, and that uncheck runs the other box's listener, which finds the first box checked
        // and leaves genderType unchanged.
        maleCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    maleCheckBox.setChecked(true);
                    genderType = GENDER_MALE;
                    if (femaleCheckBox.isChecked()) {
                        femaleCheckBox.setChecked(false);
                    }
                } else {
                    maleCheckBox.setChecked(false);
                    // genderType returns to -1 only when neither box is checked.
                    if (!femaleCheckBox.isChecked()) {
                        genderType = -1;
                    }
                }
            }
        });

        femaleCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    femaleCheckBox.setChecked(true);
                    genderType = GENDER_FEMALE;
                    if (maleCheckBox.isChecked()) {
                        maleCheckBox.setChecked(false);
                    }
                } else {
                    femaleCheckBox.setChecked(false);
                    if (!maleCheckBox.isChecked()) {
                        genderType = -1;
                    }
                }
            }
        });

        acceptLobbyCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    acceptLobbyCheckBox.setChecked(true);
                } else {
                    acceptLobbyCheckBox.setChecked(false);
                }
                // roomType changes here only while the compartment box is checked; otherwise the
                // lobby choice stays in the checkbox and is read when the compartment box is
                // checked.
                if (bookCompartmentCheckBox.isChecked()) {
                    roomType = isChecked ? ROOM_LOBBY_ACCEPTED : ROOM_LOBBY_DECLINED;
                }
            }
        });
    }

    public int genderType = -1;

    public void onReservationSelectPersonCountClick(View v) {
        // The popup opens with the current count preselected, which is -1 before the first pick.
        new PersonCountPopup(this, personCountIndex, new PersonCountPopup.OnCountSelectedListener() {
            @Override
            public void onCountSelected(int num) {
                personCountIndex = num;
                personCountView.setText(String.valueOf(num));
            }
        }).show(v);
    }

    @Override
    public void onLoadSeatsInfoFail(String errorMsg) {
        // Shows the error view, whose retry path goes through onReload.
        showErrorView("", -1);
    }

    @Override
    public void loadDataEmpty() {
        showEmptyView("", -1);
    }

    @Override
    public void loadDataFail(String errorMsg) {
        ViewHelper.showMessage(this, errorMsg);
    }

    @Override
    public void loadDataSuccess(Object objData) {
        ViewHelper.showData(this, objData);
    }

    @Override
    public void onSubmitReservationFail(String msg) {
        ToastUtils.toast(this, msg);
    }

    @Override
    public String getPageId() {
        return "102204";
    }

    public void onReservationSelectTimeClick(final View v) {
        // The popup returns a day label for display and a time value for submission, and only the
        // time value is checked before submitting.
        new TimeSelectPopup(this, new TimeSelectPopup.TimeSelectListener() {
            @Override
            public void onTimeSelected(String day, String time) {
                selectedTimeText = day;
                selectedTime = time;
                selectTimeView.setText(selectedTimeText);
            }
        }).getPopup(contentView);
    }

    public void onAssignNumImmediatelyBtnClick(View view) {
        //统计
        EventTracker.onClickEvent(getApplicationContext(), "2100009", "id", shopId);

        // The checks run in order: name, gender, person count, then time. The first one that fails
        // shows its toast and stops, so at most one message appears per click.
        if (UserInfoModel.isLogin(this)) {
            // The phone number sent comes from UserInfoModel, not from the masked text in
            // phoneNumView.
            String customerPhoneNum = UserInfoModel.getUserMobile();
            String name = nameEdit.getText().toString().trim();
            if (TextUtils.isEmpty(name)) {
                ToastUtils.toast(this, R.string.br_reservation_input_name);
                return;
            }
            if (genderType == -1) {
                ToastUtils.toast(this, R.string.br_reservation_select_gender);
                return;
            }
            if(personCountIndex == -1) {
                ToastUtils.toast(this, R.string.br_please_select_person_count);
                return;
            }
            if (TextUtils.isEmpty(selectedTime)) {
                ToastUtils.toast(this, R.string.br_please_select_time_hint);
                return;
            }
            presenter.submitReservation(shopId, genderType, name, roomType, personCountIndex, customerPhoneNum, selectedTime);
        } else {
            // When the user is not logged in, the click only opens the login route; nothing is
            // submitted and the form keeps its input.
            ARouter.newInstance().build("/user/login").navigation();
        }
    }
}
