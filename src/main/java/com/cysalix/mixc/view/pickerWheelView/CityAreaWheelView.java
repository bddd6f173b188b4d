/*
 * Three-wheel province, city and county picker whose entries are AreaModel rows fetched by parent
 * id through AreaModelDaoHelper, with id 0 as the parent of the provinces. Construction builds the
 * wheels and loads the provinces, then cascades: selectProvince sets the province wheel,
 * selectCity loads the children of the chosen province, and selectCounty loads the children of the
 * chosen city. Each level defaults to its first entry when no name is given. The name lists feed
 * the wheels, and the model lists let notifyDataChange turn the selected names back into AreaModel
 * objects for the listener.
 */
package com.cysalix.mixc.view.pickerWheelView;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.cysalix.lib.view.pickerview.OnWheelChangedListener;
import com.cysalix.lib.view.pickerview.WheelView;
import com.cysalix.mixc.database.DaoFactory;
import com.cysalix.mixc.database.helper.AreaModelDaoHelper;
import com.cysalix.mixc.model.AreaModel;

import java.util.ArrayList;
import java.util.List;

public class CityAreaWheelView extends LinearLayout implements OnWheelChangedListener {

    protected WheelView mProvinceWheelView;
    protected WheelView mCityWheelView;
    protected WheelView mCountyWheelView;

    /**
     * Names shown by each wheel, parallel by index to the model lists below; each cascade step
     * replaces both.
     */
    private List<String> provinceNames = new ArrayList<>();
    private List<String> cityNames = new ArrayList<>();
    private List<String> countyNames = new ArrayList<>();//兼容县城

    /**
     * Selected names; an empty string means nothing is chosen yet, and notifyDataChange fills it
     * with a fixed default.
     */
    private String selectedProvince = "";
    private String selectedCity = "";
    private String selectedCounty = "";

    private AreaWheelSelectListener listener;
    private AreaModelDaoHelper areaDaoHelper;
    private List<AreaModel> provinceModels = new ArrayList<>();
    private List<AreaModel> cityModels = new ArrayList<>();
    private List<AreaModel> countyModels = new ArrayList<>();

    public CityAreaWheelView(Context context) {
        super(context);
        init();
    }

