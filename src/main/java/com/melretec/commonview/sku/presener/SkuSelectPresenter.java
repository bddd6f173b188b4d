/*
 * Drives a SKU picker view from a SkuModel by copying its items, categories, type and cover, then
 * wrapping every category value in a SkuSelectModel. When a value is tapped, onSkuSelected records
 * it in selectedSkus, keyed by category name. It then recomputes which values stay clickable from
 * stock under single and paired selections. Next, buildSelectedItem folds the matching items into
 * a price, stock and cover, and refreshViews writes them to the view. Every stock check goes
 * through hasStock, which matches items whose skuGroup contains all the given values.
 */
package com.melretec.commonview.sku.presener;

import android.util.Log;

import com.cysalix.lib.utils.LogUtil;
import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.mixc.ISkuItemView;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.basecommonlib.presenter.BasePresenter;
import com.melretec.commonview.R;
import com.melretec.commonview.sku.model.SkuCategoryModel;
import com.melretec.commonview.sku.model.SkuComModel;
import com.melretec.commonview.sku.model.SkuItemModel;
import com.melretec.commonview.sku.model.SkuModel;
import com.melretec.commonview.sku.model.SkuSelectModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * SkuSelectPresenter
 */
public class SkuSelectPresenter extends BasePresenter<ISkuItemView> {

    /**
     * select
     * 当前被选择的sku（以分类名称为key）
     */
    public HashMap<String, SkuSelectModel> selectedSkus=new HashMap<>();

    /**
     * skuItems
     * 详情所有的sku信息
     */
   public List<SkuItemModel> skuItems;


    /**
     * categories
     * 每个分类下有多个不同的sku
     */
    public List<SkuCategoryModel> categories;

    /**
     * type
     */
    public int type;

    /**
     * picCover
     * 图片封面
     */
    public   String picCover;
    /**
     * SkuSelectPresenter
     *
     * @param view view
     */
    public SkuSelectPresenter(ISkuItemView view,SkuModel skuModel) {
        super(view);
        type = skuModel.getType();
        skuItems = skuModel.getSkuList();
        categories = skuModel.getSkuCategoryList();
        picCover = skuModel.getPicCover();
        // Must run after categories is assigned; it sets new lists on the SkuCategoryModel objects
        // returned by the SkuModel, so the model's categories see them too.
        initSkuLists();
    }

    /**
    * initSkuLists
     * 初始化所有的skulist
    */
    public final void initSkuLists() {
        // Each value string becomes one SkuSelectModel tagged with its category name; calling this
        // again replaces every list with fresh objects.
        for (SkuCategoryModel category : categories) {
            List<SkuSelectModel> skuSelectModels = new ArrayList<>();
            for (String skuValue : category.getSkuValues()) {
                SkuSelectModel skuSelectModel = new SkuSelectModel(category.getSkuName(),skuValue);
                skuSelectModels.add(skuSelectModel);
            }
            category.setSkuList(skuSelectModels);
        }
    }

    /**
     * Enables each value only when some item containing it has stock, shows the category names
     * joined by " | " (e.g. "Size | Color") in the count view, then fills price, stock and spec
     * through refreshViews.
     */
    public void refreshSelectionView() {
            StringBuffer stringBuffer = new StringBuffer();
            List<SkuSelectModel> selectModelArrayList = new ArrayList<>();
            for (int i = 0; i < categories.size(); i++) {
                SkuCategoryModel skuCategoryModel = categories.get(i);
                selectModelArrayList.addAll(skuCategoryModel.getSkuList());
                stringBuffer.append(skuCategoryModel.getSkuName());
                // The separator goes only between names, so none trails the last one.
                if (i != categories.size() - 1) {
                    stringBuffer.append(" | ");
                }
            }
            for (SkuSelectModel model : selectModelArrayList) {
                // A one-element list asks whether any item containing this single value has stock,
                // ignoring other selections.
                boolean isClick = hasStock(Arrays.asList(model.getSkuValue()));
                model.setCanClick(isClick);
            }
            getBaseView().refreshView();
            getBaseView().getCountView().setText(stringBuffer.toString());


        refreshViews();
    }


