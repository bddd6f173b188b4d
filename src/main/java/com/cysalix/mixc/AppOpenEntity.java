/*
 * Passes its four arguments to RQBaseEntity, with the fixed value "app_open" inserted between the
 * two event ids.
 */
package com.cysalix.mixc;

import com.jalbemex.net.statistics.entity.RQBaseEntity;

public class AppOpenEntity extends RQBaseEntity {

    public AppOpenEntity(String userId, String beforeEventId, String afterEventId, String time) {
        super(userId, beforeEventId, "app_open", afterEventId, time);
    }
}
