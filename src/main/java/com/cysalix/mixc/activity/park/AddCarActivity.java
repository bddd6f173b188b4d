/*
 * Collects a licence plate one character per cell through two on-screen key panels and submits it.
 * plateCells holds eight cells: cell 0 uses the head panel, the rest use the body panel, and the
 * eighth cell is optional. Tapping a cell, picking a key, clearing and confirming all route
 * through onTvClick, which refuses a cell while any earlier cell is empty, so characters are
 * entered left to right. After each edit the matching key is marked, and the confirm button is
 * enabled only when the first seven cells are filled. On success, the new car list is posted as a
 * CarListEvent.
 */
package com.cysalix.mixc.activity.park;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysalix.mixc.AddCarPresenter;
import com.cysalix.mixc.AddCarView;
import com.cysalix.mixc.CarListEvent;
import com.cysalix.mixc.R;
import com.cysalix.mixc.activity.BaseActivity;
import com.cysalix.mixc.model.CarModel;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AddCarActivity extends BaseActivity implements AddCarView {
    private TextView plateCell1;
    private TextView plateCell2;
    private TextView plateCell3;
    private TextView plateCell4;
    private TextView plateCell5;
    private TextView plateCell6;
    private TextView plateCell7;
    private TextView plateCell8;
    private TextView selectedBodyCell;
    private TextView confirmButton;
    /**
     * The code treats a cell's numeric tag as its index in this array; the eighth cell may start
     * with tag "+" and is retagged "7" when first opened.
     */
    private TextView[] plateCells = new TextView[8];
    private AddCarPresenter presenter;

    public static void startAddCar(Context context) {
        Intent intent = new Intent(context, AddCarActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_car;
    }
    private LinearLayout headInput;
    private LinearLayout bodyInput;
    private int colorNormal;
    private int colorSelected;

    @Override
    protected void initView() {
        colorNormal = ContextCompat.getColor(this, R.color.color_222222);
        colorSelected = ContextCompat.getColor(this, R.color.color_fe8a3d);
        mTitleBarLayout.setBottomDriverVisible(true);
        plateCells[0] = plateCell1 = (TextView) $(R.id.tv_no_1);
        plateCells[1] = plateCell2 = (TextView) $(R.id.tv_no_2);
        plateCells[2] = plateCell3 = (TextView) $(R.id.tv_no_3);
        plateCells[3] = plateCell4 = (TextView) $(R.id.tv_no_4);
        plateCells[4] = plateCell5 = (TextView) $(R.id.tv_no_5);
        plateCells[5] = plateCell6 = (TextView) $(R.id.tv_no_6);
        plateCells[6] = plateCell7 = (TextView) $(R.id.tv_no_7);
        plateCells[7] = plateCell8 = (TextView) $(R.id.tv_no_8);
        confirmButton = (TextView) $(R.id.tv_confirm);
        headInput = (LinearLayout) $(R.id.ll_head_input);
        bodyInput = (LinearLayout) $(R.id.ll_body_input);
        presenter = new AddCarPresenter(this);
        initTitleView(getString(R.string.park_add_car_title), true, false);
        // Simulates a tap on the first cell so entry starts with the head panel open.
        plateCells[0].performClick();
    }

    public void onTvClick(View view) {
        //判断是否前面一个为空，如果为空则不显示键盘
        String tag = (String) view.getTag();
        // A "+" tag requires all seven earlier cells to be filled; a numeric tag n requires cells
        // 0 to n-1, so tag "3" is refused while cell 1 is empty.
        if (tag.equals("+")) {
            for (int i = 0; i < 7; i++) {
                if (plateCells[i].getText().toString().equals("")) return;
            }
        } else {
            // Any tag other than "+" must be a decimal number here.
            int top = Integer.valueOf(tag);
            for (int i = 0; i < top; i++) {
                if (plateCells[i].getText().toString().equals("")) return;
            }
        }
        highlightCell((TextView) view);
        if (tag.equals("0")) {
            showHeadInput();
        } else if (tag.equals("+")) {
            plateCell8.setText("");
            view.setTag("7");
            view.performClick();
        } else {
            showBodyInput((TextView) view);
        }
    }

    public void onClear(View view) {
        switch (view.getId()) {
            case R.id.tv_head_clear:
                plateCell1.setText("");
                updateSelection(headInput, plateCell1);
                updateConfirmEnabled();
                break;
            case R.id.tv_body_clear:
                // Clearing an already empty cell acts as a backspace: selectPreviousCell moves the
                // selection to the previous cell, which the next line then clears; for tag 1 the
                // head cell is cleared and its panel reopened instead.
                if (selectedBodyCell.getText().toString().equals("")) {
                    int tag = Integer.valueOf((String) selectedBodyCell.getTag());
                    selectPreviousCell(tag);
                    selectedBodyCell.setText("");
                    updateSelection(bodyInput, selectedBodyCell);
                } else {
                    selectedBodyCell.setText("");
                    updateSelection(bodyInput, selectedBodyCell);
                }
                updateConfirmEnabled();
                break;
        }
    }

    public void onConfirm(View view) {
        switch (view.getId()) {
            case R.id.tv_head_confirm:
                highlightCell(null);
                headInput.setVisibility(View.GONE);
                // An empty head cell closes the panel without moving on.
                if (!plateCell1.getText().toString().equals("")) {
                    selectNextEmptyCell(0);
                }
                break;
            case R.id.tv_body_confirm:
                highlightCell(null);
                bodyInput.setVisibility(View.GONE);
                if (!selectedBodyCell.getText().toString().equals("")) {
                    // The scan for the next cell starts at this cell's index, so the first empty
                    // cell at or after it is opened.
                    int tag = Integer.valueOf((String) selectedBodyCell.getTag());
                    selectNextEmptyCell(tag);
                }
                break;
        }
    }

    public void onHeadSelect(View view) {
        if (headInput.getVisibility() == View.GONE) return;
        String newChar = ((TextView) view).getText().toString();
        plateCell1.setText(newChar);
        updateSelection(headInput, plateCell1);
        updateConfirmEnabled();
        selectNextEmptyCell(0);
    }

    public void onBodySelect(View view) {
        // Key taps are ignored while the body panel is hidden or before any body cell has been
        // picked.
        if (bodyInput.getVisibility() == View.GONE) return;
        if (selectedBodyCell == null) return;
        String newChar = ((TextView) view).getText().toString();
        selectedBodyCell.setText(newChar);
        updateSelection(bodyInput, selectedBodyCell);
        updateConfirmEnabled();
        // Advances automatically: after filling tag 3, the scan starts at index 3, which is now
        // filled, and opens the next empty cell.
        int tag = Integer.valueOf((String) selectedBodyCell.getTag());
        selectNextEmptyCell(tag);
    }

    /**
     * 选择所有具有相同数字/字母的选项
     *
     * @param tv 发生变化的view
     */
    private void updateSelection(ViewGroup view, TextView tv) {
        // Walks nested key rows recursively, selecting each key whose text equals the cell's text
        // and deselecting the rest.
        for (int i = 0; i < view.getChildCount(); i++) {
            View child = view.getChildAt(i);
            if (child instanceof TextView) {
                TextView tvChild = (TextView) child;
                if (tvChild.getText().toString().equals(tv.getText().toString())) {
                    tvChild.setSelected(true);
                } else {
                    tvChild.setSelected(false);
                }
            } else if (child instanceof ViewGroup) {
                updateSelection((ViewGroup) child, tv);
            }
        }
    }

    private void highlightCell(TextView tv) {
        // Resets every cell to unselected and the normal colour, then highlights only tv; passing
        // null clears all highlights.
        for (int i = 0; i < plateCells.length; i++) {
            plateCells[i].setSelected(false);
            plateCells[i].setTextColor(colorNormal);
        }
        if (tv != null) {
            tv.setSelected(true);
            tv.setTextColor(colorSelected);
        }
    }

    /**
     * 确认添加车牌号
     */
    public void onAddCarClick(View view) {
        // The dialog is dismissed in addCarSuc or addCarFaild.
        showProgressDialog(getString(R.string.park_adding_car_tip));
        String carNo = "";
        // Joins the first seven cells in order; for example, cells A, B, 1, 2, 3, 4, 5 give
        // "AB12345".
        for (int i = 0; i < plateCells.length - 1; i++) {
            carNo = carNo.concat(plateCells[i].getText().toString());
        }
        //拼接第八位车牌
        if (this.plateCell8.getTag().equals("7") && !plateCell8.getText().toString().equals("")) {
            carNo = carNo.concat(plateCell8.getText().toString());
        }
        presenter.addCar(carNo);
    }

    /**
     * 检测确认按钮是否可用
     */
    private void updateConfirmEnabled() {
        boolean isEnabled = true;
        // The eighth cell is left out of this check, so seven filled cells are enough.
        for (int i = 0; i < plateCells.length - 1; i++) {
            if (plateCells[i].getText().toString().equals(""))
                isEnabled = false;
        }
        confirmButton.setEnabled(isEnabled);
    }

    /**
     * 显示头部输入框
     */
    private void showHeadInput() {
        bodyInput.setVisibility(View.GONE);
        headInput.setVisibility(View.VISIBLE);
        updateSelection(headInput, plateCell1);
    }

    /**
     * 显示车牌其余位输入框
     */
    private void showBodyInput(TextView plateCell) {
        selectedBodyCell = plateCell;
        headInput.setVisibility(View.GONE);
        bodyInput.setVisibility(View.VISIBLE);
        updateSelection(bodyInput, selectedBodyCell);
    }

    /**
     * 选中因为没输入数字/字母而未被选中的第一个框
     *
     * @param current 当前从第几位开始
     */
    private void selectNextEmptyCell(int current) {
        // Opens the first empty cell at or after current and stops; if none is empty, nothing is
        // clicked here.
        for (int i = current; i < plateCells.length; i++) {
            //如果有空的，则直接点击
            if (plateCells[i].getText().toString().equals("")) {
                plateCells[i].performClick();
                break;
            }
        }
        //第7个选中，默认弹出第八个的键盘
        if (current == 6) {
            plateCells[7].performClick();
        }
    }

    /**
     * 选中前一个
     *
     * @param i 当前是第几个，从1开始
     */
    private void selectPreviousCell(int i) {
        // i is used as the index of the current cell, so i = 3 clicks plateCells[2]; for i of 1 or
        // less, the previous cell is the head cell, which is cleared and clicked to reopen the
        // head panel.
        if (i > 1) {
            plateCells[i - 1].performClick();
        } else {
            plateCell1.setText("");
            plateCell1.performClick();
        }
    }

    @Override
    public void addCarSuc(List<CarModel> cars) {
        hideProgressDialog();
        // Posts the list returned by the server so CarManagerActivity, which subscribes to
        // CarListEvent, redraws its rows without reloading.
        EventBus.getDefault().post(new CarListEvent(cars));
        showToast(R.string.park_add_car_suc_tip);
        onBack();
    }

    @Override
    public void addCarFaild(String errMsg) {
        hideProgressDialog();
        showToast(errMsg);
    }
}
