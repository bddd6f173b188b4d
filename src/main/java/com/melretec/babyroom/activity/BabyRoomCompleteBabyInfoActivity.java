/*
 * Dialog-style screen that collects a baby's name, gender and birthday and submits them through
 * BabyInfoCompletePresenter. initView binds the views, registers this screen as the birthday
 * wheel's listener and creates the presenter, so it must run before any click or wheel callback.
 * Gender taps recolor the two labels and set gender, and wheel callbacks store the birthday.
 * onComplete validates the name and then calls the presenter, which answers through showMessage on
 * failure or refreshView on success.
 */
package com.melretec.babyroom.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.cysalix.lib.view.pickerview.CustomWheelView;
import com.cysalix.mixc.BabyInfoCompleteView;
import com.cysalix.mixc.TextHelper;
import com.melretec.babyroom.R;
import com.melretec.babyroom.presenter.BabyInfoCompletePresenter;
import com.melretec.basecommonlib.page.BaseActivity;
import com.melretec.basecommonlib.view.DateWheelView;
import com.melretec.router.annotation.annotation.Router;

/**
 * 宝贝房开启弹窗
 */
@Router(path = "/babyroom/completeBabyInfo")
public class BabyRoomCompleteBabyInfoActivity extends BaseActivity
        implements CustomWheelView.CustomWheelSelectListener, BabyInfoCompleteView {

    /**
     * 生日选择器
     */
    public DateWheelView wheelBirthday;
    /**
     * 性别--男
     */
    public TextView genderManView;
    /**
     * 性别--女
     */
    public TextView genderWomanView;
    public EditText nameEdit;


    //选择的性别 M/F
    public String gender = "M";
    public static final String GENDER_MALE = "M";
    public static final String GENDER_FEMALE = "F";
    /**
     * 选中颜色
     */
    public int colorSelected = 0;
    /**
     * 非选中颜色
     */
    public int colorUnselected = 0;

    /**
     * 选择器选择的值
     */
    public String selectedBirthday;

    /**
     * 绑定宝宝信息的Presenter
     */
    public BabyInfoCompletePresenter presenter;

    @Override
    public int contentMode() {
        return 2;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_complete_baby_info;
    }

    @Override
    public void initView() {
        // Colors are resolved here rather than in field initializers because ContextCompat needs a
        // live context; both stay 0 until this runs.
        colorSelected = ContextCompat.getColor(this, R.color.color_333333);
        colorUnselected = ContextCompat.getColor(this, R.color.color_999999);
        setSwipeBackEnable(false);
        setDeFaultBg(R.color.color_66000000, 0);
        mStatusBar.setBackgroundResource(R.color.transparent);
        wheelBirthday = (DateWheelView) $(R.id.wheel_birthday);
        nameEdit = (EditText) $(R.id.et_name);
        genderManView = (TextView) $(R.id.tv_gender_man);
        genderWomanView = (TextView) $(R.id.tv_gender_woman);
        wheelBirthday.setVisibleItem(5);
        // From here on, each wheel change lands in onWheelSelectResult; until the wheel reports a
        // value, selectedBirthday stays null and would be submitted as null.
        wheelBirthday.setCustomWheelSelectListener(this);

        //初始化MVP中的presenter
        presenter = new BabyInfoCompletePresenter(this);
    }

    /**
     * 取消按钮点击事件
     *
     * @param view No.1
     */
    public void onCancel(View view) {
        finish();
    }

    /**
     * 男点击事件
     *
     * @param view No.2
     */
    public void onManClick(View view) {
        genderManView.setTextColor(colorSelected);
        genderWomanView.setTextColor(colorUnselected);
        gender = GENDER_MALE;
    }

    /**
     * 女点击事件
     *
     * @param view No.3
     */
    public void onWomanClick(View view) {
        genderManView.setTextColor(colorUnselected);
        genderWomanView.setTextColor(colorSelected);
        gender = GENDER_FEMALE;
    }

    /**
     * 完成点击事件
     *
     * @param view No.4
     */
    public void onComplete(View view) {
        // Surrounding spaces are trimmed before the checks, so a name made only of spaces counts
        // as empty.
        String name = nameEdit.getText().toString().trim();

        // The empty check runs before the symbol check, so each tap shows at most one toast, and
        // nothing is sent until both checks pass.
        if (TextUtils.isEmpty(name)) {
            showToast(R.string.baby_complete_info_failed_tip1);
        } else if (TextHelper.containsSymbol(name)) {
            showToast(R.string.baby_input_err_name_tip);
        } else {
            // The progress dialog opened here is closed by showMessage or refreshView, whichever
            // the presenter calls back.
            showProgressDialog("");
            presenter.saveBabyInfo(name, gender, selectedBirthday);
        }
    }

    /**
     * 选择器中选中的值
     *
     * @param result No.1 日期生日
     */
    @Override
    public void onWheelSelectResult(String result) {
        selectedBirthday = result;
    }

    @Override
    public void showMessage(String message) {
        hideProgressDialog();
        showToast(message);
    }

    @Override
    public void refreshView() {
        hideProgressDialog();
        // On success the screen confirms with a toast and closes itself.
        showToast(R.string.baby_complete_info_suc_tip);
        finish();
    }
}
