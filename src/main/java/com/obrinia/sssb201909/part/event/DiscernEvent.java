/*
 * Wraps one LossChildEntity in a package-private field set by the constructor.
 */
package com.obrinia.sssb201909.part.event;

import com.obrinia.sssb201909.entity.LossChildEntity;

/**
 * 已识别婴幼儿列表事件
 */
public class DiscernEvent {
    LossChildEntity entity;

    public DiscernEvent(LossChildEntity entity) {
        this.entity = entity;
    }
}