    /**
     * isWithinAmount
     * 判断最低金额是否不超过给定值
     * @param goodsItemAmount 给定的金额
     */
    public boolean isWithinAmount(int goodsItemAmount) {
        //判断skuList是否为空
        if (skuItems != null && !skuItems.isEmpty()) {
            //默认是从小到大进行排序skuItems
            Collections.sort(skuItems);
            // Sorting reorders the shared skuItems list in place by parsed amount, so index 0 is
            // the cheapest; e.g. amounts "12.5" and "8" with goodsItemAmount 10 give min 8, which
            // is not above 10, so true.
            float amountMin = Float.parseFloat(skuItems.get(0).getAmount());
            //比较最小的金额
            if (amountMin>goodsItemAmount) {
                //大于返回false
                return false;
            }
        }
        // A null or empty item list also counts as within the amount.
        return true;
    }

    /**
     * The selection is recorded first because both the clickability pass and the view rebuild read
     * selectedSkus.
     */
    public void onSkuSelected(SkuSelectModel skuSelectModel) {
        updateSelectedSkus(skuSelectModel);
        updateCombinationClickable();
        refreshViews();
        getBaseView().refreshView();

    }


    /**
     * Updates every entry whose value equals skuValue, so a repeated value in one category is set
     * on each copy.
     */
    public final void setValueCanClick(SkuCategoryModel category,String skuValue,boolean canClick) {
        for (int jh = 0; jh < category.getSkuList().size(); jh++) {
            if (category.getSkuList().get(jh).getSkuValue().equals(skuValue)) {
                category.getSkuList().get(jh).setCanClick(canClick);
            }
        }
    }

    /**
     *判断sku是否被选中
     * @param selectModel 点击的sku
     */
    public final void updateSelectedSkus(SkuSelectModel selectModel) {
        // Because the key is the category name, selecting a second value in a category replaces
        // the first, and deselecting removes that category's entry whichever value it held.
        if (selectModel.isSelect()) {
            //只有选中的才会进行添加到map当中
            selectedSkus.put(selectModel.getSkuName(),selectModel);
        } else {
            //如果不选中从map当中移除
            selectedSkus.remove(selectModel.getSkuName());
        }
    }

    /**
     * buildSelectedItem
     * 构建出的sku信息
     */
    public final SkuItemModel buildSelectedItem() {
            // Items whose skuGroup contains every selected value are collected; with nothing
            // selected, containsAll of an empty list is true, so every item matches.
            List<SkuItemModel> selectItem = new ArrayList<>();
            List<String> selectValue = new ArrayList<>();
            int stock = 0;//总库存
            //取出选中的skuvalue
            Collection<SkuSelectModel> hashMapValues = selectedSkus.values();
            for (SkuSelectModel skuSelectModel : hashMapValues) {
                String key = skuSelectModel.getSkuValue();
                selectValue.add(key);
            }
        //打印用于测试
        Log.e("selectValue",selectValue.toString());
            for (SkuItemModel skuItem : skuItems) {
                if (skuItem.getSkuGroup().containsAll(selectValue)) {
                    selectItem.add(skuItem);
                    //选中后进行增加尺寸总库存
                    stock = stock + skuItem.getStock();
                    //判断是否都包含当中的类型
                    if (selectValue.size()==categories.size()) {
                        return skuItem;
                    }
                }
            }
            Collections.sort(selectItem);
            if (LogUtil.DEBUG) {
                for (SkuItemModel item : selectItem) {
                    Log.e("sort",item.getSkuGroup().toString()+" "+item.getAmount());
                }
            }
            //开始构建sku信息
            StringBuffer amount = new StringBuffer();
            // Matches are sorted by amount, so e.g. amounts 8 and 12.5 give "8-12.5", while two
            // equal strings "8" give just "8".
            if (selectItem.size()>1) {
                String amountMin = selectItem.get(0).getAmount();
                String amountMax = selectItem.get(selectItem.size()-1).getAmount();
                if (amountMin.equals(amountMax)) {
                    amount.append(amountMin);
                }else {
                    amount.append(amountMin);
                    amount.append("-");
                    amount.append(amountMax);
                }
            } else {
                amount.append(selectItem.get(0).getAmount());
            }
            //取金额最小的sku的封面
            String picCoverUrl = selectItem.get(0).getPicCoverUrl();
            //填充字段的信息（库存和金额）
            SkuItemModel selectSkuItem = new SkuItemModel(null,stock,amount.toString(),"",picCoverUrl);
            return selectSkuItem;
    }


