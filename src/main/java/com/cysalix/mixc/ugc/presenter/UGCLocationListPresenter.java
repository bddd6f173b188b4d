/*
 * Backs a location picker. It pages shop search results scoped to a chosen mall and tracks one
 * selected location. selectedItem and chosenMall are shared state: setting the selection also
 * picks the mall, which later requests and markSelection use. addMallHeader appends an entry
 * standing for the mall itself.
 */
package com.cysalix.mixc.ugc.presenter;

import android.text.TextUtils;

import com.cysalix.lib.activity.view.IListView;
import com.cysalix.lib.restful.result.ResultData;
import com.cysalix.mixc.ApiRequestParams;
import com.cysalix.mixc.LocationFormatter;
import retrofit2.Call;
import com.cysalix.mixc.ugc.model.UGCLocationItemModel;
import com.cysalix.mixc.ugc.model.UGCLocationListModel;
import com.cysalix.mixc.ugc.restful.UGCRestful;
import com.melretec.basecommonlib.baserv.BaseRvPresenter;
import com.melretec.basecommonlib.model.MallModel;
import com.melretec.commonview.multiPicFeeds.model.UGCTagItemModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UGCLocationListPresenter extends BaseRvPresenter<UGCLocationItemModel, UGCLocationListModel, IListView<UGCLocationItemModel, UGCLocationListModel>> {
    /**
     * Sent as targetMallCode when it has a code. It falls back to
     * LocationFormatter.getCurrentMall() whenever a selection has no mall of its own.
     */
    public MallModel chosenMall;
    public UGCLocationItemModel selectedItem;

    public String keyword = "";

    public UGCLocationListPresenter(IListView iBaseView) {
        super(iBaseView);
    }

    /**
     * The selection is recorded first, so chosenMall follows it. In the loop, items are matched by
     * reference, not by id: only the given object is selected and every other item in dataList is
     * cleared.
     */
    public void selectLocation(List<UGCLocationItemModel> dataList, int position, UGCLocationItemModel location){
        setSelectedItem(location);

        for (int index = 0; index < dataList.size(); index++) {
            UGCLocationItemModel item = dataList.get(index);
            if(location == item){
                if(!location.isSelected()){
                    location.setSelected(true);
                }
            }else {
                item.setSelected(false);
            }
        }
    }

    public void chooseLocation(UGCLocationItemModel item){
        setSelectedItem(item);
    }

    /**
     * Copies selection flags between tag lists using the same rule as the hot topic presenter: the
     * first source tag with an equal code wins.
     */
    public void copyTagSelection(List<UGCTagItemModel> source, List<UGCTagItemModel> target){
        if(source == null || target == null){
            return;
        }

        for (UGCTagItemModel model : target) {
            for (UGCTagItemModel sourceModel : source) {
                if(sourceModel.getCode().equals(model.getCode())){
                    model.setSelected(sourceModel.isSelected());
                    break;
                }
            }
        }
    }

    /**
     * Every item gets chosenMall. Items are matched to the selection by location id, so freshly
     * loaded objects still show the choice. With no selection, existing selection flags are left
     * alone.
     */
    public void markSelection(List<UGCLocationItemModel> listModel) {
        if(listModel == null || listModel.isEmpty()){
            return;
        }

        for (UGCLocationItemModel model : listModel) {
            model.setChooseMall(chosenMall);

            if(selectedItem != null){
                if(selectedItem.getLocationId().equals(model.getLocationId())){
                    model.setSelected(true);
                }else {
                    model.setSelected(false);
                }
            }
        }
    }

    public void setSelectedItem(UGCLocationItemModel selectedItem) {
        this.selectedItem = selectedItem;

        // The selection's own mall takes priority over the current mall. A null selection resets
        // chosenMall to the current mall.
        if(selectedItem != null) {
            if (selectedItem.getChooseMall() != null) {
                this.chosenMall = selectedItem.getChooseMall();
            } else {
                this.chosenMall = LocationFormatter.getCurrentMall();
            }
        }else {
            this.chosenMall = LocationFormatter.getCurrentMall();
        }
    }

    public void setChosenMall(MallModel chosenMall) {
        this.chosenMall = chosenMall;
    }

    @Override
    public Call<ResultData<UGCLocationListModel>> createRequest(int page, Object... objects) {
        Map<String, String> params = new HashMap<>();
        params.put("pageNum", String.valueOf(page));
        params.put("pageNo", String.valueOf(page));

        if(chosenMall != null && !TextUtils.isEmpty(chosenMall.getMallCode())){
            params.put("targetMallCode", chosenMall.getMallCode());
        }

        params.put("type", "1001");
        params.put("keyword", keyword);

        return createApi(UGCRestful.class).findShop(ApiRequestParams.buildSignedStringParams("v1/search/type", params));
    }

    public void addMallHeader(List<UGCLocationItemModel> dataList) {
        if(dataList == null){
            return;
        }

        UGCLocationItemModel mall;
        // A selected mall-type item is reused, so it gets the header settings below. Otherwise a
        // new item is built, and chosenMall is filled from the current mall if it is still unset.
        if(selectedItem != null && selectedItem.isMallType()){
            mall = selectedItem;
        }else {
            mall = new UGCLocationItemModel();
            if (chosenMall == null) {
                chosenMall = LocationFormatter.getCurrentMall();
            }
            mall.setChooseMall(chosenMall);
        }

        // The entry is tagged with view type 3 and the mall flag, then added at the end of
        // dataList.
        mall.setViewHolderType(3);
        mall.setMallType(true);
        dataList.add(mall);
    }

    public MallModel getChosenMall() {
        return chosenMall;
    }
}
