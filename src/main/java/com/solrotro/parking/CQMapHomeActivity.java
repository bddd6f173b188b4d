/*
 * Drives a parking screen for a single fixed building: it shows the building's total free spaces,
 * a four-column grid of business categories, and an eight-box plate entry that searches for a
 * parked car. The plate boxes are chained by focus, touch and text listeners so that typing moves
 * focus forward, deleting moves it back, and each focused box gets a fresh on-screen keyboard
 * helper. Network replies update views, open a result list or show a dialog, so init must have
 * assigned the views before any of them arrive. A broadcast carrying a floor triggers a per-floor
 * space status request, and the result is broadcast back under a different action.
 */
package com.solrotro.parking;

import android.Manifest;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cysalix.mixc.BusinessClassAdapter;
import com.cysalix.mixc.OnBusinessClickListener;
import com.cysalix.mixc.Response;
import com.cysalix.mixc.HttpUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.request.PostRequest;
import com.veltara.mapkit.MapKitCQHomeActivity;
import com.veltara.mapkit.model.PoiArray;
import com.jalbemex.common.model.NewBuinessClass;
import com.jalbemex.common.model.POI;
import com.jalbemex.core.model.RMNewBusinessClasses;
import com.jalbemex.net.RMNewBusinessClassesUtil;
import com.jalbemex.net.ifs.OnNewBusinessClassesFetchedListener;
import com.solrotro.parking.callback.DialogCallback;
import com.solrotro.parking.callback.StringDialogCallback;
import com.solrotro.parking.entity.ComplexResponse;
import com.solrotro.parking.entity.FloorBean;
import com.solrotro.parking.entity.ParkingLotBean;
import com.solrotro.parking.entity.ParkingStatusBean;
import com.solrotro.parking.entity.SearchCarBean;
import com.solrotro.parking.utils.SingleKeyboardUtil;
import com.solrotro.parking.views.RTMapTitleLayout;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles its own button clicks through onClick, which dispatches on view id, while the plate
 * boxes and the grid use anonymous listeners set up in init.
 */
public class CQMapHomeActivity extends AppCompatActivity implements View.OnClickListener {
    public static int KEYBOARD_CH_TYPE = 0; // 中文键盘
    public static int KEYBOARD_EN_TYPE = 1; // 英文键盘
    private static final int REQUEST_PERMISSION_CODE = 995;
    /**
     * Starts true and becomes false only when every visible plate box holds text; the watchers of
     * boxes 1 to 7 recompute it on each edit, while box 8's watcher leaves it alone.
     */
    private Boolean isNull = true;
    private RecyclerView rv_all;
    private BusinessClassAdapter mSearchAdapter;
    private TextView tvParkingNum;
    private ImageButton btnAddNum;
    private Button btn_search;
    private RelativeLayout layout_keyboard_view; // 键盘布局
    private ImageView banner;
    /**
     * Box 1 holds the province character and is preset to "渝"; boxes 2 to 7 take one character
     * each, and box 8 stays hidden until the add button reveals it for an eight-character plate.
     */
    private EditText edPlateNum1, edPlateNum2, edPlateNum3, edPlateNum4;
    private EditText edPlateNum5, edPlateNum6, edPlateNum7, edPlateNum8;
    private TextView btn_close_keyboard;
    private LinearLayout ll_map_search_car;
    private MyBroadCastReceiver receiver;
    private IntentFilter intentFilter;
    /**
     * Replaced by a new instance whenever any box gains focus or is touched, so it always refers
     * to the helper for the most recently focused box; it stays null until the first such event.
     */
    private SingleKeyboardUtil keyboardUtil = null;
    private static SharedPreferences sp;
    /**
     * Sent to the map screen and to the category fetch; no code in this class reassigns it.
     */
    private String floor = "B2";
    private List<FloorBean> list = new ArrayList<>();

    /**
     * Owned by this activity and refilled in place by getSearchData, then handed to the adapter,
     * so the adapter sees the same list object after each refresh.
     */
    private List<NewBuinessClass> mGongList = new ArrayList<>();

    /**
     * Posts the building id as JSON and, on a 200 reply, adds up surplusNum over every lot and
     * shows the total; for lots with 12, 0 and 5 free spaces the label reads "17". Any other code
     * leaves the label unchanged.
     */
    private void getData() {
        Map<String, Object> map = new HashMap<>();
        map.put("buildId", "861400010050300005");
        JSONObject jsonObject = new JSONObject(map);
        PostRequest<ComplexResponse<List<ParkingLotBean>>> postR =
                HttpUtil.post("https://locateapi.example/v1/park/getLeftPark").upJson(jsonObject.toString());
        postR.execute(new DialogCallback<ComplexResponse<List<ParkingLotBean>>>(this) {

            @Override
            public void onSuccess(Response<ComplexResponse<List<ParkingLotBean>>> response) {
                ComplexResponse<List<ParkingLotBean>> listComplexResponse = response.getBody();
                // A reply whose code is not 200 is ignored, so the label keeps whatever text it
                // had before the request.
                if (listComplexResponse.code == 200) {
                    int leftCarSum = 0;
                    // A reply with an empty data list gives a sum of 0, so the label shows "0"
                    // rather than staying blank.
                    for (ParkingLotBean lotBean : listComplexResponse.data) {
                        int i = lotBean.getSurplusNum();
                        leftCarSum += i;
                    }
                    tvParkingNum.setText(String.valueOf(leftCarSum));
                }
            }
        });
    }

