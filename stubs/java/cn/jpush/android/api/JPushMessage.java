// Stand-in for the JPush SDK's JPushMessage, a tag/alias operation result (the SDK is not served
// by Maven Central).
package cn.jpush.android.api;

import java.io.Serializable;

public class JPushMessage implements Serializable {
}