    public final void refreshViews() {
        //获取当前的商品
        SkuItemModel selectSkuItem = buildSelectedItem();
        //填充封面
        loadImage(getBaseView().getImageView(),selectSkuItem.getPicCoverUrl());
        // The title view gets the amount through the price string for TYPE_GOOD and through the
        // point string for any other type, and the price view gets the stock.
        getBaseView().getTitleView().setText(BaseCommonLibApplication.getApp().getString(type == SkuModel.TYPE_GOOD ? R.string.sku_price : R.string.sku_point
                , selectSkuItem.getAmount()));
        getBaseView().getPriceView().setText(BaseCommonLibApplication.getApp().getString(R.string.sku_stock,selectSkuItem.getStock()));
        //根据已选中skuvalue拼接字符串选中的type
        if (selectSkuItem.getSkuGroup() != null && !selectSkuItem.getSkuGroup().isEmpty()) {
            getBaseView().bindSkuItem(selectSkuItem);
            // Turns the list text into a spec line, e.g. "[L, White]" becomes "L  White", since
            // each comma becomes a space next to the existing one.
            String spect = selectSkuItem.getSkuGroup().toString().replace("[","")
                    .replace("]","").replace(",", " ");
            getBaseView().getSpecView().setText(BaseCommonLibApplication.getApp().getString(R.string.sku_selected, spect));
            //填充完成型号后按钮可以被点击
            getBaseView().getSubmitButton().setEnabled(true);
            getBaseView().getSubmitButton().setClickable(true);
        } else {
            // Lists each category that has no selection yet after the prompt, e.g. with Size and
            // Color unselected: prompt + "Size、Color" once the trailing mark is removed.
            StringBuffer choose = new StringBuffer(ResourceUtils.getString(BaseCommonLibApplication.getApp()
                    , R.string.sku_select));
            for (int i = 0; i < categories.size(); i++) {
                SkuCategoryModel skuCategoryModel = categories.get(i);
                //动态的进行分类拼接
                if (!selectedSkus.containsKey(skuCategoryModel.getSkuName())) {
                    choose.append(skuCategoryModel.getSkuName());
                    choose.append("、");
                }
            }
            //去除最后一个顿号
            String dakai = choose.deleteCharAt(choose.lastIndexOf("、")).toString();
            getBaseView().getSpecView().setText(dakai);
            //未全部选中时按钮不可点击
            getBaseView().getSubmitButton().setEnabled(false);
            getBaseView().getSubmitButton().setClickable(false);
        }

    }

