/*
 * Reads and writes the selected mall and the cached mall list kept in BasePrefs, and picks malls
 * by city, by code or by distance from a location. The selected mall is stored as an object along
 * with its city name and code, which shouldUpdateCity later compares with a located city. Two
 * static markers, lastNearestMallCode and lastIgnoredCityCode, are shared by every instance.
 * findNearestNewMall and shouldUpdateCity set them so the same mall or city is not reported twice
 * in a row, getMallsByCityCode returns null for the marked city, and saveSelectedMall clears both.
 * Switching is handed to MallInfoRestful.
 */
package com.cysalix.mixc;

import android.text.TextUtils;

import com.cysalix.lib.utils.BasePrefs;
import com.cysalix.lib.utils.LogUtil;
import com.google.gson.reflect.TypeToken;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.basecommonlib.model.AreaModel;
import com.melretec.basecommonlib.model.MallModel;
import com.melretec.basecommonlib.presenter.BasePresenter;
import com.melretec.main.restful.MallInfoRestful;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class MallSelectionHelper {
    /**
     * Code of the mall that findNearestNewMall last returned, compared case-insensitively; empty
     * means none has been returned since the last save.
     */
    public static String lastNearestMallCode = "";
    public static int lastIgnoredCityCode = 0; // 上一次忽略的城市code

    /**
     * 保存当前选中的广场信息
     */
    public static void saveSelectedMall(MallModel model) {
        // model must be non-null, since its name is read here before anything is saved.
        LogUtil.e("lastSelectCityCode::saveSelectCityInfo::" + model.getMallName());
        // Clearing both markers lets findNearestNewMall and shouldUpdateCity report a mall or city
        // they had held back before this selection.
        lastIgnoredCityCode=0;
        lastNearestMallCode = "";
        BasePrefs.saveObject(BaseCommonLibApplication.getApp(), "currentMallInfo", model);
        BasePrefs.saveString(BaseCommonLibApplication.getApp(), "locationCityName", model.getCityName());
        BasePrefs.saveInteger(BaseCommonLibApplication.getApp(), "locationCityCode", model.getCityCode());
        //存储省会城市
        if (!TextUtils.isEmpty(model.getProvincialCapital())) {
            BasePrefs.saveString(BaseCommonLibApplication.getApp(), "parkProvincial", model.getProvincialCapital());
        }
    }


    /**
     * 获取当前只有一个广场的城市
     */
    public MallModel getOnlyMallByCityCode(int cityCode) {
        List<MallModel> malls;
        Type listType = new TypeToken<List<MallModel>>() {
        }.getType();
        malls = (List<MallModel>) BasePrefs.readObject(BaseCommonLibApplication.getApp(), "malls", listType);
        List<MallModel> citymalls = new ArrayList<>();
        if (malls == null) {
            return null;
        }
        for (MallModel mall : malls) {
            if (mall.getCityCode() == cityCode) {
                citymalls.add(mall);
            }
        }
        // Returns a mall only when exactly one cached mall has this city code. For example, two
        // malls with code 310 give null, and so does none.
        if (citymalls.size() > 0 && citymalls.size() == 1) {
            return citymalls.get(0);
        } else {
            return null;
        }
    }

    /**
     * 获取该城市所有广场
     */
    public List<MallModel> getMallsByCityCode(int cityCode) {
        List<MallModel> malls;
        LogUtil.e("cityCode",cityCode+"  "+lastIgnoredCityCode);
        // The city last recorded by shouldUpdateCity yields null. So does city code 0 while the
        // marker holds its cleared value of 0.
        if (cityCode == lastIgnoredCityCode) {
            return null;
        }
        Type listType = new TypeToken<List<MallModel>>() {
        }.getType();
        malls = (List<MallModel>) BasePrefs.readObject(BaseCommonLibApplication.getApp(), "malls", listType);
        List<MallModel> citymalls = new ArrayList<>();
        if (malls == null) {
            return null;
        }
        for (MallModel mall : malls) {
            if (mall.getCityCode() == cityCode) {
                citymalls.add(mall);
            }
        }
        // Unlike getOnlyMallByCityCode, a city with no malls yields an empty list here, while a
        // missing cache yields null.
        return citymalls;
    }

    /**
     * 根据广场code获取广场信息
     *
     * @param mallNo 广场编号
     * @return 广场信息对象
     */
    public MallModel getMallByCode(String mallNo) {
        List<MallModel> allMallList = getCachedMalls();
        if (allMallList == null || allMallList.isEmpty()) {
            return null;
        }
        MallModel model = null;
        for (MallModel item : allMallList) {
            // Malls with an empty code are skipped, and the first match wins; a null mallNo
            // matches nothing.
            if (!TextUtils.isEmpty(item.getMallCode()) && item.getMallCode().equals(mallNo)) {
                model = item;
                break;
            }
        }
        return model;
    }

    /**
     * 获取广场名称
     */
    public String getMallNameByCode(String mallNo) {
        // The empty string is the result for empty input, for a missing cache and for no match.
        String mallName = "";
        if (TextUtils.isEmpty(mallNo)) {
            return mallName;
        }
        List<MallModel> allMallList = getCachedMalls();
        if (allMallList != null) {
            for (MallModel item : allMallList) {
                if (!TextUtils.isEmpty(item.getMallCode()) && item.getMallCode().equals(mallNo)) {
                    mallName = item.getMallName();
                    break;
                }
            }
        }
        return mallName;
    }

    /**
     * 获取缓存的广场
     */
    public List<MallModel> getCachedMalls() {
        // The TypeToken carries the full List<MallModel> type, so Gson reads the stored list back
        // with MallModel elements; callers treat a null result as no cache.
        Type listType = new TypeToken<List<MallModel>>() {
        }.getType();
        return (List<MallModel>) BasePrefs.readObject(BaseCommonLibApplication.getApp(), "malls", listType);
    }

    /**
     * 找出距离定位最近的广场，仅当它不是当前广场且上次未返回过时才返回
     *
     * @param allMallList
     * @param location
     * @return 新的广场
     */
    public MallModel findNearestNewMall(List<MallModel> allMallList, AreaModel location) {
        String selectMallCode = BasePresenter.getMallNo();
        // A latitude or longitude of exactly 0 counts as no fix, and an empty list gives null.
        if (location == null || location.latitude == 0||location.longitude == 0 || allMallList == null || allMallList.size() <= 0) {
            return null;
        }
        double distance = Double.MAX_VALUE;
        double tmpMinDistance = distance;
        int minIndex = -1;
        for (int i = 0; i < allMallList.size(); ++i) {
            MallModel mall = allMallList.get(i);
            // Malls with an empty coordinate are skipped, and a distance of -1 from LocationHelper
            // is ignored; the strict < keeps the earlier mall on a tie.
            if (!TextUtils.isEmpty(mall.getLatitude()) && !TextUtils.isEmpty(mall.getLongitude())) {
                distance = LocationHelper.getDistance(mall.getLatitude(), mall.getLongitude(), location.latitude, location.longitude);
                if (distance != -1 && distance < tmpMinDistance) {
                    tmpMinDistance = distance;
                    minIndex = i;
                }
            }
        }
        if (minIndex != -1) {
            MallModel mall = allMallList.get(minIndex);
            // Skips the current mall, compared case-insensitively with BasePresenter.getMallNo(),
            // and the mall returned last time. For example, with A nearest, B current and the
            // marker empty, A is returned and the marker becomes A. The next call with A still
            // nearest returns null, until saveSelectedMall clears the marker or another mall is
            // returned in between.
            if (mall.getMallCode() != null && !mall.getMallCode().equalsIgnoreCase(selectMallCode)) {
                if (!lastNearestMallCode.equalsIgnoreCase(mall.getMallCode())) {
                    lastNearestMallCode = mall.getMallCode();
                    return mall;
                }
            }
        }
        return null;
    }

    /**
     * 找出距离定位最近的广场
     *
     * @param allMallList
     * @param location
     * @return 最近的广场
     */
    public MallModel findNearestMall(List<MallModel> allMallList, AreaModel location) {
        String selectMallCode = BasePresenter.getMallNo();
        if (location == null || location.latitude == 0||location.longitude == 0 || allMallList == null || allMallList.size() <= 0) {
            return null;
        }
        double distance = Double.MAX_VALUE;
        double tmpMinDistance = distance;
        int minIndex = -1;
        for (int i = 0; i < allMallList.size(); ++i) {
            MallModel mall = allMallList.get(i);
            if (!TextUtils.isEmpty(mall.getLatitude()) && !TextUtils.isEmpty(mall.getLongitude())) {
                distance = LocationHelper.getDistance(mall.getLatitude(), mall.getLongitude(), location.latitude, location.longitude);
                if (distance != -1 && distance < tmpMinDistance) {
                    tmpMinDistance = distance;
                    minIndex = i;
                }
            }
        }
        // Same scan as findNearestNewMall, but returns the nearest mall even if it is the current
        // one or was returned before.
        if (minIndex != -1) {
            return allMallList.get(minIndex);
        }
        return null;
    }


    public boolean shouldUpdateCity(AreaModel nearestAreaModel) {
        int cacheCityCode = BasePrefs.getInteger(BaseCommonLibApplication.getApp(), "locationCityCode", 0);
        LogUtil.e("lastSelectCityCode1",cacheCityCode+"lastTimeIgnoreCityMallCode:"+lastIgnoredCityCode+" "+ nearestAreaModel.getCode()+"  "+(cacheCityCode != nearestAreaModel.getCode())+"  "+(lastIgnoredCityCode != nearestAreaModel.getCode()));

        // True only when the located city differs from both the stored locationCityCode and the
        // marker. For example, stored 310, marker 0 and located 320 give true and set the marker
        // to 320; a repeat call then gives false, and getMallsByCityCode(320) gives null.
        if (cacheCityCode != nearestAreaModel.getCode() && lastIgnoredCityCode != nearestAreaModel.getCode()) {
            LogUtil.e("lastSelectCityCode2",cacheCityCode+"lastTimeIgnoreCityMallCode:"+lastIgnoredCityCode+" "+ nearestAreaModel.getCode());
            lastIgnoredCityCode = nearestAreaModel.getCode();
            return true;
        }
        LogUtil.e("lastSelectCityCode3",cacheCityCode+"lastTimeIgnoreCityMallCode:"+lastIgnoredCityCode+" "+ nearestAreaModel.getCode());
        return false;
    }


    public boolean isMallChanged(MallModel newMallModel){
        // A null model or empty code counts as unchanged. Otherwise any difference from the stored
        // mallNo counts as a change, including when that value defaults to empty.
        if(newMallModel==null||TextUtils.isEmpty(newMallModel.getMallCode())){
            return false;
        }
        return !BasePrefs.getString(BaseCommonLibApplication.getApp(), "mallNo", "")
                .equals(newMallModel.getMallCode());
    }
    /**
     * 切换广场
     *
     * @param mallInfoModel 广场信息
     */
    public void switchMall(MallModel mallInfoModel) {
        MallInfoRestful.newInstance().getSwitchMallInfo(mallInfoModel);
    }

    public void switchMallByCode(String mallNo) {
        // Does nothing when the code is not in the cached list, so no switch is requested for an
        // unknown mall.
        MallModel cacheMallModel = getMallByCode(mallNo);
        if (cacheMallModel != null) {
            switchMall(cacheMallModel);
        }
    }
}
