/*
 * View contract for displaying driver info results or an error description.
 */
package com.cysalix.mixc;

import com.cysalix.lib.activity.view.IBaseView;
import com.melretec.park.restful.resultdata.DriverInfoResultData;

public interface DriverInfoView extends IBaseView{

    public void showDriverInfo(DriverInfoResultData driverInfumResultData);

    public void showError(String desc);

}