    /**
     * updateCombinationClickable
     * 根据已选的组合刷新各sku值是否可点击
     */
    public void updateCombinationClickable() {
            //搭配的总集合
            List<SkuComModel> totalCom = buildCombinations();
            // Start from each value's own stock, then narrow by the selected combinations.
            for (SkuCategoryModel category : categories) {
                // Each value is reset to its own single-value stock first, so values disabled by
                // an earlier selection come back once that selection is cleared.
                for (SkuSelectModel model : category.getSkuList()) {
                    model.setCanClick(hasStock(Arrays.asList(model.getSkuValue())));
                }
            }
            // For every single or paired combination, each value of each category outside it is
            // tested together with the combination's values, e.g. Size=L selected with items
            // [L,White] stock 0 and [L,Black] stock 3 disables White and enables Black; each test
            // overwrites the value's previous canClick.
            if (totalCom != null && totalCom.size() > 0) {
                for (SkuComModel combina : totalCom) {
                    //遍历所有所有型号名称所有sku型号的所有信息
                    for (int i = 0; i < categories.size(); i++) {
                        SkuCategoryModel category = categories.get(i);
                        //说明此型号没有在当前的选中当中
                        if (!combina.getSkuComName().contains(category.getSkuName())) {
                            for (int k = 0; k < category.getSkuValues().size(); k++) {
                                //定义一个一个新的集合
                                List<String> thisValues = new ArrayList<>();
                                thisValues.addAll(combina.getSkuComValue());
                                thisValues.add(category.getSkuValues().get(k));
                                Log.e("combin",combina.getSkuComName().toString() + " "+category.getSkuValues().get(k));
                                //去判判断是否有库存
                                boolean hasStock = hasStock(thisValues);
                                //设置当前是可点击的还是不可点击的
                                setValueCanClick(category,category.getSkuValues().get(k),hasStock);
                            }
                        }
                    }
                }
            }
    }

    /**
    * buildCombinations
     * 构建已选sku的单项及两两组合
    */
    public final List<SkuComModel> buildCombinations() {
            // One single-entry combination is made per selected category, then one per unordered
            // pair; n selections give n + n(n-1)/2 entries, e.g. 3 give 6.
            List<SkuComModel> skuCombinationList = new ArrayList<>();
            List<SkuSelectModel> skuSelectCount = new ArrayList<>();
            for (SkuSelectModel selectValue : selectedSkus.values()) {
                // 遍历所有已选的skuvalue\name
                SkuComModel component = new SkuComModel();
                //先设置名称
                component.setSkuComName(Arrays.asList(selectValue.getSkuName()));
                // 设置搭配的值
                component.setSkuComValue(Arrays.asList(selectValue.getSkuValue()));
                //添加到总集合当中
                skuCombinationList.add(component);
                //添加到本地集合当中
                skuSelectCount.add(selectValue);
            }

            // k starts at j + 1 so each pair appears once and no value is paired with itself.
            for (int j = 0; j < skuSelectCount.size(); j++) {
                for (int k = j + 1; k < skuSelectCount.size(); k++) {
                    // 造组合
                    SkuComModel combination = new SkuComModel();
                    List<String> newValues = new ArrayList<>();
                    newValues.add(skuSelectCount.get(j).getSkuValue());
                    newValues.add(skuSelectCount.get(k).getSkuValue());

                    List<String> skuComs = new ArrayList<>();
                    skuComs.add(skuSelectCount.get(j).getSkuName());
                    skuComs.add(skuSelectCount.get(k).getSkuName());
                    combination.setSkuComValue(newValues);
                    combination.setSkuComName(skuComs);
                    skuCombinationList.add(combination);
                }
            }
            if (LogUtil.DEBUG) {
                for (SkuComModel item : skuCombinationList) {
                    Log.e("combin",item.getSkuComValue().toString() + "   "+item.getSkuComName().toString());
                }
            }
        return skuCombinationList;
    }

    /**
     * hasStock
     * 判断传入的sku集合是否有库存
     */
    public final boolean hasStock(List<String> values) {
        // Adds the stock of items containing all the values and returns true as soon as the
        // running sum is positive; an empty values list matches every item.
        int stock = 0;
        for (int i = 0; i < skuItems.size(); i++) {
            //判断该搭配是否有库存
            if (skuItems.get(i).getSkuGroup().containsAll(values)) {
                stock = stock + skuItems.get(i).getStock();
                if (stock > 0) {
                    return true;
                }
            }
        }
        // Reached only when the summed stock of all matches is zero or below.
        Log.e("stock",values.toString() + "  stock:" + stock);
        return stock > 0;
    }
}
