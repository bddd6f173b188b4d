/*
 * Runs a POI search screen for one building and sends the user's choice back to the calling screen
 * through setResult and finish. onCreate reads buildId, floor and floor aliases from the Intent,
 * shows the category grids from a SharedPreferences cache, then asks the server for fresh
 * categories. Typed text starts keyword searches that fill the list in place. A tap on the
 * all-category grid returns every hit as a PoiArray, and a tap on the hot-category grid lists hits
 * in place or returns them, depending on listMode. History is a comma-joined string stored per
 * buildId; it is saved when a POI is picked and redrawn on each onResume.
 */
package com.veltara.mapkit;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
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

import com.cysalix.mixc.CategoryGridAdapter;
import com.cysalix.mixc.CategoryItem;
import com.cysalix.mixc.OnClearListener;
import com.cysalix.mixc.DensityUtils;
import com.cysalix.mixc.OnEditTextChangeListener;
import com.cysalix.mixc.MapPoiListAdapter;
import com.cysalix.mixc.OnCategoryClickListener;
import com.cysalix.mixc.PoiEntry;
import com.cysalix.mixc.PoiItemClickListener;
import com.cysalix.mixc.PoiListHelper;
import com.cysalix.mixc.PoiNavigateListener;
import com.cysalix.mixc.SharedPrefsUtil;
import com.cysalix.mixc.TipsToast;
import com.veltara.mapkit.model.PoiArray;
import com.veltara.mapkit.view.ClearEditText;
import com.veltara.mapkit.view.FluidLayout;
import com.jalbemex.common.model.BuinessClass;
import com.jalbemex.common.model.Floor;
import com.jalbemex.common.model.POI;
import com.jalbemex.common.model.POIExt;
import com.jalbemex.common.utils.RMConfig;
import com.jalbemex.core.model.RMBusinessClasses;
import com.jalbemex.core.model.RMPOIExts;
import com.jalbemex.core.model.RMPOIs;
import com.jalbemex.net.RMBusinessClassesUtil;
import com.jalbemex.net.RMSearchCatePoiUtil;
import com.jalbemex.net.RMNewSearchPoiUtil;
import com.jalbemex.net.ifs.OnBusinessClassesFetchedListener;
import com.jalbemex.net.ifs.OnSearchPOIExtListener;
import com.jalbemex.net.ifs.OnSearchPoiListener;

import java.util.ArrayList;
import java.util.List;

