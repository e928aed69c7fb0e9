/*
 * Holds a boolean flag and four String amounts: amount, userIntegral, deductionIntegral and
 * deductionMoney. Every setter returns this for chaining. The values stay as text, so no deduction
 * is computed or checked against amount here.
 */
package com.obrinia.sssb201909.entity;

public class PayScanSuccessParams {
    /**
     * The getter is isUserCredits() and the setter setUserCredits(boolean), so the setter name
     * does not carry the field's is- prefix; the flag starts false.
     */
    private boolean isUserCredits;


    private String amount;
    private String userIntegral;
    private String deductionIntegral;
    private String deductionMoney;

    public boolean isUserCredits() {
        return isUserCredits;
    }

    public PayScanSuccessParams setUserCredits(boolean userCredits) {
        // No this. prefix is needed, because the parameter name userCredits differs from the field
        // name.
        isUserCredits = userCredits;
        return this;
    }

    public String getAmount() {
        return amount;
    }

    public PayScanSuccessParams setAmount(String amount) {
        this.amount = amount;
        return this;
    }

    public String getUserIntegral() {
        return userIntegral;
    }

    public PayScanSuccessParams setUserIntegral(String userIntegral) {
        this.userIntegral = userIntegral;
        return this;
    }

    public String getDeductionIntegral() {
        return deductionIntegral;
    }

    public PayScanSuccessParams setDeductionIntegral(String deductionIntegral) {
        this.deductionIntegral = deductionIntegral;
        return this;
    }

    public String getDeductionMoney() {
        return deductionMoney;
    }

    public PayScanSuccessParams setDeductionMoney(String deductionMoney) {
        this.deductionMoney = deductionMoney;
        return this;
    }
}
