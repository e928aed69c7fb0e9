/*
 * Event with no data; its type alone carries the meaning.
 */
package com.obrinia.sssb201909.part.event;

public class EmptyEvent {
}
