package com.solrotro.parking;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.veltara.mapkit.MapKitHomeActivity;

/**
 * 停车场地图首页 (/ARMap): find a car by its plate (RTMapCarSearchActivity), or open the car park's
 * indoor map.
 */
public class RTMapHomeActivity extends AppCompatActivity implements View.OnClickListener {
    /** The car park's building, as the found-car rows send it to the map. */
    private static final String BUILDING_ID = "861700010050300027";
    private String floor = "B2";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_rtmap);
        findViewById(R.id.btn_back).setOnClickListener(this);
        findViewById(R.id.ll_map_search_car).setOnClickListener(this);
        findViewById(R.id.btn_search).setOnClickListener(this);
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
