/*
 * Event carrying a phone string in a public field set by its constructor.
 */
package com.obrinia.sssb201909.part.event;

public class LoginEvent {
    public String phone;

    public LoginEvent(String phone) {
        this.phone = phone;
    }
}