public class MapKitASearchActivity extends AppCompatActivity implements View.OnClickListener, PoiNavigateListener,
        PoiItemClickListener {

    private ClearEditText searchEdit;
    private TextView cancelView;
    private TextView noHistoryView;
    private LinearLayout historyLayout;
    private FluidLayout historyFlow;
    private TextView clearHistoryView;
    private View hotCatView;
    private RecyclerView listView;
    private RecyclerView allView;
    private RecyclerView hotView;
    /**
     * True means typed text starts a keyword search and hot-category results are returned to the
     * caller; a hot-category tap sets it false, and the clear button sets it back to true.
     */
    private boolean listMode = true;
    private MapPoiListAdapter listAdapter;

    private CategoryGridAdapter allCategoryAdapter;
    private CategoryGridAdapter hotCategoryAdapter;
    private List<CategoryItem> allCategories = new ArrayList<CategoryItem>();
    private List<CategoryItem> hotCategories = new ArrayList<CategoryItem>();

    private int padding;
    private String buildId;
    private String floor;
    private RelativeLayout loadingLayout;
    private TextView loadingText;

    private String apiKey;

    /**
     * Holds keyword results; the same list is cleared and refilled, then handed to listAdapter, so
     * the adapter and showHotCategories see the same instance.
     */
    private List<PoiEntry> searchResults;
    /**
     * Comma-joined history as stored under the buildId key, for example "Cafe,Gate A," with a
     * trailing comma after each name.
     */
    private String history;
    /**当前点击的分类标签*/
    private String categoryTag = "";
    /**
     * Replaced in onCreate by the floorAlias extra, which may be null; initView checks for null
     * before using it.
     */
    private List<Floor> floors = new ArrayList<Floor>();
    /**
     * Keyword of the newest request; search callbacks compare against it to drop responses that
     * arrive out of order.
     */
    private String lastKeyword = "";

    /**
     * Rebuilds the history chips from the stored string. String.split drops trailing empty
     * strings, so "Cafe,Gate A," becomes ["Cafe", "Gate A"]. Tapping a chip puts its text in the
     * search box, which starts a keyword search through the text listener when listMode is true.
     */
    private void refreshHistory() {
        history = (String) SharedPrefsUtil.get(this, buildId, "");
        if (TextUtils.isEmpty(history)) {
            setHistoryVisibility(View.VISIBLE, View.GONE);
        } else {
            final String[] historys = history.split(",");
            // Old chips are removed first so repeated calls from onResume and the POI callbacks do
            // not stack duplicates.
            historyFlow.removeAllViews();
            for (int i = 0; i < historys.length; i++) {
                final String text = historys[i];
                TextView textView = new TextView(this);
                textView.setBackgroundResource(R.drawable.mapkit_shape_rect_history);
                textView.setGravity(Gravity.CENTER);
                textView.setPadding(padding, padding, padding, padding);
                textView.setText(text);
                textView.setTextColor(getResources().getColor(R.color.text_color));
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (searchEdit != null) {
                            searchEdit.setText(text);
                        }
                    }
                });
                FluidLayout.LayoutParams lp = new FluidLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                // setMargins takes raw pixels, while padding was converted from 8dp in onCreate.
                lp.setMargins(12, 8, 12, 8);
                historyFlow.addView(textView, lp);
            }
            setHistoryVisibility(View.GONE, View.VISIBLE);
        }
    }

    /**
     * Appends the name with a trailing comma only if it is not already stored, so "" becomes
     * "Cafe," and then "Cafe,Gate A,". The duplicate test is an exact, case-sensitive string match
     * against each split entry.
     */
    private void saveHistory(String poiName) {
        history = (String) SharedPrefsUtil.get(this, buildId, "");

        boolean isRepeat = false;
        if (!TextUtils.isEmpty(history)) {
            final String[] historys = history.split(",");
            for (int i = 0; i < historys.length; i++) {
                if (poiName.equals(historys[i])) {
                    isRepeat = true;
                }
            }
        }

        if (!isRepeat) {
            SharedPrefsUtil.put(this, buildId, history + poiName + ",");
        }
    }

    /**
     * The first argument applies to the empty-history label and the second to the chip layout, so
     * callers always pass one VISIBLE and one GONE.
     */
    private void setHistoryVisibility(int noVisibility, int haveVisibility) {
        if (noHistoryView != null) {
            noHistoryView.setVisibility(noVisibility);
        }
        if (historyLayout != null) {
            historyLayout.setVisibility(haveVisibility);
        }
    }

    /**
     * Must run after setContentView, because every view is looked up in the inflated layout;
     * onCreate also relies on the two category adapters created here before it fills them.
     */
    private void initView() {
        allView = this.findViewById(R.id.rv_all);
        hotView = this.findViewById(R.id.rv_hot);
        noHistoryView = this.findViewById(R.id.tv_no_history);
        historyLayout = this.findViewById(R.id.ll_have_history);
        historyFlow = this.findViewById(R.id.fl_history);
        clearHistoryView = this.findViewById(R.id.tv_histrory_clear);
        hotCatView = this.findViewById(R.id.hotcat);

        searchEdit = findViewById(R.id.esearch);
        cancelView = this.findViewById(R.id.tv_cencle);
        loadingLayout = this.findViewById(R.id.rl_loading);
        loadingText = this.findViewById(R.id.v_loading);

        cancelView.setOnClickListener(this);
        clearHistoryView.setOnClickListener(this);

        searchEdit.setHint(getString(R.string.lib_mapkit_search_hint));
        searchEdit.setEtListener(new OnEditTextChangeListener() {
            @Override
            public void onAfterTextChanged(Editable s) {
            }

            @Override
            public void onTextChanged(String s, int start, int count) {
                // Empty text resets lastKeyword, so any keyword response still in flight fails the
                // equality check and is ignored, and the category grid returns.
                if (TextUtils.isEmpty(s)) {
                    lastKeyword = "";
                    showHotCategories();
                    return;
                }
                // In category mode the box holds the category name and is disabled, so text
                // changes must not start keyword searches.
                if (listMode) {
                    searchPoiByKeyword(s);
                }
            }

            @Override
            public void onBeforeTextChanged(String s, int start, int count, int after) {
            }
        });
        // Undoes a hot-category tap: keyword mode returns and the editor that the tap disabled is
        // enabled again.
        searchEdit.setClearListener(new OnClearListener() {
            @Override
            public void clear() {
                listMode = true;
                searchEdit.setEnable(true);
            }
        });

        listView = this.findViewById(R.id.list);
        LinearLayoutManager llm = new LinearLayoutManager(this);
        listView.setLayoutManager(llm);
        // With floor aliases the adapter is built from them; without them it uses the one-argument
        // constructor.
        if (floors != null && floors.size() > 0) {
            listAdapter = new MapPoiListAdapter(this, floors);
        } else {
            listAdapter = new MapPoiListAdapter(this);
        }
        // The activity serves as both the navigate listener and the item-click listener, so list
        // rows end in onNavigate or onPoiClick.
        listAdapter.setListeners(this, this);
        listView.setAdapter(listAdapter);


        allCategoryAdapter = new CategoryGridAdapter(this);
        // Both category grids use five columns.
        GridLayoutManager allGrid = new GridLayoutManager(this, 5);
        allView.setLayoutManager(allGrid);
        allView.setAdapter(allCategoryAdapter);
        allCategoryAdapter.setOnCategoryClickListener(new OnCategoryClickListener() {
            @Override
            public void onCategoryClick(CategoryItem category) {
                searchByCategory(category);
            }
        });

        hotCategoryAdapter = new CategoryGridAdapter(this);
        GridLayoutManager hotGrid = new GridLayoutManager(this, 5);
        hotView.setLayoutManager(hotGrid);
        hotView.setAdapter(hotCategoryAdapter);
        hotCategoryAdapter.setOnCategoryClickListener(new OnCategoryClickListener() {
            @Override
            public void onCategoryClick(CategoryItem category) {
                // listMode is set false before setText, so if the text listener fires for the
                // category name it skips the keyword search; only searchHotCategory runs.
                MapKitASearchActivity.this.categoryTag = category.getName();
                MapKitASearchActivity.this.listMode = false;
                if (searchEdit != null) {
                    searchEdit.setText(MapKitASearchActivity.this.categoryTag);
                    searchEdit.setEnable(false);
                }
                searchHotCategory(category);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mapkit_a_search_lay);
        // buildId keys the history in SharedPreferences and scopes every server request; floor is
        // used only by searchByCategory.
        buildId = getIntent().getStringExtra("buildId");
        floor = getIntent().getStringExtra("floor");
        floors = (List<Floor>) getIntent().getSerializableExtra("floorAlias");
        // Without a building or floor the screen cancels at once; the return keeps initView and
        // the fetch from running on a finishing activity.
        if (TextUtils.isEmpty(buildId) || TextUtils.isEmpty(floor)) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }

        padding = DensityUtils.dip2px(this, 8.0F);
        searchResults = new ArrayList<PoiEntry>();
        // The API key is read through RMConfig under the name RTMAP_KEY and passed to every
        // request below.
        apiKey = RMConfig.getMetaData(this, "RTMAP_KEY");
        initView();

        // 获取上次保存的热门数据
        String lastCat = (String) SharedPrefsUtil.get(this, "hot-data", "");
        // Cached categories are drawn before the network call, so the grids have content while the
        // fetch is pending. Entries are split on "┇", and each is parsed with
        // BuinessClass.fromJson; type 0 goes to the all grid and any other type to the hot grid.
        if (!TextUtils.isEmpty(lastCat)) {
            allCategories.clear();
            hotCategories.clear();
            String[] bcStrs = lastCat.split("┇");
            for (int i = 0; i < bcStrs.length; i++) {
                BuinessClass bc = BuinessClass.fromJson(bcStrs[i]);
                if (bc.getType() == 0) {
                    allCategories.add(new CategoryItem(bc.getImage(), bc.getName(), bc.getIds()));
                } else {
                    hotCategories.add(new CategoryItem(bc.getImage(), bc.getName(), bc.getIds()));
                }
            }
            allCategoryAdapter.setData(allCategories);
            hotCategoryAdapter.setData(hotCategories);
        }

        loadBusinessClasses();
    }

    /**
     * On a successful response with a non-null list, this replaces both category lists, rewrites
     * the cache that onCreate reads and refreshes both grids. An error code or a null list returns
     * early and leaves the cached categories on screen.
     */
    private void loadBusinessClasses() {
        RMBusinessClassesUtil.fetch(apiKey, buildId, new OnBusinessClassesFetchedListener() {
            @Override
            public void onBusinessClassesFetched(RMBusinessClasses result) {
                if (result.getError_code() != 0) {
                    return;
                }

                List<BuinessClass> bcs = result.getBuinessClasses();
                if (null == bcs) {
                    return;
                }

                // The lists are cleared only after the response checks pass, so a failed fetch
                // never empties the grids.
                allCategories.clear();
                hotCategories.clear();

                String datas = "";
                for (int i = 0; i < bcs.size(); i++) {
                    BuinessClass bc = bcs.get(i);
                    // Three classes give "a┇b┇c" with no trailing separator. Each part is the
                    // class's toString(), which onCreate later reads back with
                    // BuinessClass.fromJson, so the two formats have to match.
                    datas += bc.toString() + (i < bcs.size() - 1 ? "┇" : "");
                    if (bc.getType() == 0) {
                        allCategories.add(new CategoryItem(bc.getImage(), bc.getName(), bc.getIds()));
                    } else {
                        hotCategories.add(new CategoryItem(bc.getImage(), bc.getName(), bc.getIds()));
                    }
                }

                // 本地保存热门数据
                SharedPrefsUtil.put(MapKitASearchActivity.this, "hot-data", datas);

                allCategoryAdapter.setData(allCategories);
                hotCategoryAdapter.setData(hotCategories);
            }
        });

    }

    /**
     * 导航到所选POI的回调
     */
    @Override
    public void onNavigate(POI poi) {
        // A failure while saving history is swallowed so it never stops the POI from being
        // returned; the POI goes back under the extra "endpoi".
        try {
            saveHistory(poi.getName());
            refreshHistory();
        } catch (Exception e) {
        }
        Intent intent = new Intent();
        intent.putExtra("endpoi", poi);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * list列表点击回调
     */
    @Override
    public void onPoiClick(POI poi) {
        // Same flow as onNavigate, but the POI is returned under "poi", so the caller can tell a
        // plain selection from a navigation request.
        try {
            saveHistory(poi.getName());
            refreshHistory();
        } catch (Exception e) {
        }
        Intent intent = new Intent();
        intent.putExtra("poi", poi);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onClick(View v) {
        // Cancel returns RESULT_CANCELED. Clear writes an empty string, which refreshHistory
        // treats as no history and shows the empty label.
        int id = v.getId();
        if (R.id.tv_cencle == id) {
            setResult(RESULT_CANCELED);
            finish();
        } else if (R.id.tv_histrory_clear == id) {
            SharedPrefsUtil.put(this, buildId, "");
            refreshHistory();
        }
    }

    /**
     * 按分类搜索
     */
    public void searchByCategory(CategoryItem category) {
        // With a null category nothing happens and no loading overlay is shown.
        if (null == category) {
            return;
        }
        showLoading(getString(R.string.lib_mapkit_search));
        RMSearchCatePoiUtil searchCatePoiUtil = new RMSearchCatePoiUtil(apiKey);
        ArrayList<String> classids = new ArrayList<>();
        // The category's id array is copied into the ArrayList that setClassid takes.
        for (int i = 0; i < category.getIds().length; i++) {
            classids.add(category.getIds()[i]);
        }
        // This request is limited to the current floor; the hot-category search sends a tag
        // instead of a floor.
        searchCatePoiUtil.setBuildid(buildId).setFloor(floor).setClassid(classids).
                setOnSearchPoiListener(new OnSearchPoiListener() {
                    @Override
                    public void onSearchPoi(RMPOIs rmp) {
                        hideLoading();
                        // On a server error the list is emptied, the grid returns and an error
                        // toast appears; the activity stays open.
                        if (rmp.getError_code() != 0) {
                            showHotCategories();
                            TipsToast.showTipsRes(MapKitASearchActivity.this,
                                    R.drawable.mapkit_ic_tips_error, R.string.lib_mapkit_fetch_error);
                            return;
                        }
                        List<POI> pois = rmp.getPoilist();
                        // An empty result shows the same error icon as a failure, with the
                        // empty-result text.
                        if (null == pois || pois.size() <= 0) {
                            showHotCategories();
                            TipsToast.showTipsRes(MapKitASearchActivity.this,
                                    R.drawable.mapkit_ic_tips_error, R.string.lib_mapkit_fetch_empty);
                            return;
                        }
                        // Every matching POI goes back to the caller at once under "pois".
                        Intent intent = new Intent();
                        intent.putExtra("pois", new PoiArray(pois));
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }).searchPoi();
    }

    /**
     * 热门分类搜索
     */
    public void searchHotCategory(CategoryItem category) {
        // Searches the building by the category ids and sends the category name as a tag. listMode
        // is read when the response arrives, not when the request starts, so clearing the box
        // while a request is pending changes where the results go.
        if (null == category) {
            return;
        }

        showLoading(getString(R.string.lib_mapkit_search));
        RMSearchCatePoiUtil searchCatePoiUtil = new RMSearchCatePoiUtil(apiKey);
        ArrayList<String> classids = new ArrayList<>();
        for (int i = 0; i < category.getIds().length; i++) {
            classids.add(category.getIds()[i]);
        }
        searchCatePoiUtil.setBuildid(buildId).setClassid(classids).setTag(category.getName()).
                setOnSearchPoiListener(new OnSearchPoiListener() {
                    @Override
                    public void onSearchPoi(RMPOIs rmp) {
                        hideLoading();
                        if (rmp.getError_code() != 0) {
                            showHotCategories();
                            TipsToast.showTipsRes(MapKitASearchActivity.this,
                                    R.drawable.mapkit_ic_tips_error, R.string.lib_mapkit_fetch_error);
                            return;
                        }
                        List<POI> pois = rmp.getPoilist();
                        // An empty result shows the warning icon, unlike searchByCategory, which
                        // uses the error icon.
                        if (null == pois || pois.size() <= 0) {
                            showHotCategories();
                            TipsToast.showTipsRes(MapKitASearchActivity.this,
                                    R.drawable.mapkit_ic_tips_warning, R.string.lib_mapkit_fetch_empty);
                            return;
                        }

                        // In keyword mode the results are returned under "pois", as in
                        // searchByCategory.
                        if (listMode) {
                            Intent intent = new Intent();
                            intent.putExtra("pois", new PoiArray(pois));
                            setResult(RESULT_OK, intent);
                            finish();
                        } else {
                            if (null != hotCatView) {
                                hotCatView.setVisibility(View.GONE);
                            }
                            List<PoiEntry> poiEntries = new ArrayList<PoiEntry>();
                            for (int i = 0; i < pois.size(); i++) {
                                // Each POI is wrapped with the value 1, while keyword results use
                                // 3; the results are then passed through PoiListHelper.arrange
                                // before display.
                                poiEntries.add(new PoiEntry(pois.get(i), 1));
                            }
                            cateResults = PoiListHelper.arrange(poiEntries);
                            // categoryTag goes to the adapter in the slot that keyword searches
                            // use for the typed text.
                            listAdapter.setItems(categoryTag, cateResults);
                        }
                    }
                }).searchPoi();
    }

    /**
     * Last arranged hot-category list; it is assigned only in the response callback, so it stays
     * null until a list-mode hot search succeeds.
     */
    private List<PoiEntry> cateResults;

    /**
     * 搜索POI
     */
    private void searchPoiByKeyword(String keyword) {
        // lastKeyword is set before the request, so when "ca" and then "caf" are typed, the "ca"
        // response finds lastKeyword "caf" and is dropped.
        lastKeyword = keyword;
        showLoading(getString(R.string.lib_mapkit_search));
        RMNewSearchPoiUtil searchUtil = new RMNewSearchPoiUtil(apiKey);
        searchUtil.setBuildid(buildId).setKeywords(keyword)
                .setOnSearchPOIExtListener(new OnSearchPOIExtListener() {
                    @Override
                    public void onSearchPOI(RMPOIExts rmpoiExts) {
                        // The overlay is hidden before the staleness check, so a stale response
                        // can hide it while a newer request is still running.
                        hideLoading();
                        if (!keyword.equals(lastKeyword)) {
                            return;
                        }
                        // A null response is ignored without a toast and without changing the
                        // list.
                        if (rmpoiExts == null) {
                            return;
                        }
                        if (rmpoiExts.getError_code() != 0) {
                            showHotCategories();
                            TipsToast.showTipsRes(MapKitASearchActivity.this,
                                    R.drawable.mapkit_ic_tips_error, R.string.lib_mapkit_fetch_error);
                            return;
                        }

                        List<POIExt> pois = rmpoiExts.getPoilist();
                        // No hits brings the category grid back without a toast, unlike the
                        // category searches.
                        if (pois == null || pois.size() <= 0) {
                            showHotCategories();
                            return;
                        }
                        if (null != hotCatView) {
                            hotCatView.setVisibility(View.GONE);
                        }
                        // Results replace the previous keyword results rather than adding to them.
                        searchResults.clear();
                        for (int i = 0; i < pois.size(); i++) {
                            searchResults.add(new PoiEntry(pois.get(i), 3));
                        }
                        listAdapter.setItems(keyword, searchResults);
                    }
                }).searchPoi();
    }

    /**
     * Empties the shared result list, gives the adapter an empty keyword, and shows the category
     * grid again.
     */
    private void showHotCategories() {
        searchResults.clear();
        listAdapter.setItems("", searchResults);

        if (null != hotCatView) {
            hotCatView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The empty-string concatenation turns the argument into a String, so a null argument would
     * show as the text "null".
     */
    private void showLoading(String info) {
        if (loadingLayout != null) {
            loadingLayout.setVisibility(View.VISIBLE);
        }
        if (loadingText != null) {
            loadingText.setText("" + info);
        }
    }

    private void setLoadingText(String info) {
        if (loadingText != null) {
            loadingText.setText("" + info);
        }
    }

    /**
     * Clears the text as well as hiding the overlay, so the next showLoading starts from an empty
     * label.
     */
    private void hideLoading() {
        if (loadingLayout != null) {
            loadingLayout.setVisibility(View.GONE);
        }
        if (loadingText != null) {
            loadingText.setText("");
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs each time the screen comes to the foreground, which also draws the first history
        // after onCreate.
        refreshHistory();
    }

}
