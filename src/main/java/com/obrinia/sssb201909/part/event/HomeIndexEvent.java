/*
 * Carries one public int index that is assigned by its constructor.
 */
package com.obrinia.sssb201909.part.event;

/**
 * 跳转到首页bottombar指定索引的页面
 */
public class HomeIndexEvent {
    public int index;

    public HomeIndexEvent(int index) {
        this.index = index;
    }
}
