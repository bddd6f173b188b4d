package com.cysalix.mixc;

import java.util.HashMap;

/**
 * Analytics of the receipt photo page: a button tapped, with the mall and the step it was tapped
 * in (recognition or points result).
 */
public final class ScanPointDataStatistics {

    private ScanPointDataStatistics() {
    }

    public static void reportButtonClick(String mallNo, String buttonName, String resultType) {
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("mall_no", mallNo);
        paramMap.put("result_type", resultType);
        EventTracker.trackButtonClickWithParams("拍小票积分", buttonName, paramMap);
    }
}
