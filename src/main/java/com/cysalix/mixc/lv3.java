/*
 * Abstract API keyed by int ids with a generic callback interface a; the static d builds the mv3
 * implementation from an owner that is both kt3 and r48.
 */
package com.cysalix.mixc;

import android.os.Bundle;

import java.io.FileDescriptor;
import java.io.PrintWriter;

public abstract class lv3 {
  @Deprecated
  public abstract void b(String prefix, FileDescriptor fd, PrintWriter writer, String[] args);
  
  @ExperimentalApi2
  @NonNull2
  public abstract <D> jv3<D> g(int id, @Nullable3 Bundle args, @NonNull2 a<D> callback);
  
  @ExperimentalApi2
  @NonNull2
  public abstract <D> jv3<D> i(int id, @Nullable3 Bundle args, @NonNull2 a<D> callback);
  
  @ExperimentalApi2
  public abstract void a(int id);
  
  @Nullable3
  public abstract <D> jv3<D> e(int id);
  
  public boolean f() {
    return false;
  }
  
  public abstract void h();
  
  /**
   * The cast to r48 always succeeds because T is bounded by both kt3 and r48.
   */
  @NonNull2
  public static <T extends kt3 & r48> lv3 d(@NonNull2 T lifecycleOwner) {
    return new mv3(lifecycleOwner, ((r48) lifecycleOwner).getViewModelStore());
  }
  
  /**
   * Sets the static mv3.d flag, which every mv3 instance shares.
   */
  public static void c(boolean debug) {
    mv3.d = debug;
  }
  
  public interface a<D> {
    @ExperimentalApi2
    @NonNull2
    jv3<D> c(int id, @Nullable3 Bundle args);
    
    @ExperimentalApi2
    void a(@NonNull2 jv3<D> loader, D data);
    
    @ExperimentalApi2
    void b(@NonNull2 jv3<D> loader);
  }
}
