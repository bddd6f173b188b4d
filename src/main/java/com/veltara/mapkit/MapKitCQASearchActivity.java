/*
 * Provides a search screen that returns a chosen point of interest, or a group of them, to the
 * activity that launched it. onCreate reads the building, floor and position extras, gives up with
 * RESULT_CANCELED when building or floor is missing, then builds the views, shows hot business
 * classes cached in SpUtil and refreshes them from the network. Text typed into the search field
 * drives keyword searches whose results fill a list. Tapping a list entry records statistics and
 * per-building history, then finishes with the POI. Tapping a hot class finishes with that class's
 * POIs instead.
 */
package com.veltara.mapkit;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cysalix.mixc.BusinessCategory;
import com.cysalix.mixc.BusinessClassAdapter;
import com.cysalix.mixc.CategoryKeyword;
import com.cysalix.mixc.ClearListener;
import com.cysalix.mixc.DensityUtil;
import com.cysalix.mixc.EditTextListener;
import com.cysalix.mixc.LocationStatistic;
import com.cysalix.mixc.OnBusinessClickListener;
import com.cysalix.mixc.PoiEntry;
import com.cysalix.mixc.PoiEntryUtil;
import com.cysalix.mixc.PoiItemClickListener;
import com.cysalix.mixc.PoiNavigateListener;
import com.cysalix.mixc.SearchPoiAdapter;
import com.cysalix.mixc.SpUtil;
import com.cysalix.mixc.TipsToast;
import com.veltara.mapkit.model.PoiArray;
import com.veltara.mapkit.view.ClearEditText;
import com.veltara.mapkit.view.FluidLayout;
import com.jalbemex.common.model.Floor;
import com.jalbemex.common.model.NewBuinessClass;
import com.jalbemex.common.model.POI;
import com.jalbemex.common.utils.RMConfig;
import com.jalbemex.core.XunluMap;
import com.jalbemex.core.model.RMNewBusinessClasses;
import com.jalbemex.core.model.RMPOIExts;
import com.jalbemex.core.model.RMPOIs;
import com.jalbemex.net.RMNewBusinessClassesUtil;
import com.jalbemex.net.RMNewSearchCatePoiUtil;
import com.jalbemex.net.RMNewSearchPoiUtil;
import com.jalbemex.net.RMSearchCatePoiUtil;
import com.jalbemex.net.ifs.OnNewBusinessClassesFetchedListener;
import com.jalbemex.net.ifs.OnSearchPOIExtListener;
import com.jalbemex.net.ifs.OnSearchPoiListener;
import com.jalbemex.net.statistics.RMStatistics;

import java.util.ArrayList;
import java.util.List;

public class MapKitCQASearchActivity extends AppCompatActivity implements View.OnClickListener, PoiNavigateListener, PoiItemClickListener {
    /**
     * Pixel value of 8dp, computed in onCreate and used as inner padding of each history chip.
     */
    public int padding;
    public ClearEditText searchEdit;
    /**
     * Last history string read from SpUtil under the buildId key: names joined by commas, each
     * followed by a comma.
     */
    public String historyText;
    public String buildId;
    public String floor;
    public String posX;
    public String posY;
    public RecyclerView listView;
    public RecyclerView allRecycler;
    public RecyclerView hotRecycler;
    public TextView noHistoryText;
    public LinearLayout historyLayout;
    public TextView cancelText;
    public TextView clearHistoryText;
    public FluidLayout historyFlow;
    public SearchPoiAdapter searchAdapter;
    /**
     * Starts empty and is passed to searchAdapter.setData together with category results in
     * searchCategoryPoi.
     */
    public String keyword = "";
    /**
     * When true, typing runs a keyword search and category results finish the activity at once;
     * when false, category results are shown in the list instead. The clear listener sets it back
     * to true.
     */
    public boolean pickMode = true;
    public BusinessClassAdapter hotAdapter;
    public String apiKey;
    /**
     * Created in onCreate and reused: keyword results are cleared and refilled into this same
     * list, which resetSearch also empties before handing it to the adapter.
     */
    public List<PoiEntry> searchResults;
    public TextView loadingText;
    public RelativeLayout loadingLayout;
    public List<NewBuinessClass> hotClasses = new ArrayList<>();
    public List<BusinessCategory> categoryList = new ArrayList<>();
    public BusinessClassAdapter categoryAdapter;
    /**
     * Latest text seen in the search field; keyword search callbacks compare against it to drop
     * replies for older text.
     */
    public String pendingKeyword = "";
    public View hotCatView;
    public List<PoiEntry> poiResults;
    /**
     * Replaced in onCreate by the intent extra, so it can be null by the time initView checks it.
     */
    public List<Floor> floorAliases = new ArrayList<>();

