/*
 * Immutable request settings built through the nested Builder. Callers chain setters for the URL,
 * parameters, timeout, tag and enabled flag, then build() copies each value into final fields
 * through the Builder's static accessors. Later changes to the builder do not affect a built
 * config, except that the params Map is the same object rather than a copy.
 */
package com.cysalix.mixc;

import java.util.Map;

/**
 * 接口配置数据
 */
public class RequestConfig {
    //请求链接
    public final String url;
    //请求参数
    public final Map<String, Object> params;
    //超时时间
    public final int timeout;
    //请求tag
    public final String tag;
    //是否开启，默认开启
    public final boolean enabled;

    public Map<String, Object> getParams() {
        return params;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public String getUrl() {
        return url;
    }

    public int getTimeout() {
        return timeout;
    }

    public String getTag() {
        return tag;
    }

    public RequestConfig(Builder builder) {
        url = Builder.urlOf(builder);
        params = Builder.paramsOf(builder);
        timeout = Builder.timeoutOf(builder);
        tag = Builder.tagOf(builder);
        enabled = Builder.enabledOf(builder);
    }

    public static class Builder {
        //请求链接
        public String url;
        //请求参数
        public Map<String, Object> params;
        //超时时间
        public int timeout;
        //请求tag
        public String tag;

        /**
         * Defaults to true, so a config is enabled unless setEnabled(false) is called. If never
         * set, timeout stays 0 and the other fields stay null.
         */
        public boolean enabled = true;

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setParams(Map<String, Object> params) {
            this.params = params;
            return this;
        }

        public Builder setTimeout(int timeout) {
            this.timeout = timeout;
            return this;
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public Builder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public static String urlOf(Builder builder) {
            return builder.url;
        }

        public static Map paramsOf(Builder builder) {
            return builder.params;
        }

        public static int timeoutOf(Builder builder) {
            return builder.timeout;
        }

        public static String tagOf(Builder builder) {
            return builder.tag;
        }

        public static boolean enabledOf(Builder builder) {
            return builder.enabled;
        }


        /**
         * Each call creates a new RequestConfig from the builder's current values, so one builder
         * can produce several configs.
         */
        public RequestConfig build() {
            return new RequestConfig(this);
        }
    }
}
