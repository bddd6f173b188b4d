// Stand-in for the Umeng share SDK (com.umeng.socialize), which no registry serves: called members only.
package com.umeng.socialize.media;

/** A web page share. */
public class UMWeb extends BaseMediaObject {

    public UMWeb(String url) {
        super(url);
    }
}
