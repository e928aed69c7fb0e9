// Stand-in for UMeng share's web-page media UMWeb (com.umeng.umsdk:share-core): no platform app is reached, so the
// link, title and description go nowhere.
package com.umeng.socialize.media;

public class UMWeb {

    public UMWeb(String url) {
    }

    public void setTitle(String title) {
    }

    public void setDescription(String description) {
    }
}
