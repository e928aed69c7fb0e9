/*
 * Carries one MyBabyEntity that receivers read through getEntity. setEntity lets the same instance
 * be reused with a different entity.
 */
package com.obrinia.sssb201909.part.event;

import com.obrinia.sssb201909.entity.MyBabyEntity;

public class RequestSwitchBabyEvent {
    private MyBabyEntity entity;

    public RequestSwitchBabyEvent(MyBabyEntity entity) {
        this.entity = entity;
    }

    public MyBabyEntity getEntity() {
        return entity;
    }

    public void setEntity(MyBabyEntity entity) {
        this.entity = entity;
    }
}
