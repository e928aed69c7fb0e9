/*
 * Holds four money amounts, futureMoney, reduceMoney, sumMoney and totalMoney, each with a plain
 * getter and setter. They are stored as Strings, so a value such as "30.0" arrives as text and
 * must be parsed before any arithmetic; each starts as null.
 */
package com.obrinia.sssb201909.entity;

public class FundEntity {

    /**
     * futureMoney : 0.0
     * reduceMoney : 0.0
     * sumMoney : 0.0
     * totalMoney : 30.0
     */

    private String futureMoney;
    private String reduceMoney;
    private String sumMoney;
    private String totalMoney;

    public String getFutureMoney() {
        return futureMoney;
    }

    public void setFutureMoney(String futureMoney) {
        this.futureMoney = futureMoney;
    }

    public String getReduceMoney() {
        return reduceMoney;
    }

    public void setReduceMoney(String reduceMoney) {
        this.reduceMoney = reduceMoney;
    }

    public String getSumMoney() {
        return sumMoney;
    }

    public void setSumMoney(String sumMoney) {
        this.sumMoney = sumMoney;
    }

    public String getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(String totalMoney) {
        this.totalMoney = totalMoney;
    }
}
