// Stand-in for the Getui SDK's GTTransmitMessage (the SDK is not served by Maven Central).
package com.igexin.sdk.message;

import java.io.Serializable;

public class GTTransmitMessage implements Serializable {
}
