/*
 * Collects a table reservation for a shop: party size, optional private-room request, lobby
 * fallback, guest name and gender. initView reads the shop id, binds views and wires the
 * checkboxes, then creates ReservationSeatsPresenter and asks it for reservation info. Through
 * ReservationSeatsView the presenter fills a horizontal list of seat categories and the phone
 * line, shows or hides the private-room row by the remaining-room count, and reports empty, error
 * and submit results. The checkbox listeners keep the genderType and compartmentRoomType codes in
 * step with the boxes. The submit click validates name, gender and party size in that order before
 * passing everything to the presenter.
 */
package com.cysalix.mixc.activity.bookedreservation;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysalix.lib.common.recyclerview.divider.VerticalDividerFactory;
import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.utils.ToastUtils;
import com.cysalix.lib.utils.UITools;
import com.cysalix.mixc.PersonCountPicker;
import com.cysalix.mixc.R;
import com.cysalix.mixc.ReservationSeatsAdapter;
import com.cysalix.mixc.ReservationSeatsPresenter;
import com.cysalix.mixc.activity.BaseActivity;
import com.cysalix.mixc.activity.bookedreservation.view.ReservationSeatsView;
import com.cysalix.mixc.model.BRReservationSeatsInfoModel;
import com.cysalix.mixc.model.BRReservationSubmitBackModel;
import com.cysalix.mixc.model.UserInfoModel;
import com.cysalix.mixc.utils.PublicMethod;

import java.util.ArrayList;
import java.util.List;

public class BRReservationSeatsActivity extends BaseActivity implements ReservationSeatsView{

    private RecyclerView seatsRecycler;
    private TextView selectTimeText, personCountText;
    private LinearLayout compartmentRoomLayout;
    private TextView compartmentRoomLeftText;
    private CheckBox bookCompartmentCheck, maleCheck, femaleCheck, acceptLobbyCheck;
    private RelativeLayout canAcceptLobbyLayout;
    private EditText nameInput;
    private TextView phoneText;
    private Button submitButton;

    private ReservationSeatsPresenter presenter;
    private String shopId;
    private String remark;
    private ReservationSeatsAdapter seatsAdapter;
    private List<BRReservationSeatsInfoModel> seatsInfoList = new ArrayList<>();

