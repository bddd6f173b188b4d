/*
 * Abstract playable media buffer with a position, a sample count, a completion listener type and a
 * required release.
 */
package com.cysalix.mixc;

@UnstableApi
public abstract class PlayableMediaBase extends MediaBufferBase {

  public interface Listener<S extends PlayableMediaBase> {

    void onComplete(S mediaBase);

  }

  public long positionUs;

  public int sampleCount;

  public abstract void release();

}
