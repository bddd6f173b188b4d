/*
 * Deprecated rental-list presenter whose loadRentalList gathers mall number, page number and page
 * size into a string map keyed by parameter name.
 */
package com.cysalix.mixc;

import com.cysalix.mixc.rental.model.RentalHomeListModel;

import java.util.HashMap;
import java.util.Map;

@Deprecated
public class RentalListPresenter extends MallBaseHelper implements RentalHomeContract.Presenter {

    @Override
    public void loadRentalList(String mallNo, String pageNum, String pageSize, LoadCallback<RentalHomeListModel> callback) {
        Map<String, String> map = new HashMap<>();
        map.put("mallNo", mallNo);
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
    }
}
