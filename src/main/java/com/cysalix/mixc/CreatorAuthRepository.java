package com.cysalix.mixc;

import com.cysalix.mixc.ugc.model.UGCCreatorAuthModel;

/**
 * Where the creator shop certification is asked for and taken back.
 */
public class CreatorAuthRepository {
    public interface DataSource {
        void applyShopCertification(String sourceId, String projectId, String shopId, LoadCallback<UGCCreatorAuthModel> loadCallback);

        void cancelShopCertification(String shopId, LoadCallback<UGCCreatorAuthModel> loadCallback);
    }
}
