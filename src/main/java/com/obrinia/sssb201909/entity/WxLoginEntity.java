/*
 * Holds an int bindType and the LoginEntity user that goes with it; bindType is 0 and user is null
 * until set.
 */
package com.obrinia.sssb201909.entity;

public class WxLoginEntity {


    private int bindType;
    private LoginEntity user;

    public int getBindType() {
        return bindType;
    }

    public void setBindType(int bindType) {
        this.bindType = bindType;
    }

    public LoginEntity getUser() {
        return user;
    }

    public void setUser(LoginEntity user) {
        this.user = user;
    }
}
