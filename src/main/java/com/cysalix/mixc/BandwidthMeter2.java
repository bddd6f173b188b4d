package com.cysalix.mixc;

import android.os.Handler;

import java.util.concurrent.CopyOnWriteArrayList;

@ds7
public interface BandwidthMeter2 {

  /**
   * A listener for updates to the bandwidth estimate.
   */
  interface BandwidthEventListener {

    /** Called with a bandwidth sample. */
    void onBandwidthSample(int timeElapsed, long loadSize, long bitratePreSeconds);

    /** Dispatches events to {@link BandwidthEventListener}s. */
    final class ListenerDispatcher {

      /**
       * Copy-on-write, so loops iterate over a snapshot and removeListener may remove entries
       * while iterating.
       */
      public final CopyOnWriteArrayList<ListenerHolder> listeners;

      public ListenerDispatcher() {
        listeners = new CopyOnWriteArrayList<>();
      }

      /** Adds a listener. */
      public void addListener(Handler eventHandler, BandwidthEventListener eventListener) {
        qj.g(eventHandler);
        qj.g(eventListener);
        // Removing first keeps at most one holder per listener; re-adding only replaces its
        // handler.
        removeListener(eventListener);
        listeners.add(new ListenerHolder(eventHandler, eventListener));
      }

      /** Removes a listener. */
      public void removeListener(BandwidthEventListener eventListener) {
        for (ListenerHolder listenerHolder : listeners) {
          // Listeners are matched by reference, not equals.
          if (listenerHolder.listener == eventListener) {
            // Events posted before release still run, because the posted task does not recheck the
            // flag.
            listenerHolder.release();
            listeners.remove(listenerHolder);
          }
        }
      }

      /** Dispatches an event to all registered listeners. */
      public void notifyBandwidthSample(
              final int timeElapsedMs, final long downloadedCount, final long bitratePreSeconds) {
        for (ListenerHolder listenerHolder : listeners) {
          if (!listenerHolder.released) {
            // Each callback runs on its own listener's handler, not on the caller's thread.
            listenerHolder.handler.post(
                    () ->
                            listenerHolder.listener.onBandwidthSample(
                                    timeElapsedMs, downloadedCount, bitratePreSeconds));
          }
        }
      }

      public static final class ListenerHolder {

        public final Handler handler;
        public final BandwidthEventListener listener;

        public boolean released;

        public ListenerHolder(Handler handler, BandwidthEventListener listener) {
          this.handler = handler;
          this.listener = listener;
        }

        public void release() {
          released = true;
        }
      }
    }
  }

  /** Returns the estimated bitrate. */
  long getBitrateEstimate();

  /**
   * Returns the estimated time to first byte.
   */
  long getTimeToFirstByte();

  /**
   * Add a listener to listen the estimated bitrate.
   */
  void addEventListener(Handler handler, BandwidthEventListener bandwidthEventListener);


  /**
   * Remove a listener.
   */
  void removeEventListener(BandwidthEventListener bandwidthEventListener);

  /**
   * Returns the transfer listener, or null.
   */
  @d45
  vf7 getTransferListener();
}
