/*
 * An immutable value holding one message for display; the constructor fixes all three strings and
 * they are only read back afterwards.
 */
package com.obrinia.sssb201909.entity;

/**
 * One message: its text, time and salutation title.
 */
public class MessageDetail {
    private String content;
    private String time;
    private String title;

    public MessageDetail(String content, String time, String title) {
        this.content = content;
        this.time = time;
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public String getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }
}
