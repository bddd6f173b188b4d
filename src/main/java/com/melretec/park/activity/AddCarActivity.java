/*
 * Lets the user enter a licence plate one character per slot, across eight TextViews, then submits
 * the joined plate through AddCarPresenter. The first character uses a head keyboard and the other
 * characters use a body keyboard. The code reads each slot's tag as its index in string form, or
 * "+" for the optional eighth slot until that slot is opened, and a slot can be chosen only when
 * every slot before it is filled. Choosing a character fills the selected slot and moves to the
 * next empty one by simulating a tap, so the handlers drive one another through performClick. On
 * success the new car list is posted as a CarListEvent, and then the page closes.
 */
package com.melretec.park.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.cysalix.lib.utils.LogUtil;
import com.cysalix.mixc.AddCarView;
import com.cysalix.mixc.CarListEvent;
import org.greenrobot.eventbus.EventBus;
import com.cysalix.mixc.ViewHelper;
import com.melretec.basecommonlib.page.BaseActivity;
import com.melretec.park.R;
import com.melretec.park.model.CarModel;
import com.melretec.park.presenter.AddCarPresenter;

import java.util.List;

public class AddCarActivity extends BaseActivity implements AddCarView {

    /**
     * 首位为此字时，该字被移到车牌号末尾
     */
    public static final String SUFFIX_MARKER = "使";

