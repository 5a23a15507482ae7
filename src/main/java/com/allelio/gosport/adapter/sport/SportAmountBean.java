/*
 * Holds one balance as a double, set and read only through its setter and getter, with no rounding
 * or checks.
 */
package com.allelio.gosport.adapter.sport;

import java.io.Serializable;

/**
 * OB wallet balance returned by user/amount.
 */
public class SportAmountBean implements Serializable {

    private double amount;//余额

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }
}
