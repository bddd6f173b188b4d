/*
 * Turns the fetched flash-sale list into grouped sections, tabs and reminder times for the list
 * view. loadFlashSales stores the items, and refreshData runs fixed steps over shared fields.
 * First, ended, out-of-window and sold-out items leave originalModels. The rest are grouped by
 * sale begin date with a status and label, the groups are sorted, and a sold-out group is
 * appended. Tabs and reminder times are then built from the dated groups only. Each step reads
 * fields the previous one filled, so the order in refreshData must be kept.
 */
package com.melretec.groupbuy.presenter;

import com.cysalix.lib.restful.callback.BaseLibRestfulResultCallback;
import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.mixc.LoadCallback;
import com.cysalix.mixc.DateFormats;
import com.cysalix.mixc.FlashSaleContract;
import com.cysalix.mixc.FlashSalePresenter2;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.basecommonlib.mvp.BaseMvpPresenter;
import com.melretec.groupbuy.R;
import com.melretec.groupbuy.model.FlashSaleOriginalModel;
import com.melretec.groupbuy.model.FlashSaleTabModel;
import com.melretec.groupbuy.model.FlashSaleTransModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 秒杀列表逻辑
 */
public class FlashSalePresenter extends BaseMvpPresenter<FlashSaleContract.FlashSaleListView> {



    /**
     * Items still to be grouped; extractSoldOut removes ended, out-of-window and sold-out entries
     * from this list in place.
     */
    public List<FlashSaleOriginalModel> originalModels = new ArrayList<>();

    /**
     * Items with no remaining stock, moved out of originalModels; this list is also handed to the
     * sold-out group as its item list.
     */
    public List<FlashSaleOriginalModel> soldOutModels = new ArrayList<>();

    /**
     * What the view is shown: the dated groups in sorted order, followed by the sold-out group
     * when there is one.
     */
    public List<FlashSaleTransModel> transModels = new ArrayList<>();

    /**
     * Dated groups only, copied from transModels before the sold-out group is appended, so its
     * indexes match the leading part of transModels.
     */
    public List<FlashSaleTransModel> selectedTransModels = new ArrayList<>();

    /**
     * Groups keyed by the exact sale begin date string, so only items with identical strings share
     * a group.
     */
    public Map<String, FlashSaleTransModel> transModelsByDate = new HashMap<>();

    public List<FlashSaleTabModel> tabModels = new ArrayList<>();

    /**
     * Ascending, de-duplicated millisecond offsets from now at which reminders fall due.
     */
    public List<Long> reminderTimes = new ArrayList<>();


    public FlashSalePresenter2 flashSaleRepository = new FlashSalePresenter2();
    public FlashSalePresenter(FlashSaleContract.FlashSaleListView view) {
        super(view);

    }

    /**
     * Removes the first element equal to the given one; does nothing when the list is empty or
     * does not contain it.
     */
    public final void removeOriginalModel(FlashSaleOriginalModel originalModel) {
        if (originalModels != null && originalModels.size() > 0) {
            if(originalModels.contains(originalModel)){
                originalModels.remove(originalModel);
            }
        }
    }

    public void loadFlashSales(){
        flashSaleRepository.fetchFlashSaleList(new LoadCallback<List<FlashSaleOriginalModel>>() {
            @Override
            public void onError(BaseLibRestfulResultCallback.ErrorType errorType, int code, String msg) {
                getBaseView().showFailure(msg);
            }

            @Override
            public void loadDataSuccess(List<FlashSaleOriginalModel> data) {
                // Clearing first means a new load replaces the previous items instead of appending
                // to them.
                originalModels.clear();
                soldOutModels.clear();
                // An empty result shows the empty state and returns before refreshData, so the
                // grouped lists are not rebuilt.
                if(data.size() == 0){
                    getBaseView().showEmpty();
                    return;
                }
                originalModels.addAll(data);
                refreshData();
            }
        });
    }

