// Stand-in for the Getui one-click login SDK's start settings (no registry serves the SDK).
package com.g.gysdk;

import android.content.Context;

public class GyConfig {
    final Context context;
    final boolean preLoginUseCache;
    final boolean debug;
    final boolean eLoginDebug;
    final GyCallBack callBack;

    private GyConfig(Builder builder) {
        context = builder.context;
        preLoginUseCache = builder.preLoginUseCache;
        debug = builder.debug;
        eLoginDebug = builder.eLoginDebug;
        callBack = builder.callBack;
    }

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context context;
        private boolean preLoginUseCache;
        private boolean debug;
        private boolean eLoginDebug;
        private GyCallBack callBack;

        Builder(Context context) {
            this.context = context;
        }

        public Builder preLoginUseCache(boolean use) {
            preLoginUseCache = use;
            return this;
        }

        public Builder debug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder eLoginDebug(boolean debug) {
            eLoginDebug = debug;
            return this;
        }

        public Builder callBack(GyCallBack callBack) {
            this.callBack = callBack;
            return this;
        }

        public GyConfig build() {
            return new GyConfig(this);
        }
    }
}
