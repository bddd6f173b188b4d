/*
 * Three-level province, city and district picker built from three WheelView children laid side by
 * side, with its data read through AreaModelDaoHelper by parent id. Construction creates the
 * wheels and queues the province load, after which refreshSelection binds the province wheel and
 * cascades into updateCityList and updateAreaList. Each level keeps its selected name and its
 * model and name lists in shared fields. A lower level is rebuilt from the model that the upper
 * level's selected name matches, so province must be settled before city, and city before
 * district. Every wheel change ends in notifySelectionChanged, which reports the matching models.
 */
package com.melretec.user.view.pickerWheelView;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.cysalix.lib.thread.ThreadPoolUtil;
import com.cysalix.lib.view.pickerview.ArrayWheelAdapter;
import com.cysalix.lib.view.pickerview.OnWheelChangedListener;
import com.cysalix.lib.view.pickerview.WheelView;
import com.melretec.basecommonlib.database.helper.AreaModelDaoHelper;
import com.melretec.basecommonlib.model.AreaModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 地区选择控件（包含省市区）。
 */

public class CityAreaWheelView extends LinearLayout implements OnWheelChangedListener {

    public WheelView provinceWheel, cityWheel, areaWheel;// 省、市、区 滚轮Wheel
    public AreaModelDaoHelper areaDaoHelper;// 区域数据的数据库操作助手类
    public List<String> provinceNames = new ArrayList<>();// 省列表
    public List<String> cityNames = new ArrayList<>();// 市列表
    public List<String> areaNames = new ArrayList<>();// 区域列表
    public String selectedProvince = "", selectedCity = "", selectedArea = "";// 已选的 省、市、区 名字
    /**
     * cityModels and areaModels hold the children fetched for the last matched province and city;
     * notifySelectionChanged looks the selected names up in these lists, so they have to be
     * rebuilt whenever an upper level changes.
     */
    public List<AreaModel> provinceModels = new ArrayList<>();// 省Model列表
    public List<AreaModel> cityModels = new ArrayList<>();// 市Model列表
    public List<AreaModel> areaModels = new ArrayList<>();// 区Model列表
    public AreaSelectListener areaSelectListener;// 已选结果 观察者

    /**
     * Every constructor ends in initView, so the three wheels exist and the province load is
     * queued whichever constructor is used.
     */
    public CityAreaWheelView(Context context) {
        super(context);
        initView();
    }

