package com.obrinia.sssb201909.part.event;

/**
 * 添加小孩成功
 */
public class AddBabySuccessEvent {
}
