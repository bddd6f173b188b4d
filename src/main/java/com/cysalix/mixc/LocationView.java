/*
 * Declares view callbacks that receive an event's location details or an error message.
 */
package com.cysalix.mixc;

import com.cysalix.lib.activity.view.IBaseView;

public interface LocationView extends IBaseView {

    void showLocationDetail(String event_id, int lon, String lat, String package_list, int typeCode, String master_picture);

    void showError(String msg);

}
