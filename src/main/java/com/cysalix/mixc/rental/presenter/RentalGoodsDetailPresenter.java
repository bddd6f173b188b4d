/*
 * Drives the rental item detail screen: it loads an item by id, renders it into the view, and
 * gates the path to renting. loadDetail needs targetId set first; on success it stores the result
 * in detailModel, then showDetail fills the image, texts, address list, rule list and bottom
 * button, and the view is told through onDetailLoaded. A tap on the state view runs
 * checkAndShowStockChooser, which shows a location dialog only when every check passes.
 * onLocationChosen then passes the chosen location and the item id to the pay confirmation route.
 */
package com.cysalix.mixc.rental.presenter;

import android.text.TextUtils;
import android.view.View;

import com.cysalix.lib.BaseLibApplication;
import com.cysalix.lib.common.image.ImageLoader;
import com.cysalix.lib.restful.callback.BaseLibRestfulResultCallback;
import com.cysalix.lib.utils.ToastUtils;
import com.cysalix.mixc.DetailItem;
import com.cysalix.mixc.LoadCallback;
import com.cysalix.mixc.RentalExtraKeys;
import com.cysalix.mixc.RentalInfoContracts;
import com.cysalix.mixc.RentalInfoDetailPresenter;
import com.cysalix.mixc.LocationChooseDialog;
import com.cysalix.mixc.rental.R;
import com.cysalix.mixc.rental.model.LocStockItemModel;
import com.cysalix.mixc.rental.model.RentalInfoDetailModel;
import com.melretec.api.launcher.ARouter;
import com.melretec.basecommonlib.mvp.BaseMvpPresenter;

import java.util.ArrayList;
import java.util.List;

