/*
 * Content observer that, on any change notification, passes its stored id and identifier to
 * IdentifierIdClient.e, or logs an error if no client was given.
 */
package com.cysalix.mixc;

import android.database.ContentObserver;
import android.util.Log;

public class IdentifierObserver extends ContentObserver {
  public static final String TAG = "VMS_IDLG_SDK_Observer";
  public IdentifierIdClient identifierClient;
  public int id;
  public String identifier;

  public IdentifierObserver(IdentifierIdClient client, int id, String identifier) {
    // No Handler is supplied, so onChange is not posted to a particular thread's looper.
    super(null);
    this.identifierClient = client;
    this.id = id;
    this.identifier = identifier;
  }

  @Override
  public void onChange(boolean selfChange) {
    if (this.identifierClient != null) {
      this.identifierClient.e(this.id, this.identifier);
    } else {
      Log.e("VMS_IDLG_SDK_Observer", "mIdentifierIdClient is null");
    }
  }
}
