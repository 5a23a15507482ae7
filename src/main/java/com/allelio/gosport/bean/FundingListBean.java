/*
 * Adds a list of funding items, filled from the FundingDataItems key, to the inherited list
 * fields; the getter returns that same list, or null if it was never set.
 */
package com.allelio.gosport.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class FundingListBean extends BaseTransactionListBean implements Serializable {
    @SerializedName("FundingDataItems")
    private ArrayList<FundingItemBean> fundingDataItems;

    public ArrayList<FundingItemBean> getFundingDataItems() {
        return fundingDataItems;
    }
}
