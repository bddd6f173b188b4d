/*
 * Searches for a parked car by plate and keeps a history of searched plates. onCreate restores the
 * history from SharedPreferences as one comma-joined string and binds it to the record list. The
 * search button checks the typed plate and calls searchCar, which moves the plate to the front of
 * the history, saves it through saveRecords and posts the query on OkHttp's background thread. The
 * answer is parsed there and handed to showResult on the UI thread, which either opens
 * RTMapCarSearchListActivity with the cars or shows a not-found dialog.
 */
package com.solrotro.parking;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cysalix.lib.utils.NetTools;
import com.google.gson.Gson;
import com.solrotro.parking.adapter.RTMapCarSearchRecordAdapter;
import com.solrotro.parking.entity.SearchCarEntity;

import org.json.JSONObject;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 查找车辆: a plate is searched at the locate service (v1/park/searchCarList; its fixed host is the
 * setting HOST); the cars found open the list, no car shows "该车不在车场内". Searched plates are kept
 * as records that search again on a tap.
 */
public class RTMapCarSearchActivity extends AppCompatActivity {
    private static final String BUILDING_ID = "861700010050300027";
    private static final String RECORDS = "carSearchRecords";
    private SharedPreferences sp;
    /**
     * Newest first. The same list object is handed to the adapter and changed in place, so
     * saveRecords must run after each change to persist it and refresh the view.
     */
    private final List<String> records = new ArrayList<>();
    private RTMapCarSearchRecordAdapter searchRecordAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rtmap_car_search);
        sp = getSharedPreferences("rtmap_parking", MODE_PRIVATE);
        String saved = sp.getString(RECORDS, "");
        // Splitting an empty string yields one empty element, which would show as a blank record;
        // this guard prevents that.
        if (!TextUtils.isEmpty(saved)) {
            records.addAll(Arrays.asList(saved.split(",")));
        }
        RecyclerView rvTagRecord = findViewById(R.id.rv_tag_record);
        rvTagRecord.setLayoutManager(new LinearLayoutManager(this));
        searchRecordAdapter = new RTMapCarSearchRecordAdapter(this, records);
        // The adapter's click callback removes the entry it reports from the history and saves the
        // shortened list; no search is started here.
        searchRecordAdapter.setItemClickListener(id -> {
            records.remove(id);
            saveRecords();
        });
        rvTagRecord.setAdapter(searchRecordAdapter);
        findViewById(R.id.btn_back).setOnClickListener(v -> finish());
        findViewById(R.id.btn_search).setOnClickListener(v -> {
            // The plate is trimmed and upper-cased before the length check, so " abc1234 " counts
            // as 7 characters and is stored as ABC1234.
            String plateNum = ((EditText) findViewById(R.id.ed_plate_num)).getText().toString().trim().toUpperCase();
            // a plate has 7 characters, a new-energy plate 8
            if (plateNum.length() < 7) {
                Toast.makeText(this, "请输入完整的车牌号", Toast.LENGTH_SHORT).show();
                return;
            }
            searchCar(plateNum);
        });
    }

    private void saveRecords() {
        sp.edit().putString(RECORDS, TextUtils.join(",", records)).apply();
        searchRecordAdapter.updateData(records);
    }

    public void searchCar(String carNum) {
        // Removing first and then inserting at 0 keeps each plate once: searching B from [A, B, C]
        // gives [B, A, C].
        records.remove(carNum);
        records.add(0, carNum);
        saveRecords();
        // TreeMap orders the keys, so the JSON body always comes out as
        // {"buildId":…,"carNumber":…}.
        Map<String, Object> map = new TreeMap<>();
        map.put("carNumber", carNum);
        map.put("buildId", BUILDING_ID);
        Request request = new Request.Builder()
                .url(NetTools.getConfigString(this, "HOST") + "v1/park/searchCarList")
                .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new JSONObject(map).toString()))
                .build();
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // This callback runs on OkHttp's thread, so the toast is posted to the UI thread.
                runOnUiThread(() -> Toast.makeText(RTMapCarSearchActivity.this, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Parsing stays on the background thread and only the result crosses to the UI
                // thread.
                SearchCarEntity infoBean = new Gson().fromJson(response.body().string(), SearchCarEntity.class);
                runOnUiThread(() -> showResult(infoBean));
            }
        });
    }

    private void showResult(SearchCarEntity infoBean) {
        // A null answer or any code other than 200 ends silently, with no toast or dialog.
        if (infoBean == null || infoBean.getCode() != 200) {
            return;
        }
        List<SearchCarEntity.DataBean> carList = infoBean.getData();
        if (carList != null && carList.size() > 0) {
            Intent intent = new Intent(this, RTMapCarSearchListActivity.class);
            // DataBean is Serializable, and the cast lets the whole list go into the intent as one
            // extra that RTMapCarSearchListActivity reads back under the same key.
            intent.putExtra("carList", (Serializable) carList);
            startActivity(intent);
        } else {
            // The dialog is not cancelable, so only the 确定 button closes it.
            new AlertDialog.Builder(this).setTitle("提示").setMessage("该车不在车场内")
                    .setPositiveButton("确定", null).setCancelable(false).show();
        }
    }
}
