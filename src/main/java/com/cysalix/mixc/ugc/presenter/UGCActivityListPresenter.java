/*
 * Backs the paged activity picker. The selected activity and chosenMall are state shared across
 * methods. createRequest filters by the mall's code. applySelection stamps each loaded page with
 * the mall and marks the item whose code matches the selection. selectActivity updates selection
 * flags in a list already on screen. addHeaderItems and addFooterItem insert placeholder items
 * told apart only by viewHolderType. When no mall is chosen, addHeaderItems falls back to the
 * current mall, which later requests then use.
 */
package com.cysalix.mixc.ugc.presenter;

import android.text.TextUtils;

import com.cysalix.lib.activity.view.IListView;
import com.cysalix.lib.restful.result.ResultData;
import com.cysalix.mixc.ApiRequestParams;
import com.cysalix.mixc.LocationFormatter;
import retrofit2.Call;
import com.cysalix.mixc.ugc.model.UGCActivityListModel;
import com.cysalix.mixc.ugc.restful.UGCRestful;
import com.melretec.basecommonlib.baserv.BaseRvPresenter;
import com.melretec.basecommonlib.model.MallModel;
import com.melretec.commonview.multiPicFeeds.model.UGCActivityItemModel;

import java.util.HashMap;
import java.util.List;

/**
 * ugc,选择活动
 */
public class UGCActivityListPresenter extends BaseRvPresenter<UGCActivityItemModel, UGCActivityListModel, IListView<UGCActivityItemModel, UGCActivityListModel>> {

    public UGCActivityItemModel selectedActivity;

    public String searchKeyword = "";

    public MallModel chosenMall;

    public UGCActivityListPresenter(IListView mBaseView) {
        super(mBaseView);
    }

    public UGCActivityItemModel getSelectedActivity() {
        return selectedActivity;
    }

    public MallModel getChosenMall() {
        return chosenMall;
    }

    /**
     * Matching is by object identity, so item must be an instance from the given list. Every other
     * entry is cleared, leaving at most that one item selected.
     */
    public void selectActivity(List<UGCActivityItemModel> uGcActivityItemModels, int position, UGCActivityItemModel item) {
        setSelectedActivity(item);
        for (int i = 0; i < uGcActivityItemModels.size(); ++i) {
            UGCActivityItemModel current = uGcActivityItemModels.get(i);
            if (item == current) {
                if (!item.isSelected()) {
                    item.setSelected(true);
                }
            } else {
                current.setSelected(false);
            }
        }
    }

    public void loadDefaultMall() {
        chosenMall = LocationFormatter.getCurrentMall();
    }

    /**
     * Matching here is by activity code, because freshly loaded items are new instances. When no
     * activity is selected, the items keep whatever selected flags they already had.
     */
    public void applySelection(List<UGCActivityItemModel> shopItemModels) {
        if (shopItemModels == null || shopItemModels.isEmpty()) {
            return;
        }

        for (UGCActivityItemModel shopItem : shopItemModels) {
            shopItem.setChooseMall(chosenMall);
            if (selectedActivity != null) {
                if (selectedActivity.getCode().equals(shopItem.getCode())) {
                    shopItem.setSelected(true);
                } else {
                    shopItem.setSelected(false);
                }
            }
        }
    }

    public void setSelectedActivity(UGCActivityItemModel selectedActivity) {
        this.selectedActivity = selectedActivity;
    }

    public void setChosenMall(MallModel chosenMall) {
        this.chosenMall = chosenMall;
    }

    @Override
    public Call<ResultData<UGCActivityListModel>> createRequest(int page, Object... objects) {
        HashMap<String, Object> paramMap = new HashMap<>();
        // The page number is sent under both pageNum and pageNo, with a fixed page size of 20. The
        // targetMallNo filter is left out when there is no mall or its code is empty.
        paramMap.put("pageNum", String.valueOf(page));
        paramMap.put("pageSize", "20");
        paramMap.put("pageNo", String.valueOf(page));
        if (chosenMall != null && !TextUtils.isEmpty(chosenMall.getMallCode())) {
            paramMap.put("targetMallNo", chosenMall.getMallCode());
        }
        paramMap.put("apiVersion", "1.0");

        return createApi(UGCRestful.class).fetchActivityList(ApiRequestParams.buildRequestParams("mixc.app.posts.eventTags", paramMap));
    }

    /**
     * The footer is a blank item with viewHolderType 4, appended at the end of the list.
     */
    public void addFooterItem(List<UGCActivityItemModel> infoModels) {
        UGCActivityItemModel itemModel = new UGCActivityItemModel();
        itemModel.setViewHolderType(4);
        infoModels.add(itemModel);
    }

    /**
     * Appends a title item (viewHolderType 2), then a mall item (viewHolderType 3, mallType true),
     * in that order. A null list returns before chosenMall is touched.
     */
    public void addHeaderItems(List<UGCActivityItemModel> uGcActivityItemModels) {
        if (uGcActivityItemModels == null) {
            return;
        }

        UGCActivityItemModel activityTitle = new UGCActivityItemModel();
        activityTitle.setViewHolderType(2);
        uGcActivityItemModels.add(activityTitle);

        UGCActivityItemModel mallItemModel = new UGCActivityItemModel();
        if (chosenMall != null) {
            mallItemModel.setChooseMall(chosenMall);
        } else {
            // Assigning the field, not just the item, means later createRequest and applySelection
            // calls filter by and stamp this mall.
            chosenMall = LocationFormatter.getCurrentMall();

            mallItemModel.setChooseMall(chosenMall);
        }
        mallItemModel.setViewHolderType(3);
        mallItemModel.setMallType(true);
        uGcActivityItemModels.add(mallItemModel);
    }
}
