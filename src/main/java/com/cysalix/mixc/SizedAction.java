/*
 * Abstract operation carrying fixed code and flags values; subclasses run it on a SqlDatabase.
 */
package com.cysalix.mixc;

public abstract class SizedAction {
  public final int code;
  public final int flags;

  public SizedAction(int code, int flags) {
    this.code = code;
    this.flags = flags;
  }

  public abstract void execute(@NonNull2 SqlDatabase database);
}
