/*
 * Shows up to three of the user's cars as tappable plate numbers in a dialog at the top centre of
 * the screen, and reports the tapped car to a listener. The constructor inflates the layout and
 * wires one shared click handler to the three text views. setData then fills carList, shows only
 * as many rows and dividers as there are cars, and colours the current car's plate. A tap maps the
 * view's tag to an index into carList. So setData must run before clicks can deliver a car; with
 * an empty list, a tap only closes the dialog.
 */
package com.cysalix.mixc;

import android.app.Dialog;
import android.content.Context;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.melretec.park.R;
import com.melretec.park.model.CarModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择车辆的dialog
 */

public class CarSelectDialog extends Dialog {

    /**
     * Copy of the list last passed to setData; the click handler indexes into it by the tapped
     * view's tag.
     */
    private List<CarModel> carList = new ArrayList<>(3);
    private TextView carOneView;
    private TextView carTwoView;
    private TextView carThreeView;
    /**
     * The same three views as an array, so setData can fill them by index; its length of 3 caps
     * how many cars are shown.
     */
    private TextView[] carViews = new TextView[3];
    private View dividerOne;
    private View dividerTwo;
    private CarSelectListener selectListener;
    private int selectedColor;
    private int normalColor;

    public CarSelectDialog(@NonNull Context context) {
        super(context, R.style.dialog);
        initViews();
    }

    /**
     * Reads both highlight colours before the views are bound, because setData uses them for every
     * row.
     */
    private void initViews() {
        selectedColor = ContextCompat.getColor(getContext(), R.color.color_fe8a3d);
        normalColor = ContextCompat.getColor(getContext(), R.color.color_222222);

        setContentView(R.layout.layout_select_car_dialog);
        WindowManager.LayoutParams p = getWindow().getAttributes();  //获取对话框当前的参数值
        p.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
        p.width = WindowManager.LayoutParams.WRAP_CONTENT;
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(p);

        carOneView = (TextView) findViewById(R.id.tv_car1);
        carTwoView = (TextView) findViewById(R.id.tv_car2);
        carThreeView = (TextView) findViewById(R.id.tv_car3);
        carViews[0] = carOneView;
        carViews[1] = carTwoView;
        carViews[2] = carThreeView;
        dividerOne = findViewById(R.id.divider1);
        dividerTwo = findViewById(R.id.divider2);
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag is parsed as an integer index into carList. The size check skips the
                // listener when that row has no car, for example tag "2" with only two cars. The
                // dialog is dismissed either way.
                int postion = Integer.valueOf((String) v.getTag());
                if (selectListener != null && postion < carList.size()) {
                    selectListener.onCarSelected(carList.get(postion));
                }
                dismiss();
            }
        };
        carOneView.setOnClickListener(clickListener);
        carTwoView.setOnClickListener(clickListener);
        carThreeView.setOnClickListener(clickListener);
    }

    /**
     * Replaces carList, so earlier cars are not kept; a null list leaves it empty. Only sizes 1 to
     * 3 match a case. For 0 or more than 3, every row and divider keeps the visibility it had
     * before. Example: with 2 cars, divider one is shown, divider two is hidden, and the third row
     * is hidden.
     */
    public void setData(List<CarModel> carModels, CarModel currentCar) {
        carList.clear();
        if (carModels != null) {
            carList.addAll(carModels);
        }
        switch (carList.size()) {
            case 1:
                dividerOne.setVisibility(View.GONE);
                dividerTwo.setVisibility(View.GONE);
                carOneView.setVisibility(View.VISIBLE);
                carTwoView.setVisibility(View.GONE);
                carThreeView.setVisibility(View.GONE);
                break;
            case 2:
                dividerOne.setVisibility(View.VISIBLE);
                dividerTwo.setVisibility(View.GONE);
                carOneView.setVisibility(View.VISIBLE);
                carTwoView.setVisibility(View.VISIBLE);
                carThreeView.setVisibility(View.GONE);
                break;
            case 3:
                dividerOne.setVisibility(View.VISIBLE);
                dividerTwo.setVisibility(View.VISIBLE);
                carOneView.setVisibility(View.VISIBLE);
                carTwoView.setVisibility(View.VISIBLE);
                carThreeView.setVisibility(View.VISIBLE);
                break;
        }
        // Fills at most three rows. A row is orange when its car equals currentCar by
        // CarModel.equals; otherwise it is reset to the normal colour, so old highlights do not
        // carry over between calls.
        for (int i = 0; i < carList.size() && i < carViews.length; i++) {
            CarModel carModel = carList.get(i);
            carViews[i].setText(carList.get(i).getCarNo());
            if (carModel.equals(currentCar)) {
                carViews[i].setTextColor(selectedColor);
            } else {
                carViews[i].setTextColor(normalColor);
            }
        }
    }

    public void setListener(CarSelectListener listener) {
        selectListener = listener;
    }

    public interface CarSelectListener {
        void onCarSelected(CarModel model);
    }
}
