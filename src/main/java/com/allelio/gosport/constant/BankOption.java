/*
 * Maps one bank entry with Gson and accepts both capitalized and lower-case JSON keys, so either
 * form of the reply fills the same fields.
 */
package com.allelio.gosport.constant;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One bank a withdrawal card can be bound to: its id (sent as bankId) and display name. Element of
 * the GetWithdrawalBank reply and of BankConstants.bankOptionList.
 */
public class BankOption implements Serializable {
    /**
     * Gson reads either Type or type into this field and always writes Type. The int stays 0 when
     * neither key is present.
     */
    @SerializedName(value = "Type", alternate = {"type"})
    private int type;
    /**
     * The same rule applies to BankName and bankName; when both are absent the field stays null.
     */
    @SerializedName(value = "BankName", alternate = {"bankName"})
    private String bankName;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }
}