    /**
     * 构造同一天秒杀数据
     */
    public void buildTransModels(){
        // With no dated group and nothing sold out, the view is shown as empty, and transModels
        // and selectedTransModels are left empty.
        transModels.clear();
        selectedTransModels.clear();
        if(transModelsByDate.isEmpty() && soldOutModels.size() == 0){
            getBaseView().showEmpty();
            return;
        }
        if(!transModelsByDate.isEmpty()){
            // HashMap iteration order is undefined, which is why the collected groups are sorted
            // afterwards.
            for (String k : transModelsByDate.keySet()) {
                FlashSaleTransModel v = transModelsByDate.get(k);
                transModels.add(v);
            }
            // Orders the groups by FlashSaleTransModel's natural ordering.
            Collections.sort(transModels);
        }
        // 保存不含售罄分组的列表
        if (selectedTransModels.size() > 0) {
            selectedTransModels.clear();
        }
        // This snapshot is taken before the sold-out group is appended, which keeps that group out
        // of tabs and reminders.
        selectedTransModels.addAll(transModels);

        // Returns null when nothing is sold out.
        FlashSaleTransModel transModel = buildSoldOutModel();
        if(null != transModel){
            if(!transModels.contains(transModel)){
                transModels.add(transModel);
            }
        }
    }

    /**
     * 构造提醒时间
     */
    public final void buildReminderTimes() {
        // 使用set来去重
        Set<Long> setTimes = new HashSet<>();
        // Clearing keeps repeated refreshes from piling up old times.
        reminderTimes.clear();
        // 提醒时间
        for (int i = 0; i < selectedTransModels.size(); i++) {

            // Indexes transModels up to the size of selectedTransModels. The two share the same
            // leading groups, so the sold-out group at the end is never reached.
            FlashSaleTransModel flashSaleTransModel = transModels.get(i);
            List<FlashSaleOriginalModel> flashSaleOriginalModels = flashSaleTransModel.getOriginalModels();
            if (flashSaleOriginalModels != null && flashSaleOriginalModels.size() > 0) {
                for (int j = 0; j < flashSaleOriginalModels.size(); j++) {
                    FlashSaleOriginalModel flashSaleOriginalModel = flashSaleOriginalModels
                            .get(j);
                    long millisUntil = DateFormats.getMillisUntil(flashSaleOriginalModel.getSaleBeginDate());
                    // 开始时间和结束时间提醒
                    long beginTime = millisUntil - 15 * 60 * 1000;
                    long endTime = DateFormats.getMillisUntil(flashSaleOriginalModel.getSaleEndDate()) - 60 * 60 * 1000;
                    if (beginTime > 0) {
                        setTimes.add(beginTime);
                    }
                    if (endTime > 0) {
                        setTimes.add(endTime);
                    }
                }
            }
        }
        reminderTimes.addAll(setTimes);
        // 排序
        Collections.sort(reminderTimes, new Comparator<Long>() {
            @Override
            public int compare(Long o1, Long o2) {
                return Long.compare(o1, o2);
            }
        });
    }



    /**
     * Steps run in dependency order. Extraction must finish before grouping so ended and sold-out
     * items are not grouped. Grouping fills transModelsByDate for buildTransModels. Tabs and
     * reminders read selectedTransModels.
     */
    public void refreshData() {
        // 从原数据中抽出售罄商品
        extractSoldOut();
        // 本地分组
        groupByBeginDate();
        // 构造时间
        buildTransModels();
        // 构造tab
        buildTabModels();
        // 构造秒杀提醒
        buildReminderTimes();
        // The list passed to the view includes the sold-out group when there is one.
        getBaseView().showFlashSaleList(transModels);
    }

