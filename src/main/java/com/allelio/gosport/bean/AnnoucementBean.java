/*
 * Read-only announcement entry filled by Gson. Each SerializedName maps a capitalised JSON key to
 * a lower-camel field, and with no setters the values come only from deserialization.
 */
package com.allelio.gosport.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AnnoucementBean implements Serializable {

    /**
     * The annotation value, not the field name, must match the JSON key, so fields can be renamed
     * but these strings cannot.
     */
    @SerializedName("IsSuc")
    private boolean isSuc;
    @SerializedName("Id")
    private int id;
    @SerializedName("Title")
    private String title;
    @SerializedName("Message")
    private String message;
    @SerializedName("UserType")
    private int userType;
    @SerializedName("StartTime")
    private String startTime;
    @SerializedName("EndTime")
    private String endTime;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public int getUserType() {
        return userType;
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
