package androidx.media3.exoplayer.analytics;

/** Stand-in for media3's AnalyticsCollector: released with its player. */
public interface AnalyticsCollector {
    void release();
}
