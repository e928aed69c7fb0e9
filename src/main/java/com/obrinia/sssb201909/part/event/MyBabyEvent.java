/*
 * Data-free event; receivers react to its type alone.
 */
package com.obrinia.sssb201909.part.event;

public class MyBabyEvent {
}
