// Stand-in for the Umeng share SDK (com.umeng.socialize), which no registry serves: called members only.
package com.umeng.socialize.media;

/** A music share: the music link and the page it opens. */
public class UMusic extends BaseMediaObject {

    private String targetUrl;

    public UMusic(String url) {
        super(url);
    }

    public void setmTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    @Override
    public String toUrl() {
        return targetUrl != null ? targetUrl : url;
    }
}
