/*
 * Carries one int code naming an app-wide event. Receivers read getEventCode and compare it
 * against the constants defined here.
 */
package com.obrinia.sssb201909.entity;

/**
 * 定义 event事件实体类型
 */
public final class BaseEvent {
    private int eventCode;
    /**
     * The codes are hex literals that are not listed in order, so 0x19 is 25 and 0x23 is 35. They
     * must stay distinct so that receivers can tell events apart.
     */
    public static final int APP_REFRESH_USER_INFO = 0X19;
    public static final int PAY_OK_TO_HOME = 0X23;
    public static final int DELETE_ATTENTION_SUCCESS = 0X18;
    public static final int PUBLISH_WARNING_SUCCESS = 0X11;
    public static final int PUBLISH_SWICH_WARNING_FRAGMENT = 0X12;
    public static final int PUBLISH_SHOW_WARNING_GIFS = 0X13;
    public static final int ADD_BABY_SUCCESS = 0X14;
    public static final int PAY_SUCCESS = 0X15;
    public static final int CLOSE_WEBVIEW = 0X16;
    public static final int SKIP_TO_ADDBABYACTIVITY = 0X17;
    public static final int TO_REFRESH_WARNING_LIST = 0X20;
    public static final int TO_REFRESH_BABY_INFO = 0X21;
    public static final int CLEAR_UNREAD_NUMBER = 0X22;


    public BaseEvent(int eventCode) {
        this.eventCode = eventCode;
    }

    public int getEventCode() {
        return eventCode;
    }

    public void setEventCode(int eventCode) {
        this.eventCode = eventCode;
    }
}
