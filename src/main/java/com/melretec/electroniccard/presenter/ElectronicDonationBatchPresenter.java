/*
 * Backs a screen where a member picks several cards to give away. It loads card pages by type and
 * removes every card whose status is not 1 before showing the page. When a page ends up empty, it
 * asks for the next page itself, up to page 5, so the list does not look empty while later pages
 * may still hold cards. It also keeps the chosen cards in selectionPackages and recomputes
 * totalBalance on each add, remove or clear, then pushes the formatted sum to the view.
 */
package com.melretec.electroniccard.presenter;

import android.util.Log;

import com.cysalix.lib.BaseLibApplication;
import com.cysalix.lib.restful.callback.BaseCallback;
import com.cysalix.lib.restful.callback.RestfulResultCallback;
import com.cysalix.lib.restful.result.ResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulListResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import com.cysalix.mixc.ApiRequestParams;
import com.cysalix.mixc.DonationBatchView;
import retrofit2.Call;
import com.melretec.basecommonlib.baserv.BaseRvPresenter;
import com.melretec.electroniccard.R;
import com.melretec.electroniccard.model.ElectronicCardPackageModel;
import com.melretec.electroniccard.restful.ElectronicCardRestful;
import com.melretec.electroniccard.restful.resultdata.ElectronicCardPackageResultData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Description: 赠送电子卡包列表
 */
public class ElectronicDonationBatchPresenter extends BaseRvPresenter<ElectronicCardPackageModel, BaseRestfulListResultData<ElectronicCardPackageModel>, DonationBatchView> {
    /**
     * The codes are 1 and 2. updateSelection adds a card for any code other than REMOVE_SELECTION.
     */
    public static final int ADD_SELECTION = 0x01;
    public static final int REMOVE_SELECTION = ADD_SELECTION + 0x01;

    /****************************
     * 字段
     *************************/
    /**
     * 总金额
     */
    public float totalBalance = 0;
    /**
     * This list is created in the constructor, and clearSelection empties it rather than replacing
     * it.
     */
    public ArrayList<ElectronicCardPackageModel> selectionPackages;
    /**
     * loadCardPackages records the type here, so the follow-up page requests made in onSuccess
     * reuse the same type.
     */
    public int cardType;

    public ElectronicDonationBatchPresenter(DonationBatchView baseView) {
        super(baseView);
        selectionPackages = new ArrayList<>();
    }

    @Override
    public void onEmpty(int requestCode) {
        getBaseView().loadDataEmpty();
    }

    @Override
    public void onFail(int requestCode, RestfulResultCallback.ErrorType errorType, int errorCode, String errorMsg) {
        getBaseView().loadDataFail(errorMsg);
    }

    @Override
    public void onSuccess(int requestCode, BaseRestfulResultData resultData) {
        if (requestCode == LIST_REQUEST_ID) {
            ElectronicCardPackageResultData packageResultData = (ElectronicCardPackageResultData) resultData;
            BaseRestfulListResultData<ElectronicCardPackageModel> electronicResultData = packageResultData.getCardList();
            List<ElectronicCardPackageModel> cardList = electronicResultData.getList();
            // When a page comes back with no cards and its number is below 5, the next page is
            // requested and nothing else happens. For example, an empty page 3 triggers page 4
            // without any view call. An empty page 5 falls through to the empty state.
            if (null == cardList || cardList.size() == 0) {//无数据
                if (electronicResultData.getPageNum() < 5) {//加载更多
                    loadCardPackages(cardType, electronicResultData.getPageNum() + 1);
                    return;
                }
            } else {
                /**筛选未冻结的**/
                Iterator<ElectronicCardPackageModel> itemMember = cardList.iterator();
                while (itemMember.hasNext()) {
                    ElectronicCardPackageModel packageModel = itemMember.next();
                    if (packageModel.getCardStatus() != 1) {
                        itemMember.remove();
                    }
                }
            }
            // The paging of this reply is recorded before the checks below, which read getPageNum
            // and getPages.
            setPageInfo(electronicResultData);
            if (null != cardList && cardList.size() != 0) {//有数据
                Log.e("cardList", "" + cardList.size());
                ((DonationBatchView) getBaseView()).loadDataComplete(cardList);
            } else { //没有数据
                // This branch also catches a page whose cards were all filtered out. For example,
                // if every card on page 2 has a status other than 1, page 3 is requested. On page
                // 5 the empty state is shown instead.
                if (electronicResultData.getPageNum() < 5) {//加载更多
                    loadCardPackages(cardType, electronicResultData.getPageNum() + 1);
                } else {
                    getBaseView().loadDataEmpty();
                }
            }

            // Load-more is turned on only when pages remain and this page showed at least one
            // card.
            if (getPageNum() >= getPages()) {
                getBaseView().setLoadMoreEnable(false);
            } else {
                if (null != cardList && cardList.size() != 0) {//有数据
                    getBaseView().setLoadMoreEnable(true);
                } else {
                    getBaseView().setLoadMoreEnable(false);
                }
            }
        }
    }


