/*
 * Shows the cars found for a plate in a vertical list. The list arrives as the "carList" extra,
 * which RTMapCarSearchActivity puts only when at least one car was found.
 */
package com.solrotro.parking;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solrotro.parking.adapter.RTMapCarSearchAdapter;
import com.solrotro.parking.entity.SearchCarEntity;

import java.util.List;

/** The cars found for a plate (extra "carList"); each row opens the indoor map at the car. */
public class RTMapCarSearchListActivity extends AppCompatActivity {

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rtmap_car_search_list);
        findViewById(R.id.btn_back).setOnClickListener(v -> finish());
        // Unchecked cast: the extra must be a list of DataBean as put by the search page. If the
        // page is started without it, the adapter receives null.
        List<SearchCarEntity.DataBean> carList = (List<SearchCarEntity.DataBean>) getIntent().getSerializableExtra("carList");
        RecyclerView rvCarList = findViewById(R.id.rv_car_list);
        rvCarList.setLayoutManager(new LinearLayoutManager(this));
        rvCarList.setAdapter(new RTMapCarSearchAdapter(carList, this));
    }
}