    /**
     * Binds every view and wires all listeners; onCreate calls it after the two network requests
     * start, and their callbacks depend on the fields it assigns here.
     */
    private void init() {
        RTMapTitleLayout toolBar = findViewById(R.id.home_title_layout);
        toolBar.setTitle("停车寻车");
        banner = findViewById(R.id.banner);
        tvParkingNum = findViewById(R.id.tv_parking_num);
        btn_search = findViewById(R.id.btn_search);
        layout_keyboard_view = findViewById(R.id.layout_keyboard_view);
        btn_close_keyboard = findViewById(R.id.btn_close_keyboard);
        edPlateNum1 = findViewById(R.id.ed_plateNum1);
        edPlateNum2 = findViewById(R.id.ed_plateNum2);
        edPlateNum3 = findViewById(R.id.ed_plateNum3);
        edPlateNum4 = findViewById(R.id.ed_plateNum4);
        edPlateNum5 = findViewById(R.id.ed_plateNum5);
        edPlateNum6 = findViewById(R.id.ed_plateNum6);
        edPlateNum7 = findViewById(R.id.ed_plateNum7);
        edPlateNum8 = findViewById(R.id.ed_plateNum8);
        btnAddNum = findViewById(R.id.btn_add_num);
        ll_map_search_car = findViewById(R.id.ll_map_search_car);
        ll_map_search_car.setOnClickListener(this);

        rv_all = findViewById(R.id.rv_all);
        mSearchAdapter = new BusinessClassAdapter(this);
        // Lays the category items out four to a row.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        rv_all.setLayoutManager(layoutManager);
        rv_all.setAdapter(mSearchAdapter);
        mSearchAdapter.setOnBusinessClickListener(new OnBusinessClickListener() {
            @Override
            public void onclick(NewBuinessClass nbc) {
                // A category with no POIs cannot be shown on the map, so only a non-null,
                // non-empty list opens the map screen; otherwise a short "暂无数据" toast appears and
                // nothing opens.
                List<POI> tmplist = nbc.getPoiList();
                if (tmplist != null && tmplist.size() > 0) {
                    Intent intent = new Intent(CQMapHomeActivity.this, MapKitCQHomeActivity.class);
                    intent.putExtra("buildingId", "861400010050300005");
                    intent.putExtra("floor", floor);
                    // The POI list is wrapped in PoiArray so it can travel as a single intent
                    // extra together with the building id, floor and category name.
                    intent.putExtra("pois", new PoiArray(tmplist));
                    intent.putExtra("name", nbc.getName());
                    startActivity(intent);
                } else {
                    Toast.makeText(CQMapHomeActivity.this, "暂无数据", Toast.LENGTH_SHORT).show();
                }
            }
        });

        btn_search.setOnClickListener(this);
        btnAddNum.setOnClickListener(this);
        btn_close_keyboard.setOnClickListener(this);

        // The prefix is set before box 1's text watcher is attached, so this first fill does not
        // jump focus to box 2 when the screen opens.
        edPlateNum1.setText("渝");

        // Box 1 uses the Chinese keyboard type, because the plate's first character is a province
        // character, while boxes 2 to 8 all use the English type.
        edPlateNum1.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    keyboardUtil =
                            new SingleKeyboardUtil(CQMapHomeActivity.this, edPlateNum1, KEYBOARD_CH_TYPE);
                    keyboardUtil.hideSoftInputMethod();
                    layout_keyboard_view.setVisibility(View.VISIBLE);
                    keyboardUtil.showKeyboard();
                }
            }
        });

        // The touch handler repeats the focus handler's work so that tapping a box that already
        // has focus still reopens the keyboard, since no focus change fires in that case.
        edPlateNum1.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                keyboardUtil = new SingleKeyboardUtil(CQMapHomeActivity.this, edPlateNum1, KEYBOARD_CH_TYPE);
                layout_keyboard_view.setVisibility(View.VISIBLE);
                keyboardUtil.hideSoftInputMethod();
                keyboardUtil.showKeyboard();

                // Returning false lets the EditText go on handling the touch itself, so it still
                // takes focus and places its cursor.
                return false;
            }
        });

        edPlateNum1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The number of boxes that must be filled depends on whether box 8 is shown: with
                // it visible all eight need text, otherwise boxes 1 to 7 are enough.
                if (edPlateNum8.getVisibility() == View.VISIBLE) {
                    if (edPlateNum1.getText().length() > 0
                            && edPlateNum2.getText().length() > 0
                            && edPlateNum3.getText().length() > 0
                            && edPlateNum4.getText().length() > 0
                            && edPlateNum5.getText().length() > 0
                            && edPlateNum6.getText().length() > 0
                            && edPlateNum7.getText().length() > 0
                            && edPlateNum8.getText().length() > 0) {

                        isNull = false;
                    } else {
                        isNull = true;
                    }
                } else {
                    if (edPlateNum1.getText().length() > 0
                            && edPlateNum2.getText().length() > 0
                            && edPlateNum3.getText().length() > 0
                            && edPlateNum4.getText().length() > 0
                            && edPlateNum5.getText().length() > 0
                            && edPlateNum6.getText().length() > 0
                            && edPlateNum7.getText().length() > 0) {
                        isNull = false;
                    } else {
                        isNull = true;
                    }
                }
                // count is the number of characters just inserted, so 1 means a single character
                // was typed and focus moves on to box 2; box 1 has no backward branch because no
                // box comes before it.
                if (count == 1) {
                    edPlateNum2.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        edPlateNum2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    keyboardUtil =
                            new SingleKeyboardUtil(CQMapHomeActivity.this, edPlateNum2, KEYBOARD_EN_TYPE);
                    layout_keyboard_view.setVisibility(View.VISIBLE);
                    keyboardUtil.hideSoftInputMethod();
                    keyboardUtil.showKeyboard();
                }
            }
        });

        edPlateNum2.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                keyboardUtil = new SingleKeyboardUtil(CQMapHomeActivity.this, edPlateNum2, KEYBOARD_EN_TYPE);
                layout_keyboard_view.setVisibility(View.VISIBLE);
                keyboardUtil.hideSoftInputMethod();
                keyboardUtil.showKeyboard();
                return false;
            }
        });

        edPlateNum2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (edPlateNum8.getVisibility() == View.VISIBLE) {
                    if (edPlateNum1.getText().length() > 0
                            && edPlateNum2.getText().length() > 0
                            && edPlateNum3.getText().length() > 0
                            && edPlateNum4.getText().length() > 0
                            && edPlateNum5.getText().length() > 0
                            && edPlateNum6.getText().length() > 0
                            && edPlateNum7.getText().length() > 0
                            && edPlateNum8.getText().length() > 0) {

                        isNull = false;
                    } else {
                        isNull = true;
                    }
                } else {
                    if (edPlateNum1.getText().length() > 0
                            && edPlateNum2.getText().length() > 0
                            && edPlateNum3.getText().length() > 0
                            && edPlateNum4.getText().length() > 0
                            && edPlateNum5.getText().length() > 0
                            && edPlateNum6.getText().length() > 0
                            && edPlateNum7.getText().length() > 0) {
                        isNull = false;
                    } else {
                        isNull = true;
                    }
                }
                //删除
                if (count == 0) {
                    // count 0 means the edit inserted nothing, which is a deletion; focus returns
                    // to box 1 with the cursor placed after its text, so the next delete removes
                    // box 1's character.
                    edPlateNum1.requestFocus();
                    edPlateNum1.setSelection(edPlateNum1.getText().length());
                    // A deletion in box 2 always leaves the plate incomplete, so isNull is forced
                    // back to true whatever the check above decided.
                    isNull = true;
                } else if (count == 1) {
                    edPlateNum3.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        edPlateNum3.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    keyboardUtil =
                            new SingleKeyboardUtil(CQMapHomeActivity.this, edPlateNum3, KEYBOARD_EN_TYPE);
                    layout_keyboard_view.setVisibility(View.VISIBLE);
                    keyboardUtil.hideSoftInputMethod();
                    keyboardUtil.showKeyboard();
                }
            }
        });

        edPlateNum3.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                keyboardUtil = new SingleKeyboardUtil(CQMapHomeActivity.this, edPlateNum3, KEYBOARD_EN_TYPE);
                layout_keyboard_view.setVisibility(View.VISIBLE);
                keyboardUtil.hideSoftInputMethod();
                keyboardUtil.showKeyboard();
                return false;
            }
        });

        edPlateNum3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (edPlateNum8.getVisibility() == View.VISIBLE) {
                    if (edPlateNum1.getText().length() > 0
                            && edPlateNum2.getText().length() > 0
                            && edPlateNum3.getText().length() > 0
                            && edPlateNum4.getText().length() > 0
                            && edPlateNum5.getText().length() > 0
                            && edPlateNum6.getText().length() > 0
                            && edPlateNum7.getText().length() > 0
                            && edPlateNum8.getText().length() > 0) {

                        isNull = false;
                    } else {
                        isNull = true;
                    }
                } else {
                    if (edPlateNum1.getText().length() > 0
                            && edPlateNum2.getText().length() > 0
                            && edPlateNum3.getText().length() > 0
                            && edPlateNum4.getText().length() > 0
                            && edPlateNum5.getText().length() > 0
                            && edPlateNum6.getText().length() > 0
                            && edPlateNum7.getText().length() > 0) {
                        isNull = false;
                    } else {
                        isNull = true;
                    }
                }
                //删除
                if (count == 0) {
                    // Same backward step as box 2: emptying box 3 sends focus to box 2 with the
                    // cursor at its end.
                    edPlateNum2.requestFocus();
                    edPlateNum2.setSelection(edPlateNum2.getText().length());
                } else if (count == 1) {
                    // Typing one character in box 3 moves focus to box 4, and its focus handler
                    // then builds the keyboard for that box.
                    edPlateNum4.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        edPlateNum4.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    keyboardUtil =
                            new SingleKeyboardUtil(CQMapHomeActivity.this, edPlateNum4, KEYBOARD_EN_TYPE);
                    layout_keyboard_view.setVisibility(View.VISIBLE);
                    keyboardUtil.hideSoftInputMethod();
                    keyboardUtil.showKeyboard();
                }
            }
        });

        edPlateNum4.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                keyboardUtil = new SingleKeyboardUtil(CQMapHomeActivity.this, edPlateNum4, KEYBOARD_EN_TYPE);
                layout_keyboard_view.setVisibility(View.VISIBLE);
                keyboardUtil.hideSoftInputMethod();
                keyboardUtil.showKeyboard();
                return false;
            }
        });

        edPlateNum4.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (edPlateNum8.getVisibility() == View.VISIBLE) {
                    if (edPlateNum1.getText().length() > 0
                            && edPlateNum2.getText().length() > 0
                            && edPlateNum3.getText().length() > 0
                            && edPlateNum4.getText().length() > 0
                            && edPlateNum5.getText().length() > 0
                            && edPlateNum6.getText().length() > 0
                            && edPlateNum7.getText().length() > 0
                            && edPlateNum8.getText().length() > 0) {

                        isNull = false;
                    } else {
                        isNull = true;
                    }
                } else {
                    if (edPlateNum1.getText().length() > 0
                            && edPlateNum2.getText().length() > 0
                            && edPlateNum3.getText().length() > 0
                            && edPlateNum4.getText().length() > 0
                            && edPlateNum5.getText().length() > 0
                            && edPlateNum6.getText().length() > 0
                            && edPlateNum7.getText().length() > 0) {
                        isNull = false;
                    } else {
                        isNull = true;
                    }
                }
                //删除
                if (count == 0) {
                    // Emptying box 4 moves focus back to box 3, keeping deletions flowing right to
                    // left across the boxes.
                    edPlateNum3.requestFocus();
                    edPlateNum3.setSelection(edPlateNum3.getText().length());
                } else if (count == 1) {
                    // One typed character sends focus forward to box 5.
                    edPlateNum5.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        edPlateNum5.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    keyboardUtil =
                            new SingleKeyboardUtil(CQMapHomeActivity.this, edPlateNum5, KEYBOARD_EN_TYPE);
                    layout_keyboard_view.setVisibility(View.VISIBLE);
                    keyboardUtil.hideSoftInputMethod();
                    keyboardUtil.showKeyboard();
                }
            }
        });

        edPlateNum5.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                keyboardUtil = new SingleKeyboardUtil(CQMapHomeActivity.this, edPlateNum5, KEYBOARD_EN_TYPE);
                layout_keyboard_view.setVisibility(View.VISIBLE);
                keyboardUtil.hideSoftInputMethod();
                keyboardUtil.showKeyboard();
                return false;
            }
        });

        edPlateNum5.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (edPlateNum8.getVisibility() == View.VISIBLE) {
                    if (edPlateNum1.getText().length() > 0
                            && edPlateNum2.getText().length() > 0
                            && edPlateNum3.getText().length() > 0
                            && edPlateNum4.getText().length() > 0
                            && edPlateNum5.getText().length() > 0
                            && edPlateNum6.getText().length() > 0
                            && edPlateNum7.getText().length() > 0
                            && edPlateNum8.getText().length() > 0) {

                        isNull = false;
                    } else {
                        isNull = true;
                    }
                } else {
                    if (edPlateNum1.getText().length() > 0
                            && edPlateNum2.getText().length() > 0
                            && edPlateNum3.getText().length() > 0
                            && edPlateNum4.getText().length() > 0
                            && edPlateNum5.getText().length() > 0
                            && edPlateNum6.getText().length() > 0
                            && edPlateNum7.getText().length() > 0) {
                        isNull = false;
                    } else {
                        isNull = true;
                    }
                }
                //删除
                if (count == 0) {
                    // Emptying box 5 steps focus back to box 4 with the cursor after its text.
                    edPlateNum4.requestFocus();
                    edPlateNum4.setSelection(edPlateNum4.getText().length());
                } else if (count == 1) {
                    // One typed character sends focus forward to box 6.
                    edPlateNum6.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        edPlateNum6.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    keyboardUtil =
                            new SingleKeyboardUtil(CQMapHomeActivity.this, edPlateNum6, KEYBOARD_EN_TYPE);
                    layout_keyboard_view.setVisibility(View.VISIBLE);
                    keyboardUtil.hideSoftInputMethod();
                    keyboardUtil.showKeyboard();
                }
            }
        });

        edPlateNum6.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                keyboardUtil = new SingleKeyboardUtil(CQMapHomeActivity.this, edPlateNum6, KEYBOARD_EN_TYPE);
                layout_keyboard_view.setVisibility(View.VISIBLE);
                keyboardUtil.hideSoftInputMethod();
                keyboardUtil.showKeyboard();
                return false;
            }
        });

        edPlateNum6.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (edPlateNum8.getVisibility() == View.VISIBLE) {
                    if (edPlateNum1.getText().length() > 0
                            && edPlateNum2.getText().length() > 0
                            && edPlateNum3.getText().length() > 0
                            && edPlateNum4.getText().length() > 0
                            && edPlateNum5.getText().length() > 0
                            && edPlateNum6.getText().length() > 0
                            && edPlateNum7.getText().length() > 0
                            && edPlateNum8.getText().length() > 0) {

                        isNull = false;
                    } else {
                        isNull = true;
                    }
                } else {
                    if (edPlateNum1.getText().length() > 0
                            && edPlateNum2.getText().length() > 0
                            && edPlateNum3.getText().length() > 0
                            && edPlateNum4.getText().length() > 0
                            && edPlateNum5.getText().length() > 0
                            && edPlateNum6.getText().length() > 0
                            && edPlateNum7.getText().length() > 0) {

                        isNull = false;
                    } else {
                        isNull = true;
                    }
                }
                //删除
                if (count == 0) {
                    // Emptying box 6 steps focus back to box 5.
                    edPlateNum5.requestFocus();
                    edPlateNum5.setSelection(edPlateNum5.getText().length());
                } else if (count == 1) {
                    // One typed character sends focus forward to box 7.
                    edPlateNum7.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        edPlateNum7.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    keyboardUtil =
                            new SingleKeyboardUtil(CQMapHomeActivity.this, edPlateNum7, KEYBOARD_EN_TYPE);
                    layout_keyboard_view.setVisibility(View.VISIBLE);
                    keyboardUtil.hideSoftInputMethod();
                    keyboardUtil.showKeyboard();
                }
            }
        });

        edPlateNum7.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                keyboardUtil = new SingleKeyboardUtil(CQMapHomeActivity.this, edPlateNum7, KEYBOARD_EN_TYPE);
                layout_keyboard_view.setVisibility(View.VISIBLE);
                keyboardUtil.hideSoftInputMethod();
                keyboardUtil.showKeyboard();
                return false;
            }
        });

        edPlateNum7.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (edPlateNum8.getVisibility() == View.VISIBLE) {
                    if (edPlateNum1.getText().length() > 0
                            && edPlateNum2.getText().length() > 0
                            && edPlateNum3.getText().length() > 0
                            && edPlateNum4.getText().length() > 0
                            && edPlateNum5.getText().length() > 0
                            && edPlateNum6.getText().length() > 0
                            && edPlateNum7.getText().length() > 0
                            && edPlateNum8.getText().length() > 0) {

                        isNull = false;
                    } else {
                        isNull = true;
                    }
                } else {
                    if (edPlateNum1.getText().length() > 0
                            && edPlateNum2.getText().length() > 0
                            && edPlateNum3.getText().length() > 0
                            && edPlateNum4.getText().length() > 0
                            && edPlateNum5.getText().length() > 0
                            && edPlateNum6.getText().length() > 0
                            && edPlateNum7.getText().length() > 0) {

                        isNull = false;
                    } else {
                        isNull = true;
                    }
                }
                //删除
                if (count == 0) {
                    // Emptying box 7 steps focus back to box 6 with the cursor after its text.
                    edPlateNum6.requestFocus();
                    edPlateNum6.setSelection(edPlateNum6.getText().length());
                } else if (count == 1) {
                    // Box 7 ends a seven-character plate, so input continues into box 8 only when
                    // box 8 is shown.
                    if (edPlateNum8.getVisibility() == View.VISIBLE) {
                        edPlateNum8.requestFocus();
                    } else {
                        // Without box 8 the plate is complete: focus is cleared and both the
                        // keyboard container and the keyboard are hidden, ready for the search
                        // button.
                        edPlateNum7.clearFocus();
                        layout_keyboard_view.setVisibility(View.GONE);
                        keyboardUtil.hideKeyboard();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        edPlateNum8.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    keyboardUtil =
                            new SingleKeyboardUtil(CQMapHomeActivity.this, edPlateNum8, KEYBOARD_EN_TYPE);
                    layout_keyboard_view.setVisibility(View.VISIBLE);
                    keyboardUtil.hideSoftInputMethod();
                    keyboardUtil.showKeyboard();
                } else {
                    // When box 8 loses focus while still empty, it hides again and the add button
                    // returns, falling back to seven-character mode; because the search check
                    // reads box 8's visibility, this also changes which plate length counts as
                    // complete.
                    if (TextUtils.isEmpty(edPlateNum8.getText())) {
                        edPlateNum8.setVisibility(View.GONE);
                        btnAddNum.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        edPlateNum8.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                keyboardUtil = new SingleKeyboardUtil(CQMapHomeActivity.this, edPlateNum8, KEYBOARD_EN_TYPE);
                layout_keyboard_view.setVisibility(View.VISIBLE);
                keyboardUtil.hideSoftInputMethod();
                keyboardUtil.showKeyboard();
                return false;
            }
        });

        edPlateNum8.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // Box 8 neither updates isNull nor moves forward, since it is the last box: a deletion
            // goes back to box 7, and a typed character ends input by clearing focus and hiding
            // the keyboard.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //删除
                if (count == 0) {
                    edPlateNum7.requestFocus();
                    edPlateNum7.setSelection(edPlateNum7.getText().length());
                } else if (count == 1) {
                    edPlateNum8.clearFocus();
                    keyboardUtil.hideKeyboard();
                    layout_keyboard_view.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Empties all eight boxes, box 1's prefix included; each setText call runs that box's text
     * watcher, which may move focus as on a deletion.
     */
    public void clearEditText() {
        edPlateNum1.setText("");
        edPlateNum2.setText("");
        edPlateNum3.setText("");
        edPlateNum4.setText("");
        edPlateNum5.setText("");
        edPlateNum6.setText("");
        edPlateNum7.setText("");
        edPlateNum8.setText("");
    }

    /**
     * Drops focus from every box, so the next tap on any box fires its focus listener again.
     */
    public void clearEditTextFocus() {
        edPlateNum1.clearFocus();
        edPlateNum2.clearFocus();
        edPlateNum3.clearFocus();
        edPlateNum4.clearFocus();
        edPlateNum5.clearFocus();
        edPlateNum6.clearFocus();
        edPlateNum7.clearFocus();
        edPlateNum8.clearFocus();
    }

    /**
     * Asks for the space status of one floor and always answers with a broadcast carrying
     * buildFloor, so a listener learns the floor even on failure; floorAlias must not be null
     * because it is lowercased before sending.
     */
    public void getParkStatus(final String buildFloor, final String floorAlias) {
        Map<String, Object> map = new HashMap<>();
        map.put("buildId", "861400010050300005");
        // The server receives the lowercased alias, so "B2" is sent as "b2".
        map.put("floorNumber", floorAlias.toLowerCase());
        JSONObject jsonObject = new JSONObject(map);
        PostRequest<ComplexResponse<List<ParkingStatusBean>>> postRequest =
                HttpUtil.post("https://locateapi.example/v1/park/getParkStatus").tag(this);
        postRequest
                .upJson(jsonObject.toString())
                .execute(new DialogCallback<ComplexResponse<List<ParkingStatusBean>>>(this) {

                    @Override
                    public void onError(Response<ComplexResponse<List<ParkingStatusBean>>> response) {
                        super.onError(response);
                        // On a network or parse error the broadcast still goes out with an empty
                        // "list" string, so a receiver cannot confuse a failure with a stale
                        // result.
                        Intent intent = new Intent("com.solrotro.parking.CQ_MY_BROADCAST");
                        intent.setPackage(getPackageName());
                        intent.putExtra("list", "");
                        intent.putExtra("floor", buildFloor);
                        sendBroadcast(intent);
                    }

                    @Override
                    public void onSuccess(Response<ComplexResponse<List<ParkingStatusBean>>> response) {
                        ComplexResponse<List<ParkingStatusBean>> listComplexResponse = response.getBody();
                        if (listComplexResponse.code == 200) {
                            List<ParkingStatusBean> parkInfoBeanList;
                            parkInfoBeanList = listComplexResponse.data;
                            JSONArray jsonArray = new JSONArray();
                            try {
                                for (int i = 0; i < parkInfoBeanList.size(); i++) {
                                    JSONObject jsonObject = new JSONObject();
                                    jsonObject.put("parkingNo", parkInfoBeanList.get(i).getPlotNo());
                                    // A status of "1" marks a space as occupied; any other value
                                    // counts as empty. Two spaces with statuses "1" and "0" become
                                    // [{"parkingNo":…,"isEmpty":false},{"parkingNo":…,"isEmpty":true}].
                                    if (parkInfoBeanList.get(i).getStatus().equals("1")) {
                                        jsonObject.put("isEmpty", false);
                                    } else {
                                        jsonObject.put("isEmpty", true);
                                    }
                                    jsonArray.put(jsonObject);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // If a JSONException stops the loop early, the spaces converted so far
                            // are still sent, because the broadcast comes after the catch block.
                            Intent intent = new Intent("com.solrotro.parking.CQ_MY_BROADCAST");
                            // Setting the package limits delivery to receivers inside this app;
                            // the action differs from the one this activity's receiver registers
                            // for, so the reply does not trigger another request.
                            intent.setPackage(getPackageName());
                            intent.putExtra("list", jsonArray.toString());
                            intent.putExtra("floor", buildFloor);
                            sendBroadcast(intent);
                            Log.i("TAG-arr", jsonArray.toString());
                        } else {
                            // A reply with a code other than 200 is treated like an error: the
                            // list is sent as an empty string with the requested floor.
                            Intent intent = new Intent("com.solrotro.parking.CQ_MY_BROADCAST");
                            intent.setPackage(getPackageName());
                            intent.putExtra("list", "");
                            intent.putExtra("floor", buildFloor);
                            sendBroadcast(intent);
                        }
                    }
                });
    }

    /**
     * Loads the business categories for the current floor and rebuilds the grid; the two "0"
     * arguments are passed unchanged to the fetch utility.
     */
    public void getSearchData() {

        RMNewBusinessClassesUtil.fetch(
                "YOUR_APP_KEY",
                "861400010050300005",
                floor,
                "0",
                "0",
                new OnNewBusinessClassesFetchedListener() {
                    @Override
                    public void onBusinessClassesFetched(RMNewBusinessClasses objects) {
                        // Only error_code 0 replaces the grid data, and a null list is skipped, so
                        // a failed fetch leaves the previous categories on screen.
                        if (objects.getError_code() == 0) {
                            List<NewBuinessClass> buienssClasses = objects.getBuinessClasses();
                            if (buienssClasses != null) {
                                String s = "";
                                // The shared list is cleared before refilling, so repeated fetches
                                // replace entries rather than append duplicates.
                                mGongList.clear();
                                for (int i = 0; i < buienssClasses.size(); i++) {
                                    NewBuinessClass nbc = buienssClasses.get(i);
                                    s =
                                            s + nbc.toString() + (i < buienssClasses.size() - 1 ? "┇" : "");
                                    mGongList.add(nbc);
                                }
                                // The adapter is given the refilled list after the loop, once the
                                // whole reply has been copied in.
                                mSearchAdapter.setData(mGongList);
                            }
                        }
                    }
                });
    }

    /**
     * Dispatches on view id; ids without a branch are ignored.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        // No listener for this id is set in init, so this branch runs only if a listener elsewhere
        // routes that view to this handler.
        if (id == R.id.btn_back) {
            finish();
        } else if (id == R.id.ll_map_search_car) {
            // Opens the map without a POI list, unlike a category tap, so only the building id and
            // floor are passed.
            Intent intent = new Intent(this, MapKitCQHomeActivity.class);
            intent.putExtra("buildingId", "861400010050300005");
            intent.putExtra("floor", floor);
            startActivity(intent);
        } else if (id == R.id.btn_search) {
            // 搜索车辆
            String plateNum1 = edPlateNum1.getText().toString();
            String plateNum2 = edPlateNum2.getText().toString();
            String plateNum3 = edPlateNum3.getText().toString();
            String plateNum4 = edPlateNum4.getText().toString();
            String plateNum5 = edPlateNum5.getText().toString();
            String plateNum6 = edPlateNum6.getText().toString();
            String plateNum7 = edPlateNum7.getText().toString();
            String plateNum8 = edPlateNum8.getText().toString();
            // Joins the boxes in order; box 8 adds nothing while it is empty, so a seven-character
            // plate reads as, for example, "渝A12345".
            String plateNum = plateNum1 + plateNum2 + plateNum3 + plateNum4 + plateNum5 + plateNum6 +
                    plateNum7 + plateNum8;
            // Fewer than seven characters is always incomplete, whichever mode is active.
            if (plateNum.length() < 7) {
                Toast.makeText(this, "请输入完整的车牌号", Toast.LENGTH_SHORT).show();
                return;
            }

            // The total length must match the mode: eight with box 8 shown, seven with it hidden.
            // With box 8 visible but empty the length is 7, neither branch matches, and nothing
            // happens.
            if (edPlateNum8.getVisibility() == View.VISIBLE && plateNum.length() == 8) {
                searchCar(plateNum);

            } else if ((edPlateNum8.getVisibility() == View.INVISIBLE ||
                    edPlateNum8.getVisibility() == View.GONE) && plateNum.length() == 7) {

                searchCar(plateNum);
            }
        } else if (id == R.id.btn_close_keyboard) {
            // Closing the keyboard also drops focus from all boxes, so tapping the same box
            // afterwards fires its focus listener and reopens the keyboard.
            clearEditTextFocus();
            layout_keyboard_view.setVisibility(View.GONE);
            // 隐藏自定义键盘
            keyboardUtil.hideKeyboard();
        } else if (id == R.id.btn_add_num) {
            // Showing and focusing box 8 switches to eight-character mode; the focus request fires
            // box 8's focus listener, which opens the English keyboard there.
            edPlateNum8.setVisibility(View.VISIBLE);
            edPlateNum8.requestFocus();
            btnAddNum.setVisibility(View.GONE);
            //更改搜索按钮样式
            btn_search.setBackgroundResource(R.drawable.btn_cq_gray_corner);
        }
    }

    /**
     * Registers the floor receiver first, then starts the free-space and category requests, then
     * builds the views; the request callbacks touch views that init assigns.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_rtmap_cq);
        //注册广播
        intentFilter = new IntentFilter();
        // This is the action the map side sends to ask for a floor's status; it differs from the
        // action getParkStatus uses for its reply.
        intentFilter.addAction("com.veltara.mapkit.CQ_MY_BROADCAST");
        receiver = new MyBroadCastReceiver();
        // RECEIVER_NOT_EXPORTED keeps broadcasts from other apps out of this receiver.
        ContextCompat.registerReceiver(this, receiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
        getData();
        getSearchData(); // 查询楼层可查询类别

        init();
        // PERMISSION_GRANTED is 0 and a denial is -1, so the three results add up to 0 only when
        // all three permissions are granted; any denial sends one request covering all three.
        if ((ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                + ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                + ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)) !=
                PackageManager.PERMISSION_GRANTED) {
            // 如果没有授予权限，就去提示用户请求
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_PERMISSION_CODE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in onCreate, so the receiver no longer calls back into a
        // finished activity.
        unregisterReceiver(receiver);
    }


    /**
     * Only passes the results to the superclass; this class does nothing further after a grant or
     * denial.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

    }

    /**
     * Posts the plate and building id, parses the string reply with Gson, and then resets the
     * entry boxes whatever the reply held.
     */
    public void searchCar(String carNum) {
        // A TreeMap orders its keys, so the JSON body always lists buildId before carNumber.
        Map<String, Object> map = new TreeMap<>();
        map.put("carNumber", carNum);
        map.put("buildId", "861400010050300005");
        JSONObject jsonObject = new JSONObject(map);

        PostRequest<String> listPostRequest = HttpUtil.post("https://locateapi.example/v1/park/searchCarList")
                .upJson(jsonObject.toString());
        listPostRequest.execute(new StringDialogCallback(this) {
            @Override
            public void onSuccess(Response<String> response) {
                super.onSuccess(response);
                String result = response.getBody();
                Gson gson = new Gson();
                Type type = new TypeToken<SearchCarBean>() {
                }.getType();
                // The body is parsed by hand from a String callback rather than through a typed
                // callback like the other requests.
                SearchCarBean infoBean = gson.fromJson(result, type);
                if (infoBean.getCode() == 200) {
                    List<SearchCarBean.DataBean> carList = new ArrayList<>();
                    carList = infoBean.getData();
                    // A 200 reply with at least one car opens the result list; an empty list shows
                    // the "not in the lot" dialog, and any other code shows nothing.
                    if (carList.size() > 0) {
                        Intent intent = new Intent(CQMapHomeActivity.this, CQRTMapCarSearchListActivity.class);
                        // The cast works because Gson builds List fields as ArrayList, which is
                        // Serializable, so the whole list fits in one extra.
                        intent.putExtra("carList", (Serializable) carList);
                        startActivity(intent);
                    } else {
                        showDialog("该车不在车场内");
                    }
                }
                // The reset happens for every reply, success or not, so the user always starts a
                // new plate from a cleared form.
                clearEditText();
                clearEditTextFocus();
                keyboardUtil.hideKeyboard();
                layout_keyboard_view.setVisibility(View.INVISIBLE);
                // Restoring the prefix runs box 1's text watcher with count 1, which requests
                // focus on box 2.
                edPlateNum1.setText("渝");
            }
        });
    }

    /**
     * Shows a message that can only be closed with one of its buttons, since back and outside taps
     * are disabled; both buttons just close it.
     */
    public void showDialog(String message) {
        new AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage(message)
                .setPositiveButton(
                        "确定",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        })
                .setNegativeButton("取消", null)
                .setCancelable(false)
                .show();
    }

    /**
     * Declared as an inner class so onReceive can call getParkStatus on the enclosing activity.
     */
    public class MyBroadCastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String buildFloor = intent.getStringExtra("floor");
            String floorAlias = intent.getStringExtra("floorAlias");
            // Passes both extras unchanged; getParkStatus echoes buildFloor in its reply and
            // lowercases floorAlias for the request.
            getParkStatus(buildFloor, floorAlias);
        }
    }
}