    /**
     * 秒杀活动标签tab
     */
    public final void buildTabModels() {

        tabModels.clear();
        for (int i = 0; i < selectedTransModels.size(); i++) {
            // Uses the same index alignment as buildReminderTimes, giving one tab per dated group.
            FlashSaleTransModel flashSaleTransModel = transModels.get(i);
            FlashSaleTabModel flashSaleTabModel = new FlashSaleTabModel();
            flashSaleTabModel.setTabShowTime(flashSaleTransModel.getTabShowTime());
            flashSaleTabModel.setLabel(flashSaleTransModel.getLabel());
            flashSaleTabModel.setStartTime(flashSaleTransModel.getStartTime());
            // A group with no item list counts as zero goods.
            int goodsCount = 0;
            if (flashSaleTransModel.getOriginalModels() != null) {
                goodsCount = flashSaleTransModel.getOriginalModels().size();
            }
            flashSaleTabModel.setGoodsCount(goodsCount);
            tabModels.add(flashSaleTabModel);
        }
        // Orders the tabs by FlashSaleTabModel's natural ordering.
        Collections.sort(tabModels);
    }


    /**
     * 填充转换模型状态
     *
     * @param saleBeginDate 活动开始时间
     * @param millisUntil   相差时间
     * @param transModel    转换模型
     */
    public final void fillTransModelStatus(String saleBeginDate, long millisUntil, FlashSaleTransModel transModel) {
        // Status 2 means not yet started, with a label that depends on whether the start is today.
        // Status 1 means started. A sale more than an hour in gets the started label; a sale
        // within its first hour gets the selling label. For example, -1,800,000 (30 minutes in)
        // gets selling, and -7,200,000 (two hours in) gets started.
        transModel.setTabShowTime(DateFormats.formatClockTime(saleBeginDate));
        transModel.setStartTime(saleBeginDate);
        // 开售前
        if (millisUntil > 0) {
            transModel.setStatus(2);
            if (DateFormats.isToday(saleBeginDate)) {
                transModel.setLabel(ResourceUtils.getString(BaseCommonLibApplication.getApp(), R.string.flash_sale_label_will_sell));
            } else {
                transModel.setLabel(ResourceUtils.getString(BaseCommonLibApplication.getApp(), R.string.flash_sale_label_tomorrow_sell));
            }

        } else if (millisUntil < -60 * 60 * 1000) {
            // 开售超过1小时
            transModel.setStatus(1);
            transModel.setLabel(ResourceUtils.getString(BaseCommonLibApplication.getApp(), R.string.flash_sale_label_started));
        } else if (millisUntil <= 0) {
            // Covers -3,600,000 through 0 inclusive, because the earlier branches took every other
            // value.
            transModel.setStatus(1);
            transModel.setLabel(ResourceUtils.getString(BaseCommonLibApplication.getApp(), R.string.flash_sale_label_selling));
        }
    }


    /**
     * 把同一开始时间的商品展示在一组
     */
    public void groupByBeginDate(){
        transModelsByDate.clear();
        for (int i = 0; i < originalModels.size(); i++) {
            // 原始数据
            FlashSaleOriginalModel originalModel = originalModels.get(i);
            String beginDate = originalModel.getSaleBeginDate();
            originalModel.getCreateTime();
            // Computed for each item, so a group's status reflects the last item that joined it;
            // items in one group share the same begin string.
            long millisUntil = DateFormats.getMillisUntil(beginDate);

            FlashSaleTransModel transModel = null;
            List<FlashSaleOriginalModel> flashSaleOriginalModels = null;
            if (transModelsByDate.containsKey(beginDate)) {
                // 已经添加过，合并
                transModel = transModelsByDate.get(beginDate);
                flashSaleOriginalModels = transModel.getOriginalModels();
                // A group created in the else branch already holds its first item when it is
                // stored.
                if (flashSaleOriginalModels != null
                        && flashSaleOriginalModels.size() > 0) {
                    flashSaleOriginalModels.add(originalModel);
                }
            } else {
                // 还未添加，新增
                transModel = new FlashSaleTransModel();
                flashSaleOriginalModels = new ArrayList<>();
                transModel.setOriginalModels(flashSaleOriginalModels);
                flashSaleOriginalModels.add(originalModel);
                // Later items with the same begin string join this group.
                transModelsByDate.put(beginDate, transModel);
            }
            // 填充转换模型
            fillTransModelStatus(beginDate, millisUntil, transModel);
        }

    }