    /**
     * Looks up views and wires listeners; it must run after setContentView and after floorAliases
     * is read, because the adapter constructor chosen depends on that list.
     */
    public final void initView() {
        allRecycler = findViewById(R.id.rv_all);
        hotRecycler = findViewById(R.id.rv_hot);

        noHistoryText = findViewById(R.id.tv_no_history);
        historyLayout = findViewById(R.id.ll_have_history);
        historyFlow = findViewById(R.id.fl_history);
        clearHistoryText = findViewById(R.id.tv_histrory_clear);
        hotCatView = findViewById(R.id.hotcat);

        searchEdit = findViewById(R.id.esearch);
        searchEdit.setHint("示例广场");
        cancelText = findViewById(R.id.tv_cencle);
        loadingLayout = findViewById(R.id.rl_loading);
        loadingText = findViewById(R.id.v_loading);

        cancelText.setOnClickListener(this);
        clearHistoryText.setOnClickListener(this);

        searchEdit.setEtListener(new EditTextListener() {
            @Override
            public void afterTextChanged(Editable s) {

            }

            @Override
            public void onTextChanged(String s, int start, int before) {
                // Stored before any search starts so that the reply to this query can recognise
                // itself as current.
                pendingKeyword = s;
                // Emptied text restores the hot class view instead of sending an empty query.
                if (TextUtils.isEmpty(s)) {
                    // 清空搜索界面
                    resetSearch();
                } else {
                    // Outside pick mode, typing only updates pendingKeyword and sends no request.
                    if (pickMode) {
                        searchPoi2(s);
                    }
                }
            }

            @Override
            public void beforeTextChanged(String s, int start, int before, int count) {

            }
        });
        searchEdit.setClearListener(new ClearListener() {
            @Override
            public void clear() {
                pickMode = true;
                searchEdit.setEnable(true);
            }
        });
        listView = (RecyclerView) findViewById(R.id.list);
        listView.setLayoutManager(new LinearLayoutManager(this));
        // Floor aliases are handed to the adapter only when there is at least one; otherwise the
        // adapter is built without them.
        if (floorAliases != null && floorAliases.size() > 0) {
            searchAdapter = new SearchPoiAdapter(this, floorAliases);
        } else {
            searchAdapter = new SearchPoiAdapter(this);
        }

        searchAdapter.setListeners(this, this);
        listView.setAdapter(searchAdapter);
        // 初始化热门分类
        hotAdapter = new BusinessClassAdapter(this);
        // Hot classes are laid out four per row.
        GridLayoutManager gm = new GridLayoutManager(this, 4);
        allRecycler.setLayoutManager(gm);
        allRecycler.setAdapter(hotAdapter);
        // A class with POIs finishes with them under "pois" plus its name under "name". A class
        // with none keeps the screen open, resets the list and shows the empty-result tip.
        hotAdapter.setOnBusinessClickListener(new OnBusinessClickListener() {
            @Override
            public void onclick(NewBuinessClass bc) {
                List<POI> pois = bc.getPoiList();
                if (pois == null || pois.size() <= 0) {
                    resetSearch();
                    TipsToast.showTipsRes(MapKitCQASearchActivity.this, R.drawable.mapkit_ic_tips_error, R.string.lib_mapkit_fetch_empty);
                } else {
                    Intent resultIntent = new Intent();
                    resultIntent.putExtra("pois", new PoiArray(pois));
                    resultIntent.putExtra("name", bc.getName());
                    setResult(RESULT_OK, resultIntent);
                    finish();
                }
            }
        });


    }


