package com.solrotro.parking;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.cysalix.lib.utils.NetTools;
import com.veltara.mapkit.MapKitHomeActivity;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 停车场地图首页 (/ARMap): find a car by its plate (RTMapCarSearchActivity), or open the car park's
 * indoor map. While it stands, each floor that the map loads is answered with that floor's parking
 * spaces (v1/park/getParkStatus at the locate service, whose fixed host is the setting HOST), which the
 * map colours.
 */
public class RTMapHomeActivity extends AppCompatActivity implements View.OnClickListener {
    /** The car park's building, as the found-car rows send it to the map. */
    private static final String BUILDING_ID = "861700010050300027";
    private String floor = "B2";
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // a broadcast without a floor (not the map's) is ignored
            if (intent.getStringExtra("floor") != null) getParkStatus(intent.getStringExtra("floor"));
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_rtmap);
        findViewById(R.id.btn_back).setOnClickListener(this);
        findViewById(R.id.ll_map_search_car).setOnClickListener(this);
        findViewById(R.id.btn_search).setOnClickListener(this);
        // only the app's own map sends it (what the twin asks with ContextCompat's RECEIVER_NOT_EXPORTED)
        IntentFilter filter = new IntentFilter("com.veltara.mapkit.MY_BROADCAST");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, filter, RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, filter);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);
    }

    /** Broadcasts the floor's spaces to the map as [{parkingNo, isEmpty}] (status "1" is taken); an empty list on any failure. */
    public void getParkStatus(final String buildFloor) {
        Map<String, Object> map = new HashMap<>();
        map.put("buildId", BUILDING_ID);
        map.put("floorNumber", buildFloor.toLowerCase());
        Request request = new Request.Builder()
                .url(NetTools.getConfigString(this, "HOST") + "v1/park/getParkStatus")
                .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new JSONObject(map).toString()))
                .build();
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                sendParkStatus(buildFloor, "");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String list = "";
                try {
                    JSONObject body = new JSONObject(response.body().string());
                    if (body.optInt("code") == 200) {
                        JSONArray spaces = body.getJSONArray("data");
                        JSONArray jsonArray = new JSONArray();
                        for (int i = 0; i < spaces.length(); i++) {
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("parkingNo", spaces.getJSONObject(i).getString("plotNo"));
                            jsonObject.put("isEmpty", !"1".equals(spaces.getJSONObject(i).getString("status")));
                            jsonArray.put(jsonObject);
                        }
                        list = jsonArray.toString();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                sendParkStatus(buildFloor, list);
            }
        });
    }

    private void sendParkStatus(String buildFloor, String list) {
        Intent intent = new Intent("com.solrotro.parking.MY_BROADCAST");
        intent.setPackage(getPackageName());
        intent.putExtra("list", list);
        intent.putExtra("floor", buildFloor);
        sendBroadcast(intent);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_back) {
            finish();
        } else if (id == R.id.ll_map_search_car) {
            Intent intent = new Intent(this, MapKitHomeActivity.class);
            intent.putExtra("buildingId", BUILDING_ID);
            intent.putExtra("floor", floor);
            startActivity(intent);
        } else if (id == R.id.btn_search) {
            startActivity(new Intent(this, RTMapCarSearchActivity.class));
        }
    }
}