    /**
     * -1 marks "not chosen" for these three fields. Submit rejects -1 for selectedPersonCount and
     * genderType, but passes compartmentRoomType as it stands, so it stays -1 until the
     * compartment box is first toggled.
     */
    private int selectedPersonCount = -1;
    private int compartmentRoomType = -1;
    private int genderType = -1;
    /**
     * Gender codes written to genderType by the male and female listeners.
     */
    public static final int IS_MALE = 1;
    public static final int IS_FEMALE = 2;
    /**
     * Compartment codes: 1 when the room box is checked and lobby is not accepted, 3 when both
     * boxes are checked, 2 after the room box is unchecked.
     */
    public static final int NEED_COMPARTMENT_ROOM = 1;
    public static final int NEED_COMPARTMENT_ROOM_CAN_ACCEPT_LOBBY = 3;
    public static final int NOT_NEED_COMPARTMENT_ROOM = 2;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_br_reservation_seats;
    }

    @Override
    protected void initView() {
        initTitleView(ResourceUtils.getString(this, R.string.br_reservation), true, false);

        // Views must be bound before setCheckListeners attaches to them, and the presenter must
        // exist before loadSeatsInfo issues its request.
        readShopIdFromIntent();
        bindViews();
        setCheckListeners();
        initPresenter();
        loadSeatsInfo();
    }

    /**
     * Appends four fixed seat categories to seatsInfoList. Each takes three strings, the second a
     * party-size range such as "2-4人" and the third a table-size label.
     */
    private void initSeatsData(){
        seatsInfoList.add(new BRReservationSeatsInfoModel("6", "2-4人", "小桌"));
        seatsInfoList.add(new BRReservationSeatsInfoModel("12", "4-6人", "中桌"));
        seatsInfoList.add(new BRReservationSeatsInfoModel("26", "6-12人", "大桌"));
        seatsInfoList.add(new BRReservationSeatsInfoModel("2", "12-14人", "特大桌"));
    }

    /**
     * 加载餐桌信息
     */
    private void loadSeatsInfo(){
        presenter.loadReservationInfo(shopId);
    }

    /**
     * 初始化Presenter
     */
    private void initPresenter(){
        presenter = new ReservationSeatsPresenter(this);
    }

    /**
     * 获取Intent中的数据
     */
    private void readShopIdFromIntent(){
        // goToBRReservationSeatsActivity stores the id under this same "shopId" key; a null or
        // empty id calls onBack.
        shopId = getIntent().getStringExtra("shopId");
        if (TextUtils.isEmpty(shopId)){
            onBack();
        }
    }

    /**
     * 跳转
     */
    public static void goToBRReservationSeatsActivity(Context ctx, String shopId){
        Intent intent = new Intent(ctx, BRReservationSeatsActivity.class);
        intent.putExtra("shopId", shopId);
        ctx.startActivity(intent);
    }

    /**
     * 绑定控件
     */
    private void bindViews(){
        seatsRecycler = (RecyclerView) $(R.id.rv_reservation_seats_info);
        selectTimeText = (TextView) $(R.id.tv_select_time);
        personCountText = (TextView) $(R.id.tv_select_person_count);
        compartmentRoomLayout = (LinearLayout) $(R.id.ll_compartment_room);
        compartmentRoomLeftText = (TextView) $(R.id.tv_compartment_room_left_num);
        bookCompartmentCheck = (CheckBox) $(R.id.cb_book_compartment_room);
        canAcceptLobbyLayout = (RelativeLayout) $(R.id.rl_can_accept_lobby);
        acceptLobbyCheck = (CheckBox) $(R.id.cb_is_accept_lobby);
        nameInput = (EditText) $(R.id.et_input_name);
        maleCheck = (CheckBox) $(R.id.cb_male);
        femaleCheck = (CheckBox) $(R.id.cb_female);
        phoneText = (TextView) $(R.id.tv_customer_phone_num);
        submitButton = (Button) $(R.id.btn_submit_reservation);

        seatsAdapter = new ReservationSeatsAdapter(this, seatsInfoList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // A horizontal layout makes the seat categories scroll sideways. The vertical divider
        // factory then places a 25dp white gap between neighbouring items.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        seatsRecycler.setLayoutManager(layoutManager);
        seatsRecycler.addItemDecoration(VerticalDividerFactory.newInstance(this)
                .createDividerByColorId(R.color.white, UITools.dip2px(this, 25), false));
        seatsRecycler.setAdapter(seatsAdapter);
    }

    /**
     * 设置 checkBox 的相应事件
     */
    private void setCheckListeners(){
        // 设置预约包厢 选择框 的相应事件
        bookCompartmentCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // CompoundButton.setChecked with the state a box already has does not notify
                // listeners again, so the self setChecked calls in these listeners do not recurse.
                if (isChecked){
                    bookCompartmentCheck.setChecked(true);
                    // The accept-lobby row is visible only while a room is requested, and its
                    // current tick chooses between the codes. For example, lobby ticked and then
                    // the room box ticked gives 3; lobby unticked gives 1.
                    canAcceptLobbyLayout.setVisibility(View.VISIBLE);
                    if (acceptLobbyCheck.isChecked()){
                        compartmentRoomType = NEED_COMPARTMENT_ROOM_CAN_ACCEPT_LOBBY;
                    } else {
                        compartmentRoomType = NEED_COMPARTMENT_ROOM;
                    }
                } else {
                    bookCompartmentCheck.setChecked(false);
                    // Hiding the row leaves acceptLobbyCheck untouched, so re-checking the room
                    // box later gives 3 again if lobby is still ticked.
                    canAcceptLobbyLayout.setVisibility(View.GONE);
                    compartmentRoomType = NOT_NEED_COMPARTMENT_ROOM;
                }
            }
        });
        // 设置 性别-男-选择框 的相应事件
        maleCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    maleCheck.setChecked(true);
                    genderType = IS_MALE;
                    // Unchecking the other box fires its listener with false, which sees this box
                    // checked, so genderType keeps the value just set. Unchecking a box while the
                    // other is unchecked resets genderType to -1.
                    if (femaleCheck.isChecked()){
                        femaleCheck.setChecked(false);
                    }
                } else{
                    // Unchecking male keeps a gender only while female is checked; with neither
                    // box checked, genderType returns to -1.
                    maleCheck.setChecked(false);
                    if (!femaleCheck.isChecked()){
                        genderType = -1;
                    }
                }
            }
        });
        femaleCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Mirror of the male listener with code 2. Checking female while male is checked
                // unchecks male; male's listener then sees female checked and leaves genderType at
                // 2.
                if (isChecked){
                    femaleCheck.setChecked(true);
                    genderType = IS_FEMALE;
                    if (maleCheck.isChecked()){
                        maleCheck.setChecked(false);
                    }
                } else{
                    femaleCheck.setChecked(false);
                    if (!maleCheck.isChecked()){
                        genderType = -1;
                    }
                }
            }
        });
        acceptLobbyCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    acceptLobbyCheck.setChecked(true);
                } else{
                    acceptLobbyCheck.setChecked(false);
                }
                // 已选择预约包厢时，同步是否接受大厅
                if (bookCompartmentCheck.isChecked()){
                    // With the room box unchecked this step is skipped, so a code of 2 stays 2
                    // however the lobby box is toggled.
                    compartmentRoomType = isChecked ? NEED_COMPARTMENT_ROOM_CAN_ACCEPT_LOBBY : NEED_COMPARTMENT_ROOM;
                }
            }
        });
    }

    /**
     * 接受到 “选择时间” 的点击事件
     */
    public void onReservationSelectTimeClick(View view){
    }

    /**
     * 接受到 “选择人数” 的点击事件
     */
    public void onReservationSelectPersonCountClick(View view){
        // The picker opens on the current count (-1 before any choice) and is anchored to the
        // clicked view; its callback records the count and shows it.
        new PersonCountPicker(this, selectedPersonCount, new PersonCountPicker.CountSelectListener() {
            @Override
            public void onCountSelected(int count) {
                selectedPersonCount = count;
                personCountText.setText(String.valueOf(count));
            }
        }).show(view);
    }

    /**
     * 接受到 “立即预定” 的点击事件
     */
    public void onAssignNumImmediatelyBtnClick(View view){
        // 获取数据
        String phone = UserInfoModel.getUserInfoModelFromPrefs(this).getMobile();
        // The name is trimmed, so input of only spaces counts as empty. The checks then run name,
        // gender, party size, and the first failure shows its toast and returns without
        // submitting.
        String name = nameInput.getText().toString().trim();
        if (TextUtils.isEmpty(name)){ // 检查姓名
            ToastUtils.toast(this, R.string.br_reservation_input_name);
            return;
        }
        if (genderType == -1){ // 检查男女
            ToastUtils.toast(this, R.string.br_reservation_select_gender);
            return;
        }

        if(selectedPersonCount == -1){ // 检查选择的人数
            ToastUtils.toast(this, R.string.br_please_select_person_count);
            return;
        }

        // 提交数据
        presenter.submitReservationOrder(shopId, genderType, name, compartmentRoomType, selectedPersonCount, phone, remark);
    }


    /**
     * 加载订座信息成功
     */
    @Override
    public void loadSeatsInfoSuccess(List<BRReservationSeatsInfoModel> seats) {
        // Refilling the list the adapter was constructed with, rather than replacing it, lets
        // notifyDataSetChanged show the new categories.
        seatsInfoList.clear();
        seatsInfoList.addAll(seats);
        seatsAdapter.notifyDataSetChanged();
        // Logged-in users see the number from PublicMethod.getTransPhoneNum; otherwise the field
        // is blanked.
        if (UserInfoModel.isLogin(this)){
            phoneText.setText(PublicMethod.getTransPhoneNum(this));
        } else{
            phoneText.setText("");
        }
    }

    /**
     * 加载包房信息成功
     */
    @Override
    public void loadCompartmentRoomNumSuccess(String roomNum) {
        // The isEmpty test runs first, so Integer.valueOf is never given null or "". For example,
        // "3" shows the row with 3 formatted into br_compartment_room_left, while "0" or "-1"
        // hides it.
        if (TextUtils.isEmpty(roomNum) || Integer.valueOf(roomNum) <= 0){ // 包厢信息为空，或者包厢数不大于0
            compartmentRoomLayout.setVisibility(View.GONE);
        } else{
            compartmentRoomLayout.setVisibility(View.VISIBLE);
            compartmentRoomLeftText.setText(String.format(ResourceUtils.getString(this, R.string
                    .br_compartment_room_left), roomNum));
        }
    }

    /**
     * 提交订座订单成功
     */
    @Override
    public void submitReservationOrderSuccess(BRReservationSubmitBackModel orderBack) {
    }

    /**
     * 提交订座订单失败
     */
    @Override
    public void submitReservationOrderFails(String errorMsg) {
        // A failed submission only shows the presenter's message as a toast; all form values stay
        // as entered.
        ToastUtils.toast(this, errorMsg);
    }

    /**
     * 数据为空
     */
    @Override
    public void loadDataEmpty() {
        // loadSeatsInfo shows no loading view, so this only switches to the base class empty state
        // with a blank tip and -1 icon.
        showEmptyView("", -1);
    }

    /**
     * 加载数据出错
     */
    @Override
    public void loadDataError(String errorMsg) {
        // errorMsg is not displayed; the base error view gets a blank tip and -1 icon.
        showErrorView("", -1);
    }
}