    public static void start(Context context) {
        Intent intent = new Intent(context, AddCarActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onAddCarFail(String msg) {
        // Hides the progress dialog opened by onAddCarClick before the message is shown.
        hideProgressDialog();
        showToast(msg);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_car;
    }

    /**
     * 车牌号各位的输入框
     */
    public TextView[] noViews = new TextView[8];
    /**
     * Aliases for the entries of noViews, set together in initView; noView1 is the first slot and
     * noView8 is the optional eighth slot.
     */
    public TextView noView1, noView2, noView3, noView4, noView5, noView6, noView7, noView8;
    public LinearLayout headInputLayout, bodyInputLayout;
    public TextView confirmView1, confirmView2, confirmView3;
    /**
     * The slot that the body keyboard writes into. Only showBodyInput sets it, and it stays null
     * until then, which is why onBodySelect checks it.
     */
    public TextView selectedNoView;
    public int normalTextColor, selectedTextColor;
    public AddCarPresenter presenter;
    /**
     * Province prefix from the presenter. When it is non-empty it prefills the first slot, and
     * focus starts at the second slot.
     */
    public String carNoPrefix;

    @Override
    public void initView() {
        normalTextColor = ContextCompat.getColor(this, R.color.color_222222);
        selectedTextColor = ContextCompat.getColor(this, R.color.color_fe8a3d);

        setTitleDividerVisible(true);

        noViews[0] = noView1 = (TextView) $(R.id.tv_no_1);
        noViews[1] = noView2 = (TextView) $(R.id.tv_no_2);
        noViews[2] = noView3 = (TextView) $(R.id.tv_no_3);
        noViews[3] = noView4 = (TextView) $(R.id.tv_no_4);
        noViews[4] = noView5 = (TextView) $(R.id.tv_no_5);
        noViews[5] = noView6 = (TextView) $(R.id.tv_no_6);
        noViews[6] = noView7 = (TextView) $(R.id.tv_no_7);
        noViews[7] = noView8 = (TextView) $(R.id.tv_no_8);
        confirmView1 = (TextView) $(R.id.tv_confirm1);
        confirmView2 = (TextView) $(R.id.tv_confirm2);
        confirmView3 = (TextView) $(R.id.tv_confirm3);
        headInputLayout = (LinearLayout) $(R.id.ll_head_input);
        bodyInputLayout = (LinearLayout) $(R.id.ll_body_input);

        presenter = new AddCarPresenter(this);
        carNoPrefix = presenter.getParkProvincial(this);

        initTitleView(getString(R.string.park_add_car_title), true, false);

        // A tap on slot 0 opens the head keyboard; when a prefix exists, the tap goes to slot 1
        // and opens the body keyboard instead.
        if (TextUtils.isEmpty(carNoPrefix)) {
            noViews[0].performClick();
        } else {
            noViews[0].setText(carNoPrefix);
            noViews[1].performClick();
        }
    }

    @Override
    public void loadDataFail(String message) {
        ViewHelper.showMessage(this, message);
    }

    @Override
    public void loadDataSuccess(Object data) {
        ViewHelper.showData(this, data);
    }

    /**
     * 更新确认可点击状态
     */
    public final void updateConfirmEnabled() {
        boolean isEnabled = true;
        // Only the first seven slots are required and the eighth is optional, so the loop stops at
        // length - 1.
        for (int i = 0; i < noViews.length - 1; i++) {
            if (noViews[i].getText().toString().equals("")) {
                isEnabled = false;
            }
        }
        confirmView1.setEnabled(isEnabled);
        confirmView2.setEnabled(isEnabled);
        confirmView3.setEnabled(isEnabled);
    }

    /**
     * 选中与指定 textview 文字相同的视图，其余视图取消选中
     */
    public final void updateSelectedState(ViewGroup rootView, TextView includeView) {
        for (int i = 0; i < rootView.getChildCount(); i++) {
            View view = rootView.getChildAt(i);

            if (view instanceof TextView) {
                // Matching is by text, so a key is highlighted when it shows the slot's current
                // character. For an empty slot, only keys with empty text would match.
                if (((TextView) view).getText().toString().equals(includeView.getText().toString())) {
                    ((TextView) view).setSelected(true);
                } else {
                    ((TextView) view).setSelected(false);
                }
            } else if (view instanceof ViewGroup) {
                // Recurses into nested rows so that keys at any depth of the keyboard are reached.
                updateSelectedState((ViewGroup) view, includeView);
            }
        }
    }

    /**
     * 取消原来选中的选框，选中指定选框
     */
    public final void selectNo(TextView noView) {
        for (int i = 0; i < noViews.length; i++) {
            noViews[i].setSelected(false);
            noViews[i].setTextColor(normalTextColor);
        }
        // Passing null only clears the selection on every slot; onConfirm uses this when it closes
        // a keyboard.
        if (noView != null) {
            noView.setSelected(true);
            noView.setTextColor(selectedTextColor);
        }
    }

    /**
     * 点击车牌号某一位，选中并显示对应输入键盘
     */
    public void onTvClick(View view) {
        String tag = (String) view.getTag();

        // The "+" slot opens only after the first seven slots are filled. A numeric tag n needs
        // slots 0 to n-1 filled; for example, tag "3" needs slots 0, 1 and 2. If any of them is
        // empty, the tap is ignored.
        if (tag.equals("+")) {
            for (int i = 0; i < noViews.length - 1; i++) {
                if (noViews[i].getText().toString().equals("")) {
                    return;
                }
            }
        } else {
            for (int i = 0; i < Integer.valueOf(tag); i++) {
                if (noViews[i].getText().toString().equals("")) {
                    return;
                }
            }
        }

        selectNo((TextView) view);

        if (tag.equals("0")) {
            showHeadInput();
        } else if (tag.equals("+")) {
            // The eighth slot is cleared, retagged "7" and tapped again, so the second pass takes
            // the numeric branch. From then on the slot counts in onAddCarClick, and
            // selectedNoView never holds a "+" tag.
            noView8.setText("");
            view.setTag("7");
            view.performClick();
        } else {
            showBodyInput((TextView) view);
        }
    }

    /**
     * 首位汉字点击
     */
    public void onHeadSelect(View view) {
        // A key tap is ignored unless its keyboard is showing.
        if (headInputLayout.getVisibility() == View.GONE) {
            return;
        }

        String selectedCarNo = ((TextView) view).getText().toString();
        noView1.setText(selectedCarNo);
        updateSelectedState(headInputLayout, noView1);
        updateConfirmEnabled();
        // Searching from 0 reaches the first empty slot, and slot 0 has just been filled.
        selectFirstEmptyNo(0);
    }

    /**
     * 后续车牌号输入点击
     */
    public void onBodySelect(View view) {
        if (bodyInputLayout.getVisibility() == View.GONE) {
            return;
        }

        if (selectedNoView == null) {
            return;
        }

        String selectedCarNo = ((TextView) view).getText().toString();
        selectedNoView.setText(selectedCarNo);
        updateSelectedState(bodyInputLayout, selectedNoView);
        updateConfirmEnabled();
        // The search starts at the current slot's own index. That slot has just been filled, so
        // the tap goes to the first empty slot after it.
        selectFirstEmptyNo(Integer.valueOf((String) selectedNoView.getTag()));
    }

    /**
     * 选中第一个为空的 no
     */
    public final void selectFirstEmptyNo(int startIndex) {
        for (int i = startIndex; i < noViews.length; i++) {
            if (noViews[i].getText().toString().equals("")) {
                noViews[i].performClick();
                break;
            }
        }
        // Example: after slot 6 is filled, the loop taps slot 7 if it is empty, and this line taps
        // slot 7 again, so slot 7 can receive two taps.
        if (startIndex == 6) {
            noViews[7].performClick();
        }
    }

    /**
     * Moves back one slot; for example, no 3 taps slot 2. At no 1 the previous slot is the head
     * slot, so it is cleared and tapped to reopen the head keyboard.
     */
    public final void selectPreviousNo(int no) {
        if (no > 1) {
            noViews[no - 1].performClick();
        } else {
            noView1.setText("");
            noView1.performClick();
        }
    }

    public void onClear(View view) {
        int id = view.getId();
        if (id == R.id.tv_head_clear) {
            noView1.setText("");
            updateSelectedState(headInputLayout, noView1);
            updateConfirmEnabled();
        } else if (id == R.id.tv_body_clear) {
            // Backspace on an empty slot steps back. If the tap in selectPreviousNo moves the body
            // selection, selectedNoView then points at the earlier slot, so the next line clears
            // that slot's character.
            if (selectedNoView.getText().toString().equals("")) {
                selectPreviousNo(Integer.valueOf((String) selectedNoView.getTag()));
                selectedNoView.setText("");
                updateSelectedState(bodyInputLayout, selectedNoView);
            } else {
                selectedNoView.setText("");
                updateSelectedState(bodyInputLayout, selectedNoView);
            }
            updateConfirmEnabled();
        }
    }

    /**
     * 关闭输入窗
     */
    public void onConfirm(View view) {
        int id = view.getId();
        if (id == R.id.tv_head_confirm) {
            selectNo(null);
            headInputLayout.setVisibility(View.GONE);
            // Closing the keyboard with a filled slot taps the next empty slot. With an empty
            // slot, nothing is tapped and the keyboard stays closed.
            if (!noView1.getText().toString().equals("")) {
                selectFirstEmptyNo(0);
            }
        } else if (id == R.id.tv_body_confirm) {
            selectNo(null);
            bodyInputLayout.setVisibility(View.GONE);
            if (!selectedNoView.getText().toString().equals("")) {
                selectFirstEmptyNo(Integer.valueOf((String) selectedNoView.getTag()));
            }
        }
    }

    /**
     * Only one keyboard is visible at a time, and the head key that matches the first slot is
     * highlighted.
     */
    public final void showHeadInput() {
        bodyInputLayout.setVisibility(View.GONE);
        headInputLayout.setVisibility(View.VISIBLE);
        updateSelectedState(headInputLayout, noView1);
    }

    /**
     * 显示车牌号后续各位的输入键盘
     */
    public final void showBodyInput(TextView noView) {
        // Stored first so that onBodySelect and onClear act on this slot.
        selectedNoView = noView;
        headInputLayout.setVisibility(View.GONE);
        bodyInputLayout.setVisibility(View.VISIBLE);
        updateSelectedState(bodyInputLayout, selectedNoView);
    }

    public void onAddCarClick(View view) {
        showProgressDialog(getString(R.string.park_adding_car_tip));

        String carNo = "";
        // Example: slots "使","A","1","2","3","4","5" give "A12345使". The eighth slot is not read
        // in this branch.
        if (SUFFIX_MARKER.equals(noView1.getText().toString())) {

            for (int i = 1; i < noViews.length - 1; i++) {
                carNo = carNo.concat(noViews[i].getText().toString());
            }
            carNo = carNo.concat(SUFFIX_MARKER);
        } else {
            for (int i = 0; i < noViews.length - 1; i++) {
                carNo = carNo.concat(noViews[i].getText().toString());
            }
            // The eighth character counts only after the slot has been opened (tag "7") and
            // filled.
            if (noView8.getTag().equals("7") && !noView8.getText().toString().equals("")) {
                carNo = carNo.concat(noView8.getText().toString());
            }
        }

        LogUtil.e("carNo=" + carNo);

        presenter.addCar(carNo);
    }

    @Override
    public void onAddCarSuccess(List<CarModel> carModels) {
        hideProgressDialog();
        // Posting the returned list lets the CarListEvent subscriber in CarManagerActivity redraw
        // its rows without a new load.
        EventBus.getDefault().post(new CarListEvent(carModels));
        showToast(R.string.park_add_car_suc_tip);
        onBack();
    }
}