    public CityAreaWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CityAreaWheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }


    /**
     * The wheels are added left to right in province, city, county order before any data is
     * loaded, because the select methods set adapters on all three.
     */
    private void init() {
        setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setOrientation(LinearLayout.HORIZONTAL);

        createProvinceWheel();
        createCityWheel();
        createCountyWheel();
        initWheels();

    }

    private void initWheels() {
        loadProvinces();
    }


    private void createProvinceWheel() {
        mProvinceWheelView = new WheelView(getContext());
        mProvinceWheelView.setLayoutParams(createWheelParams(mProvinceWheelView));
        mProvinceWheelView.addChangingListener(this);
        addView(mProvinceWheelView);
    }

    private void createCityWheel() {
        mCityWheelView = new WheelView(getContext());
        mCityWheelView.setLayoutParams(createWheelParams(mCityWheelView));
        mCityWheelView.addChangingListener(this);
        addView(mCityWheelView);
    }

    private void createCountyWheel() {
        mCountyWheelView = new WheelView(getContext());
        mCountyWheelView.setLayoutParams(createWheelParams(mCountyWheelView));
        mCountyWheelView.addChangingListener(this);
        addView(mCountyWheelView);
    }

    /**
     * 更新第一轮数据
     */
    public void updateProvinceWheelAdapter(List<String> data, int index) {
        if (data != null) {
            setWheelAdapter(mProvinceWheelView, data, index);
        }
    }

    /**
     * 更新第二轮数据
     */
    public void updateCityWheelAdapter(List<String> data, int index) {
        if (data != null) {
            setWheelAdapter(mCityWheelView, data, index);
        }
    }

    /**
     * 更新第三轮数据
     */
    public void updateCountyWheelAdapter(List<String> data, int index) {
        if (data != null) {
            setWheelAdapter(mCountyWheelView, data, index);
        }
    }

    /**
     * The wheel gets an array copy of the names, and setCurrentItem moves it to index, which is 0
     * when no name matched.
     */
    private void setWheelAdapter(WheelView mainWheelView, List<String> data, int index) {
        mainWheelView.setAdapter(new ArrayWheelAdapter<String>(data.toArray(new String[data.size()]), data.size()));
        mainWheelView.setCurrentItem(index);
    }


    /**
     * Each wheel starts at 200 pixels with weight 1, so in this horizontal layout the three share
     * any extra width equally.
     */
    private LayoutParams createWheelParams(View view) {
        LayoutParams params = new LayoutParams(200, LayoutParams.WRAP_CONTENT);
        params.weight = 1;
        return params;
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // Changing the province resets city and county to the first entries of the new lists.
        // Changing the city resets only the county, and the county wheel affects nothing else. All
        // three branches then report through notifyDataChange.
        if (wheel == mProvinceWheelView) {
            selectedProvince = provinceNames.get(wheel.getCurrentItem());
            selectCity(selectedProvince, "");
            selectCounty(selectedCity, "");
        } else if (wheel == mCityWheelView) {
            selectedCity = cityNames.get(wheel.getCurrentItem());
            selectCounty(selectedCity, "");
        } else if (wheel == mCountyWheelView) {
            selectedCounty = countyNames.get(wheel.getCurrentItem());
        }
        notifyDataChange();
    }

    /**
     * Does nothing until a listener is set.
     */
    protected void notifyDataChange() {
        if (listener == null) {
            return;
        }
        // Empty selections are filled with fixed default names and written back into the fields,
        // so the defaults remain after this call.
        if (TextUtils.isEmpty(selectedProvince)) {
            selectedProvince = "北京市";
        }
        if (TextUtils.isEmpty(selectedCity)) {
            selectedCity = "北京市";
        }
        if (TextUtils.isEmpty(selectedCounty)) {
            selectedCounty = "东城区";
        }
        // Names are matched against the current model lists. A name with no row, for instance when
        // no provinces loaded, reaches the listener as a null model.
        AreaModel targetProvince = null;
        for (AreaModel tmp : provinceModels) {
            if (tmp.getName().equals(selectedProvince)) {
                targetProvince = tmp;
                break;
            }
        }

        AreaModel targetCity = null;
        for (AreaModel tmp : cityModels) {
            if (tmp.getName().equals(selectedCity)) {
                targetCity = tmp;
                break;
            }
        }

        // the last county with a matching name wins
        AreaModel targetCounty = null;
        for (AreaModel tmp : countyModels) {
            if (tmp.getName().equals(selectedCounty)) {
                targetCounty = tmp;
            }
        }
        listener.onAreaWheelSelectResult(targetProvince, targetCity, targetCounty);
    }

    /**
     * Registering reports the current selection immediately, so the listener gets a result before
     * any wheel moves.
     */
    public void setAreaWheelSelectListener(AreaWheelSelectListener areaWheelSelectListener) {
        this.listener = areaWheelSelectListener;
        notifyDataChange();
    }


    /**
     * Fetches the top level with parent id 0. With no rows the method returns before selecting
     * anything, leaving all three wheels without adapters and all selections empty.
     */
    private void loadProvinces() {
        areaDaoHelper = DaoFactory.newInstance().createDaoHelper(AreaModelDaoHelper.class);
        provinceModels = areaDaoHelper.getAreaModelsByPid(0);
        provinceNames = new ArrayList<>();
        if (provinceModels != null && provinceModels.size() > 0) {
            for (AreaModel tmp : provinceModels) {
                provinceNames.add(tmp.getName());
            }
        }
        if (provinceNames == null || provinceNames.size() == 0) {
            return;
        }

        // selectProvince("") matches no name unless a province name is empty, so it falls back to
        // the first province. The empty city and county names likewise pick the first child at
        // each level.
        selectProvince("");
        selectCity(selectedProvince, "");
        selectCounty(selectedCity, "");
    }

    /**
     * On a match, the field and the index take that province. Otherwise the index stays 0, and the
     * field is set to the first name only if it is empty.
     */
    private void selectProvince(String provinceName) {

        int selectedIndex = 0;
        for (int i = 0; i < provinceNames.size(); i++) {
            if (provinceName.equals(provinceNames.get(i))) {
                selectedProvince = provinceName;
                selectedIndex = i;
                break;
            }
        }
        if(TextUtils.isEmpty(selectedProvince)){
            selectedProvince = provinceNames.get(selectedIndex);
        }
        updateProvinceWheelAdapter(provinceNames, selectedIndex);
    }

    private void selectCity(String provinceName, String cityName) {
        // Cleared first so that an early return keeps no city from the previous province as the
        // selection.
        selectedCity = "";
        AreaModel tmpProvince = null;
        for (AreaModel tmp : provinceModels) {
            if (tmp.getName().equals(provinceName)) {
                tmpProvince = tmp;
                break;
            }
        }

        // id 0 is the parent id of the province level, so querying with it would return the
        // provinces themselves. Such a province, or an unknown name, leaves the city wheel and
        // cityModels unchanged.
        if (tmpProvince == null || tmpProvince.getId() == 0) {
            return;
        }

        cityModels = areaDaoHelper.getAreaModelsByPid(tmpProvince.getId());
        cityNames = new ArrayList<>();

        int selectedIndex = 0;
        if (cityModels != null && cityModels.size() > 0) {
            for (int i = 0; i < cityModels.size(); i++) {
                AreaModel tmp = cityModels.get(i);
                cityNames.add(tmp.getName());
                // There is no break, so when city names repeat, the last match sets the index.
                if(!TextUtils.isEmpty(cityName) && tmp.getName().equals(cityName)){
                    selectedCity = cityName;
                    selectedIndex = i;
                }

            }
        }
        if(TextUtils.isEmpty(selectedCity) && !cityNames.isEmpty()){
            // A province with no child rows leaves cityNames empty, and selectedCity stays empty.
            selectedCity = cityNames.get(selectedIndex);
        }


        updateCityWheelAdapter(cityNames, selectedIndex);
    }

    private void selectCounty(String cityName, String countyName) {
        // The county list and selection are reset before the lookup. An unknown city name, such as
        // the empty one after selectCity returns early, leaves countyNames empty and no county
        // selected.
        countyNames = new ArrayList<>();
        selectedCounty = "";
        AreaModel tmpCity = null;
        for (AreaModel tmp : cityModels) {
            if (tmp.getName().equals(cityName)) {
                tmpCity = tmp;
                break;
            }
        }
        if (tmpCity == null) {
            return;
        }
        countyModels = areaDaoHelper.getAreaModelsByPid(tmpCity.getId());
        int selectedIndex = 0;
        if (countyModels != null && countyModels.size() > 0) {
            for (int i = 0; i < countyModels.size(); i++) {
                AreaModel tmp = countyModels.get(i);
                countyNames.add(tmp.getName());
                if (!TextUtils.isEmpty(countyName) && tmp.getName().equals(countyName)) {
                    selectedCounty = countyName;
                    selectedIndex = i;
                }
            }
        }
        // When no county name was requested, the first county becomes the selection.
        if (TextUtils.isEmpty(countyName) && !countyNames.isEmpty()) {
            selectedCounty = countyNames.get(selectedIndex);
        }
        updateCountyWheelAdapter(countyNames, selectedIndex);
    }

    public AreaWheelSelectListener getAreaWheelSelectListener() {
        return listener;
    }

    /**
     * A null province name, or one missing from a non-empty province list, becomes "", so
     * selectProvince falls back to the first province. The city and county wheels move to the
     * matching entry, or to index 0 when no name matches. The listener is not notified here.
     */
    public void setDefaultLocation(String province_name, String city_name, String countyName) {
        selectedProvince = province_name;

        if (provinceNames != null) {
            if (!provinceNames.isEmpty() && !provinceNames.contains(province_name)) {
                selectedProvince = "";
            }
            selectProvince(selectedProvince);
            selectCity(selectedProvince, city_name);
            selectCounty(selectedCity, countyName);
        }


    }

    /**
     * Any of the three models may be null when its selected name has no row in the current lists.
     */
    public interface AreaWheelSelectListener {
        void onAreaWheelSelectResult(AreaModel province, AreaModel city, AreaModel county);
    }

}
