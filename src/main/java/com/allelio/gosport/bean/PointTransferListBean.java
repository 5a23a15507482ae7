/*
 * A transaction-list response whose PointHistroyItems array Gson fills into an ArrayList of
 * point-history rows. The getter returns null when the key is absent.
 */
package com.allelio.gosport.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class PointTransferListBean extends BaseTransactionListBean implements Serializable {
    @SerializedName("PointHistroyItems")
    private ArrayList<PointHistroyItemBean> pointHistroyItems;

    public ArrayList<PointHistroyItemBean> getPointHistroyItems() {
        return pointHistroyItems;
    }
}
