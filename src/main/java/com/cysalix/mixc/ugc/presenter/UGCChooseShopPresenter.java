/*
 * Backs a paged shop search picker. selectedShop and chosenMall are shared state. setSelectedShop
 * also resets chosenMall, either from the shop or from the mall stored under currentMallInfo in
 * prefs. createRequest searches using that mall's code and the keyword. applySelection stamps each
 * page with the mall and marks the item with the selected locationId. requestPage replaces the
 * base flow and enqueues with request id -1234.
 */
package com.cysalix.mixc.ugc.presenter;

import android.text.TextUtils;

import com.cysalix.lib.BaseLibApplication;
import com.cysalix.lib.activity.view.IListView;
import com.cysalix.lib.restful.callback.BaseCallback;
import com.cysalix.lib.restful.result.ResultData;
import com.cysalix.lib.utils.BasePrefs;
import com.cysalix.mixc.ApiRequestParams;
import retrofit2.Call;
import com.cysalix.mixc.ugc.model.UGCLocationItemModel;
import com.cysalix.mixc.ugc.model.UGCLocationListModel;
import com.cysalix.mixc.ugc.restful.UGCRestful;
import com.melretec.basecommonlib.baserv.BaseRvPresenter;
import com.melretec.basecommonlib.model.MallModel;
import com.melretec.commonview.multiPicFeeds.model.UGCTagItemModel;

import java.util.HashMap;
import java.util.List;

/**
 * @desc: ugc,选择店铺
 */
public class UGCChooseShopPresenter extends BaseRvPresenter<UGCLocationItemModel, UGCLocationListModel, IListView<UGCLocationItemModel, UGCLocationListModel>> {

    public UGCLocationItemModel selectedShop;

    public String keyword = "";

    public MallModel chosenMall;

    public UGCChooseShopPresenter(IListView mBaseView) {
        super(mBaseView);
    }

    /**
     * Any call, including one with null, overwrites a mall set through setChosenMall, unless the
     * shop carries its own mall.
     */
    public void setSelectedShop(UGCLocationItemModel selectedShop) {
        this.selectedShop = selectedShop;

        if (selectedShop != null) {
            if (selectedShop.getChooseMall() != null) {
                chosenMall = selectedShop.getChooseMall();
            } else {
                chosenMall = BasePrefs.readObject(BaseLibApplication.getInstance(), "currentMallInfo", MallModel.class);
            }
        } else {
            chosenMall = BasePrefs.readObject(BaseLibApplication.getInstance(), "currentMallInfo", MallModel.class);
        }
    }

    public MallModel getChosenMall() {
        return chosenMall;
    }

    public void selectShop(UGCLocationItemModel item) {
        setSelectedShop(item);
    }

    /**
     * 复制标签选择
     */
    public void syncTagSelection(List<UGCTagItemModel> from, List<UGCTagItemModel> to) {
        // For each item in to, copies isSelected from the first item in from with an equal code;
        // items with no match keep their state. The cost is the size of to times the size of from.
        if (from == null || to == null) {
            return;
        }

        for (UGCTagItemModel toItem : to) {
            for (UGCTagItemModel fromItem : from) {
                if (fromItem.getCode().equals(toItem.getCode())) {
                    toItem.setSelected(fromItem.isSelected());
                    break;
                }
            }
        }
    }

    /**
     * Matching is by locationId via equals, since reloaded items are new instances. With no
     * selected shop, the existing flags are left as they are.
     */
    public void applySelection(List<UGCLocationItemModel> shopItemModels) {
        if (shopItemModels == null || shopItemModels.isEmpty()) {
            return;
        }

        for (UGCLocationItemModel shopItem : shopItemModels) {
            shopItem.setChooseMall(chosenMall);
            if (selectedShop != null) {
                if (selectedShop.getLocationId().equals(shopItem.getLocationId())) {
                    shopItem.setSelected(true);
                } else {
                    shopItem.setSelected(false);
                }
            }
        }
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
    public void setChosenMall(MallModel chosenMall) {
        this.chosenMall = chosenMall;
    }

    @Override
    public Call<ResultData<UGCLocationListModel>> createRequest(int page, Object... objects) {
        HashMap<String, String> paramMap = new HashMap<>();
        // No page size is sent, and type is fixed at 1001. The keyword is always sent, as an empty
        // string by default, while targetMallCode is left out when no mall code is available.
        paramMap.put("pageNum", String.valueOf(page));
        if (chosenMall != null && !TextUtils.isEmpty(chosenMall.getMallCode())) {
            paramMap.put("targetMallCode", chosenMall.getMallCode());
        }

        paramMap.put("type", "1001");

        paramMap.put("keyword", keyword);

        return createApi(UGCRestful.class).searchShop(ApiRequestParams.buildSignedStringParams("v1/search/type", paramMap));
    }

    @Override
    public void requestPage(int page, Object... objects) {
        // The call is kept in the inherited request field before it is enqueued. A null from
        // createRequest skips the network call.
        request = createRequest(page, objects);
        if (request != null) {
            request.enqueue(new BaseCallback<>(-1234, this));
        }
    }

    /**
     * setSelectedShop runs first, so chosenMall follows the tapped item. Selection flags are then
     * set by object identity, clearing every other entry.
     */
    public void selectShopItem(List<UGCLocationItemModel> uGcActivityItemModels, int position, UGCLocationItemModel item) {
        setSelectedShop(item);
        for (int i = 0; i < uGcActivityItemModels.size(); ++i) {
            UGCLocationItemModel current = uGcActivityItemModels.get(i);
            if (item == current) {
                if (!item.isSelected()) {
                    item.setSelected(true);
                }
            } else {
                current.setSelected(false);
            }
        }
    }
}
