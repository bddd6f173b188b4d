/*
 * Searches shops by keyword for the UGC flow and remembers the chosen mall and the selected
 * location. requestPage returns an empty list at once when no keyword is set; otherwise it sends
 * the signed v1/search/type query built by createRequest. chooseLocation and
 * setLastSelectedLocationItemData update the selected location and, from it, the mall.
 * notifyLocationListData and setSelectedLocationData then apply that state to each list item's
 * chosen mall and selected flag.
 */
package com.cysalix.mixc.ugc.presenter;

import android.text.TextUtils;

import com.cysalix.lib.BaseLibApplication;
import com.cysalix.lib.activity.view.IListView;
import com.cysalix.lib.restful.callback.BaseCallback;
import com.cysalix.lib.restful.result.ResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulListResultData;
import com.cysalix.lib.utils.BasePrefs;
import com.cysalix.mixc.ApiRequestParams;
import retrofit2.Call;
import com.cysalix.mixc.ugc.model.UGCLocationItemModel;
import com.cysalix.mixc.ugc.model.UGCLocationListModel;
import com.cysalix.mixc.ugc.restful.UGCRestful;
import com.melretec.basecommonlib.baserv.BaseRvPresenter;
import com.melretec.basecommonlib.model.MallModel;
import com.melretec.commonview.multiPicFeeds.model.UGCTagItemModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 【UGC】搜索店铺
 */
public class UGCSearchShopPresenter extends BaseRvPresenter<UGCLocationItemModel, UGCLocationListModel, IListView<UGCLocationItemModel, UGCLocationListModel>> {

    /**
     * 选中的商场
     */
    public MallModel mall;

    /**
     * 选中的位置
     */
    public UGCLocationItemModel lastSelectedLocationItemData;

    /**
     * While this is empty, requestPage skips the network and shows an empty result.
     */
    public String mSearchKey = "";

    public UGCSearchShopPresenter(IListView iView) {
        super(iView);
    }

    /**
     * Does the same as setLastSelectedLocationItemData, so it also replaces the chosen mall.
     */
    public void chooseLocation(UGCLocationItemModel data) {
        setLastSelectedLocationItemData(data);
    }

    public void setSearchKey(String searchKey) {
        this.mSearchKey = searchKey;
    }

    /**
     * 【搜索方式标签】赋值
     *
     * @param topicTagList       源list
     * @param diffLocationPushID 比较list
     */
    public void setLocationSearchType(List<UGCTagItemModel> topicTagList,
                                      List<UGCTagItemModel> diffLocationPushID) {

        //  判断2个List不为空，如果选中，就把选中值赋给【搜索方式】
        if (topicTagList != null && diffLocationPushID != null) {
            // Only tags whose code appears in both lists are updated, each from the first matching
            // tag in topicTagList. If either list is null, nothing changes.
            for (UGCTagItemModel targetTag : diffLocationPushID) {
                for (UGCTagItemModel itemTagData : topicTagList) {
                    if (itemTagData.getCode().equals(targetTag.getCode())) {
                        targetTag.setSelected(itemTagData.isSelected());
                        break;
                    }
                }
            }
        }
    }

    /**
     * 集合刷新数据
     */
    public void notifyLocationListData(List<UGCLocationItemModel> source) {
        if (source != null && !source.isEmpty()) {

            //  准备判断值
            for (UGCLocationItemModel locationData : source) {
                // Every item receives the current mall, even before any location has been
                // selected.
                locationData.setChooseMall(mall);
                // Without a previous selection the items keep their flags. With one, exactly the
                // items sharing its locationId become selected.
                if (lastSelectedLocationItemData != null) {
                    if (lastSelectedLocationItemData.getLocationId().equals(locationData.getLocationId())) {
                        locationData.setSelected(true);
                    } else {
                        locationData.setSelected(false);
                    }
                }
            }
        }
    }

    /**
     * 设置选中的位置数据
     */
    public void setLastSelectedLocationItemData(UGCLocationItemModel lastSelectedLocationItemData) {
        this.lastSelectedLocationItemData = lastSelectedLocationItemData;
        // A null argument clears the selection but still resets the mall to the stored
        // "currentMallInfo" object.
        if (lastSelectedLocationItemData != null) {
            if (lastSelectedLocationItemData.getChooseMall() != null) {
                this.mall = lastSelectedLocationItemData.getChooseMall();
            } else {
                this.mall = BasePrefs.readObject(BaseLibApplication.getInstance(), "currentMallInfo",
                    MallModel.class);
            }
        } else {
            this.mall = BasePrefs.readObject(BaseLibApplication.getInstance(), "currentMallInfo",
                MallModel.class);
        }
    }


    public void setChooseMall(MallModel chooseMall) {
        this.mall = chooseMall;
    }

    @Override
    public Call<ResultData<UGCLocationListModel>> createRequest(int requestCode, Object... value) {
        Map<String, String> params = new HashMap<>();
        // pageNum comes straight from the request code, type is fixed at 1001, and keyword is the
        // current search key.
        params.put("pageNum", String.valueOf(requestCode));
        if (mall != null && !TextUtils.isEmpty(mall.getMallCode())) {
            params.put("targetMallCode", mall.getMallCode());
        }
        params.put("type", String.valueOf(1001));
        params.put("keyword", mSearchKey);

        return createApi(UGCRestful.class).searchShop(ApiRequestParams.buildSignedStringParams("v1/search/type", params));
    }

    @Override
    public void requestPage(int requestCode, Object... value) {

        // An empty key produces an empty list through super.onSuccess with code -1234, the same
        // code used for network results. The view therefore gets an ordinary success without any
        // request being sent.
        if (TextUtils.isEmpty(mSearchKey)) {
            BaseRestfulListResultData<UGCLocationItemModel> result = new BaseRestfulListResultData<>();
            result.setList(new ArrayList<UGCLocationItemModel>());
            super.onSuccess(-1234, result);
            return;
        }

        // The built call is stored in the inherited request field before it is enqueued.
        request = createRequest(requestCode, value);
        if (request != null) {
            request.enqueue(new BaseCallback<>(-1234, this));
        }
    }

    public MallModel getChooseMall() {
        return mall;
    }

    /**
     * 更新选中位置数据
     *
     * @param source   数据源
     * @param position 选中的位置
     * @param data     选中的位置数据
     */
    public void setSelectedLocationData(List<UGCLocationItemModel> source, int position, UGCLocationItemModel data) {

        // The mall is updated from the chosen item before the selected flags are rewritten.
        setLastSelectedLocationItemData(data);

        //  遍历一次，判断选中数据
        for (int i = 0; i < source.size(); i++) {

            UGCLocationItemModel item = source.get(i);
            // Reference equality decides the selection: the passed object becomes selected and
            // every other item is cleared, even one with the same locationId.
            if (data == item) {
                if (!item.isSelected()) {
                    item.setSelected(true);
                }
            } else {
                item.setSelected(false);
            }
        }
    }
}
