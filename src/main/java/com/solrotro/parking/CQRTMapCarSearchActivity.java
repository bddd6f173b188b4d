/*
 * Lets the user enter a licence plate one character per box on an in-app keyboard, look the car up
 * with a JSON POST, and keep a local list of past searches. initView wires the eight boxes so that
 * focus or touch builds a SingleKeyboardUtil for that box and shows the keyboard panel, while text
 * watchers move focus forward after each typed character and back after a deletion. The same
 * watchers recompute the shared isNull flag, which picks the search button background. Box 8 is
 * shown by the add button and collapses again when it loses focus while empty, so a plate has 7 or
 * 8 characters. A search joins the boxes, posts them through searchCar, and stores the plate in
 * carRecordList, which is persisted as a Gson JSON string in SharedPreferences. When the response
 * arrives, the screen opens the result list or shows a dialog, then reloads the history and resets
 * the boxes.
 */
package com.solrotro.parking;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cysalix.mixc.HttpRequests;
import com.cysalix.mixc.HttpResponse;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.request.PostRequest;
import com.solrotro.parking.adapter.CQRTMapCarSearchRecordAdapter;
import com.solrotro.parking.callback.StringDialogCallback;
import com.solrotro.parking.entity.SearchCarBean;
import com.solrotro.parking.utils.ListUtil;
import com.solrotro.parking.utils.SingleKeyboardUtil;
import com.solrotro.parking.views.RTMapTitleLayout;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONObject;

/**
 * Handles its own button clicks in onClick. The plate boxes, the keyboard helper and the history
 * list are fields shared by every listener created in initView.
 */
