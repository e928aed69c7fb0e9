/*
 * Carries a single public boolean flag, isCurrentDown, assigned by its constructor.
 */
package com.obrinia.sssb201909.part.event;

/**
 * 报警预警头部上划显示
 */
public class WarningPagerUpDownEvent {
    public boolean isCurrentDown;

    public WarningPagerUpDownEvent(boolean isCurrentDown) {
        this.isCurrentDown = isCurrentDown;
    }
}
