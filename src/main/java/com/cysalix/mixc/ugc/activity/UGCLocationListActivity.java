/*
 * Lets the user pick a location for a post and returns it to the caller as the selectLocationKey
 * extra with RESULT_OK. loadData reads any location passed in by the caller, looks up the title
 * bar, mall selector and recent-location cache, and wires their listeners, while the presenter
 * delivers pages of locations to loadDataComplete. A location can come back by four routes: a list
 * row, a cached entry, the search screen (request 1004) or the mall screen with result 2001, and
 * each ends in finishWithLocation. The presenter holds the chosen mall, which the mall screen
 * (request 1002) replaces before the list is refreshed.
 */
package com.cysalix.mixc.ugc.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.annotation.Nullable;
import com.cysalix.mixc.PublishConstants;
import com.cysalix.mixc.UgcLocationAdapter;
import com.cysalix.mixc.ugc.R;
import com.cysalix.mixc.ugc.model.UGCLocationItemModel;
import com.cysalix.mixc.ugc.presenter.UGCLocationListPresenter;
import com.cysalix.mixc.ugc.view.LocationCacheItemView;
import com.cysalix.mixc.ugc.view.UGCLocationCacheContentView;
import com.cysalix.mixc.ugc.view.UGCLocationMallSelectView;
import com.cysalix.mixc.ugc.view.UGCLocationSearchTitleBar;
import com.melretec.api.launcher.ARouter;
import com.melretec.basecommonlib.baserv.BaseRvActivity;
import com.melretec.basecommonlib.model.MallModel;
import com.melretec.router.annotation.annotation.Router;

import java.io.Serializable;
import java.util.List;

@Router(path = "/ugc/locations")
public class UGCLocationListActivity extends BaseRvActivity<UGCLocationItemModel, UgcLocationAdapter, UGCLocationListPresenter>{
    public UGCLocationSearchTitleBar searchTitleBar;
    public UGCLocationCacheContentView cacheContentView;
    /**
     * Location passed in by the caller, or null; set by loadLocationFromIntent and read by
     * loadData to fill the mall selector.
     */
    public UGCLocationItemModel selectedLocation;
    public UGCLocationMallSelectView mallSelectView;
    /**
     * Controls both whether the mall selector is shown and whether it is updated after a mall
     * result; starts false.
     */
    public boolean showMallSelect = false;

    @Override
    public UgcLocationAdapter createAdapter() {
        return new UgcLocationAdapter(this, list, new LocationCacheItemView.LocationItemClickListener() {
            @Override
            public void onItemClick(UGCLocationItemModel m) {

            }
        });
    }

    /**
     * selectedLocation is reset before the extra is read, so a missing extra leaves it null, and
     * the presenter is told of the choice in both cases, null included.
     */
    public final void loadLocationFromIntent(){
        selectedLocation = null;
        Serializable serializableExtra = getIntent().getSerializableExtra(PublishConstants.selectLocationKey);
        if (serializableExtra != null) {
            selectedLocation = (UGCLocationItemModel) serializableExtra;
        }
        presenter.chooseLocation(selectedLocation);
    }

    @Override
    public UGCLocationListPresenter createPresenter() {
        return new UGCLocationListPresenter(this);
    }

    /**
     * Handles a mall picked on the mall screen: it is stored in the presenter, shown in the
     * selector when that is enabled, and then onRefresh is called. A null intent or missing extra
     * leaves everything unchanged.
     */
    public final void handleMallResult(Intent data) {
        if (data == null) {
            return;
        }
        Serializable selectedItem = data.getSerializableExtra(PublishConstants.locationKey);
        if (selectedItem == null) {
            return;
        }
        MallModel mall = (MallModel) selectedItem;
        presenter.setChosenMall(mall);
        if (showMallSelect) {
            mallSelectView.setData(mall);
        }
        onRefresh();
    }

    /**
     * Handles result 2001 from the mall screen, which carries a location picked from that screen's
     * cache; it is returned to the caller as is, without being added to this screen's cache.
     */
    public final void handleLocationResult(Intent data) {
        if (data == null) {
            return;
        }
        Serializable selectedItem = data.getSerializableExtra(PublishConstants.selectLocationKey);
        if (selectedItem == null) {
            return;
        }
        finishWithLocation((UGCLocationItemModel) selectedItem);
    }

    /**
     * A searched location without its own mall gets the presenter's chosen mall before it is
     * cached and returned, so the saved entry keeps the mall that was passed to the search screen.
     */
    public final void handleSearchResult(Intent data) {
        if (data == null) {
            return;
        }
        Serializable selectedItem = data.getSerializableExtra(PublishConstants.selectLocationKey);
        if (selectedItem == null) {
            return;
        }
        UGCLocationItemModel model = (UGCLocationItemModel) selectedItem;
        if (model.getChooseMall() == null) {
            model.setChooseMall(presenter.getChosenMall());
        }
        cacheContentView.addItemAndSave(model);
        finishWithLocation(model);
    }

