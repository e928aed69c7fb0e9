package com.obrinia.sssb201909.base;

import com.obrinia.sssb201909.entity.PageAction;

/**
 * Wrapper of every answer of the app's backend. code 200 means success; otherwise errorMessage
 * says what went wrong. pageAction is only sent with paged lists.
 */
public class BaseEntity<T> {
    private int code;
    private String errorMessage;
    private T result;
    private PageAction pageAction;

    public int getCode() {
        return code;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public T getResult() {
        return result;
    }

    public PageAction getPageAction() {
        return pageAction;
    }
}
