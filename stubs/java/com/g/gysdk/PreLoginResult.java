// Stand-in for the Getui one-click login SDK's pre-login result (no registry serves the SDK): the
// carrier's privacy terms shown beside the app's own. No carrier is reached, so both are empty.
package com.g.gysdk;

public class PreLoginResult {
    private final String privacyName;
    private final String privacyUrl;

    public PreLoginResult(String privacyName, String privacyUrl) {
        this.privacyName = privacyName;
        this.privacyUrl = privacyUrl;
    }

    public String getPrivacyName() {
        return privacyName;
    }

    public String getPrivacyUrl() {
        return privacyUrl;
    }
}
