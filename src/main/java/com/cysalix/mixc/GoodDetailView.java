/*
 * Callbacks for a goods detail view: data fetched, data updated and status changed, plus
 * CountdownCallbacks2 members.
 */
package com.cysalix.mixc;

import com.melretec.groupbuy.restful.resultdata.GoodDetailResultData;

public interface GoodDetailView extends CountdownCallbacks2 {

    void onGoodDetailFetched(GoodDetailResultData data);

    void onGoodDetailUpdated(GoodDetailResultData data);

    void onStatusChanged(int status);
}
