/*
 * Holds build metadata in a process-wide singleton. Its fields are readable anywhere but written
 * only through setBuildInfo and updateUserId, so they keep their defaults until setBuildInfo runs.
 * userId starts as "unknown" and is set separately from the rest.
 */
package com.cysalix.mixc

object BuildInfo {
    var isDebuggable: Boolean = false
        private set

    var versionCode: Int = 0
        private set

    var versionName: String = ""
        private set

    var commitId: String = ""
        private set

    var gitBranch: String = ""
        private set

    var buildTime: String = ""
        private set

    var userId: String = "unknown"
        private set

    /**
     * buildType alone has a public setter and is exposed to Java as a plain field, so it can
     * change outside setBuildInfo. isDebugOrPushBuild compares it by exact string match.
     */
    @JvmField
    var buildType: String = ""

    fun setBuildInfo(debuggable: Boolean,
                     versionCode: Int,
                     versionName: String,
                     commitId: String,
                     gitBranch: String,
                     buildTime: String,
                     buildType: String) {
        this.isDebuggable = debuggable
        this.versionCode = versionCode
        this.versionName = versionName
        this.commitId = commitId
        this.gitBranch = gitBranch
        this.buildTime = buildTime
        this.buildType = buildType
    }

    fun isDebugOrPushBuild(): Boolean = buildType == "debug" || buildType == "releasePush"

    fun updateUserId(userId: String) {
        this.userId = userId
    }
}