public class RentalGoodsDetailPresenter extends BaseMvpPresenter<RentalInfoContracts.RentalInfoView>
        implements View.OnClickListener, LocationChooseDialog.OnLocationChooseListener {


    /**
     * Set only by a successful loadDetail and null before that, which checkAndShowStockChooser
     * checks for.
     */
    public RentalInfoDetailModel detailModel;

    public String targetId;
    public RentalInfoDetailPresenter detailRepository = new RentalInfoDetailPresenter();


    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public RentalGoodsDetailPresenter(RentalInfoContracts.RentalInfoView baseView) {
        super(baseView);
    }

    /**
     * Expects detailModel to be assigned already, because updateBottomButton reads that field for
     * its location check.
     */
    public final void showDetail(RentalInfoDetailModel infoDetailModel) {
        getBaseView().loadDataSuccess(infoDetailModel);

        // The address list is set only when non-null, so a missing list leaves whatever the
        // address view showed before.
        if (infoDetailModel.getLocStockList() != null) {
            getBaseView().getAddressView().setAddressList(infoDetailModel.getLocStockList(), false);
        }
        ImageLoader.newInstance(getBaseView().getActivity()).setImage(getBaseView().getTopImageView(), infoDetailModel.getCoverImg());


        showFeeRules(infoDetailModel);
        getBaseView().getGoodNameView().setText(infoDetailModel.getName());
        getBaseView().getGoodExactDescView().setText(infoDetailModel.getDesc());
        updateBottomButton(infoDetailModel);

    }

    /**
     * 刷新底部按钮
     */
    public void updateBottomButton(RentalInfoDetailModel infoDetailModel) {
        // The level check comes first and returns early, so an unfit level hides the location
        // message; this check uses the argument, while the next one uses detailModel.
        if (!infoDetailModel.isFitForUserCardLevel()) {
            getBaseView().getStateView().setText(BaseLibApplication.getInstance().getString(R.string.rental_order_detail_bottom_level_unfit));
            getBaseView().getStateView().setBackgroundResource(R.drawable.bg_button_rental_order_detao_button_enable);
            return;
        }
        if (!detailModel.isThereAnyLocationCouldRent()) {
            getBaseView().getStateView().setText(BaseLibApplication.getInstance().getString(R.string.rental_order_detail_bottom_not_location_for_rent));
            getBaseView().getStateView().setBackgroundResource(R.drawable.bg_button_rental_order_detao_button_enable);
        } else {
            getBaseView().getStateView().setText(BaseLibApplication.getInstance().getString(R.string.rental_order_detail_bottom_to_choose_location));
            getBaseView().getStateView().setBackgroundResource(R.drawable.bg_button_rental_order_detao_button_unable);
        }
    }

    @Override
    public void onLocationChosen(LocStockItemModel item) {
        ARouter.newInstance()
                .build("/rental/rentalPayConfirmDetail")
                .withString(RentalExtraKeys.RENTAL_ID, detailModel.getId())
                .withSerializable(RentalExtraKeys.LOC_STOCK_ITEM, item)
                .navigation();

    }

    @Override
    public void onClick(View v) {
        // Only taps on the state view open the chooser; other views routed here are ignored.
        if (v == getBaseView().getStateView()) {
            checkAndShowStockChooser();
        }
    }


    public void checkAndShowStockChooser() {
        if (detailModel == null) {
            ToastUtils.toast(BaseLibApplication.getInstance(), BaseLibApplication.getInstance().getString(R.string.has_no_data));
            return;
        }
        // Checks run in a fixed order and stop at the first failure, each with its own toast:
        // status 2, then status 1, then the rental limit, then location, then card level.
        if (detailModel.getStatus() == 2) {
            ToastUtils.toast(BaseLibApplication.getInstance(), BaseLibApplication.getInstance().getString(R.string.rental_detail_rental_stock_empty));
            return;
        }
        if (detailModel.getStatus() == 1) {
            ToastUtils.toast(BaseLibApplication.getInstance(), BaseLibApplication.getInstance().getString(R.string.rental_detail_rental_unable));
            return;
        }
        // Blocks once the rented count reaches the maximum: rented 3 with max 3 stops here, while
        // rented 2 with max 3 goes on.
        if (detailModel.getRentedAmt() >= detailModel.getMaxRentalAmt()) {
            ToastUtils.toast(BaseLibApplication.getInstance(), BaseLibApplication.getInstance().getString(R.string.rental_detail_rental_max_unable));
            return;
        }


        if (!detailModel.isThereAnyLocationCouldRent()) {
            ToastUtils.toast(BaseLibApplication.getInstance(), BaseLibApplication.getInstance().getString(R.string.rental_detail_rental_unable));
            return;
        }
        if (!detailModel.isFitForUserCardLevel()) {
            ToastUtils.toast(BaseLibApplication.getInstance(), BaseLibApplication.getInstance().getString(R.string.rental_order_detail_bottom_level_unfit));
            return;
        }
        // The dialog gets the location stock list and this presenter as its listener, so a pick
        // lands in onLocationChosen.
        LocationChooseDialog locationChooseDialog = new LocationChooseDialog(getBaseView().getActivity(), detailModel.getLocStockList(), this);
        locationChooseDialog.show();
    }

    public void loadDetail() {
        // A null or empty id stops before any request, with a toast and no onLoadFailed call.
        if (TextUtils.isEmpty(targetId)) {
            ToastUtils.toast(BaseLibApplication.getInstance(), BaseLibApplication.getInstance().getString(R.string.rental_info_detail_id_empty_error));
            return;
        }
        detailRepository.loadRentalInfoDetail(targetId, new LoadCallback<RentalInfoDetailModel>() {
            @Override
            public void onError(BaseLibRestfulResultCallback.ErrorType errorType, int responseCode, String errorMessage) {
                ToastUtils.toast(BaseLibApplication.getInstance(), errorMessage);
                getBaseView().onLoadFailed(errorMessage);
            }

            @Override
            public void loadDataSuccess(RentalInfoDetailModel data) {
                // A null result shows a toast and returns, leaving detailModel as it was and
                // calling neither showDetail nor onLoadFailed.
                if (data == null) {
                    ToastUtils.toast(BaseLibApplication.getInstance(), BaseLibApplication.getInstance().getString(R.string.has_no_data));
                    return;
                }

                detailModel = data;

                showDetail(data);

                getBaseView().onDetailLoaded(data);
            }
        });
    }


    public String getTargetId() {
        return targetId;
    }

    /**
     * 费用规则 & 使用规则
     */
    public void showFeeRules(RentalInfoDetailModel infoDetailModel) {
        List<DetailItem> detailItems = new ArrayList<>();
        String useRule = infoDetailModel.getCardLevelDespoitRuleDesc();

        // Each entry is added only when its text is non-empty, rule first and fee second, so the
        // list holds zero, one or two items.
        if (!TextUtils.isEmpty(useRule)) {

            DetailItem item = new DetailItem(
                    BaseLibApplication.getInstance().getString(R.string.rental_detail_rule_name),
                    useRule);
            item.setValueSingleLine(false);
            detailItems.add(item);
        }


        if (!TextUtils.isEmpty(infoDetailModel.getRentalFeeDesc())) {
            DetailItem feeDetail = new DetailItem(
                    BaseLibApplication.getInstance().getString(R.string.rental_detail_fee_title),
                    infoDetailModel.getRentalFeeDesc());
            feeDetail.setValueSingleLine(false);
            detailItems.add(feeDetail);
        }
        // The list is handed to the view even when it is empty.
        getBaseView().getOtherDescView().setData(detailItems, true);


    }


}
