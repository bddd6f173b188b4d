// Stand-in for the WeChat Work (WeWork) open SDK, which no registry serves: called members only.
package com.tencent.wework.api.model;

public class BaseMessage {
}
