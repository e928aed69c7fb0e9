package com.obrinia.sssb201909.entity;

/**
 * The logged-in user as the server sends it. userName is the phone number; a non-empty
 * cardNumber means the real-name check is done.
 */
public class LoginEntity {
    private String userId;
    private String userName;
    private String passWord;
    private String loginToken;
    private String cardNumber;
    private boolean shop;

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getPassWord() {
        return passWord;
    }

    public String getLoginToken() {
        return loginToken;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public boolean isShop() {
        return shop;
    }
}