    public CityAreaWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CityAreaWheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    public final void initView() {
        this.setLayoutParams(new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        this.setOrientation(HORIZONTAL);

        // The wheels are created and added left to right before startLoading, because the loaded
        // lists are bound straight onto them.
        createProvinceWheel();// 省份滚轮
        createCityWheel();// 城市滚轮
        createAreaWheel();// 区域滚轮

        startLoading();
    }

    /** 创建 省Wheel */
    public final void createProvinceWheel() {
        provinceWheel = new WheelView(getContext());
        provinceWheel.setLayoutParams(createWheelParams(provinceWheel));
        provinceWheel.addChangingListener(this);
        addView(provinceWheel);
    }

    /** 创建 市Wheel */
    public final void createCityWheel() {
        cityWheel = new WheelView(getContext());
        cityWheel.setLayoutParams(createWheelParams(cityWheel));
        cityWheel.addChangingListener(this);
        addView(cityWheel);
    }

    /** 创建 区Wheel */
    public final void createAreaWheel() {
        areaWheel = new WheelView(getContext());
        areaWheel.setLayoutParams(createWheelParams(areaWheel));
        areaWheel.addChangingListener(this);
        addView(areaWheel);
    }

    /** 开始加载省数据 */
    public final void startLoading() {
        loadProvincesOnUiThread();
    }

    /** 创建 滚轮的参数 */
    public final LinearLayout.LayoutParams createWheelParams(View wheel) {
        // Each wheel asks for 200 px but has weight 1, so in this horizontal layout any remaining
        // width is split equally among the three wheels on top of that base.
        LinearLayout.LayoutParams param = new LayoutParams(200,
                LayoutParams.WRAP_CONTENT);
        param.weight = 1.0f;
        return param;
    }

    /** 在UI Thread加载省数据 */
    public final void loadProvincesOnUiThread() {
        // loadProvinces is handed to ThreadPoolUtil.runOnUiThread rather than run inside the
        // constructor, and it then posts refreshSelection separately through postMain.
        ThreadPoolUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadProvinces();
            }
        });
    }

    /** 加载省 */
    private void loadProvinces() {
        areaDaoHelper = AreaModelDaoHelper.newInstance();// 初始化区域数据的数据库操作助手类
        // Provinces are the entries whose parent id is 0; cities and districts are later fetched
        // with the id of their selected parent.
        provinceModels = areaDaoHelper.getAreaModelsByPid(0);
        provinceNames = new ArrayList<>();
        if (provinceModels != null && provinceModels.size() > 0) {
            // 将省追加到 provinceNames中
            for (AreaModel model : provinceModels) {
                provinceNames.add(model.getName());
            }
        }
        ThreadPoolUtil.postMain(new Runnable() {
            @Override
            public void run() {
                refreshSelection();// 这个要在UI线程中执行
            }
        });
    }

    /** 刷新 省市区wheel */
    private void refreshSelection() {
        // Without provinces the wheels stay unbound. Otherwise each level is filled with the stored
        // target name, so it starts at its first entry unless a name is already stored.
        if (provinceNames == null || provinceNames.size() == 0) {
            return;
        }

        // 设置省Wheel
        updateProvinceSelection(selectedProvince);
        // 设置市Wheel
        updateCityList(selectedProvince, selectedCity);
        // 设置区Wheel
        updateAreaList(selectedCity, selectedArea);
    }

    /** wheel 数据改变监听回调 */
    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {

        if (wheel == provinceWheel) {
            // The branches cascade downward. A province change reloads cities with no preferred
            // name, so updateCityList stores the first city in selectedCity, and the next call
            // reloads districts from that city. Swapping the two calls would fill districts from
            // the old city.
            selectedProvince = provinceNames.get(wheel.getCurrentItem());
            // 更新市名列表
            updateCityList(selectedProvince, "");
            // 更新区域列表
            updateAreaList(selectedCity, "");

        } else if (wheel == cityWheel) {
            // A city change leaves the province alone and only rebuilds districts, which start at
            // the first district.
            selectedCity = cityNames.get(wheel.getCurrentItem());
            // 更新区域
            updateAreaList(selectedCity, "");

        } else if (wheel == areaWheel) {
            // A district change reloads nothing; all three branches still end in one listener
            // notification.
            selectedArea = areaNames.get(wheel.getCurrentItem());
        }

        notifySelectionChanged();
    }

    /**
     * 设置默认选中的 省市区 地址
     * @param selectedProvince 省份名
     * @param selectedCity 市名
     * @param selectedArea 区名
     */
    public void setSelection(String selectedProvince, String selectedCity, String selectedArea) {
        // The province name is stored before any check, so a call made before provinces are loaded
        // keeps it for refreshSelection to use later.
        this.selectedProvince = selectedProvince;
        if (provinceNames == null) {
            return;
        }
        // Once provinces are loaded, an unknown province is cleared so updateProvinceSelection
        // falls back to provinceNames[0]; the city and district names are then matched only within
        // that province.
        if (!provinceNames.isEmpty() && !provinceNames.contains(selectedProvince)) {
            this.selectedProvince = "";
        }
        updateProvinceSelection(this.selectedProvince);
        updateCityList(this.selectedProvince, selectedCity);
        // this.selectedCity is passed rather than the parameter because updateCityList has
        // replaced it with the matched city or the province's first city, so districts come from
        // the city actually shown.
        updateAreaList(this.selectedCity, selectedArea);
    }

    /** 刷新 省wheel 的滚动位置 */
    public final void updateProvinceSelection(String selectedProvince) {
        // Matching is exact; with no match the index stays 0 and the wheel shows the first
        // province, and the stored name is replaced by that first name only when it is empty.
        int provinceIndex = 0;
        for (int i = 0; i < provinceNames.size(); i++) {
            String name = provinceNames.get(i);
            if (selectedProvince.equals(name)) {
                this.selectedProvince = selectedProvince;
                provinceIndex = i;
                break;
            }
        }

        if (TextUtils.isEmpty(this.selectedProvince)) {
            this.selectedProvince = provinceNames.get(provinceIndex);
        }

        setProvinceWheelData(provinceNames, provinceIndex);
    }

    /** 更新市列表 */
    public final void updateCityList(String provinceName, String selectedCity) {
        // selectedCity is cleared up front and set only by a name match or by the first-city
        // fallback below, so a city from a previous province is not carried over.
        this.selectedCity = "";
        AreaModel provinceModel = null;
        // 找出 省名 对应的 model
        for (AreaModel model : provinceModels) {
            if (model.getName().equals(provinceName)) {
                provinceModel = model;
                break;
            }
        }
        // A model with id 0 is not queried, since 0 is the parent id of the provinces themselves;
        // when no model matches provinceName, the city wheel keeps its previous data.
        if (provinceModel != null && provinceModel.getId() != 0) {
            // 找出 省model 对应的 市models
            cityModels = areaDaoHelper.getAreaModelsByPid(provinceModel.getId());
            cityNames = new ArrayList<>();
            int cityIndex = 0;
            if (cityModels != null && cityModels.size() > 0) {
                for (int i = 0; i < cityModels.size(); i++) {
                    AreaModel model = cityModels.get(i);
                    cityNames.add(model.getName());
                    // There is no break, so if a name repeats, the last match wins. Example:
                    // cities [A, B, C] with selectedCity "B" give cityIndex 1 and selectedCity
                    // "B"; with "" or "D" the index stays 0 and the fallback below stores "A".
                    if (!TextUtils.isEmpty(selectedCity) && (model.getName().equals(selectedCity))) {
                        cityIndex = i;
                        this.selectedCity = selectedCity;
                    }
                }
            }

            // A province with no cities leaves cityNames empty, and selectedCity stays "".
            if (TextUtils.isEmpty(this.selectedCity) && !cityNames.isEmpty()) {
                this.selectedCity = cityNames.get(cityIndex);
            }
            setCityWheelData(cityNames, cityIndex);
        }
    }

    /** 设置省Wheel的数据 */
    public void setProvinceWheelData(List<String> provinceNames, int provinceCurItem) {
        if (provinceNames == null) {
            return;
        }
        bindWheel(provinceWheel, provinceNames, provinceCurItem);
    }

    /** 设置市Wheel的数据 */
    public void setCityWheelData(List<String> cityNames, int cityCurItem) {
        if (cityNames == null) {
            return;
        }
        bindWheel(cityWheel, cityNames, cityCurItem);
    }

    /** 更新区域列表 */
    public final void updateAreaList(String cityName, String selectedArea) {
        // areaNames and selectedArea are reset before the city lookup, and cityModels must already
        // hold the current province's cities, so updateCityList has to run first.
        areaNames = new ArrayList<>();
        this.selectedArea = "";
        AreaModel cityModel = null;
        // 找出 市名 对应的 model
        for (AreaModel model : cityModels) {
            if (model.getName().equals(cityName)) {
                cityModel = model;
                break;
            }
        }
        if (cityModel != null) {
            // 找出 市model 对应的 区models
            areaModels = areaDaoHelper.getAreaModelsByPid(cityModel.getId());

            int areaIndex = 0;
            if (areaModels != null && areaModels.size() > 0) {
                // 将区追加到 areaNames中
                for (int i = 0; i < areaModels.size(); i++) {
                    AreaModel model = areaModels.get(i);
                    areaNames.add(model.getName());
                    // As in the city loop there is no break, so a repeated name selects the last
                    // matching district; with no match areaIndex stays 0 and the fallback stores
                    // the first district.
                    if (!TextUtils.isEmpty(selectedArea) && (model.getName().equals(selectedArea))) {
                        areaIndex = i;
                        this.selectedArea = selectedArea;
                    }
                }
            }

            if (TextUtils.isEmpty(this.selectedArea) && !areaNames.isEmpty()) {
                this.selectedArea = areaNames.get(areaIndex);
            }

            setAreaWheelData(areaNames, areaIndex);
        }
    }

    /** 给wheel绑定数据 */
    public final void bindWheel(WheelView wheel, List<String> texts, int curItem) {
        // The adapter is replaced before setCurrentItem, so curItem is read as an index into the
        // new texts; callers pass 0 or the index of a matched name.
        wheel.setAdapter(new ArrayWheelAdapter<String>(texts.toArray(new String[texts.size()]), texts.size()));
        wheel.setCurrentItem(curItem);
    }

    /** 设置区Wheel的数据 */
    public void setAreaWheelData(List<String> areaNames, int areaCurItem) {
        if (areaNames == null) {
            return;
        }
        bindWheel(areaWheel, areaNames, areaCurItem);
    }

    /** 获取 地址选择的结果监听 */
    public AreaSelectListener getAreaWheelSelectListener() {
        return areaSelectListener;
    }

    /** 设置 地址选择的结果监听 */
    public void setAreaWheelSelectListener(AreaSelectListener listener) {
        // The listener is told the current selection at once, before any wheel moves.
        areaSelectListener = listener;
        notifySelectionChanged();
    }

    /** 通知  选择数据改变 */
    public void notifySelectionChanged() {
        if (areaSelectListener != null) {
            // Empty names are replaced by fixed defaults and written back into the fields, so the
            // listener never receives an empty name; a default that is absent from the loaded
            // lists gives a null model.
            if (TextUtils.isEmpty(selectedProvince)) {
                selectedProvince = "北京市";
            }
            if (TextUtils.isEmpty(selectedCity)) {
                selectedCity = "北京市";
            }
            if (TextUtils.isEmpty(selectedArea)) {
                selectedArea = "东城区";
            }

            AreaModel provinceModel = null, cityModel = null, areaModel = null;
            // Each model is found by exact name in the list for its level; the district loop has
            // no break, so a repeated district name yields the last match.
            for (AreaModel model : provinceModels) {
                if (model.getName().equals(selectedProvince)) {
                    provinceModel = model;
                    break;
                }
            }
            for (AreaModel model : cityModels) {
                if (model.getName().equals(selectedCity)) {
                    cityModel = model;
                    break;
                }
            }
            for (AreaModel model : areaModels) {
                if (model.getName().equals(selectedArea)) {
                    areaModel = model;
                }
            }
            areaSelectListener.onAreaSelected(provinceModel, cityModel, areaModel);
        }
    }

    /** 地址 选择的 观察者 */
    public interface AreaSelectListener {
        /**
         * Any of the three models can be null when its name is not found in the current lists.
         */
        void onAreaSelected(AreaModel province, AreaModel city, AreaModel area);
    }

}
