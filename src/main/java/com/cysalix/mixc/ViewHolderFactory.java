/*
 * Builds a BooleanResultHost for a context and passes it the given listener.
 */
package com.cysalix.mixc;

import android.content.Context;
import androidx.annotation.NonNull;

public interface ViewHolderFactory {
  @NonNull
  BooleanResultHost create(@NonNull Context context, @NonNull BooleanResultHost.Listener listener);
}