    /**
     * 从原数据中抽出售罄商品
     */
    public final void extractSoldOut() {
        soldOutModels.clear();
        // An empty list shows the empty state, but the method and refreshData carry on, so the
        // later steps run over empty lists.
        if(originalModels.size() == 0){
            getBaseView().showEmpty();
        }
        // Walks backwards so removing the current element does not shift the elements still to be
        // visited.
        for (int i = originalModels.size() - 1; i >= 0; i--) {
            FlashSaleOriginalModel originalModel = originalModels.get(i);
            String beginDate = originalModel.getSaleBeginDate();
            // 先删除已结束的秒杀商品
            // 结束时间
            long endTime = DateFormats.getMillisUntil(originalModel.getSaleEndDate());
            // A sale that has already ended is removed without counting as sold out.
            if (endTime <= 0) {
                removeOriginalModel(originalModel);
                continue;
            }
            long millisUntil = DateFormats.getMillisUntil(beginDate);
            // Keeps only items that begin within 24 hours of now, in either direction (86,400,000
            // ms); a result of -1 is treated as unusable. For example, a start 25 hours away
            // (90,000,000) is removed.
            if (millisUntil == -1 || (millisUntil > (60 * 60 * 1000 * 24))
                    || (millisUntil < (-60 * 60 * 1000 * 24))) {
                removeOriginalModel(originalModel); // 此处移除不能用foreach，否则报ConcurrentModificationException
                continue;
            }
            // 剩余库存
            int remainStock = originalModel.getRemainStock();
            // Items with stock stay in originalModels for grouping.
            if (remainStock > 0) {
                // 仍有库存
                continue;
            }
            soldOutModels.add(originalModel);
            // 从原数据中移除
            removeOriginalModel(originalModel);

        }
    }


    /**
     * 获得当前秒杀活动标签索引
     *
     * @return 索引列
     */
    public int findCurrentTabIndex() {
        // Returns the last tab in list order whose start is now or past. If none has started, it
        // returns the first tab with a future start, and -1 when there are no tabs. For example,
        // starts at -2h, -10min and +1h give 1, and starts at +5min and +1h give 0.
        int currentIndex = -1;
        for (int i = 0; i < tabModels.size(); i++) {
            FlashSaleTabModel flashSaleTabModel = tabModels.get(i);
            long millisUntil = DateFormats.getMillisUntil(flashSaleTabModel.getStartTime());
            if (millisUntil <= 0) {
                currentIndex = i;
            }
        }
        if (currentIndex == -1) {
            // 活动未开始算当前
            for (int i = 0; i < tabModels.size(); i++) {
                FlashSaleTabModel flashSaleTabModel = tabModels.get(i);
                long millisUntil = DateFormats.getMillisUntil(flashSaleTabModel.getStartTime());
                if (millisUntil > 0) {
                    currentIndex = i;
                    break;
                }
            }
        }
        return currentIndex;
    }


    /**
     * Passes soldOutModels as the group's item list and gives the group status 4 and the sold-out
     * label; returns null when nothing is sold out.
     */
    public FlashSaleTransModel buildSoldOutModel() {
        if (soldOutModels.size() > 0) {
            FlashSaleTransModel soldOutModel = new FlashSaleTransModel();
            soldOutModel.setLabel(ResourceUtils.getString(BaseCommonLibApplication.getApp(), R.string.flash_sale_label_sell_out));
            soldOutModel.setStatus(4);
            soldOutModel.setOriginalModels(soldOutModels);
            return soldOutModel;
        }
        return null;
    }

    /**
     * Returns the field itself, so the caller sees it cleared and refilled on the next
     * refreshData.
     */
    public List<FlashSaleTabModel> getTabModels() {
        return tabModels;
    }

    /**
     * Returns the field itself, so the caller sees it rebuilt on the next refreshData.
     */
    public List<Long> getReminderTimes() {
        return reminderTimes;
    }
}
