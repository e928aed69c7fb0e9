/*
 * Holds the switched-to MyBabyEntity in a package-private field set by the constructor.
 */
package com.obrinia.sssb201909.part.event;

import com.obrinia.sssb201909.entity.MyBabyEntity;

/**
 * 切换小孩成功发送该事件
 */
public class SwitchBabySuccessEvent {
    MyBabyEntity baby;

    public SwitchBabySuccessEvent(MyBabyEntity entity) {
        this.baby = entity;
    }
}
