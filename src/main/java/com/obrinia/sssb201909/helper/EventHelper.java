/*
 * Posts a BaseEvent tagged EVENT_LOGIN_SUCCESS on the default EventBus so that subscribers can
 * react to a completed login.
 */
package com.obrinia.sssb201909.helper;

import com.obrinia.sssb201909.entity.BaseEvent;

import org.greenrobot.eventbus.EventBus;

public class EventHelper {
    public static final int EVENT_LOGIN_SUCCESS = 1;

    public static void sendLoginSuccessEvent() {
        EventBus.getDefault().post(new BaseEvent(EVENT_LOGIN_SUCCESS));
    }
}
