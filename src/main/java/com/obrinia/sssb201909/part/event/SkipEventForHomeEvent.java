/*
 * Describes a screen to open: a target class, a transition mode, string extras, an optional Bundle
 * and an int id. These are set by chained methods that each return this, so one expression builds
 * the event, and the getters read the values back.
 */
package com.obrinia.sssb201909.part.event;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class SkipEventForHomeEvent {
    public static int ACTIVITY_START_MODE_RIGHT = 0x11;//右移动转场
    public static int ACTIVITY_START_MODE_BOTTOM = 0x12;//底部浮现
    public static int ACTIVITY_START_MODE_NONE = 0x13;//无效果转场

    /**
     * Defaults to the right-slide mode when mode() is never called.
     */
    private int mode = ACTIVITY_START_MODE_RIGHT;
    private Class target;
    private Map<String, String> params;
    private Bundle bundle;
    private int id;

    public SkipEventForHomeEvent() {
    }

    public SkipEventForHomeEvent putExtra(String key, String v) {
        // params stays null until the first putExtra, so getParams returns null when no extras
        // were added, and a repeated key keeps the last value.
        if (params == null) {
            params = new HashMap<>();
        }
        params.put(key, v);
        return this;
    }

    public SkipEventForHomeEvent target(Class clz) {
        this.target = clz;
        return this;
    }

    public SkipEventForHomeEvent mode(int mode) {
        this.mode = mode;
        return this;
    }

    public SkipEventForHomeEvent id(int id) {
        this.id = id;
        return this;
    }

    public SkipEventForHomeEvent bundle(Bundle bundle) {
        this.bundle = bundle;
        return this;
    }

    public int getId() {
        return id;
    }

    public Bundle getBundle() {
        return bundle;
    }

    public int getMode() {
        return mode;
    }

    public Class getTarget() {
        return target;
    }

    public Map<String, String> getParams() {
        return params;
    }
}