public class CQRTMapCarSearchActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Panel holding the in-app keyboard. It becomes visible whenever a box gains focus or is
     * touched, and it is hidden when the plate is complete, when close is pressed, or after a
     * search response.
     */
    private RelativeLayout layout_keyboard_view;
    /**
     * Its background switches between the unpressed and pressed drawables according to isNull, but
     * clicks are always handled. The length check in onClick decides whether a search runs.
     */
    private Button btn_search;
    /**
     * Each box holds one plate character, because its watcher moves focus on after every
     * single-character insertion. Box 1 starts with a fixed prefix character and uses the
     * KEYBOARD_CH_TYPE keyboard; the other boxes use KEYBOARD_EN_TYPE.
     */
    private EditText edPlateNum1;
    private EditText edPlateNum2;
    private EditText edPlateNum3;
    private EditText edPlateNum4;
    private EditText edPlateNum5;
    private EditText edPlateNum6;
    private EditText edPlateNum7;
    /**
     * Optional eighth box. Its visibility decides whether the completeness check and the search
     * length check count 8 characters or 7.
     */
    private EditText edPlateNum8;
    /**
     * Shows box 8 and hides itself when clicked. The box 8 focus listener makes it visible again
     * when box 8 loses focus while empty.
     */
    private ImageButton btnAddNum;
    private TextView btn_close_keyboard;
    /**
     * Opened in onCreate on the "CQSearchRecord" file, and it must be set before getSearchRecord
     * or saveSearchRecord runs.
     */
    private SharedPreferences sp;
    /**
     * True while any required box is empty. The required boxes are 1 to 7, or 1 to 8 when box 8 is
     * visible. Every watcher recomputes it, and the focus listeners read it to choose the button
     * background.
     */
    private Boolean isNull = true;
    private LinearLayout layout_search_record;
    private RecyclerView rv_tag_record;
    private TextView btn_delete_record;
    /**
     * Replaced by a new instance bound to whichever box last gained focus or was touched, so each
     * hideKeyboard call acts on the most recent box's helper. It stays null until the first focus
     * or touch on a box.
     */
    private SingleKeyboardUtil keyboardUtil = null;
    /**
     * Never assigned, so it holds the int default 0. It is passed only for box 1.
     */
    public static int KEYBOARD_CH_TYPE;
    /**
     * Keyboard type passed for boxes 2 to 8.
     */
    public static int KEYBOARD_EN_TYPE = 1;
    /**
     * In-memory history. onCreate replaces it with the stored list before initView hands it to the
     * adapter. Later reassignments reach the adapter only through updateData.
     */
    private List<String> carRecordList = new ArrayList<>();
    private CQRTMapCarSearchRecordAdapter searchRecordAdapter;

    /**
     * Must run after setContentView and after carRecordList is loaded, as onCreate does, because
     * it looks up the views, reads the list size and gives the list to the adapter.
     */
    private void initView() {
        RTMapTitleLayout search_title_layout = findViewById(R.id.search_title_layout);
        search_title_layout.setTitle("寻车");
        layout_keyboard_view = (RelativeLayout) findViewById(R.id.layout_keyboard_view);
        btn_search = (Button) findViewById(R.id.btn_search);
        btn_close_keyboard = (TextView) findViewById(R.id.btn_close_keyboard);
        edPlateNum1 = (EditText) findViewById(R.id.ed_plateNum1);
        edPlateNum2 = (EditText) findViewById(R.id.ed_plateNum2);
        edPlateNum3 = (EditText) findViewById(R.id.ed_plateNum3);
        edPlateNum4 = (EditText) findViewById(R.id.ed_plateNum4);
        edPlateNum5 = (EditText) findViewById(R.id.ed_plateNum5);
        edPlateNum6 = (EditText) findViewById(R.id.ed_plateNum6);
        edPlateNum7 = (EditText) findViewById(R.id.ed_plateNum7);
        edPlateNum8 = (EditText) findViewById(R.id.ed_plateNum8);
        btnAddNum = (ImageButton) findViewById(R.id.btn_add_num);
        layout_search_record = findViewById(R.id.layout_search_record);
        rv_tag_record = findViewById(R.id.rv_tag_record);
        btn_delete_record = findViewById(R.id.btn_delete_record);

        // All four buttons are dispatched by view id in onClick.
        btn_delete_record.setOnClickListener(this);
        btn_search.setOnClickListener(this);
        btnAddNum.setOnClickListener(this);
        btn_close_keyboard.setOnClickListener(this);

        // Sets the prefix before the watcher is attached further down, so this setText does not
        // trigger the jump of focus to box 2.
        edPlateNum1.setText("渝");
        edPlateNum1.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    // A fresh helper is built on every focus gain, bound to box 1 with the
                    // Chinese-type keyboard.
                    keyboardUtil = new SingleKeyboardUtil(CQRTMapCarSearchActivity.this, edPlateNum1, KEYBOARD_CH_TYPE);
                    keyboardUtil.hideSoftInputMethod();
                    layout_keyboard_view.setVisibility(View.VISIBLE);
                    keyboardUtil.showKeyboard();

                    // Refreshes the button from the isNull value last computed by a watcher, since
                    // moving between boxes does not change the text.
                    if (isNull) {
                        btn_search.setBackgroundResource(R.drawable.btn_confirm_unpressed);
                    } else {
                        btn_search.setBackgroundResource(R.drawable.btn_confirm_pressed);
                    }
                }
            }
        });

        // Also runs on taps into a box that already has focus, where no focus change fires, so the
        // keyboard reopens after it was closed. Returning false lets the EditText still handle the
        // touch itself.
        edPlateNum1.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                keyboardUtil = new SingleKeyboardUtil(CQRTMapCarSearchActivity.this, edPlateNum1, KEYBOARD_CH_TYPE);
                layout_keyboard_view.setVisibility(View.VISIBLE);
                keyboardUtil.hideSoftInputMethod();
                keyboardUtil.showKeyboard();

                return false;
            }
        });

        edPlateNum1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // The completeness rule depends on whether box 8 is visible. For example, with box
                // 8 hidden, seven filled boxes make isNull false.
                if (edPlateNum8.getVisibility() == View.VISIBLE) {
                    if (edPlateNum1.getText().length() > 0 && edPlateNum2.getText().length() > 0 && edPlateNum3.getText().length() > 0
                            && edPlateNum4.getText().length() > 0 && edPlateNum5.getText().length() > 0 && edPlateNum6.getText().length() > 0
                            && edPlateNum7.getText().length() > 0 && edPlateNum8.getText().length() > 0) {
                        isNull = false;
                    } else {
                        isNull = true;
                    }
                } else {
                    if (edPlateNum1.getText().length() > 0 && edPlateNum2.getText().length() > 0 && edPlateNum3.getText().length() > 0
                            && edPlateNum4.getText().length() > 0 && edPlateNum5.getText().length() > 0 && edPlateNum6.getText().length() > 0
                            && edPlateNum7.getText().length() > 0) {
                        isNull = false;
                    } else {
                        isNull = true;
                    }
                }

                // count is the number of characters just inserted, so typing one character
                // advances to box 2. A deletion here (count 0) does nothing, because box 1 has no
                // box before it.
                if (count == 1) {
                    edPlateNum2.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        edPlateNum2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    // Boxes 2 to 8 all build their helper with KEYBOARD_EN_TYPE and otherwise
                    // follow box 1's focus and touch pattern.
                    keyboardUtil = new SingleKeyboardUtil(CQRTMapCarSearchActivity.this, edPlateNum2, KEYBOARD_EN_TYPE);
                    layout_keyboard_view.setVisibility(View.VISIBLE);
                    keyboardUtil.hideSoftInputMethod();
                    keyboardUtil.showKeyboard();

                    if (isNull) {
                        btn_search.setBackgroundResource(R.drawable.btn_confirm_unpressed);
                    } else {
                        btn_search.setBackgroundResource(R.drawable.btn_confirm_pressed);
                    }
                }
            }
        });

        edPlateNum2.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Same as the box 1 touch listener, bound to box 2.
                keyboardUtil = new SingleKeyboardUtil(CQRTMapCarSearchActivity.this, edPlateNum2, KEYBOARD_EN_TYPE);
                layout_keyboard_view.setVisibility(View.VISIBLE);
                keyboardUtil.hideSoftInputMethod();
                keyboardUtil.showKeyboard();

                return false;
            }
        });

        edPlateNum2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Same completeness rule as box 1. Each watcher repeats it because any box's edit
                // can complete or break the plate.
                if (edPlateNum8.getVisibility() == View.VISIBLE) {
                    if (edPlateNum1.getText().length() > 0 && edPlateNum2.getText().length() > 0 && edPlateNum3.getText().length() > 0
                            && edPlateNum4.getText().length() > 0 && edPlateNum5.getText().length() > 0 && edPlateNum6.getText().length() > 0
                            && edPlateNum7.getText().length() > 0 && edPlateNum8.getText().length() > 0) {
                        isNull = false;
                    } else {
                        isNull = true;
                    }
                } else {
                    if (edPlateNum1.getText().length() > 0 && edPlateNum2.getText().length() > 0 && edPlateNum3.getText().length() > 0
                            && edPlateNum4.getText().length() > 0 && edPlateNum5.getText().length() > 0 && edPlateNum6.getText().length() > 0
                            && edPlateNum7.getText().length() > 0) {
                        isNull = false;
                    } else {
                        isNull = true;
                    }
                }


                // count 0 means the change removed text, as when the one character is deleted.
                // Focus then steps back to box 1, and isNull is forced to true because box 2 is
                // now empty.
                if (count == 0) {
                    edPlateNum1.requestFocus();
                    // Puts the caret after box 1's existing text, so the next delete removes that
                    // character instead of doing nothing at position 0.
                    edPlateNum1.setSelection(edPlateNum1.getText().length());
                    isNull = true;
                } else if (count == 1) {
                    edPlateNum3.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        edPlateNum3.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    keyboardUtil = new SingleKeyboardUtil(CQRTMapCarSearchActivity.this, edPlateNum3, KEYBOARD_EN_TYPE);
                    layout_keyboard_view.setVisibility(View.VISIBLE);
                    keyboardUtil.hideSoftInputMethod();
                    keyboardUtil.showKeyboard();

                    if (isNull) {
                        btn_search.setBackgroundResource(R.drawable.btn_confirm_unpressed);
                    } else {
                        btn_search.setBackgroundResource(R.drawable.btn_confirm_pressed);
                    }
                }
            }
        });

        edPlateNum3.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                keyboardUtil = new SingleKeyboardUtil(CQRTMapCarSearchActivity.this, edPlateNum3, KEYBOARD_EN_TYPE);
                layout_keyboard_view.setVisibility(View.VISIBLE);
                keyboardUtil.hideSoftInputMethod();
                keyboardUtil.showKeyboard();

                return false;
            }
        });

        edPlateNum3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                if (edPlateNum8.getVisibility() == View.VISIBLE) {
                    if (edPlateNum1.getText().length() > 0 && edPlateNum2.getText().length() > 0 && edPlateNum3.getText().length() > 0
                            && edPlateNum4.getText().length() > 0 && edPlateNum5.getText().length() > 0 && edPlateNum6.getText().length() > 0
                            && edPlateNum7.getText().length() > 0 && edPlateNum8.getText().length() > 0) {
                        isNull = false;
                    } else {
                        isNull = true;
                    }
                } else {
                    if (edPlateNum1.getText().length() > 0 && edPlateNum2.getText().length() > 0 && edPlateNum3.getText().length() > 0
                            && edPlateNum4.getText().length() > 0 && edPlateNum5.getText().length() > 0 && edPlateNum6.getText().length() > 0
                            && edPlateNum7.getText().length() > 0) {
                        isNull = false;
                    } else {
                        isNull = true;
                    }
                }

                // Backward and forward steps follow the same pattern: a deletion in box 3 returns
                // to box 2, and one inserted character moves on to box 4.
                if (count == 0) {
                    edPlateNum2.requestFocus();
                    // Caret at the end of box 2, for the same reason as in box 2's watcher.
                    edPlateNum2.setSelection(edPlateNum2.getText().length());
                } else if (count == 1) {
                    edPlateNum4.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        edPlateNum4.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    keyboardUtil = new SingleKeyboardUtil(CQRTMapCarSearchActivity.this, edPlateNum4, KEYBOARD_EN_TYPE);
                    layout_keyboard_view.setVisibility(View.VISIBLE);
                    keyboardUtil.hideSoftInputMethod();
                    keyboardUtil.showKeyboard();

                    if (isNull) {
                        btn_search.setBackgroundResource(R.drawable.btn_confirm_unpressed);
                    } else {
                        btn_search.setBackgroundResource(R.drawable.btn_confirm_pressed);
                    }
                }
            }
        });

        edPlateNum4.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                keyboardUtil = new SingleKeyboardUtil(CQRTMapCarSearchActivity.this, edPlateNum4, KEYBOARD_EN_TYPE);
                layout_keyboard_view.setVisibility(View.VISIBLE);
                keyboardUtil.hideSoftInputMethod();
                keyboardUtil.showKeyboard();

                return false;
            }
        });

        edPlateNum4.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                if (edPlateNum8.getVisibility() == View.VISIBLE) {
                    if (edPlateNum1.getText().length() > 0 && edPlateNum2.getText().length() > 0 && edPlateNum3.getText().length() > 0
                            && edPlateNum4.getText().length() > 0 && edPlateNum5.getText().length() > 0 && edPlateNum6.getText().length() > 0
                            && edPlateNum7.getText().length() > 0 && edPlateNum8.getText().length() > 0) {
                        isNull = false;
                    } else {
                        isNull = true;
                    }
                } else {
                    if (edPlateNum1.getText().length() > 0 && edPlateNum2.getText().length() > 0
                            && edPlateNum3.getText().length() > 0 && edPlateNum4.getText().length() > 0
                            && edPlateNum5.getText().length() > 0 && edPlateNum6.getText().length() > 0 && edPlateNum7.getText().length() > 0) {
                        isNull = false;
                    } else {
                        isNull = true;
                    }
                }


                // A deletion in box 4 returns to box 3, and a typed character moves on to box 5.
                if (count == 0) {
                    edPlateNum3.requestFocus();
                    edPlateNum3.setSelection(edPlateNum3.getText().length());
                } else if (count == 1) {
                    edPlateNum5.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        edPlateNum5.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    keyboardUtil = new SingleKeyboardUtil(CQRTMapCarSearchActivity.this, edPlateNum5, KEYBOARD_EN_TYPE);
                    layout_keyboard_view.setVisibility(View.VISIBLE);
                    keyboardUtil.hideSoftInputMethod();
                    keyboardUtil.showKeyboard();

                    if (isNull) {
                        btn_search.setBackgroundResource(R.drawable.btn_confirm_unpressed);
                    } else {
                        btn_search.setBackgroundResource(R.drawable.btn_confirm_pressed);
                    }
                }
            }
        });

        edPlateNum5.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                keyboardUtil = new SingleKeyboardUtil(CQRTMapCarSearchActivity.this, edPlateNum5, KEYBOARD_EN_TYPE);
                layout_keyboard_view.setVisibility(View.VISIBLE);
                keyboardUtil.hideSoftInputMethod();
                keyboardUtil.showKeyboard();
                return false;
            }
        });

        edPlateNum5.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                if (edPlateNum8.getVisibility() == View.VISIBLE) {
                    if (edPlateNum1.getText().length() > 0 && edPlateNum2.getText().length() > 0 && edPlateNum3.getText().length() > 0
                            && edPlateNum4.getText().length() > 0 && edPlateNum5.getText().length() > 0 && edPlateNum6.getText().length() > 0
                            && edPlateNum7.getText().length() > 0 && edPlateNum8.getText().length() > 0) {
                        isNull = false;
                    } else {
                        isNull = true;
                    }
                } else {
                    if (edPlateNum1.getText().length() > 0 && edPlateNum2.getText().length() > 0 && edPlateNum3.getText().length() > 0
                            && edPlateNum4.getText().length() > 0 && edPlateNum5.getText().length() > 0 && edPlateNum6.getText().length() > 0
                            && edPlateNum7.getText().length() > 0) {
                        isNull = false;
                    } else {
                        isNull = true;
                    }
                }

                // A deletion in box 5 returns to box 4, and a typed character moves on to box 6.
                if (count == 0) {
                    edPlateNum4.requestFocus();
                    edPlateNum4.setSelection(edPlateNum4.getText().length());
                } else if (count == 1) {
                    edPlateNum6.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        edPlateNum6.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    keyboardUtil = new SingleKeyboardUtil(CQRTMapCarSearchActivity.this, edPlateNum6, KEYBOARD_EN_TYPE);
                    layout_keyboard_view.setVisibility(View.VISIBLE);
                    keyboardUtil.hideSoftInputMethod();
                    keyboardUtil.showKeyboard();

                    if (isNull) {
                        btn_search.setBackgroundResource(R.drawable.btn_confirm_unpressed);
                    } else {
                        btn_search.setBackgroundResource(R.drawable.btn_confirm_pressed);
                    }
                }
            }
        });
        edPlateNum6.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                keyboardUtil = new SingleKeyboardUtil(CQRTMapCarSearchActivity.this, edPlateNum6, KEYBOARD_EN_TYPE);
                layout_keyboard_view.setVisibility(View.VISIBLE);
                keyboardUtil.hideSoftInputMethod();
                keyboardUtil.showKeyboard();
                return false;
            }
        });

        edPlateNum6.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                if (edPlateNum8.getVisibility() == View.VISIBLE) {
                    if (edPlateNum1.getText().length() > 0 && edPlateNum2.getText().length() > 0
                            && edPlateNum3.getText().length() > 0 && edPlateNum4.getText().length() > 0
                            && edPlateNum5.getText().length() > 0 && edPlateNum6.getText().length() > 0
                            && edPlateNum7.getText().length() > 0 && edPlateNum8.getText().length() > 0) {
                        isNull = false;
                    } else {
                        isNull = true;
                    }
                } else {
                    if (edPlateNum1.getText().length() > 0 && edPlateNum2.getText().length() > 0 && edPlateNum3.getText().length() > 0
                            && edPlateNum4.getText().length() > 0 && edPlateNum5.getText().length() > 0 && edPlateNum6.getText().length() > 0
                            && edPlateNum7.getText().length() > 0) {
                        isNull = false;
                    } else {
                        isNull = true;
                    }
                }

                // A deletion in box 6 returns to box 5, and a typed character moves on to box 7.
                if (count == 0) {
                    edPlateNum5.requestFocus();
                    edPlateNum5.setSelection(edPlateNum5.getText().length());
                } else if (count == 1) {
                    edPlateNum7.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        edPlateNum7.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    keyboardUtil = new SingleKeyboardUtil(CQRTMapCarSearchActivity.this, edPlateNum7, KEYBOARD_EN_TYPE);
                    layout_keyboard_view.setVisibility(View.VISIBLE);
                    keyboardUtil.hideSoftInputMethod();
                    keyboardUtil.showKeyboard();

                    if (isNull) {
                        btn_search.setBackgroundResource(R.drawable.btn_confirm_unpressed);
                    } else {
                        btn_search.setBackgroundResource(R.drawable.btn_confirm_pressed);
                    }
                }
            }
        });
        edPlateNum7.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                keyboardUtil = new SingleKeyboardUtil(CQRTMapCarSearchActivity.this, edPlateNum7, KEYBOARD_EN_TYPE);
                layout_keyboard_view.setVisibility(View.VISIBLE);
                keyboardUtil.hideSoftInputMethod();
                keyboardUtil.showKeyboard();
                return false;
            }
        });

        edPlateNum7.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                if (edPlateNum8.getVisibility() == View.VISIBLE) {
                    if (edPlateNum1.getText().length() > 0 && edPlateNum2.getText().length() > 0 && edPlateNum3.getText().length() > 0
                            && edPlateNum4.getText().length() > 0 && edPlateNum5.getText().length() > 0 && edPlateNum6.getText().length() > 0
                            && edPlateNum7.getText().length() > 0 && edPlateNum8.getText().length() > 0) {
                        isNull = false;
                    } else {
                        isNull = true;
                    }
                } else {
                    if (edPlateNum1.getText().length() > 0 && edPlateNum2.getText().length() > 0 && edPlateNum3.getText().length() > 0
                            && edPlateNum4.getText().length() > 0 && edPlateNum5.getText().length() > 0 && edPlateNum6.getText().length() > 0
                            && edPlateNum7.getText().length() > 0) {
                        isNull = false;
                    } else {
                        isNull = true;
                    }
                }

                // A deletion in box 7 returns to box 6 with the caret at its end.
                if (count == 0) {
                    edPlateNum6.requestFocus();
                    edPlateNum6.setSelection(edPlateNum6.getText().length());
                } else if (count == 1) {
                    // After the seventh character, continue into box 8 only when the
                    // eight-character mode is on. Otherwise the plate is complete.
                    if (edPlateNum8.getVisibility() == View.VISIBLE) {
                        edPlateNum8.requestFocus();
                    } else {
                        // Closes input for a finished seven-character plate. No focus listener
                        // runs to refresh the button, so it is refreshed here from the isNull
                        // computed just above.
                        edPlateNum7.clearFocus();
                        layout_keyboard_view.setVisibility(View.GONE);
                        // Acts on the helper last bound to box 7 by its focus or touch listener.
                        keyboardUtil.hideKeyboard();
                        if (isNull) {
                            btn_search.setBackgroundResource(R.drawable.btn_confirm_unpressed);
                        } else {
                            btn_search.setBackgroundResource(R.drawable.btn_confirm_pressed);
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Box 8 also handles focus loss. If box 8 is left empty, it collapses and the add button
        // returns, switching back to seven-character mode.
        edPlateNum8.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    keyboardUtil = new SingleKeyboardUtil(CQRTMapCarSearchActivity.this, edPlateNum8, KEYBOARD_EN_TYPE);
                    layout_keyboard_view.setVisibility(View.VISIBLE);
                    keyboardUtil.hideSoftInputMethod();
                    keyboardUtil.showKeyboard();
                } else {
                    if (TextUtils.isEmpty(edPlateNum8.getText())) {
                        edPlateNum8.setVisibility(View.GONE);
                        btnAddNum.setVisibility(View.VISIBLE);
                    }
                }
                // Placed outside the hasFocus branch, so the button background is refreshed both
                // when box 8 gains focus and when it loses it.
                if (isNull) {
                    btn_search.setBackgroundResource(R.drawable.btn_confirm_unpressed);
                } else {
                    btn_search.setBackgroundResource(R.drawable.btn_confirm_pressed);
                }
            }
        });

        edPlateNum8.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Same touch handling as the other boxes, bound to box 8.
                keyboardUtil = new SingleKeyboardUtil(CQRTMapCarSearchActivity.this, edPlateNum8, KEYBOARD_EN_TYPE);
                layout_keyboard_view.setVisibility(View.VISIBLE);
                keyboardUtil.hideSoftInputMethod();
                keyboardUtil.showKeyboard();

                return false;
            }
        });

        edPlateNum8.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // This watcher recomputes isNull with the 8-field check, so the button follows
                // edits made in field 8 as well.
                isNull = !(edPlateNum1.getText().length() > 0 && edPlateNum2.getText().length() > 0 && edPlateNum3.getText().length() > 0
                        && edPlateNum4.getText().length() > 0 && edPlateNum5.getText().length() > 0 && edPlateNum6.getText().length() > 0
                        && edPlateNum7.getText().length() > 0 && edPlateNum8.getText().length() > 0);
                // A deletion in box 8 returns to box 7 with the caret at its end.
                if (count == 0) {
                    edPlateNum7.requestFocus();
                    edPlateNum7.setSelection(edPlateNum7.getText().length());
                } else if (count == 1) {
                    // Box 8 is the last box, so one typed character ends input: focus is cleared,
                    // the keyboard and panel are hidden, and the button is refreshed here.
                    edPlateNum8.clearFocus();
                    keyboardUtil.hideKeyboard();
                    layout_keyboard_view.setVisibility(View.GONE);
                    if (isNull) {
                        btn_search.setBackgroundResource(R.drawable.btn_confirm_unpressed);
                    } else {
                        btn_search.setBackgroundResource(R.drawable.btn_confirm_pressed);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Shows the history block only when saved records exist. INVISIBLE keeps its layout space
        // while hidden.
        if (carRecordList.size() > 0) {
            layout_search_record.setVisibility(View.VISIBLE);
        } else {
            layout_search_record.setVisibility(View.INVISIBLE);
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rv_tag_record.setLayoutManager(layoutManager);
        // Adds a vertical divider between history rows.
        rv_tag_record.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        // The adapter receives the current list reference. Later changes are pushed through
        // updateData.
        searchRecordAdapter = new CQRTMapCarSearchRecordAdapter(this, carRecordList);
        rv_tag_record.setAdapter(searchRecordAdapter);
        searchRecordAdapter.setItemClickListener(new CQRTMapCarSearchRecordAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // A click on a history row removes that entry by its position.
                carRecordList.remove(position);
                // After the removal, the adapter is refreshed and the block is hidden once the
                // list is empty. saveSearchRecord then rewrites the stored JSON so it matches the
                // shortened list.
                searchRecordAdapter.updateData(carRecordList);
                if (carRecordList.size() <= 0) {
                    layout_search_record.setVisibility(View.INVISIBLE);
                }
                //重新生成新的历史记录
                saveSearchRecord();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_search_rtmap);
        // Must be assigned before getSearchRecord, which reads from it.
        sp = getSharedPreferences("CQSearchRecord", Context.MODE_PRIVATE);
        carRecordList = getSearchRecord();
        // Gson returns null for the empty default string when nothing has been saved yet, so an
        // empty list is used instead.
        if (carRecordList == null) {
            carRecordList = new ArrayList<>();
        }

        // Runs last, because it needs both the inflated layout and the loaded history.
        initView();
    }

    /**
     * Reads the stored JSON array of plates and returns a new list on each call. It returns null
     * when no record key exists, so callers that expect a list must handle that case.
     */
    private List<String> getSearchRecord() {
        List<String> carRecordList = new ArrayList<>();
        // An empty string is the default when the key is absent, which makes fromJson yield null.
        String listStr = sp.getString("CQRecordList", "");
        Gson gson = new Gson();
        // The anonymous TypeToken subclass captures the generic type List<String>, so Gson builds
        // a list of strings rather than raw objects.
        Type listType = new TypeToken<List<String>>() {
        }.getType();
        carRecordList = gson.fromJson(listStr, listType);
        return carRecordList;
    }

    /**
     * Serialises the whole current carRecordList as one JSON array under "CQRecordList". commit
     * writes synchronously, so a following getSearchRecord sees the new value.
     */
    private void saveSearchRecord() {
        SharedPreferences.Editor sp_e = sp.edit();
        Gson gson = new Gson();
        String listStr = gson.toJson(carRecordList);
        Log.i("TAG-record", listStr);
        sp_e.putString("CQRecordList", listStr);
        sp_e.commit();
    }

    /**
     * Clears every key in the "CQSearchRecord" preferences file, not only the list key. It returns
     * a new empty list for the caller to adopt as carRecordList.
     */
    private List<String> clearSearchRecord() {
        List<String> carRecordList = new ArrayList<>();
        SharedPreferences.Editor sp_e = sp.edit();
        sp_e.clear();
        sp_e.commit();
        return carRecordList;
    }

    /**
     * Each setText("") fires that box's watcher. A box that had text reports a deletion and pulls
     * focus back a box, so callers clear focus afterwards. Box 1's prefix is removed too and must
     * be restored separately.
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
     * Focus loss does nothing in boxes 1 to 7. In box 8 it may collapse the box when it is empty
     * and refresh the button.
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

    @Override
    public void onClick(View view) {
        // Buttons are told apart by comparing view ids in an if-chain.
        int id = view.getId();
        if (id == R.id.btn_delete_record) {
            // Hides the history block, wipes the stored records and hands the empty list to the
            // adapter.
            layout_search_record.setVisibility(View.INVISIBLE);
            carRecordList = clearSearchRecord();
            searchRecordAdapter.updateData(carRecordList);
        } else if (id == R.id.btn_search) {
            // Joins all boxes in order. A hidden box 8 is normally empty, because it only
            // collapses when it loses focus while empty.
            String searchPlate = edPlateNum1.getText().toString() + edPlateNum2.getText().toString() + edPlateNum3.getText().toString()
                    + edPlateNum4.getText().toString() + edPlateNum5.getText().toString() + edPlateNum6.getText().toString()
                    + edPlateNum7.getText().toString() + edPlateNum8.getText().toString();
            // A search runs only when the joined length matches the mode exactly. For example, a
            // visible box 8 with seven filled boxes gives length 7, so nothing happens. A hidden
            // box 8 with seven one-character boxes gives 7 and searches.
            if (edPlateNum8.getVisibility() == View.VISIBLE && searchPlate.length() == 8) {
                searchCar(searchPlate);
                // The request starts first, then the plate is added, passed through
                // ListUtil.removeDuplicate, and saved. The response handler reloads the history
                // from preferences to pick up this save.
                carRecordList.add(searchPlate);
                carRecordList = ListUtil.removeDuplicate(carRecordList);
                saveSearchRecord();
            } else if ((edPlateNum8.getVisibility() == View.INVISIBLE || edPlateNum8.getVisibility() == View.GONE)
                    && searchPlate.length() == 7) {
                searchCar(searchPlate);
                carRecordList.add(searchPlate);
                carRecordList = ListUtil.removeDuplicate(carRecordList);
                saveSearchRecord();
            }
        } else if (id == R.id.btn_close_keyboard) {
            // Focus is cleared first, so box 8's focus-loss rule can collapse it when it is empty.
            // Then the panel and keyboard are hidden.
            clearEditTextFocus();
            layout_keyboard_view.setVisibility(View.GONE);
            keyboardUtil.hideKeyboard();
        } else if (id == R.id.btn_add_num) {
            // Showing box 8 and requesting focus lets its focus listener open the keyboard for it.
            // The button shows unpressed because the new box is still empty.
            edPlateNum8.setVisibility(View.VISIBLE);
            edPlateNum8.requestFocus();
            btnAddNum.setVisibility(View.GONE);
            btn_search.setBackgroundResource(R.drawable.btn_confirm_unpressed);
        }
    }

    /**
     * Posts the plate as a JSON body and handles the reply. A TreeMap keeps its keys sorted, so
     * the body always lists buildId before carNumber.
     */
    public void searchCar(String plateNum) {
        Map<String, String> map = new TreeMap<String, String>();
        map.put("carNumber", plateNum);

        // The building identifier is a fixed literal sent with every search.
        map.put("buildId", "861400010050300005");

        JSONObject json = new JSONObject(map);
        // The JSON string becomes the request body. The cast gives access to execute with the
        // callback below.
        PostRequest post = (PostRequest) HttpRequests.post("https://locateapi.parking.example/v1/park/searchCarList")
                .upJson(json.toString());
        post.execute(new StringDialogCallback(this) {
            @Override
            public void onSuccess(HttpResponse<String> response) {
                // The base callback's onSuccess runs first, before the body is parsed.
                super.onSuccess(response);
                String data = response.body();
                Gson gson = new Gson();
                // The anonymous TypeToken gives Gson the SearchCarBean type to fill from the
                // response body.
                SearchCarBean searchCarBean = gson.fromJson(data, new TypeToken<SearchCarBean>() {
                }.getType());
                // Only a code of 200 leads to the result list or the empty-result dialog. Other
                // codes skip both and go straight to the reset below.
                if (searchCarBean.getCode() == 200) {
                    List<SearchCarBean.DataBean> carsList = new ArrayList<>();
                    carsList = searchCarBean.getData();
                    if (carsList.size() > 0) {
                        // When matches exist, the list screen opens with the results passed as a
                        // Serializable extra under "carList".
                        Intent intent = new Intent(CQRTMapCarSearchActivity.this, CQRTMapCarSearchListActivity.class);
                        intent.putExtra("carList", (Serializable) carsList);
                        startActivity(intent);
                    } else {
                        // An empty result list shows the not-found dialog.
                        showDialog("该车不在车场内");
                    }
                }
                // Reloads history from preferences, which now holds the plate saved by onClick,
                // shows the block if the list is non-empty, and refreshes the adapter.
                carRecordList = getSearchRecord();
                if (carRecordList.size() > 0) {
                    layout_search_record.setVisibility(View.VISIBLE);
                }
                searchRecordAdapter.updateData(carRecordList);
                // Resets input in order: empty the boxes (their watchers move focus), then clear
                // focus, then hide the keyboard and panel.
                clearEditText();
                clearEditTextFocus();
                keyboardUtil.hideKeyboard();
                layout_keyboard_view.setVisibility(View.INVISIBLE);
                // Restoring the prefix fires box 1's watcher with count 1, which requests focus
                // for box 2. If box 2 takes focus, its listener shows the keyboard panel again.
                edPlateNum1.setText("渝");
            }
        });
    }

    public void showDialog(String s) {
        // Non-cancelable alert with a single confirm button whose null listener just dismisses it.
        new AlertDialog.Builder(this).setTitle("提示").setMessage(s).setPositiveButton("确定", null).setCancelable(false).show();
    }

}
