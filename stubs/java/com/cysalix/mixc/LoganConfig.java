// Stand-in for the Logan logging library, which no registry serves (see README, stubs/).
package com.cysalix.mixc;

/**
 * Settings for LoganManager.init: where the day files go, how large one may grow and how many
 * days they are kept. Built with LoganConfigBuilder. LoganControlCenter writes plain text, so the
 * cache path and the key and IV are kept here but not used.
 */
public class LoganConfig {

    public String cachePath;
    public String pathDir;
    public byte[] encryptKey;
    public byte[] encryptIv;
    public long maxFileSize;
    public long saveDays;

    private LoganConfig() {
    }

    public static class LoganConfigBuilder {
        private final LoganConfig config = new LoganConfig();

        public LoganConfigBuilder setCachePath(String cachePath) {
            config.cachePath = cachePath;
            return this;
        }

        public LoganConfigBuilder setPathDir(String pathDir) {
            config.pathDir = pathDir;
            return this;
        }

        public LoganConfigBuilder setEncryptKey(byte[] encryptKey) {
            config.encryptKey = encryptKey;
            return this;
        }

        public LoganConfigBuilder setEncryptIv(byte[] encryptIv) {
            config.encryptIv = encryptIv;
            return this;
        }

        public LoganConfigBuilder setMaxFileSize(long maxFileSize) {
            config.maxFileSize = maxFileSize;
            return this;
        }

        public LoganConfigBuilder setSaveDays(long saveDays) {
            config.saveDays = saveDays;
            return this;
        }

        public LoganConfig build() {
            return config;
        }
    }
}
