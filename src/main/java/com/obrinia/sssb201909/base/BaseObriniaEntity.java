package com.obrinia.sssb201909.base;

/**
 * Wrapper of the version server's answers. status 0 means success; otherwise msg says what went
 * wrong.
 */
public class BaseObriniaEntity<T> {
    private int status;
    private String msg;
    private T result;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public T getResult() {
        return result;
    }
}
