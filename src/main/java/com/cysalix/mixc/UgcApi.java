/*
 * Service contract with report and delete requests, each taking a description and answering
 * through a LoadCallback that carries an empty model.
 */
package com.cysalix.mixc;

import com.cysalix.mixc.ugc.model.UGCEmptyModel;

public interface UgcApi {

    interface UgcService {

        void requestReport(String desc, LoadCallback<UGCEmptyModel> callback);

        void requestDelete(String desc, LoadCallback<UGCEmptyModel> callback);
    }
}
