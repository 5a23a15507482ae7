/*
 * Adds three string fields to the inherited transaction fields and reports item type 1. With no
 * setters, the fields are filled only through Gson's SerializedName keys.
 */
package com.allelio.gosport.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FundingItemBean extends BaseTransactionBean implements Serializable {
    @SerializedName("FinanceType")
    private String financeType;
    @SerializedName("PromotionType")
    private String promotionType;
    @SerializedName("Status")
    private String status;

    public String getFinanceType() {
        return financeType;
    }

    public String getPromotionType() {
        return promotionType;
    }

    public String getStatus() {
        return status;
    }

    @Override
    public int getItemType() {
        return 1;
    }

}
