/*
 * Route table for the pointRecord group: loadData puts one entry under "/pointRecord" that opens
 * UserScoreRecordActivity as an activity.
 */
package com.melretec.router;

import com.melretec.router.annotation.model.RouteType;
import com.melretec.router.annotation.model.RouterModel;
import com.melretec.router.annotation.provider.IRouter;
import com.melretec.user.activity.UserScoreRecordActivity;

import java.util.Map;

/**
 * The /pointRecord route that UserScoreRecordActivity's @Router names (the member's point records).
 */
public class AnnotationRoute$pointRecord implements IRouter {
    @Override
    public void loadData(Map<String, RouterModel> map) {
        // The key equals the path, and the group is the path's first segment, the same value
        // StringUtils.getGroup returns.
        map.put("/pointRecord", RouterModel.build("/pointRecord", "pointRecord", UserScoreRecordActivity.class, RouteType.ACTIVITY));
    }
}