    /**
     * Null checks let this run even if the loading views were not found in the layout.
     */
    public final void hideLoading() {
        if (loadingLayout != null) {
            loadingLayout.setVisibility(View.GONE);
        }
        if (loadingText != null) {
            loadingText.setText("");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mapkit_a_search_lay);
        buildId = getIntent().getStringExtra("buildId");
        floor = getIntent().getStringExtra("floor");
        posX = getIntent().getStringExtra("x");
        posY = getIntent().getStringExtra("y");
        // Unchecked cast of the serializable extra; the value is null when the caller sent no
        // "floorAlias".
        floorAliases = (List<Floor>) getIntent().getSerializableExtra("floorAlias");
        // Validation happens before initView, so a cancelled launch never builds views or starts
        // requests.
        if (TextUtils.isEmpty(buildId) || TextUtils.isEmpty(floor)) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        padding = DensityUtil.dp2px(this, 8.0F);
        searchResults = new ArrayList<>();
        apiKey = RMConfig.getMetaData(this, "RTMAP_KEY");
        initView();
        // The cached string holds one serialized class per piece, joined by "┇"; for example two
        // cached classes split into two pieces, each parsed with fromJson, so the grid shows old
        // data before fetchHotClasses replies.
        String json = (String) SpUtil.get(this, "cq-hot-data", "");
        if (!TextUtils.isEmpty(json)) {
            hotClasses.clear();
            String[] strings = json.split("┇");
            for (int i = 0; i < strings.length; i++) {
                NewBuinessClass nbc = NewBuinessClass.fromJson(strings[i]);
                hotClasses.add(nbc);
            }
            hotAdapter.setData(hotClasses);
        }
        fetchHotClasses();
    }

    /**
     * Asks the server for the business classes near the current building, floor and position, and
     * replaces both the grid and the cache on success.
     */
    public final void fetchHotClasses() {
        RMNewBusinessClassesUtil.fetch(apiKey, buildId, floor, posX, posY, new OnNewBusinessClassesFetchedListener() {
            @Override
            public void onBusinessClassesFetched(RMNewBusinessClasses newBusinessClasses) {
                // A non-zero error code or a null list leaves whatever the grid already shows,
                // including cached data.
                if (newBusinessClasses.getError_code() == 0) {
                    List<NewBuinessClass> bcList = newBusinessClasses.getBuinessClasses();
                    if (bcList != null) {
                        hotClasses.clear();
                        categoryList.clear();
                        String temp = "";
                        for (int i = 0; i < bcList.size(); i++) {
                            NewBuinessClass bc = bcList.get(i);
                            // Pieces are joined with "┇" only between items, so three classes give
                            // "a┇b┇c" with no trailing separator. The cache round-trips through
                            // toString here and fromJson in onCreate, so those two formats must
                            // stay compatible.
                            temp += bc.toString() + (i < bcList.size() - 1 ? "┇" : "");
                            hotClasses.add(bc);
                        }
                        // The cache key is fixed, not per building, so the next launch for any
                        // building first shows these classes.
                        SpUtil.put(MapKitCQASearchActivity.this,
                                "cq-hot-data", temp);
                        hotAdapter.setData(hotClasses);
                    }
                }
            }
        });

    }


    /**
     * Only defers to the superclass.
     */
    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * First argument applies to the no-history text, second to the history chip area; callers pass
     * opposite values.
     */
    public final void setHistoryVisibility(int hisVis, int historyVis) {
        if (null != noHistoryText) {
            noHistoryText.setVisibility(hisVis);
        }
        if (null != historyLayout) {
            historyLayout.setVisibility(historyVis);
        }

    }

