/*
 * Casts an untyped session object to MediaSession and sets its rating type.
 */
package com.cysalix.mixc;

import android.media.session.MediaSession;

@ApiLevel(22)
public class MediaSessionHelper {

  public static void setRatingType2(Object session, int type) {
    ((MediaSession) session).setRatingType(type);
  }
}
