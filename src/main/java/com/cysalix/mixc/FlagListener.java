/*
 * Declares a callback that extends BaseListener and takes a required flag and returns a boolean.
 */
package com.cysalix.mixc;

import androidx.annotation.RestrictTo;

public interface FlagListener extends BaseListener {

  @RestrictTo({RestrictTo.Scope.LIBRARY, RestrictTo.Scope.LIBRARY_GROUP, RestrictTo.Scope.SUBCLASSES})
  boolean handleFlag(boolean requiredFlag);
}
