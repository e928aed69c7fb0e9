package com.obrinia.sssb201909.entity;

/**
 * One row of the message list: its name and time.
 */
public class Message {
    private String name;
    private String time;

    public Message(String name, String time) {
        this.name = name;
        this.time = time;
    }

    public String getName() {
        return name;
    }

    public String getTime() {
        return time;
    }
}