    @Override
    public Call<ResultData<BaseRestfulListResultData<ElectronicCardPackageModel>>> createRequest(int requestCode, Object... params) {
        return null;
    }


    @Override
    public void requestPage(int requestCode, Object... params) {
        // params[0] must be an Integer card type, and requestCode is used as the page number.
        loadCardPackages((Integer) params[0], requestCode);
    }


    public final void loadCardPackages(int type, int pageNum) {
        this.cardType = type;
        ElectronicCardRestful restful = this.createApi(ElectronicCardRestful.class);
        HashMap<String, String> params = new HashMap<>();
        params.put("pageNum", pageNum + "");
        restful.getCardPackageList(cardType, ApiRequestParams.buildSignedStringParams("v1/electronicCard/cardManagement/{type}", params))
                .enqueue(new BaseCallback<>(LIST_REQUEST_ID, this));
    }

    public float getTotalBalance() {
        return totalBalance;
    }


    public ArrayList<ElectronicCardPackageModel> getSelectedPackages() {
        // The live list is returned, so a caller that changes it also changes the selection behind
        // totalBalance.
        return selectionPackages;
    }

    /**
     * 更新选择
     *
     * @param requestCode 操作状态
     * @param packageInfo 选择的电子卡
     */
    public void updateSelection(int requestCode, ElectronicCardPackageModel packageInfo) {
        // remove drops the first matching card, and add accepts the same card twice, so a card
        // added twice counts twice in the total.
        if (requestCode == REMOVE_SELECTION) {//删除
            selectionPackages.remove(packageInfo);
        } else {//添加
            selectionPackages.add(packageInfo);
        }
        // The total is rebuilt from zero on every update. For example, balances "50" and "25.5"
        // give 75.5, which is shown through gbgood_price. If a balance fails to parse, the catch
        // ends the update without calling showBalance, and totalBalance keeps the partial sum.
        totalBalance = 0;
        try {
            if (null != selectionPackages && selectionPackages.size() > 0) {
                for (ElectronicCardPackageModel item : selectionPackages) {
                    totalBalance += Float.parseFloat(item.getCardBalance());
                }
            } else {
                totalBalance = 0;
            }
            getBaseView().showBalance(BaseLibApplication.getInstance().getString(R.string.gbgood_price, String.valueOf(totalBalance)));
        } catch (Exception e) {

        }
    }

    /**
     * 清除选择
     */
    public void clearSelection() {
        totalBalance = 0;
        selectionPackages.clear();
        // After clearing, the view shows a zero total formatted as "0.0".
        getBaseView().showBalance(BaseLibApplication.getInstance().getString(R.string.gbgood_price, String.valueOf(totalBalance)));
    }
}
