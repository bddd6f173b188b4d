/*
 * Lets the user pick a point of interest inside one building by typing a keyword, or choose "my
 * location" or map picking instead, and returns the choice to the caller through the activity
 * result. onCreate reads the building, floor, coordinates and floor aliases from the intent, and
 * closes at once when no building id is given. Each text change calls search, which tags its
 * request with an increasing sequence number. The callback applies only the newest response and
 * fills the adapter with wrapped entries. Tapping a row, cancel, my location or map picking sets a
 * result and finishes.
 */
package com.veltara.mapkit;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cysalix.mixc.CQPoiSearchAdapter;
import com.cysalix.mixc.OnEditTextChangeListener;
import com.cysalix.mixc.PoiNavigateListener;
import com.cysalix.mixc.PoiEntry;
import com.veltara.mapkit.view.ClearEditText;
import com.jalbemex.common.model.Floor;
import com.jalbemex.common.model.POI;
import com.jalbemex.common.utils.RMConfig;
import com.jalbemex.core.model.RMPOIExts;
import com.jalbemex.net.RMNewSearchPoiUtil;
import com.jalbemex.net.ifs.OnSearchPOIExtListener;

import java.util.ArrayList;
import java.util.List;

public class MapKitCQSelectPoiActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Used as the select mode when the caller passes no "selectmode" extra; the mode is handed to
     * the adapter with every result set.
     */
    public static final int DEFAULT_SELECT_MODE = 300;

    public static final int RESULT_SHOW_MAP = 301;

    /**
     * Sent back under the "mypoi" extra when the user picks their own location.
     */
    public static final int MY_LOC_RESULT = 302;

    private ClearEditText searchEdit;

    private TextView cancelText;

    //我的位置
    private RelativeLayout myLocLayout;

    //地图选点
    private RelativeLayout showMapLayout;

    //正在加载
    private RelativeLayout loadingLayout;

    private TextView loadingText;

    private RecyclerView searchList;
    private CQPoiSearchAdapter adapter;

    /**
     * Map service key, read from app metadata under RTMAP_KEY in onCreate and given to every
     * search request.
     */
    private String mapKey;

    private String buildId;
    private String floorId;
    /**
     * Floor and coordinates come from the intent as strings and go to each search as given, so
     * they may be null when the caller leaves them out.
     */
    private String coordX;
    private String coordY;
    private List<Floor> floorAliases = new ArrayList<>();
    private int selectMode;
    private List<PoiEntry> results;
    /**
     * Counter shared by search and the text listener; a response is applied only while its
     * captured value still equals this field.
     */
    private int searchSeq;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.mapkit_a_pick_poi_lay);
        this.buildId = getIntent().getStringExtra("buildId");
        this.selectMode = getIntent().getIntExtra("selectmode", DEFAULT_SELECT_MODE);
        // Null when the extra is absent, which initView treats like an empty list.
        this.floorAliases = (List<Floor>) getIntent().getSerializableExtra("floorAlias");
        this.floorId = getIntent().getStringExtra("floor");
        this.coordX = getIntent().getStringExtra("x");
        this.coordY = getIntent().getStringExtra("y");

        // Checked before the results list and views are set up, so an empty building id ends the
        // screen with RESULT_CANCELED and no search can run.
        if (TextUtils.isEmpty(this.buildId)) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        this.results = new ArrayList();

        mapKey = RMConfig.getMetaData(this, "RTMAP_KEY");
        initView();
    }


    /**
     * Each content change starts its own request. Only the response to the latest request
     * clears and refills results; earlier responses are ignored.
     */
    private void search(final String keyword) {
        // The pre-increment gives the first request the number 1. Example: typing "a" then "ab"
        // starts requests 1 and 2; if the reply to 1 arrives after that, 1 != 2 and it is dropped.
        final int seq = ++searchSeq;
        showLoading(getString(R.string.lib_mapkit_search));

        new RMNewSearchPoiUtil(mapKey)
                .setBuildid(buildId)
                .setKeywords(keyword)
                .setX(this.coordX)
                .setY(this.coordY)
                .setFloor(this.floorId)
                .setOnSearchPOIExtListener(new OnSearchPOIExtListener() {
                    @Override
                    public void onSearchPOI(RMPOIExts rmpoiExts) {
                        if (seq != searchSeq) {
                            return;
                        }
                        // Loading stays visible while a newer request is still pending, because
                        // stale replies return before this line.
                        hideLoading();
                        int errCode = rmpoiExts.getError_code();
                        if (errCode == 0) {
                            List<POI> pois = rmpoiExts.getSearchPoiList();
                            // A non-empty list replaces the previous rows; the same list object is
                            // reused across searches.
                            if (pois != null && pois.size() > 0) {
                                results.clear();
                                for (int i = 0; i < pois.size(); i++) {
                                    // Each POI is wrapped in a PoiEntry before reaching the
                                    // adapter, with the same second argument for every entry.
                                    results.add(new PoiEntry(pois.get(i), 3));
                                }
                                adapter.setSearchResult(keyword, selectMode, results);
                            } else {
                                // The empty and error branches clear results and the adapter
                                // rows through clearResults.
                                clearResults();
                                Toast.makeText(MapKitCQSelectPoiActivity.this, R.string.lib_mapkit_fetch_empty, Toast.LENGTH_SHORT)
                                        .show();
                            }
                        } else {
                            clearResults();
                            Toast.makeText(MapKitCQSelectPoiActivity.this, R.string.lib_mapkit_fetch_error, Toast.LENGTH_SHORT)
                                    .show();
                        }
                    }
                })
                .searchPoi();
    }

    /**
     * Empties the local list and hands the empty list to the adapter.
     */
    private void clearResults() {
        this.results.clear();
        // Passes an empty keyword along with the empty list.
        adapter.setSearchResult("", selectMode, results);
    }

    private void showLoading(String text) {
        if (loadingLayout != null) {
            loadingLayout.setVisibility(View.VISIBLE);
        }
        if (loadingText != null) {
            loadingText.setText("" + text);
        }
    }

    private void hideLoading() {
        if (loadingLayout != null) {
            loadingLayout.setVisibility(View.GONE);
        }
        if (loadingText != null) {
            loadingText.setText("");
        }
    }


    private void setLoadingText(String text) {
        if (loadingText != null) {
            loadingText.setText("" + text);
        }
    }

    private void initView() {
        searchEdit = (ClearEditText) findViewById(R.id.esearch);
        cancelText = (TextView) findViewById(R.id.tv_cencle);

        myLocLayout = (RelativeLayout) findViewById(R.id.rl_my_loc);
        showMapLayout = (RelativeLayout) findViewById(R.id.rl_show_map);

        loadingLayout = (RelativeLayout) findViewById(R.id.rl_loading);
        loadingText = (TextView) findViewById(R.id.v_loading);

        cancelText.setOnClickListener(this);
        myLocLayout.setOnClickListener(this);
        showMapLayout.setOnClickListener(this);

        searchEdit.setHint(getString(R.string.lib_mapkit_search_hint_2));
        searchEdit.setEtListener(new OnEditTextChangeListener() {
            @Override
            public void afterTextChanged(Editable editable) {

            }

            @Override
            public void onContentChanged(String content, int start, int count) {
                if (TextUtils.isEmpty(content)) {
                    // Bumping the counter without starting a request makes any reply still in
                    // flight stale, so a late result cannot refill the list after the field is
                    // cleared.
                    searchSeq++;
                    hideLoading();
                    clearResults();
                    return;
                }

                search(content);
            }

            @Override
            public void onTextChanged(String content, int start, int before, int count) {

            }
        });

        searchList = (RecyclerView) findViewById(R.id.rv_search);
        searchList.setLayoutManager(new LinearLayoutManager(this));
        // Floor aliases go to the adapter constructor only when present; a null or empty list uses
        // the plain constructor.
        if (floorAliases != null && floorAliases.size() > 0) {
            adapter = new CQPoiSearchAdapter(this, floorAliases);
        } else {
            adapter = new CQPoiSearchAdapter(this);
        }
        adapter.setOnPoiClickListener(new PoiNavigateListener() {
            @Override
            public void onPoiClick(POI poi) {
                // Returns the tapped POI under "selectpoi" with RESULT_OK.
                Intent data = new Intent();
                data.putExtra("selectpoi", poi);
                setResult(RESULT_OK, data);
                finish();
            }
        });
        searchList.setAdapter(adapter);
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.tv_cencle) {
            setResult(RESULT_CANCELED);
            finish();
        } else if (viewId == R.id.rl_my_loc) {
            Intent intent = new Intent();
            // Both shortcut rows return RESULT_OK; the caller tells them apart by which extra is
            // set, "mypoi" or "action".
            intent.putExtra("mypoi", MY_LOC_RESULT);
            setResult(RESULT_OK, intent);
            finish();
        } else if (viewId == R.id.rl_show_map) {
            Intent intent = new Intent();
            intent.putExtra("action", "show_map");
            setResult(RESULT_OK, intent);
            finish();
        }
    }
}
