/*
 * One promotion entry with an id and a name, both read-only after Gson maps them from the Id and
 * PromotionName keys.
 */
package com.allelio.gosport.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PromotionBean implements Serializable {
    @SerializedName("Id")
    private int id;
    @SerializedName("PromotionName")
    private String promotionName;

    public int getId() {
        return id;
    }

    public String getPromotionName() {
        return promotionName;
    }
}
