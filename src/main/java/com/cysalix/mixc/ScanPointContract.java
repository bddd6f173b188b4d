/*
 * Declares the model request for a receipt's points, sent with the uploaded file's url, the mall
 * and the ticket, and answered through the callback.
 */
package com.cysalix.mixc;

import com.melretec.coupon.model.PointsResultData;
import com.melretec.scanpoint.model.PointTicketModel;

/**
 * Points for a recognized receipt (gateway mixc.app.member.realtime.score).
 */
public interface ScanPointContract {
    interface Model {
        void requestRealtimeScore(String ossUrl, String mallOrMcode, PointTicketModel ticketModel, LoadCallback<PointsResultData> callback);
    }
}
