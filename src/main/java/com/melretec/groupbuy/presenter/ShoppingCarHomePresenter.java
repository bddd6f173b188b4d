/*
 * Runs the shopping-cart home screen: it loads the cart as per-mall groups, adjusts each item's
 * quantity and availability, tracks what the user has ticked, and pushes totals and tab lists to
 * the view. A loaded cart passes through applyGoodStateRules, then setMode, recalculateTotal and
 * refreshTypeList before the view is told. A tap on an item or a mall goes to a toggle method,
 * then recalculateTotal, then a refresh of the view's tabs. All of these share selectedGoods,
 * which is keyed by the hash of each item id, and the mode field: in mode 1 items are ticked for
 * checkout, and in mode 2 they are ticked for deletion. In mode 1 other malls are disabled once a
 * mall has a ticked item, and checkout ticks are capped at maxSelectCount.
 */
package com.melretec.groupbuy.presenter;

import android.util.SparseArray;
import android.view.View;

import com.cysalix.lib.restful.callback.BaseLibRestfulResultCallback;
import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import com.cysalix.lib.service.IUserInfoService;
import com.cysalix.lib.utils.LogUtil;
import com.cysalix.lib.utils.ToastUtils;
import com.cysalix.mixc.DateFormats;
import com.cysalix.mixc.GoodDetailPresenter2;
import com.cysalix.mixc.LoadCallback;
import com.cysalix.mixc.ShoppingCarContract;
import com.cysalix.mixc.ShoppingCarListRepository;
import com.cysalix.mixc.ShoppingCarRepository;
import com.melretec.api.launcher.ARouter;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.basecommonlib.mvp.BaseMvpPresenter;
import com.melretec.groupbuy.R;
import com.melretec.groupbuy.model.DeliveryModel;
import com.melretec.groupbuy.model.ShoppingCarGood;
import com.melretec.groupbuy.model.ShoppingCarGoodModel;
import com.melretec.groupbuy.model.ShoppingCarRecommendGoodModel;
import com.melretec.groupbuy.model.ShoppingCarTypeModel;
import com.melretec.groupbuy.restful.resultdata.GoodDetailResultData;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;

/**
 * desc:购物车首页页面的presenter
 *
 */
public class ShoppingCarHomePresenter extends BaseMvpPresenter<ShoppingCarContract.View> {
    /**
     * Cap on checkout-selected items; selectModel checks it before each append, and
     * onGoodSelectChanged passes it to updateCanSelect through selectedCount.
     */
    public static final int maxSelectCount = 20;

    /**
     * 当前类型
     */
    public ShoppingCarTypeModel currentType;

    /**
     * 购物车实体类
     */
    public List<ShoppingCarGoodModel> goodModels = new ArrayList<>();

    /**
     * 已选的数据
     */
    public SparseArray<ShoppingCarGood> selectedGoods = new SparseArray<>();

    /**
     * 已选择的商品总数量
     */
    public int selectedCount = 0;

    /**
     * 已选大的数量
     */
    public int selectedQuantity = 0;

    /**
     * 编辑模式
     */
    public int mode;

    /**
     * 选中的商品的总金额
     */
    public double totalPrice;

    /**
     * Tab list shown by the view; refreshTypeList replaces it with a new list on every call, so a
     * reference held from an earlier call goes stale.
     */
    public List<ShoppingCarTypeModel> typeModels = new ArrayList<>();

    /**
     * Looked up once by the name "userInfo" when the presenter is built; refreshTypeList asks it
     * whether a user is logged in.
     */
    public  IUserInfoService userInfoService = (IUserInfoService) ARouter.newInstance().findServiceByName("userInfo");

    /**
     * 获取商品列表的接口
     */
    public ShoppingCarListRepository goodsListModel = new ShoppingCarListRepository();

    /**
     * 获取商品详情
     */
    public GoodDetailPresenter2 goodDetailModel = new GoodDetailPresenter2();

    /**
     * 购物车操作相关的接口
     */
    public ShoppingCarRepository cartActionModel = new ShoppingCarRepository();

    /**
     * 推荐的类型
     */
    public ShoppingCarTypeModel recommendTypeModel = new ShoppingCarTypeModel(3);

    /**
     * 备用显示的类型
     */
    public ShoppingCarTypeModel fallbackType;

    /**
     * 当前选中的商品的详情数据
     */
    public GoodDetailResultData goodDetail;

    public ShoppingCarHomePresenter(ShoppingCarContract.View view) {
        // Every later getBaseView() call returns the view handed in here.
        super(view);
    }

    public void appendRecommendGoods(boolean isRefresh, List<ShoppingCarRecommendGoodModel> shoppingCarRecommendGoodModels) {
        // The list stored on recommendTypeModel is reused and appended to, so successive pages
        // accumulate until a refresh clears it.
        List<ShoppingCarRecommendGoodModel> shoppingCarRecommendGoodModelList = recommendTypeModel.getShoppingCarRecommendGoodModel();
        if (shoppingCarRecommendGoodModelList == null) {
            // A missing list is replaced and then written back on the line that sets it, so later
            // calls find a list.
            shoppingCarRecommendGoodModelList = new ArrayList<>();
        }
        if (isRefresh) {
            // A refresh clears the stored list before adding the new page; without it, reloaded
            // recommendations would repeat.
            shoppingCarRecommendGoodModelList.clear();
        }
        shoppingCarRecommendGoodModelList.addAll(shoppingCarRecommendGoodModels);
        recommendTypeModel.setShoppingCarRecommendGoodModel(shoppingCarRecommendGoodModelList);
        // Flag 0 makes refreshTypeList select the tab at index 0 rather than the tab of
        // currentType.
        refreshTypeList(0);

    }

