/*
 * Holds two int values, sysMsg and orMsg, each 0 until set through its own setter.
 */
package com.obrinia.sssb201909.entity;

public class SystemMsgInfo {

    private int sysMsg;
    private int orMsg;

    public int getSysMsg() {
        return sysMsg;
    }

    public void setSysMsg(int sysMsg) {
        this.sysMsg = sysMsg;
    }

    public int getOrMsg() {
        return orMsg;
    }

    public void setOrMsg(int orMsg) {
        this.orMsg = orMsg;
    }


}
