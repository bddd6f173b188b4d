/*
 * Copies six TraceConfig settings, sampling rate, endpoint, batch size, retry count, timeout and
 * flush interval, into TraceUtils through its static setters.
 */
package com.cysalix.mixc;

public class ConfigApplier {

    public static void applyConfig(@NonNull TraceConfig config) {
        TraceUtils.setSamplingRate(config.samplingRate);
        TraceUtils.setEndpoint(config.endpoint);
        TraceUtils.setBatchSize(config.batchSize);
        TraceUtils.setRetryCount(config.retryCount);
        TraceUtils.setTimeoutMs(config.timeoutMs);
        TraceUtils.setFlushIntervalMs(config.flushIntervalMs);
    }
}
