/*
 * Holds the figures for one scan payment: a flag, two float amounts and three string values, each
 * read and written only through its own getter and setter, with no checks and no value derived
 * from another.
 */
package com.obrinia.sssb201909.entity;

public class ScanPayEntity {



    /**
     * Read by isUseCredit() and written by setUseCredit(), so the bean property name drops the is
     * prefix; it is false until set.
     */
    private boolean isUseCredit;
    private float oldMoney;
    /**
     * oldMoney and money are float, so an amount such as 0.1 is held only approximately; neither
     * is computed from the other here.
     */
    private float money;
    private String userIntegral;
    private String deductionIntegral;
    private String deductionMoney;

    public boolean isUseCredit() {
        return isUseCredit;
    }

    public void setUseCredit(boolean useCredit) {
        isUseCredit = useCredit;
    }

    public float getOldMoney() {
        return oldMoney;
    }

    public void setOldMoney(float oldMoney) {
        this.oldMoney = oldMoney;
    }

    public float getMoney() {
        return money;
    }

    public void setMoney(float money) {
        this.money = money;
    }

    public String getUserIntegral() {
        return userIntegral;
    }

    public void setUserIntegral(String userIntegral) {
        this.userIntegral = userIntegral;
    }

    public String getDeductionIntegral() {
        return deductionIntegral;
    }

    public void setDeductionIntegral(String deductionIntegral) {
        this.deductionIntegral = deductionIntegral;
    }

    public String getDeductionMoney() {
        return deductionMoney;
    }

    public void setDeductionMoney(String deductionMoney) {
        this.deductionMoney = deductionMoney;
    }
}
