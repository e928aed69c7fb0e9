// Stand-in for UMeng share's platform enum SHARE_MEDIA (com.umeng.umsdk:share-core): the platforms the app names.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, QQ
}