    /**
     * 计算价格
     *
     * @param num
     * @param gbPrice
     * @return
     */
    public final BigDecimal multiplyPrice(int num, String gbPrice) {
        // Starting at zero gives the return value when parsing fails: a null or non-numeric
        // gbPrice throws inside the try and leaves 0.
        BigDecimal price = new BigDecimal("0");
        try {
            // The unit price is rounded half-up to two places before multiplying; for example,
            // "19.905" becomes 19.91, and with num 3 the result is 59.73.
            price = new BigDecimal(gbPrice).setScale(2, BigDecimal.ROUND_HALF_UP);
            BigDecimal numBigDecimal = new BigDecimal(num);
            numBigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP);
            price = price.multiply(numBigDecimal);
        } catch (Exception e) {

        }

        return price;
    }

    /**
     * 重新计算当前上面的合计
     */
    public final void recalculateTotal() {
        // The totals are rebuilt from selectedGoods on each call and never adjusted incrementally,
        // so they cannot drift from the stored selection.
        int count = selectedGoods.size();
        selectedCount = 0;
        double price = 0;
        int num = 0;
        // SparseArray entries are read by index with valueAt, in ascending order of the hashed
        // item ids.
        for (int i = 0; i < count; i++) {
            ShoppingCarGood good = selectedGoods.valueAt(i);
            // Mode 1 sums price and quantity for checkout-ticked items; any other mode counts only
            // edit-ticked items and leaves price at 0.
            if (mode == 1) {
                if (good.isSelect()) {
                    // The running double goes through its decimal string into BigDecimal, so each
                    // step adds exact cents; for example, 2 x "9.90" then 1 x "5.5" gives 19.8 and
                    // then 25.3, with num 3 and selectedCount 2.
                    BigDecimal priceBigDecimal = new BigDecimal(String.valueOf(price));
                    price = priceBigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP)
                            .add(multiplyPrice(good.getQuantity(), good.getGbPrice()))
                            .setScale(2, BigDecimal.ROUND_HALF_UP)
                            .doubleValue();
                    num = num + good.getQuantity();
                    selectedCount++;
                }
            } else {
                if (good.isEditSelect()) {
                    num = num + good.getQuantity();
                    selectedCount++;
                }
            }

        }

        // 编辑模式，则数量为零时，不可点击
        if (mode == 2) {
            // With nothing edit-ticked, the delete control is disabled so a delete with an empty
            // id list cannot be started.
            if (selectedCount == 0) {
                getBaseView().getDeleteView().setEnabled(false);
            } else {
                getBaseView().getDeleteView().setEnabled(true);
            }
        }

        // selectedQuantity sums item quantities, while selectedCount counts entries; two entries
        // with quantity 3 give 6 and 2.
        selectedQuantity = num;
        totalPrice = price;
        // The view's total labels change only here, so any path that edits selectedGoods must end
        // by calling this method.
        updateTotalView(selectedQuantity, totalPrice);
    }

    /**
     * 删除已选的商品
     */
    public void removeSelectedGoods() {
        // The ids depend on mode (see getSelectedItemIds), so in edit mode only edit-ticked items
        // are sent.
        cartActionModel.removeGoods(getSelectedItemIds(), new LoadCallback<BaseRestfulResultData>() {
            @Override
            public void onError(BaseLibRestfulResultCallback.ErrorType errorType, int code, String error) {
                getBaseView().onDeleteGoodFail(error);
            }

            @Override
            public void loadDataSuccess(BaseRestfulResultData baseRestfulResultData) {
                // A reload rebuilds goodModels and clears the selection, so removed items and
                // their entries in selectedGoods disappear together.
                loadCartData();
                getBaseView().hideProgressDialog();
            }
        });
    }

    /**
     * 刷新商品状态
     */
    public final void applyGoodStateRules() {
        // The rules run on freshly loaded groups, before setMode and the selection logic read the
        // canSelect, isEnd, isLootAll and isUnStart flags that are set here.
        for (ShoppingCarGoodModel shoppingCarGoodModel : goodModels) {

            List<ShoppingCarGood> cartItems = shoppingCarGoodModel.getCartItems();
            // Counts the items in this mall that cannot be checked out; toggleSelectMode,
            // deselectModel and setMode later compare it with the item count.
            int num = 0;
            for (ShoppingCarGood item : cartItems) {
                // The quantity is clamped to stock, then to the per-order maximum, then raised to
                // the per-order minimum, so the minimum wins when the two conflict; quantity 10,
                // stock 1, max 5 and min 2 give 2.
                int quantity = Math.min(item.getQuantity(), item.getRemainStock());
                quantity = Math.min(quantity, item.getMaxLimitBuyOnce());
                quantity = Math.max(quantity, item.getMinLimitBuyOnce());
                item.setQuantity(quantity);
                //售卖结束
                if (DateFormats.getMillisUntil(item.getSaleEndDate()) <= 0) {
                    num++;
                    item.setState(3);
                    item.setEnd(true);
                    item.setCanSelect(false);
                    // Ended and sold-out items get quantity 0, overriding the clamp above.
                    item.setQuantity(0);
                } else if (DateFormats.getMillisUntil(item.getSaleBeginDate()) > 0) {
                    //未开始
                    num++;
                    item.setState(ShoppingCarGood.STATE_UN_START);
                    item.setUnStart(true);
                    item.setCanSelect(false);
                } else if (item.getRemainStock() == 0) {
                    //库存不足 or 售罄
                    num++;
                    item.setLootAll(true);
                    item.setState(2);
                    item.setCanSelect(false);
                    item.setQuantity(0);
                }

                // The delivery list and the joined name are rebuilt only when deliveries exist;
                // names "A" and "B" become "A/B", and the way codes are kept in the same order.
                if (item.getSupportDeliveries() != null && item.getSupportDeliveries().size() > 0) {
                    StringBuffer buffer = new StringBuffer();
                    List<Integer> deliveryWayList = new ArrayList<>();
                    for (int i = 0; i < item.getSupportDeliveries().size(); i++) {
                        DeliveryModel deliveryModel = item.getSupportDeliveries().get(i);
                        buffer.append(deliveryModel.getSupportDeliveryWayName());
                        if (i != item.getSupportDeliveries().size() - 1) {
                            buffer.append("/");
                        }
                        deliveryWayList.add(deliveryModel.getSupportDeliveryWay());
                    }
                    item.setSupportDeliveryWays(deliveryWayList);
                    item.setSupportDeliveryWayName(buffer.toString());
                }
            }
            shoppingCarGoodModel.setCanNotSelectNum(num);
            // A mall is disabled only when all of its items are unavailable; this method never
            // sets a mall back to selectable.
            if(num == cartItems.size()){
                shoppingCarGoodModel.setCanSelect(false);
            }
        }
    }

    /**
     * 获取已选择的id的列表
     *
     * @return
     */
    public final List<String> getSelectedItemIds() {
        // The ids follow SparseArray key order, which is ascending item-id hash and not the order
        // of tapping.
        List<String> itemIds = new ArrayList<>();
        int count = selectedGoods.size();
        for (int i = 0; i < count; i++) {
            // In edit mode only edit-selected entries are included; otherwise every entry is
            // included.
            if (mode == 2 && !selectedGoods.valueAt(i).isEditSelect()) {
                continue;
            }
            itemIds.add(selectedGoods.valueAt(i).getItemId());
        }

        return itemIds;
    }

    public void loadGoodDetail(String itemId) {
        // The fixed channel value 2 is passed straight to the detail request.
        final int displayChannelWay = 2;
        goodDetailModel.requestGoodDetail(itemId, displayChannelWay, new LoadCallback<GoodDetailResultData>() {
            @Override
            public void onError(BaseLibRestfulResultCallback.ErrorType errorType, int code, String error) {
                ToastUtils.toast(BaseCommonLibApplication.getApp(), error);
                getBaseView().onAddShoppingCarFail(error);
            }

            @Override
            public void loadDataSuccess(GoodDetailResultData resultData) {
                // A null success result is ignored, so goodDetail keeps whatever it held before
                // and the view is not called.
                if (resultData == null) {
                    return;
                }
                // The detail is cached before the view is told, so the view's callback can read it
                // back through getGoodDetail.
                goodDetail = resultData;
                getBaseView().onGoodDetailResult(goodDetail);
            }
        });
    }

    public GoodDetailResultData getGoodDetail() {
        return goodDetail;
    }

    /**
     * 得到已选的数量
     *
     * @return
     */
    public int getSelectedCount() {
        return selectedCount;
    }

    /**
     * 得到类型对应的位置下标
     *
     * @param currentType
     * @return
     */
    public final int indexOfType(ShoppingCarTypeModel currentType) {
        // Matching uses the type model's equals; an absent or null type returns 0, which selects
        // the first tab.
        for (int i = 0; i < typeModels.size(); i++) {
            if (typeModels.get(i).equals(currentType)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * 选中的商品列表
     *
     * @return
     */
    public List<ShoppingCarGood> getSelectedGoodList() {
        // Only checkout-ticked entries are returned, so entries kept only for edit selection are
        // left out.
        List<ShoppingCarGood> goodList = new ArrayList<>();
        if (selectedGoods != null && selectedGoods.size() > 0) {
            for (int i = 0; i < selectedGoods.size(); i++) {
                ShoppingCarGood good = selectedGoods.valueAt(i);
                if (good.isSelect()) {
                    goodList.add(good);
                }
            }
        }
        return goodList;
    }

    /**
     * 得到已选的数量
     *
     * @return
     */
    public int getSelectedQuantity() {
        return selectedQuantity;
    }

    /**
     * 获取当前选中的商铺model，如果没有选中的则返回null
     *
     * @return
     */
    public ShoppingCarGoodModel getSelectedGoodModel() {
        // Returns the first mall, in goodModels order, that has a checkout-ticked item; the
        // one-mall rule in select mode normally leaves at most one such mall.
        for (ShoppingCarGoodModel shoppingCarGoodModel : goodModels) {
            for (ShoppingCarGood shoppingCarGood : shoppingCarGoodModel.getCartItems()) {
                if (shoppingCarGood.isSelect()) {
                    return shoppingCarGoodModel;
                }
            }
        }

        return null;
    }

    /**
     * 计算已选择的数量
     *
     * @return
     */
    public final int countSelectedGoods() {
        // Counted afresh from selectedGoods because selectedCount is only updated by
        // recalculateTotal; selectModel needs the live count while it is still appending.
        int counts = 0;
        for (int i = 0; i < selectedGoods.size(); i++) {
            if (selectedGoods.valueAt(i).isSelect()) {
                counts++;
            }
        }

        return counts;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public void loadCartData() {
        goodsListModel.loadCartList(new LoadCallback<List<ShoppingCarGoodModel>>() {
            @Override
            public void onError(BaseLibRestfulResultCallback.ErrorType errorType, int code, String error) {
                getBaseView().onCartLoadFail(error);
            }

            @Override
            public void loadDataSuccess(List<ShoppingCarGoodModel> shoppingCarGoodModels) {

                // A null or empty result takes the empty-cart branch; the list passed to the view
                // on the last line can therefore be null.
                if (shoppingCarGoodModels != null && shoppingCarGoodModels.size() > 0) {
                    goodModels.clear();
                    goodModels.addAll(shoppingCarGoodModels);
                    // 对商品的状态进行处理
                    applyGoodStateRules();

                    // Type 4 marks the cart tab and wraps the live goodModels list, so later
                    // changes to the list are seen through the tab.
                    currentType = new ShoppingCarTypeModel(4);
                    currentType.setShoppingCarGoodsModel(goodModels);
                    // setMode runs while selectedGoods still holds the previous selection; the
                    // clear a few lines below then drops those entries.
                    setMode(getBaseView().getManageState());

                    getBaseView().getManagerView().setVisibility(View.VISIBLE);
                    getBaseView().getSettlementLayout().setVisibility(View.VISIBLE);
                } else {
                    goodModels.clear();

                    currentType = null;
                    // With an empty cart, refreshTypeList shows this type 2 tab in place of
                    // currentType.
                    fallbackType = new ShoppingCarTypeModel(2);
                    getBaseView().getManagerView().setVisibility(View.GONE);
                    getBaseView().getDeleteLayout().setVisibility(View.GONE);
                    getBaseView().getSettlementLayout().setVisibility(View.GONE);
                    // An empty cart forces the view back to manage state 1, so the next load
                    // starts in select mode.
                    getBaseView().setManageState(1);
                }
                // The selection is reset on every load, and recalculateTotal then pushes zero
                // totals to the view.
                selectedGoods.clear();
                selectedQuantity = 0;
                selectedCount = 0;
                recalculateTotal();

                // Flag 1 selects the tab that matches currentType; with an empty cart currentType
                // is null, so index 0.
                refreshTypeList(1);

                getBaseView().loadDataSuccess(shoppingCarGoodModels);
            }
        });
    }

    /**
     * 获取类型的列表
     *
     * @return
     */
    public List<ShoppingCarTypeModel> getTypeModels() {
        return typeModels;
    }

    /**
     * 当前的类型列表里是否有推荐商品
     * @return
     */
    public final boolean hasRecommendType(){
        // Checks for type 3, the number recommendTypeModel is built with; refreshTypeList calls
        // this after adding currentType or fallbackType, so it is true only if one of those is
        // type 3.
        for (ShoppingCarTypeModel typeModel:typeModels){
            if(typeModel.getType() == 3){
                return true;
            }
        }
        return false;
    }
    /**
     * 选中商品点击时触发对应的事件，比如计算合并等
     *
     * @param model
     * @param good
     */
    public void onGoodSelectChanged(ShoppingCarGoodModel model, ShoppingCarGood good) {
        // Mode 1 toggles the checkout tick and any other mode toggles the edit tick; both keep an
        // entry in selectedGoods while either tick remains.
        if (mode == 1) {
            toggleSelectMode(model, good);
        } else {
            toggleEditMode(model, good);
        }

        // Totals must be recomputed first, because the limit check on the next line reads
        // selectedCount.
        recalculateTotal();
        // When 20 or more items are ticked, unticked available items in this mall are disabled
        // with state 1; below the limit they are re-enabled.
        updateCanSelect(model, selectedCount >= ShoppingCarHomePresenter.maxSelectCount ? false : true);
        // Runs after the limit check and only narrows it, disabling items whose delivery way
        // clashes with the current selection.
        updateDeliveryAvailability(model, good);

        // 更新切换tab的选择状态
        getBaseView().updateTypeList(typeModels, indexOfType(currentType));
    }

    /**
     * 更新选择状态，选择模式
     *
     * @param model
     * @param good
     */
    public final void toggleSelectMode(ShoppingCarGoodModel model, ShoppingCarGood good) {
        // The SparseArray key is the hash of the item id, and each lookup, append and remove in
        // this class uses the same key.
        ShoppingCarGood savedGood = selectedGoods.get(good.getItemId().hashCode());
        // 取消选择的
        if (savedGood != null && savedGood.isSelect()) {
            good.setSelect(false);
            // An item still ticked for editing keeps its entry, so switching modes does not lose
            // the edit tick.
            if (!good.isEditSelect()) {
                selectedGoods.remove(good.getItemId().hashCode());
            }
        } else {
            good.setSelect(true);
            // append with an existing key replaces that entry, so re-ticking an item does not
            // create a duplicate.
            selectedGoods.append(good.getItemId().hashCode(), good);
        }

        int num = 0;
        //更新选择的商铺的选中状态
        for (ShoppingCarGood item : model.getCartItems()) {
            if (item.isSelect()) {
                num++;
            }
        }
        // The mall counts as fully ticked when ticked plus unavailable items cover all of its
        // items; with 5 items, 2 unavailable and 3 ticked, 3 + 2 = 5.
        if (model.getCartItems().size() == model.getCanNotSelectNum() + num) {
            model.setSelect(true);
        } else {
            model.setSelect(false);
        }

        //更新其他的商铺的可选择状态
        if (num == 0) {
            for (ShoppingCarGoodModel shoppingCarGoodModel : goodModels) {
                List<ShoppingCarGood> items = shoppingCarGoodModel.getCartItems();
                for (ShoppingCarGood item : items) {
                    if (!item.isEnd() && !item.isLootAll() && !item.isUnStart()) {
                        item.setCanSelect(true);
                    } else {
                        item.setCanSelect(false);
                        updateGoodState(item);
                    }
                }
            }
        } else {
            for (ShoppingCarGoodModel shoppingCarGoodModel : goodModels) {
                // Malls are matched by mallNo; only the tapped mall stays selectable, and then
                // only if it has an available item.
                if (shoppingCarGoodModel.getMallNo().equals(model.getMallNo())) {
                    if (shoppingCarGoodModel.getCanNotSelectNum() == shoppingCarGoodModel.getCartItems().size()) {
                        shoppingCarGoodModel.setCanSelect(false);
                    } else {
                        shoppingCarGoodModel.setCanSelect(true);
                    }
                } else {
                    shoppingCarGoodModel.setCanSelect(false);
                    // Other malls get state 4 on the mall and on their available items, while
                    // unavailable items keep the state from their own flags.
                    shoppingCarGoodModel.setState(4);
                    for (ShoppingCarGood item : shoppingCarGoodModel.getCartItems()) {
                        if (!item.isEnd() && !item.isLootAll() && !item.isUnStart()) {
                            item.setCanSelect(false);
                            item.setState(4);
                        } else {
                            item.setCanSelect(false);
                            updateGoodState(item);
                        }
                    }
                }
            }
        }
    }

    /**
     * 更新选择状态，编辑模式
     *
     * @param model
     * @param good
     */
    public final void toggleEditMode(ShoppingCarGoodModel model, ShoppingCarGood good) {
        // Mirrors toggleSelectMode with the edit tick; an entry is removed only when the item is
        // also not checkout-ticked.
        ShoppingCarGood savedGood = selectedGoods.get(good.getItemId().hashCode());
        //已选择
        if (savedGood != null && savedGood.isEditSelect()) {
            good.setEditSelect(false);
            if (!good.isSelect()) {
                selectedGoods.remove(good.getItemId().hashCode());
            }
        } else {
            good.setEditSelect(true);
            selectedGoods.append(good.getItemId().hashCode(), good);
        }

        int num = 0;
        for (ShoppingCarGood item : model.getCartItems()) {
            if (item.isEditSelect()) num++;
        }
        // Unlike select mode, the mall is edit-ticked only when every item is edit-ticked, because
        // unavailable items can also be ticked for deletion.
        if (model.getCartItems().size() == num) {
            model.setEditSelect(true);
        } else {
            model.setEditSelect(false);
        }

        // In edit mode every mall is left selectable, since the one-mall rule applies only to
        // checkout.
        for (ShoppingCarGoodModel shoppingCarGoodModel : goodModels) {
            shoppingCarGoodModel.setCanSelect(true);
            for (ShoppingCarGood item : model.getCartItems()) {
                item.setCanSelect(true);
            }
        }
    }

    /**
     * 更新数据
     *
     * @param model
     * @param good
     */
    public void updateGoodQuantity(final ShoppingCarGoodModel model, final ShoppingCarGood good) {
        // The server receives the quantity already set on the item, so the caller must change the
        // quantity before calling.
        cartActionModel.updateQuantity(good.getItemId(), good.getQuantity(), new LoadCallback<BaseRestfulResultData>() {
            @Override
            public void onError(BaseLibRestfulResultCallback.ErrorType errorType, int code, String error) {
                getBaseView().onQuantityChangeFail(error);
            }

            @Override
            public void loadDataSuccess(BaseRestfulResultData resultData) {
                // Trace in mode 1: onCartItemUpdated clears the tick, and the toggle then re-ticks
                // the item and appends it, so the item ends up ticked and the totals use its new
                // quantity.
                onCartItemUpdated(model,good);
                getBaseView().onQuantityChanged(null);
            }
        });
    }

    /**
     * 选中整个商铺时
     * 如果是点击取消选择则需要把己选择取消掉
     * 点否者默认全部选中
     *
     * @param model
     */
    public void onModelSelectChanged(ShoppingCarGoodModel model) {
        // In mode 1 the mall's current tick decides the direction: a ticked mall is cleared and an
        // unticked one is filled.
        if (mode == 1) {
            if (model.isSelect()) {
                deselectModel(model);
            } else {
                selectModel(model);
            }

        } else {
            toggleEditModel(model);
        }

        // The mall toggles update selectedGoods directly, so the totals must be rebuilt here
        // before the view refreshes its tabs.
        recalculateTotal();
        // 更新切换tab的选择状态
        getBaseView().updateTypeList(typeModels, indexOfType(currentType));
    }

    /**
     * 取消选择整个商铺的商品
     *
     * @param model
     */
    public final void deselectModel(ShoppingCarGoodModel model) {
        for (ShoppingCarGood good : model.getCartItems()) {
            // Entries that are also edit-ticked stay in selectedGoods so that edit mode still sees
            // them; only their checkout tick is cleared.
            ShoppingCarGood savedGood = selectedGoods.get(good.getItemId().hashCode());
            if (savedGood != null && !savedGood.isEditSelect()) {
                selectedGoods.remove(good.getItemId().hashCode());
                good.setSelect(false);
                // Restores the state shown for unavailable items; for available items the state is
                // left as it was.
                updateGoodState(good);
                continue;
            }
            good.setSelect(false);

        }
        model.setSelect(false);

        //如果本次全没有选中，将其他的商铺的商品状态更新为可选
        for (ShoppingCarGoodModel shoppingCarGoodModel : goodModels) {
            if (shoppingCarGoodModel.getCanNotSelectNum() == shoppingCarGoodModel.getCartItems().size()) {
                shoppingCarGoodModel.setCanSelect(false);
            } else {
                shoppingCarGoodModel.setCanSelect(true);
            }
            for (ShoppingCarGood item : shoppingCarGoodModel.getCartItems()) {
                if (!item.isEnd() && !item.isLootAll() && !item.isUnStart()) {
                    item.setCanSelect(true);
                } else {
                    item.setCanSelect(false);
                    updateGoodState(item);
                }
            }
        }
    }

    /**
     * 全选商品
     *
     * @param model
     */
    public final void selectModel(ShoppingCarGoodModel model) {
        for (ShoppingCarGood good : model.getCartItems()) {
            // Ticked and unavailable items are skipped, so they never count against the limit.
            if (good.isSelect() || good.isEnd() || good.isLootAll() || good.isUnStart()) {
                continue;
            }

            // The limit is checked before each append; with 18 ticked and 4 eligible items, two
            // are added, and on the third check updateCanSelect disables the rest with state 1 and
            // the loop stops.
            if (countSelectedGoods() >= maxSelectCount) {
                updateCanSelect(model, false);
                break;
            } else {
                updateCanSelect(model, true);
            }

            selectedGoods.append(good.getItemId().hashCode(), good);
            good.setSelect(true);
        }

        // The mall is marked ticked even when the limit cut it short.
        model.setSelect(true);

        //加入有商品在选中状态，则其他的商铺都不可选
        for (ShoppingCarGoodModel shoppingCarGoodModel : goodModels) {
            if (shoppingCarGoodModel.getMallNo().equals(model.getMallNo())) {
                shoppingCarGoodModel.setCanSelect(true);
                for (ShoppingCarGood item : shoppingCarGoodModel.getCartItems()) {
                    // Once the limit is reached, the loop leaves items as updateCanSelect set them
                    // and does not re-enable them.
                    if (countSelectedGoods() >= maxSelectCount) {
                        continue;
                    }

                    if (item.isEnd() || item.isLootAll() || item.isUnStart()) {
                        item.setCanSelect(false);
                        updateGoodState(item);
                    } else {
                        item.setCanSelect(true);
                    }
                }
            } else {
                // Ticking a whole mall disables every other mall and all of its items with state
                // 4, including unavailable ones.
                shoppingCarGoodModel.setCanSelect(false);
                shoppingCarGoodModel.setState(4);
                for (ShoppingCarGood item : shoppingCarGoodModel.getCartItems()) {
                    item.setCanSelect(false);
                    item.setState(4);
                }
            }
        }
    }

    /**
     * 更新选择状态，编辑模式
     *
     * @param model
     */
    public final void toggleEditModel(ShoppingCarGoodModel model) {
        // Clearing removes entries only for items not checkout-ticked, so the checkout selection
        // survives leaving edit mode.
        if (model.isEditSelect()) {
            for (ShoppingCarGood good : model.getCartItems()) {
                ShoppingCarGood savedGood = selectedGoods.get(good.getItemId().hashCode());
                if (savedGood != null && !savedGood.isSelect()) {
                    selectedGoods.remove(good.getItemId().hashCode());
                    good.setEditSelect(false);
                } else {
                    good.setEditSelect(false);
                }
            }
            model.setEditSelect(false);
        } else {
            // Filling adds every item, including ended, sold-out and not-started ones, so any item
            // can be ticked for deletion.
            for (ShoppingCarGood good : model.getCartItems()) {
                ShoppingCarGood savedGood = selectedGoods.get(good.getItemId().hashCode());
                if (savedGood != null && savedGood.isEditSelect()) {
                } else {
                    selectedGoods.append(good.getItemId().hashCode(), good);
                    good.setEditSelect(true);

                }
            }
            model.setEditSelect(true);
        }

        // Edit mode leaves all malls and items selectable regardless of their availability.
        for (ShoppingCarGoodModel shoppingCarGoodModel : goodModels) {
            shoppingCarGoodModel.setCanSelect(true);
            for (ShoppingCarGood item : shoppingCarGoodModel.getCartItems()) {
                item.setCanSelect(true);
            }
        }
    }

    /**
     * 更新是否可选
     *
     * @param model
     * @param selectable
     */
    public final void updateCanSelect(ShoppingCarGoodModel model, boolean selectable) {
        // Acts only in mode 1; in edit mode the checkout limit does not apply.
        if (mode == 1) {
            for (ShoppingCarGood good : model.getCartItems()) {
                ShoppingCarGood savedGood = selectedGoods.get(good.getItemId().hashCode());
                // Items already in selectedGoods are left alone so they can still be unticked when
                // the limit is reached.
                if (savedGood != null) {

                } else {
                    // Unavailable items stay disabled whatever the requested value is.
                    if (good.isLootAll() || good.isEnd() || good.isUnStart()) {
                        good.setCanSelect(false);
                    } else {
                        good.setCanSelect(selectable);

                        if (!selectable) {
                            // State 1 is set only when the limit disables an item; re-enabling
                            // leaves its state as it was.
                            good.setState(1);
                        }
                    }
                }
            }
        }
    }

    /**
     * 设置商品的可选状态
     *
     * @param model
     * @param selectable
     * @param unableState
     */
    public final void applyGoodSelectable(ShoppingCarGoodModel model, boolean selectable, int unableState) {
        for (ShoppingCarGood good : model.getCartItems()) {
            // Unavailable items always end disabled and take the state from their flags; the two
            // arguments apply only to available items.
            if (good.isEnd() || good.isLootAll() || good.isUnStart()) {
                good.setCanSelect(false);
                updateGoodState(good);
            } else {
                if (selectable) {
                    good.setCanSelect(true);
                } else {
                    good.setCanSelect(false);
                    // setMode passes 0 for this mall and 4 for malls shut out by another mall's
                    // selection.
                    good.setState(unableState);
                }
            }
        }
    }

    /**
     * 根据现有的购物车状态计算商品未被选中的时候是否可选
     *
     * @param model
     * @param good
     */
    public final void updateDeliveryAvailability(ShoppingCarGoodModel model, ShoppingCarGood good) {
        SparseArray<Integer> usefulShopWay = new SparseArray<>();
        if (mode == 1) {
            // The check uses the quantity sum; with nothing ticked, the tapped mall's available
            // items are simply re-enabled.
            if (selectedQuantity == 0) {
                for (ShoppingCarGood item : model.getCartItems()) {
                    if (!item.isEnd() && !item.isLootAll() && !item.isUnStart()) {
                        item.setCanSelect(true);
                    } else {
                        item.setCanSelect(false);
                        // Later checks overwrite earlier ones, so a good flagged as ended, sold
                        // out and not started ends with STATE_UN_START. The precedence is
                        // not-started, then sold out, then ended.
                        updateGoodState(item);
                    }
                }
            } else {
                List<Integer> multShowWay = new ArrayList<>();
                int num = 0;
                // A selected item with a single delivery way overwrites this value, so the last
                // such item in key order decides it.
                int unMultSupport = 5;
                for (int i = 0; i < selectedGoods.size(); i++) {
                    ShoppingCarGood item = selectedGoods.valueAt(i);

                    if (item.getSupportDeliveryWays().size() == 1) {
                        unMultSupport = item.getSupportDeliveryWays().get(0);
                    } else {
                        num++;
                        multShowWay.addAll(item.getSupportDeliveryWays());
                    }
                }

                // If every selected item offers several ways, the allowed set is their union;
                // selections [1,2] and [2,3] allow {1,2,3}, but [1,2] with [2] allows only {2}.
                if (num == selectedGoods.size()) {
                    for (int i : multShowWay) {
                        usefulShopWay.append(i, i);
                    }
                } else {
                    usefulShopWay.append(unMultSupport, unMultSupport);
                }

                // Only the tapped mall's items are checked, and items already disabled are
                // skipped, so this step can disable items but never enables one.
                for (ShoppingCarGood item : model.getCartItems()) {
                    // 选择状态
                    if (!item.isCanSelect()) continue;

                    int size = CollectionUtils.size(item.getSupportDeliveryWays());
                    // An empty allowed set occurs only when no selected item has a way; then items
                    // that do have ways are disabled with state 5.
                    if (usefulShopWay.size() == 0) {
                        if (size > 0) {
                            item.setCanSelect(false);
                            item.setState(5);
                        }
                    } else if (size == 0) {
                        item.setCanSelect(false);
                        item.setState(5);
                    } else if (size == 1) {
                        if (usefulShopWay.get(item.getSupportDeliveryWays().get(0)) == null) {
                            item.setCanSelect(false);
                            item.setState(5);
                        }
                    }
                }

            }
        }
    }

    /**
     * 切换编辑模式
     *
     * @param mode
     */
    public void setMode(int mode) {
        this.mode = mode;
        // Mode 2 copies each checkout tick to the edit tick, marks every mall and item as type 2,
        // and makes them all selectable.
        if (this.mode == 2) {
            // 选择模式变编辑模式，已选的商品同步为编辑选中
            for (int i = 0; i < selectedGoods.size(); i++) {
                ShoppingCarGood item = selectedGoods.valueAt(i);
                if (item.isSelect()) {
                    item.setEditSelect(true);
                }
            }

            // 更新所有商品可选状态
            for (ShoppingCarGoodModel model : goodModels) {
                model.setType(2);
                int canEditNum = 0;
                for (ShoppingCarGood good : model.getCartItems()) {
                    good.setType(2);
                    if (good.isSelect()) canEditNum++;
                    good.setCanSelect(true);
                }

                // Each checkout-ticked item has just been edit-ticked, so a mall whose items are
                // all checkout-ticked starts edit-ticked.
                if (canEditNum == model.getCartItems().size()) {
                    model.setEditSelect(true);
                    model.setCanSelect(true);
                } else {
                    model.setEditSelect(false);
                    model.setCanSelect(true);
                }
            }
        } else {
            // 编辑模式变回选模式，编辑选中态忽略
            for (int i = 0; i < selectedGoods.size(); i++) {
                ShoppingCarGood item = selectedGoods.valueAt(i);
                // Leaving edit mode clears edit ticks but keeps entries in selectedGoods, so
                // recalculateTotal in mode 1 counts only those still checkout-ticked.
                if (item.isEditSelect()) {
                    item.setEditSelect(false);
                }
            }

            ShoppingCarGoodModel canSelectModel = null;
            for (ShoppingCarGoodModel shoppingCarGoodModel : goodModels) {
                shoppingCarGoodModel.setType(1);
                int num = 0;
                for (ShoppingCarGood item : shoppingCarGoodModel.getCartItems()) {
                    item.setType(1);
                    if (item.isSelect()) {
                        num++;
                    }
                }

                // A mall with no ticked item is disabled only if all of its items are unavailable;
                // otherwise its available items are re-enabled.
                if (num == 0) {
                    shoppingCarGoodModel.setSelect(false);
                    if (shoppingCarGoodModel.getCanNotSelectNum() == shoppingCarGoodModel.getCartItems().size()) {
                        shoppingCarGoodModel.setCanSelect(false);
                        applyGoodSelectable(shoppingCarGoodModel, false, 0);
                    } else {
                        shoppingCarGoodModel.setCanSelect(true);
                        applyGoodSelectable(shoppingCarGoodModel, true, 0);
                    }
                } else {
                    // Uses the same rule as toggleSelectMode: ticked plus unavailable equals the
                    // item count, so the mall shows as fully ticked.
                    if (num + shoppingCarGoodModel.getCanNotSelectNum() == shoppingCarGoodModel.getCartItems().size()) {
                        shoppingCarGoodModel.setSelect(true);
                    } else {
                        shoppingCarGoodModel.setSelect(false);
                    }
                    shoppingCarGoodModel.setCanSelect(true);
                    applyGoodSelectable(shoppingCarGoodModel, true, 0);
                    // If several malls hold ticked items, the last one in goodModels order becomes
                    // the mall that keeps selection.
                    canSelectModel = shoppingCarGoodModel;
                }
            }
            // With no ticked items anywhere, every mall that has an available item is reopened.
            if(canSelectModel == null){
                for (ShoppingCarGoodModel shoppingCarGoodModel : goodModels){
                    if (shoppingCarGoodModel.getCanNotSelectNum() == shoppingCarGoodModel.getCartItems().size()) {
                        shoppingCarGoodModel.setCanSelect(false);
                    }else{
                        shoppingCarGoodModel.setCanSelect(true);
                        applyGoodSelectable(shoppingCarGoodModel, true, 0);
                    }
                }
            }else{
                for (ShoppingCarGoodModel shoppingCarGoodModel : goodModels){
                    // Malls with a different mallNo are disabled with state 4, which re-applies
                    // the one-mall rule after editing.
                    if(!shoppingCarGoodModel.getMallNo().equals(canSelectModel.getMallNo())){
                        shoppingCarGoodModel.setCanSelect(false);
                        shoppingCarGoodModel.setState(4);
                        applyGoodSelectable(shoppingCarGoodModel, false, 4);
                    }
                }
            }
        }
        // Both branches end by rebuilding totals and tabs, because switching modes changes which
        // tick recalculateTotal counts.
        recalculateTotal();
        getBaseView().updateTypeList(typeModels, indexOfType(currentType));
    }

    /**
     * 加减商品数量
     *
     * @param model
     * @param good
     */
    public final void onCartItemUpdated(ShoppingCarGoodModel model, ShoppingCarGood good) {
        // Clearing the tick first makes the toggle that follows tick the item again, so the totals
        // are rebuilt with the updated quantity.
        good.setSelect(false);
        onGoodSelectChanged(model, good);
    }

    /**
     * 更新单个商品的状态
     *
     * @param good
     */
    public final void updateGoodState(ShoppingCarGood good) {
        // Only flagged items change; an item with no flag keeps its current state, so callers set
        // states such as 1, 4 or 5 for available items themselves.
        if (good.isEnd()) {
            good.setState(3);
        }

        if (good.isLootAll()) {
            good.setState(2);
        }

        if (good.isUnStart()) {
            good.setState(ShoppingCarGood.STATE_UN_START);
        }
    }

    /**
     * 刷新切换类型的列表
     */
    public void refreshTypeList(int flag) {
        typeModels = new ArrayList<>();
        // A logged-out user sees a type 1 tab in place of the cart tabs; currentType and
        // fallbackType are ignored.
        if (!userInfoService.isLogin()) {
            typeModels.add(new ShoppingCarTypeModel(1));
        } else {
            // currentType wins over fallbackType; if both are null, the list holds only the
            // recommendation tab.
            if (currentType != null) {
                typeModels.add(currentType);
            } else if (fallbackType != null) {
                typeModels.add(fallbackType);
            }
        }

        // 已有可能喜欢的类型时不再重复添加
        if (!hasRecommendType()) {
            // The shared recommendTypeModel is added, so pages added by appendRecommendGoods show
            // in this tab.
            typeModels.add(recommendTypeModel);
        }

        // Flag 1 (cart loads) keeps the cart tab selected, while any other flag (recommendation
        // pages) selects index 0.
        if (flag == 1) {
            getBaseView().updateTypeList(typeModels, indexOfType(currentType));
        } else {
            getBaseView().updateTypeList(typeModels, 0);
        }
    }

    public void updateTotalView(int selectedQuantity, double totalPrice) {
        // The label shows the summed quantity, not the number of ticked items.
        getBaseView().getSelectTotalView().setText(
                BaseCommonLibApplication.getApp().getString(
                        R.string.groupbuy_shoppingcar_select_size,
                        selectedQuantity)
        );

        // Negative zero compares equal to 0.0, so both zeros are stored as +0.0 and the text reads
        // "0.0" rather than "-0.0".
        if (totalPrice == -0.0) {
            totalPrice = 0;
        }

        LogUtil.e("selectPrce", String.valueOf(totalPrice));

        // String.valueOf drops trailing zeros, so 25.30 is shown as "25.3".
        getBaseView().getTotalPriceView().setMoneyText(String.valueOf(totalPrice));
    }

}
