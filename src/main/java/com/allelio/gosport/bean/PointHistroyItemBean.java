/*
 * A point-history row that adds an action type and a platform name, both mapped by Gson, to the
 * transaction fields inherited from BaseTransactionBean.
 */
package com.allelio.gosport.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PointHistroyItemBean extends BaseTransactionBean implements Serializable {
    @SerializedName("ActionType")
    private String actionType;
    @SerializedName("PlatformName")
    private String platformName;

    public String getActionType() {
        return actionType;
    }

    public String getPlatformName() {
        return platformName;
    }

    /**
     * Returns the fixed value 2 for every instance, whatever data it holds.
     */
    @Override
    public int getItemType() {
        return 2;
    }
}
