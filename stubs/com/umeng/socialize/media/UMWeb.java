// Stand-in for UMeng share's web-page media UMWeb (com.umeng.umsdk:share-core): keeps the link; title and
// description are not used.
package com.umeng.socialize.media;

public class UMWeb {
    private final String url;

    public UMWeb(String url) {
        this.url = url;
    }

    public void setTitle(String title) {
    }

    public void setDescription(String description) {
    }

    public String toUrl() {
        return url;
    }
}
