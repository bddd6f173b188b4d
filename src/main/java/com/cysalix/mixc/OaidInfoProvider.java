/*
 * Returns the OAID from OaidSdkHelper, or null when the context is null or the helper reports no
 * support.
 */
package com.cysalix.mixc;

import android.content.Context;

public class OaidInfoProvider implements IdProvider {
  @Override
  public String resolve(Context context) {
    if (context == null) {
      return null;
    }

    boolean isSupport = OaidSdkHelper.isSupported();
    LogHelper.d("getOAID", "isSupported", isSupport);
    return isSupport ? OaidSdkHelper.getOaid(context) : null;
  }
}