    /**
     * Each selection route ends here; the model goes back under selectLocationKey, the same key
     * loadLocationFromIntent reads on entry.
     */
    public final void finishWithLocation(UGCLocationItemModel model) {
        Intent intent = new Intent();
        intent.putExtra(PublishConstants.selectLocationKey, model);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_layout_ugc_location_list;
    }

    /**
     * This one callback serves both refresh and load-more, so both indicators are stopped first.
     * On page 1 the list is rebuilt with the presenter's mall header in front; later pages are
     * appended. pageNum is copied from the presenter and then advanced, so after page 1 loads it
     * holds 2.
     */
    @Override
    public void loadDataComplete(List<UGCLocationItemModel> result) {
        customRecyclerView.loadMoreComplete();
        customRecyclerView.refreshComplete();
        hideLoadingView();
        pageNum = presenter.getPageNum();
        if (pageNum == 1) {
            list.clear();
            presenter.addMallHeader(list);
        }
        list.addAll(result);
        // Selection is marked after the new page is appended, so list from every page are
        // checked.
        presenter.markSelection(list);
        adapter.notifyDataSetChanged();
        pageNum++;
    }

    /**
     * Must run after loadData has looked up the views, because each listener is set on a field
     * that loadData fills.
     */
    public final void initListeners() {
        searchTitleBar.setTitleBarListener(new UGCLocationSearchTitleBar.SearchTitleListener() {
            @Override
            public void onSearchTextChanged(String s) {

            }

            @Override
            public void onSearchInputClick() {
                // Opens search with request code 1004, the code onActivityResult routes to
                // handleSearchResult, and passes the chosen mall along.
                ARouter.newInstance()
                        .build("/ugc/search/tag")
                        .setRequestCode(1004)
                        .withSerializable(PublishConstants.mallKey, presenter.getChosenMall())
                        .navigation(UGCLocationListActivity.this);
            }

            @Override
            public void onFinishClick() {
                finish();
            }
        });

        cacheContentView.setItemViewListener(new LocationCacheItemView.LocationItemClickListener() {
            @Override
            public void onItemClick(UGCLocationItemModel data) {
                // Cached entries go through replaceItem rather than addItemAndSave before being
                // returned.
                cacheContentView.replaceItem(data);
                finishWithLocation(data);
            }
        });
        cacheContentView.setContentViewListener(new UGCLocationCacheContentView.ContentViewListener() {
            @Override
            public boolean shouldHide(boolean shouldHide) {
                return shouldHide;
            }
        });
        mallSelectView.setActionListener(new UGCLocationMallSelectView.ActionListener() {
            @Override
            public void onMallSelect() {
                // Request code 1002 ties the mall screen's answer to handleMallResult or, for
                // result 2001, handleLocationResult.
                ARouter.newInstance()
                        .build("/ugc/malls")
                        .withSerializable(PublishConstants.mallKey, presenter.getChosenMall())
                        .setRequestCode(1002)
                        .navigation(UGCLocationListActivity.this);
            }
        });
    }

    /**
     * The presenter updates the list's selection and the adapter is redrawn before the item is
     * cached and returned.
     */
    @Override
    public void onItemSelected(int position, UGCLocationItemModel item) {
        presenter.selectLocation(list, position, item);
        adapter.notifyDataSetChanged();
        cacheContentView.addItemAndSave(item);
        finishWithLocation(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // only a search result goes on to the location handling below
        switch (requestCode){
            // Mall screen: RESULT_OK carries a mall, 2001 a location from its cache; any other
            // result code is ignored.
            case 1002:
                if(resultCode == Activity.RESULT_OK){
                    handleMallResult(data);
                } else if (resultCode == 2001) {
                    handleLocationResult(data);
                }
                return;
            case 1004:
                break;
            default:
                // Any other request code returns here, so only 1004 reaches
                // handleSearchResult.
                return;
        }
        handleSearchResult(data);
    }

    /**
     * loadLocationFromIntent runs first so selectedLocation is ready for the mall selector below.
     * When enabled, the selector shows the passed-in location's mall, or else the presenter's
     * chosen mall if there is one.
     */
    @Override
    public void loadData() {
        loadLocationFromIntent();
        hideTitleView();
        searchTitleBar = (UGCLocationSearchTitleBar) $(R.id.tag_list_title_bar);
        mallSelectView = (UGCLocationMallSelectView) $(R.id.view_select_mall);
        if (showMallSelect) {
            mallSelectView.setMallViewVisivible(View.VISIBLE);
            if (selectedLocation != null) {
                mallSelectView.setData(selectedLocation.getChooseMall());
            } else {
                if (presenter.getChosenMall() != null) {
                    mallSelectView.setData(presenter.getChosenMall());
                }
            }
        } else {
            mallSelectView.setMallViewVisivible(View.GONE);
        }

        searchTitleBar.showSearchContainer();
        // Must be looked up before initListeners, which sets listeners on it.
        cacheContentView = (UGCLocationCacheContentView) $(R.id.tag_list_selected_container);
        initListeners();
    }
}
