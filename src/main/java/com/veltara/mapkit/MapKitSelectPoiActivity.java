/*
 * Lets the user pick a POI in one building by keyword search, or choose my location or map
 * picking, and returns the choice through the activity result. onCreate closes at once with
 * RESULT_CANCELED when no building id is passed; otherwise it reads the map key and builds the
 * views. Each text change stores the text in currentKeyword and, if it is not empty, calls search.
 * The callback drops any response whose keyword no longer matches that field, then hands the POI
 * list to the adapter. A tapped row is returned under "selectpoi".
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

import com.cysalix.mixc.OnEditTextChangeListener;
import com.cysalix.mixc.PoiNavigateListener;
import com.cysalix.mixc.PoiSelectAdapter;
import com.veltara.mapkit.view.ClearEditText;
import com.jalbemex.common.model.Floor;
import com.jalbemex.common.model.POI;
import com.jalbemex.common.utils.RMConfig;
import com.jalbemex.core.model.RMPOIExts;
import com.jalbemex.net.RMNewSearchPoiUtil;
import com.jalbemex.net.ifs.OnSearchPOIExtListener;

import java.util.ArrayList;
import java.util.List;

public class MapKitSelectPoiActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Default when the caller gives no "selectmode" extra; passed to the adapter with every data
     * update.
     */
    public static final int DEFAULT_SELECT_MODE = 300;

    public static final int RESULT_SHOW_MAP = 301;

    /**
     * Returned under the "mypoi" extra when the user picks their own location.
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
    private PoiSelectAdapter adapter;

    private String mapKey;

    private String buildId;
    private List<Floor> floorAliases = new ArrayList<>();
    private int selectMode;
    private List<POI> results;
    /**
     * Text last seen by the edit listener; search callbacks compare their keyword to it to decide
     * whether the reply is still current.
     */
    private String currentKeyword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.mapkit_a_pick_poi_lay);
        this.buildId = getIntent().getStringExtra("buildId");
        this.selectMode = getIntent().getIntExtra("selectmode", DEFAULT_SELECT_MODE);
        // Null when the extra is missing; initView then builds the adapter without aliases.
        this.floorAliases = (List<Floor>) getIntent().getSerializableExtra("floorAlias");

        if (TextUtils.isEmpty(this.buildId)) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        this.results = new ArrayList();

        mapKey = RMConfig.getMetaData(this, "RTMAP_KEY");
        initView();
    }


    private void search(final String keyword) {
        showLoading(getString(R.string.lib_mapkit_search));

        // Only the building and keyword are sent; no floor or coordinates.
        RMNewSearchPoiUtil util = new RMNewSearchPoiUtil(this.mapKey);
        util.setBuildid(this.buildId).setKeywords(keyword).setOnSearchPOIExtListener(new OnSearchPOIExtListener() {
            @Override
            public void onSearchPOI(RMPOIExts rmpoiExts) {
                // Example: typing "ab" then "abc" sets currentKeyword to "abc", so a late reply
                // for "ab" fails this check and is ignored.
                if (!keyword.equals(currentKeyword)) {
                    return;
                }
                // Loading is hidden only for a current reply; a null reply then leaves the rows
                // unchanged.
                hideLoading();
                if (rmpoiExts == null) {
                    return;
                }

                int errCode = rmpoiExts.getError_code();
                if (errCode == 0) {
                    List<POI> pois = rmpoiExts.getPoilist();
                    // The returned list replaces the previous rows as a whole.
                    if (pois != null && pois.size() >= 0) {
                        results.clear();
                        results.addAll(pois);
                        adapter.updateData(keyword, selectMode, results);
                    } else {
                        clearResults();
                        Toast.makeText(MapKitSelectPoiActivity.this, R.string.lib_mapkit_fetch_empty, Toast.LENGTH_SHORT)
                                .show();
                    }
                } else {
                    clearResults();
                    Toast.makeText(MapKitSelectPoiActivity.this, R.string.lib_mapkit_fetch_error, Toast.LENGTH_SHORT)
                            .show();
                }
            }
        }).searchPoi();
    }

    /**
     * Empties the local list and hands the empty list to the adapter, which keeps its own copy.
     */
    private void clearResults() {
        this.results.clear();
        // The adapter is set only at the end of initView, after the text listener is registered,
        // so this guard covers calls made before that.
        if (adapter != null) {
            adapter.updateData("", selectMode, results);
        }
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
            public void onAfterTextChanged(Editable editable) {

            }

            @Override
            public void onTextChanged(String content, int start, int count) {
                // An empty field clears results without a request. Every other change starts a new
                // search, and only the response for the current text is applied.
                currentKeyword = content;
                // currentKeyword is set before this check, so clearing the field also makes any
                // pending reply stale: a reply for "ab" no longer matches "".
                if (TextUtils.isEmpty(content)) {
                    hideLoading();
                    clearResults();
                    return;
                }

                search(content);
            }

            @Override
            public void onBeforeTextChanged(String content, int start, int count, int after) {

            }
        });

        searchList = (RecyclerView) findViewById(R.id.rv_search);
        searchList.setLayoutManager(new LinearLayoutManager(this));
        // Aliases go to the adapter only when the list is non-empty.
        if (floorAliases != null && floorAliases.size() > 0) {
            adapter = new PoiSelectAdapter(this, floorAliases);
        } else {
            adapter = new PoiSelectAdapter(this);
        }
        adapter.setSelectListener(new PoiNavigateListener() {
            @Override
            public void onNavigate(POI poi) {
                // Returns the selected POI under "selectpoi" with RESULT_OK, ending the screen.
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
        // Cancel returns RESULT_CANCELED with no data; the two shortcut rows return RESULT_OK and
        // differ only by extra, "mypoi" or "action".
        if (viewId == R.id.tv_cencle) {
            setResult(RESULT_CANCELED);
            finish();
        } else if (viewId == R.id.rl_my_loc) {
            Intent intent = new Intent();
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
