/*
 * Holds one bank account record read from a JSON reply. Gson fills the private fields through the
 * @SerializedName keys; there are no setters, so code outside deserialization can only read the
 * values. Serializable lets an instance be put into an Intent or Bundle whole.
 */
package com.allelio.gosport.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BankItemBean implements Serializable {
    @SerializedName("AccountAddress")
    private String accountAddress;
    @SerializedName("AccountHolder")
    private String accountHolder;
    @SerializedName("AccountNumber")
    private String accountNumber;
    @SerializedName("BankType")
    private String bankType;
    @SerializedName("EndTime")
    private String endTime;
    /**
     * Id is a primitive int, so a reply that lacks "Id" leaves it at 0 rather than null; callers
     * cannot tell a missing id from an id of 0.
     */
    @SerializedName("Id")
    private int id;
    /**
     * Read through isSuc(); a missing "IsSuc" key gives false.
     */
    @SerializedName("IsSuc")
    private boolean isSuc;

    /**
     * Both deposit limits are kept as the raw text from the reply, so any comparison needs a
     * parse, and that parse must handle null or non-numeric values.
     */
    @SerializedName("MaxDepositLimit")
    private String maxDepositLimit;
    @SerializedName("MinDepositLimit")
    private String minDepositLimit;
    @SerializedName("StartTime")
    private String startTime;

    public int getId() {
        return id;
    }

    public String getBankType() {
        return bankType;
    }

    public String getAccountHolder() {
        return accountHolder;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public String getAccountAddress() {
        return accountAddress;
    }

    public String getMinDepositLimit() {
        return minDepositLimit;
    }

    public String getMaxDepositLimit() {
        return maxDepositLimit;
    }

    public boolean isSuc() {
        return isSuc;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }
}