    /**
     * 刷新历史记录
     */
    public final void refreshHistory() {
        // History is stored per building, keyed by buildId itself.
        historyText = (String) SpUtil.get(this, this.buildId, "");
        if (TextUtils.isEmpty(historyText)) {
            setHistoryVisibility(View.VISIBLE, View.GONE);
        } else {
            // String.split drops trailing empty strings, so "a,b," yields two chips, not three.
            String[] historyTexts = historyText.split(",");
            // Old chips are removed only in this branch; when history is empty they stay but their
            // container is hidden.
            historyFlow.removeAllViews();
            for (int i = 0; i < historyTexts.length; i++) {
                final String text = historyTexts[i];
                TextView textView = new TextView(this);
                textView.setBackgroundResource(R.drawable.mapkit_shape_rect_history);
                textView.setGravity(Gravity.CENTER);
                textView.setPadding(padding, padding, padding, padding);
                textView.setText(text);
                textView.setTextColor(getResources().getColor(R.color.text_color));
                textView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (null != searchEdit) {
                            // Putting the name into the field goes through the same text listener
                            // as typing.
                            searchEdit.setText(text);
                        }
                    }
                });
                FluidLayout.LayoutParams lp = new FluidLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Margins are raw pixels, unlike the dp-based padding above.
                lp.setMargins(12, 8, 12, 8);
                historyFlow.addView(textView, lp);
            }
            setHistoryVisibility(View.GONE, View.VISIBLE);
        }
    }

    /**
     * Appends a name to this building's history unless an identical entry already exists.
     */
    public final void saveHistory(String name) {
        historyText = (String) SpUtil.get(this, this.buildId, "");
        boolean isHave = false;
        if (!TextUtils.isEmpty(historyText)) {
            String[] historys = historyText.split(",");
            for (int i = 0; i < historys.length; i++) {
                // Match is exact and case-sensitive; "Cafe" and "cafe" are both kept.
                if (name.equals(historys[i])) {
                    isHave = true;
                }
            }
        }
        if (!isHave) {
            // Names are appended in selection order with a trailing comma, so history "a," plus
            // "b" becomes "a,b,".
            SpUtil.put(this,
                    this.buildId,
                    historyText + name + ",");
        }
    }

    /**
     * History is reloaded on every resume, so changes made while the screen was hidden appear.
     */
    @Override
    public void onResume() {
        super.onResume();
        refreshHistory();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_cencle) {
            setResult(RESULT_CANCELED);
            finish();
        } else if (id == R.id.tv_histrory_clear) {
            // Writing an empty string makes refreshHistory show the no-history text.
            SpUtil.put(this, buildId, "");
            refreshHistory();
        }
    }

    /**
     * 搜索分类
     */
    public void searchCatePoi(CategoryKeyword qd) {
        // A null category returns before the loading view is shown.
        if (qd == null) {
            return;
        }
        showLoading(getString(R.string.lib_mapkit_search));
        RMNewSearchCatePoiUtil nsUtil = new RMNewSearchCatePoiUtil(apiKey);
        nsUtil.setBuildid(buildId)
                .setFloor(floor)
                .setKeyWords(qd.getKeyword())
                .setOnSearchPoiListener(new OnSearchPoiListener() {

                    @Override
                    public void onSearchPoi(RMPOIs rmpOIs) {
                        // Loading is hidden first so every outcome below leaves the screen
                        // interactive.
                        hideLoading();
                        if (rmpOIs.getError_code() == 0) {// 查询成功
                            List<POI> poiList = rmpOIs.getPoilist();
                            if (poiList == null || poiList.size() <= 0) {// 查询结果为空
                                resetSearch();
                                TipsToast.showTipsRes(MapKitCQASearchActivity.this, R.drawable.mapkit_ic_tips_error, R.string.lib_mapkit_fetch_empty);
                            } else {
                                Intent resultIntent = new Intent();
                                resultIntent.putExtra("pois", new PoiArray(poiList));
                                resultIntent.putExtra("name", qd.getKeyword());
                                setResult(RESULT_OK, resultIntent);
                                finish();
                            }
                        } else {// 查询失败
                            resetSearch();
                            TipsToast.showTipsRes(MapKitCQASearchActivity.this, R.drawable.mapkit_ic_tips_error, R.string.lib_mapkit_fetch_error);
                        }
                    }
                }).searchPoi();
    }

    /**
     * 按业态分类搜索，非选点模式下显示结果列表
     */
    public void searchCategoryPoi(BusinessCategory category) {
        if (category == null) {
            return;
        }
        showLoading(getString(R.string.lib_mapkit_search));
        ArrayList<String> classIds = new ArrayList<>();
        // The class id array is copied into an ArrayList because the request builder takes a list.
        for (int i = 0; i < category.getClassIds().length; i++) {
            classIds.add(category.getClassIds()[i]);
        }
        new RMSearchCatePoiUtil(apiKey).setBuildid(buildId).setClassid(classIds).setTag(category.getTag())
                .setOnSearchPoiListener(new OnSearchPoiListener() {
                    @Override
                    public void onSearchPoi(RMPOIs rmpOIs) {
                        hideLoading();
                        if (rmpOIs.getError_code() == 0) {// 查询成功
                            List<POI> poiList = rmpOIs.getPoilist();
                            if (poiList != null && poiList.size() > 0) {
                                if (!pickMode) {
                                    if (hotCatView != null) {
                                        hotCatView.setVisibility(View.GONE);
                                    }
                                    List<PoiEntry> entries = new ArrayList<>();
                                    for (int i = 0; i < poiList.size(); i++) {
                                        // Each POI is wrapped with the value 1 before sorting with
                                        // PoiEntryUtil.sort; the sorted list is kept in
                                        // poiResults.
                                        entries.add(new PoiEntry(poiList.get(i), 1));
                                    }
                                    poiResults = PoiEntryUtil.sort(entries);
                                    searchAdapter.setData(keyword, poiResults);
                                } else {
                                    // In pick mode the result carries only "pois", without the
                                    // "name" extra that searchCatePoi adds.
                                    Intent resultIntent = new Intent();
                                    resultIntent.putExtra("pois", new PoiArray(poiList));
                                    setResult(RESULT_OK, resultIntent);
                                    finish();
                                }
                            } else {// 查询结果为空
                                resetSearch();
                                // Empty results here use the warning icon, while failures use the
                                // error icon.
                                TipsToast.showTipsRes(MapKitCQASearchActivity.this, R.drawable.mapkit_ic_tips_warning, R.string.lib_mapkit_fetch_empty);
                            }
                        } else {// 查询失败
                            resetSearch();
                            TipsToast.showTipsRes(MapKitCQASearchActivity.this, R.drawable.mapkit_ic_tips_error, R.string.lib_mapkit_fetch_error);
                        }
                    }
                }).searchPoi();
    }

    /**
     * 通过关键字搜索
     */
    public final void searchPoi2(final String keywords) {
        showLoading(getString(R.string.lib_mapkit_search));
        RMNewSearchPoiUtil rmnew = new RMNewSearchPoiUtil(apiKey);
        rmnew.setBuildid(buildId)
                .setKeywords(keywords)
                .setX(posX)
                .setY(posY)
                .setFloor(floor)
                .setOnSearchPOIExtListener(new OnSearchPOIExtListener() {
                    @Override
                    public void onSearchPOI(RMPOIExts rmpoIs) {
                        hideLoading();
                        // Responses for text that is no longer in the field are dropped.
                        if (!keywords.equals(pendingKeyword)) {
                            return;
                        }
                        // A null reply is ignored without resetting the list or showing a tip.
                        if (rmpoIs == null) {
                            return;
                        }
                        if (rmpoIs.getError_code() == 0) {// 查询成功
                            List<POI> poiList = rmpoIs.getSearchPoiList();
                            if (poiList == null || poiList.size() <= 0) {// 查询结果为空
                                // An empty match list resets silently; only a failed request shows
                                // a tip.
                                resetSearch();
                            } else {
                                if (hotCatView != null) {
                                    hotCatView.setVisibility(View.GONE);
                                }
                                // The shared list is cleared and refilled, each POI wrapped with
                                // the value 3, and the keywords passed to the adapter with it.
                                searchResults.clear();
                                for (int i = 0; i < poiList.size(); i++) {
                                    searchResults.add(new PoiEntry(
                                            poiList.get(i), 3));
                                }
                                searchAdapter.setData(keywords, searchResults);
                            }
                        } else {// 查询失败
                            resetSearch();
                            TipsToast.showTipsRes(MapKitCQASearchActivity.this, R.drawable.mapkit_ic_tips_error, R.string.lib_mapkit_fetch_error);
                        }
                    }
                }).searchPoi();
    }

    /**
     * 选中导航终点
     */
    @Override
    public void onNavigatePoi(POI poi) {
        // Statistics and history are written before the result is set. If either step throws,
        // the error is logged and the result is still returned.
        try {
            reportPoiStatistics(poi);
            saveHistory(poi.getName());// 保存历史记录
            refreshHistory();
        } catch (Exception e) {
            Log.w("MapKitCQASearchActivity", "history or statistics failed", e);
        }

        // The chosen POI goes back under "endpoi"; onPoiItemClick uses "poi", so the caller can
        // tell which action the user took.
        Intent resultIntent = new Intent();
        resultIntent.putExtra("endpoi", poi);
        setResult(RESULT_OK, resultIntent);
        finish();
    }

    /**
     * 获取到选中
     */
    @Override
    public void onPoiItemClick(POI poi) {
        // Same sequence as onNavigatePoi: a failure in statistics or history is logged and the POI
        // is still returned.
        try {
            reportPoiStatistics(poi);
            saveHistory(poi.getName());// 保存历史记录
            refreshHistory();
        } catch (Exception e) {
            Log.w("MapKitCQASearchActivity", "history or statistics failed", e);
        }

        Intent resultIntent = new Intent();
        // Returned under "poi", unlike the "endpoi" key used for a navigation target.
        resultIntent.putExtra("poi", poi);
        setResult(RESULT_OK, resultIntent);
        finish();
    }

    /**
     * 上报选中的POI
     */
    public final void reportPoiStatistics(POI poi) {
        String appKey = XunluMap.getInstance().getApiKey();
        // The user identifier is prefixed with "app_" before being sent.
        String uuid = "app_" + XunluMap.getInstance().getUserId();
        // 数据上报
        LocationStatistic locationStatistic = new LocationStatistic(
                uuid,
                appKey,
                buildId,
                floor,
                poi.getName(),
                String.valueOf(poi.getX()),
                String.valueOf(-Math.abs(poi.getY())),
                poi.getPoiNO());
        // Y is sent as the negated absolute value, so a POI at y 12.5 or -12.5 is reported as
        // "-12.5"; x is sent unchanged.
        RMStatistics.statistics(locationStatistic);
    }


    /**
     * Empties the result list and brings back the hot class view; needs onCreate to have created
     * searchResults and initView to have built the adapter.
     */
    public final void resetSearch() {
        searchResults.clear();
        searchAdapter.setData("", searchResults);
        if (hotCatView != null) {
            hotCatView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Prefixing with "" turns a null text into the string "null" instead of passing null to
     * setText.
     */
    public final void showLoading(String text) {
        if (loadingLayout != null) {
            loadingLayout.setVisibility(View.VISIBLE);
        }
        if (loadingText != null) {
            loadingText.setText("" + text);
        }
    }

    /**
     * Changes only the text, leaving the loading layout's visibility as it is.
     */
    public final void setLoadingText(String text) {
        if (loadingText != null) {
            loadingText.setText("" + text);
        }
    }

}
