/*
 * Gson fills id from the JSON key Id; with no setter, only deserialization sets it.
 */
package com.allelio.gosport.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BankIdBean implements Serializable {
    @SerializedName("Id")
    private int id;

    public int getId() {
        return id;
    }
}
