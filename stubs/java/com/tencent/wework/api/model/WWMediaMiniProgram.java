// Stand-in for the WeChat Work (WeWork) open SDK, which no registry serves: called members only.
package com.tencent.wework.api.model;

/** A mini program card sent to WeWork. */
public class WWMediaMiniProgram extends BaseMessage {
    public String appPkg;
    public String appName;
    public String appId;
    public String agentId;
    public String schema;
    public String username;
    public String path;
    public String name;
    public String title;
    public String description;
    public String webpageUrl;
    public int miniProgramType;
    public byte[] hdImageData;
}
